package com.torsaria.pay.ui;

class CancelDialogListener2 implements CancelAction {
	final PayDialogBuilder dialog;
	
	CancelDialogListener2(PayDialogBuilder dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel() {
	}
}
