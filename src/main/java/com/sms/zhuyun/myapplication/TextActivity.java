/*
 * Shows the usage notice layout; a listener given this activity handles the close button.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.os.Bundle;

/**
 * 使用须知
 */
public class TextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        findViewById(R.id.text_close_button).setOnClickListener(new TextCloseListener(this));
    }
}
