/*
 * Wraps another button callback so that the splash activity's current dialog is dismissed before
 * the wrapped action runs. activity.dialog must therefore be set before the button can be pressed.
 */
package com.sms.zhuyun.myapplication;

class DismissDialogCallback implements OneButtonDialog.ButtonCallback {

    final SplashActivity activity;
    final OneButtonDialog.ButtonCallback callback;

    DismissDialogCallback(SplashActivity activity, OneButtonDialog.ButtonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {
        activity.dialog.dismiss();
        callback.onButtonClick();
    }

}
