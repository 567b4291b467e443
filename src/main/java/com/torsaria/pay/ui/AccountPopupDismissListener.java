/*
 * Dialog click handler that closes the account popup reached through the delete listener's owner
 * and its host, and does nothing if that popup is null or not showing.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class AccountPopupDismissListener implements DialogInterface.OnClickListener
{
    final AccountDeleteListener outer;

    AccountPopupDismissListener( final AccountDeleteListener listener )
    {
        outer = listener;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int id )
    {
        if( outer.owner.host.accountPopup != null && outer.owner.host.accountPopup.isShowing() )
        {
            outer.owner.host.accountPopup.dismiss();
        }
    }
}
