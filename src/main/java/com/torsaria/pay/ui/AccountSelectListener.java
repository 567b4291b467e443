/*
 * Handles a tap on an account name: it puts the account into the account field, loads that
 * account's stored password through LocalStorage into the password field, and then closes the
 * popup.
 */
package com.torsaria.pay.ui;

import android.view.View;

class AccountSelectListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final int position;

	AccountSelectListener(AccountListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.accountInput.setText((CharSequence) adapter.accounts
				.get(position));
		adapter.passwordInput.setText(new LocalStorage(adapter.context)
				.readUserPassword((String) adapter.accounts.get(position)));
		adapter.owner.accountPopup.dismiss();
	}
}
