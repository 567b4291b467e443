/*
 * A CancelAction that cancels the LoadingDialog's dialog only if it exists and is still showing.
 */
package com.torsaria.pay.ui;

class LoadingDismissListener implements CancelAction {

    final LoadingDialog owner;

    LoadingDismissListener(LoadingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onCancel() {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
    }
}
