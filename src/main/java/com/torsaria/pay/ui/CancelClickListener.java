/*
 * Click handler for the loading dialog's cancel bar. It cancels the owner's dialog when it exists
 * and is still showing, and otherwise does nothing.
 */
package com.torsaria.pay.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final LoadingDialog owner;

    CancelClickListener(LoadingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
    }
}
