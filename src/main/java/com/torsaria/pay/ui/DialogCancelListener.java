/*
 * Forwards a dialog cancel to the CancelAction held by the DialogKeyListener that installed this
 * listener.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final DialogKeyListener parent;

	DialogCancelListener(DialogKeyListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		parent.callback.onCancel();
	}

}
