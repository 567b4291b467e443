package com.sms.zhuyun.myapplication;

import android.view.View;

/**
 * 下载更新安装包的点击事件
 */
class UpdateDownloadListener implements View.OnClickListener {

    final TextUpdateActivity activity;

    UpdateDownloadListener(TextUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDownloadResult(true, "正在下载带姓名版本，请稍候。。。");
        TextUpdateActivity.downloadApk(activity, System.getProperty("sms.server", "http://203.0.113.10") + "/app/qunfadaixingmin.apk");
    }
}
