/*
 * Screen with one download button. downloadApk opens a DownloadDialog with no save folder, and
 * onDownloadResult shows text as a short toast.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import app.download.ui.DownloadDialog;

/**
 * 下载另一个版本
 */
public class TextUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_update);
        findViewById(R.id.update_download_button).setOnClickListener(new UpdateDownloadListener(this));
    }

    void onDownloadResult(boolean show, String text) {
        // When show is false, nothing is shown and the text is ignored.
        if (show) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    static void downloadApk(Context context, String url) {
        new DownloadDialog(context, url, null).show();
    }
}
