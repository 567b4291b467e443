/*
 * Dialog button handler that dismisses the dialog which delivered the click, whichever button was
 * pressed.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class DismissPopupListener implements DialogInterface.OnClickListener {
	final PaymentDialogFragment activity;

	DismissPopupListener(PaymentDialogFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
