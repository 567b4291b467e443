package com.sms.zhuyun.myapplication;

class ChainedDialogCallback implements OneButtonDialog.ButtonCallback {

    final SplashActivity activity;
    final OneButtonDialog.ButtonCallback callback;

    ChainedDialogCallback(SplashActivity activity, OneButtonDialog.ButtonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {
        activity.dialog.dismiss();
        callback.onButtonClick();
    }

}
