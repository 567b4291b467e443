package com.sms.zhuyun.myapplication;

class PermissionRetryCallback implements OneButtonDialog.ButtonCallback {
    final SplashActivity activity;

    PermissionRetryCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        PermissionHelper.requestPermissions(activity);
    }
}
