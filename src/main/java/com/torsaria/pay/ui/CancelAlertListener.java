/*
 * Dialog button handler that cancels the PaymentDialogFragment's dialog, whichever button was
 * pressed.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class CancelAlertListener implements DialogInterface.OnClickListener {
	final PaymentDialogFragment activity;

	CancelAlertListener(PaymentDialogFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getDialog().cancel();
	}

}
