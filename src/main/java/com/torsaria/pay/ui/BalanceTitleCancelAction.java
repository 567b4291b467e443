/*
 * Keeps a PayDialogBuilder reference; its onCancel is empty, so cancelling does nothing.
 */
package com.torsaria.pay.ui;

class BalanceTitleCancelAction implements CancelAction {
	final PayDialogBuilder dialog;
	
	BalanceTitleCancelAction(PayDialogBuilder dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel() {
	}
}
