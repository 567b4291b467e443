package com.torsaria.pay.ui;

class CancelDialogListener implements CancelAction {
	final PayDialogBuilder dialog;
	
	CancelDialogListener(PayDialogBuilder dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel() {
	}
}
