/*
 * Handles a tap on one row of the account list: it fills the account and stored password fields
 * for that row, then closes the account popup.
 */
package com.torsaria.pay.ui;

import android.view.View;

class ItemSelectListener implements View.OnClickListener {
	final AccountAdapter adapter;
	final int position;

	ItemSelectListener(AccountAdapter accountAdapter, int position) {
		this.adapter = accountAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.accountInput.setText((CharSequence) adapter.items.get(position));
		LocalStorage loclaStorage = new LocalStorage(this.adapter.context);
		// Entries must be Strings, because the same entry is the lookup key for the password in
		// LocalStorage.
		this.adapter.passwordInput.setText(loclaStorage.readUserPassword((String) adapter.items.get(position)));
		this.adapter.host.accountPopup.dismiss();
	}
}
