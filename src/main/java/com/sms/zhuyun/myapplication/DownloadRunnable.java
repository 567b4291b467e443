package com.sms.zhuyun.myapplication;

import java.io.File;
import java.io.IOException;

class DownloadRunnable implements Runnable {
    final DownloadClickListener owner;

    DownloadRunnable(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        /* 关掉对话框 */
        owner.activity.dismissLoadingDialog();
        /* 创建并安装安装文件 */
        try {
            File apkFile = FileUtils.extractApk(owner.activity);
            if (apkFile != null) {
                owner.activity.installApk(owner.activity, apkFile);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
