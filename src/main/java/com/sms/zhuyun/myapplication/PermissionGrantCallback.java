package com.sms.zhuyun.myapplication;

class PermissionGrantCallback implements OneButtonDialog.ButtonCallback {
    final SplashActivity activity;

    PermissionGrantCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        PermissionHelper.requestPermissions(activity);
    }
}
