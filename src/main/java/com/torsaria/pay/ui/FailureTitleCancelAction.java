/*
 * Holds a PayDialogBuilder; onCancel has an empty body, so cancel triggers no action.
 */
package com.torsaria.pay.ui;

class FailureTitleCancelAction implements CancelAction {
	final PayDialogBuilder dialog;
	
	FailureTitleCancelAction(PayDialogBuilder dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel() {
	}
}
