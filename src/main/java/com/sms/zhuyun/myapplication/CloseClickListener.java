package com.sms.zhuyun.myapplication;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SmsDownloadActivity activity;

    CloseClickListener(SmsDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /* 关闭窗体 */
        activity.finish();
    }

}
