package com.sms.zhuyun.myapplication;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final FirstFragment fragment;
    final String url;

    UpdateClickListener(FirstFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.toggleLoading(true, "正在下载更新，请稍候。。。");
        fragment.downloadUpdate(url, AppState.downloadUrl);
    }
}
