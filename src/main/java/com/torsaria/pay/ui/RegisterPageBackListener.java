package com.torsaria.pay.ui;

import android.view.View;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

/**
 * Back button of the register page: unlocks the input and hands the reset action to the listener.
 */
class RegisterPageBackListener implements View.OnClickListener {

    final RegisterView view;
    final TextCallback listener;

    RegisterPageBackListener(RegisterView view, TextCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View clicked) {
        view.inputLocked = false;
        if (listener != null)
            listener.onResult(Strings.getString(StringKeys.RESET_ACTION));
    }
}
