/*
 * Cancel button of the delete prompt: it closes the account dropdown only if the dropdown exists
 * and is showing, and leaves stored accounts unchanged.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
	final DeleteAccountListener owner;
	CancelDeleteListener(DeleteAccountListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(owner.adapter.owner.accountPopup != null && owner.adapter.owner.accountPopup.isShowing())
			owner.adapter.owner.accountPopup.dismiss();
	}
}
