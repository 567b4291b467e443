/*
 * View click handler that cancels the PayDialogBuilder's dialog only if it exists and is showing,
 * so repeated taps do nothing.
 */
package com.torsaria.pay.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final PayDialogBuilder dialog;

	DismissDialogListener(PayDialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null && dialog.dialog.isShowing()) {
			dialog.dialog.cancel();
		}
	}
}
