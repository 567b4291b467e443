package com.sms.zhuyun.myapplication;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
    }
}
