/*
 * Confirm button of the delete prompt: it removes the chosen account's stored file and clears the
 * saved credentials if that account was the saved one. It then rebuilds the dropdown from the
 * remaining files. If any remain, the last listed one fills the inputs and the popup is shown
 * again below the account field. If none remain, both inputs are emptied and the popup reference
 * is set to null.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torsaria.pay.Strings;
import com.torsaria.pay.StringKeys;

import java.util.List;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
	final DeleteAccountListener owner;
	ConfirmDeleteListener(DeleteAccountListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletion runs only while at least one account file exists; the refill below runs in
		// either case.
		if(new LocalStorage(owner.adapter.context).listFileNames(new LocalStorage(owner.adapter.context).getAppFilesDir()).size() > 0)
		{
			new LocalStorage(owner.adapter.context).deleteFile((String)owner.adapter.accounts.get(owner.position));
			SharedPreferences sharedInfo = owner.adapter.context.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), Context.MODE_PRIVATE);
			String last_account = sharedInfo.getString( Strings.get(StringKeys.savedAccountKey), "");
			// Saved account and password are cleared only when the deleted name equals the value
			// stored under savedAccountKey.
			if( ((String)owner.adapter.accounts.get(owner.position)).equals(last_account))
			{
				SharedPreferences.Editor editor = sharedInfo.edit();
	        	editor.putString(Strings.get(StringKeys.savedAccountKey), "");
	        	editor.putString(Strings.get(StringKeys.savedPasswordKey), "");
	        	editor.commit();
			}
			owner.adapter.owner.accountPopup.dismiss();
		}

		List accounts = new LocalStorage(owner.adapter.context).listFileNames(new LocalStorage(owner.adapter.context).getAppFilesDir());
		if(accounts.size() > 0)
		{
			// The last entry of the file listing becomes the preselected account, so its choice
			// follows the order that listFileNames returns.
			owner.adapter.accountInput.setText((CharSequence)accounts.get(accounts.size() - 1));
			owner.adapter.passwordInput.setText(new LocalStorage(owner.adapter.context).readUserPassword((String)accounts.get(accounts.size() - 1)));
			owner.adapter.owner.showAccountPopup(owner.adapter.context, accounts, owner.adapter.owner.accountEdit, owner.adapter.owner.passwordEdit);
			owner.adapter.owner.accountPopup.showAsDropDown(owner.adapter.owner.accountEdit);
		}
		else
		{
			owner.adapter.accountInput.setText("");
			owner.adapter.passwordInput.setText("");
			owner.adapter.owner.accountPopup.dismiss();
			// Setting the popup to null after dismissing it tells later code that no dropdown
			// exists.
			owner.adapter.owner.accountPopup = null;
		}
	}
}
