/*
 * TimerTask scheduled by LoadingDialog.showAutoDismiss. When it runs on the timer thread, it
 * cancels the dialog if it is still showing.
 */
package com.torsaria.pay.ui;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {

    final LoadingDialog owner;

    DismissTimerTask(LoadingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
    }
}
