/*
 * Back button of the registration dialog: closes the dialog if it is showing and clears its
 * skipValidation flag.
 */
package com.torsaria.pay.ui;

import android.view.View;

/**
 * Back button of the registration dialog.
 */
class RegisterDialogBackListener implements View.OnClickListener {

    final AccountRegisterDialog owner;

    RegisterDialogBackListener(AccountRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
        // The flag is reset even when the dialog was not showing, so the password field's touch
        // checks run again.
        this.owner.skipValidation = false;
    }
}
