package com.torsaria.pay.ui;

import android.view.View;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

class LoginClickListener4 implements View.OnClickListener {

    final RegisterView view;
    final TextCallback listener;

    LoginClickListener4(RegisterView view, TextCallback listener) {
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
