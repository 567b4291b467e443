/*
 * Dialog click handler that deletes a saved account file and refreshes the login form and account
 * dropdown from the accounts that remain, creating a new LocalStorage for the owner's context at
 * each step.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.util.List;

class SavedAccountClickListener implements DialogInterface.OnClickListener
{
    final AccountDeleteListener outer;

    SavedAccountClickListener( final AccountDeleteListener listener )
    {
        outer = listener;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int id )
    {
        // Deletion runs only when at least one stored file exists; the file named by the chosen
        // popup item is removed.
        if( new LocalStorage( outer.owner.context ).listFileNames( new LocalStorage( outer.owner.context ).getAppFilesDir() ).size() > 0 )
        {
            new LocalStorage( outer.owner.context ).deleteFile( (String) outer.owner.items.get( outer.position ) );
            final SharedPreferences pref = outer.owner.context.getSharedPreferences( CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"),
                    Context.MODE_PRIVATE );
            final String username = pref.getString( Strings.get( StringKeys.lastAccountKey ), "" );
            // If the deleted account is the one remembered as last used, its stored account and
            // password keys are blanked and written synchronously with commit.
            if( outer.owner.items.get( outer.position ).equals( username ) )
            {
                final SharedPreferences.Editor editor = pref.edit();
                editor.putString( Strings.get( StringKeys.lastAccountKey ), "" );
                editor.putString( Strings.get( StringKeys.lastPasswordKey ), "" );
                editor.commit();
            }
            outer.owner.host.accountPopup.dismiss();
        }
        final List<String> list = new LocalStorage( outer.owner.context ).listFileNames( new LocalStorage( outer.owner.context ).getAppFilesDir() );
        if( list.size() > 0 )
        {
            // The last file in the listing fills the form and is used to look up the stored
            // password, then the popup is rebuilt and shown below the host's account input.
            outer.owner.accountInput.setText( list.get( list.size() - 1 ) );
            outer.owner.passwordInput.setText( new LocalStorage( outer.owner.context ).readUserPassword( list.get( list.size() - 1 ) ) );
            outer.owner.host.showAccountPopup( outer.owner.context, list, outer.owner.host.accountInput, outer.owner.host.passwordInput );
            outer.owner.host.accountPopup.showAsDropDown( outer.owner.host.accountInput );
        }
        else
        {
            // With no accounts left the inputs are cleared and the popup is closed and released.
            outer.owner.accountInput.setText( "" );
            outer.owner.passwordInput.setText( "" );
            outer.owner.host.accountPopup.dismiss();
            outer.owner.host.accountPopup = null;
        }
    }
}
