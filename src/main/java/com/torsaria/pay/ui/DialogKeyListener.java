/*
 * On a back-key press while the dialog is showing, installs a cancel listener that runs the stored
 * CancelAction.
 */
package com.torsaria.pay.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final LoginViewFactory factory;
	final Dialog dialog;
	final CancelAction callback;

	DialogKeyListener(LoginViewFactory factory, Dialog dialog, CancelAction callback) {
		this.factory = factory;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		if (dialog.isShowing()) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dialog.setOnCancelListener(new DialogCancelListener(this));
			}
		}
		// Returning false leaves the key unconsumed, so the cancelable dialog still cancels itself
		// and the newly installed listener fires.
		return false;
	}

}
