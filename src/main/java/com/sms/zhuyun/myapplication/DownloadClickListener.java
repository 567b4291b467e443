package com.sms.zhuyun.myapplication;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

class DownloadClickListener implements View.OnClickListener{
    final SmsDownloadActivity activity;

    DownloadClickListener(SmsDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isVip = AppUser.getInstance().getPreferences().getBoolean("sivip");
        if (!isVip) {
            Intent intent = new Intent(activity, PayRemindActivity.class);
            activity.startActivity(intent);
            return;
        }

        activity.toggleLoading(true, "正在下载，请稍候。。。");
        /* 延时2秒后执行 */
        new Handler().postDelayed(new DownloadRunnable(this), 2000);
    }
}
