/*
 * Click listener for the account field's dropdown arrow; each click runs the action passed to
 * buildAccountInput.
 */
package com.torsaria.pay.ui;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {

    final LoginViewFactory factory;
    final CancelAction callback;

    SpinnerClickListener(LoginViewFactory factory, CancelAction callback){
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
    }
}
