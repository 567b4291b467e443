/*
 * Click listener for the title bar's back image; each click runs the CancelAction that was given
 * to buildTitleBar.
 */
package com.torsaria.pay.ui;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final LoginViewFactory factory;
    final CancelAction callback;

    BackButtonClickListener(LoginViewFactory factory, CancelAction callback){
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
    }
}
