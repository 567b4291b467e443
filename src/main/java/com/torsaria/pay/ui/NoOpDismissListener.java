/*
 * A CancelAction for PayResultDialog whose onCancel does nothing.
 */
package com.torsaria.pay.ui;

class NoOpDismissListener implements CancelAction {

    final PayResultDialog callback;

    NoOpDismissListener(PayResultDialog dialog) {
        this.callback = dialog;
    }

    @Override
    public void onCancel() {
    }
}
