/*
 * Screen with download and close buttons whose listeners drive one loading dialog through
 * toggleLoading and dismissLoadingDialog. installApk hands a finished APK file to the system
 * installer.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * 安装随附的应用（仅VIP）
 */
public class SmsDownloadActivity extends Activity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_download);
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.download_button).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
    }

    void toggleLoading(boolean show, String message) {
        loadingDialog.toggleLoading(show, message);
    }

    void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /* 交给系统安装程序 */
    void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
