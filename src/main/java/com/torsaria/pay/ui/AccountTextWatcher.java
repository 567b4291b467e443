package com.torsaria.pay.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an account field. On the login form a changed account clears the password (the given
 * action); on the register forms it lets the password field check the account again.
 */
class AccountTextWatcher implements TextWatcher {
    private CancelAction action;
    private AccountRegisterDialog registerDialog;
    private RegisterView registerView;

    AccountTextWatcher(LoginViewFactory factory, CancelAction action) {
        this.action = action;
    }

    AccountTextWatcher(AccountRegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
    }

    AccountTextWatcher(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (action != null) {
            action.onCancel();
        }
        if (registerDialog != null) {
            registerDialog.skipValidation = false;
        }
        if (registerView != null) {
            registerView.inputLocked = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
