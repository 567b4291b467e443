/*
 * Dialog button handler that cancels the PaymentDialogFragment's dialog; the clicked dialog and
 * button index are not used.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class CancelPopupListener implements DialogInterface.OnClickListener {
	final PaymentDialogFragment activity;

	CancelPopupListener(PaymentDialogFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getDialog().cancel();
	}
}
