/*
 * Shows the help layout; a listener given this activity handles the close button.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.os.Bundle;

/**
 * 使用帮助
 */
public class TextHelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_help);
        findViewById(R.id.text_help_close_button).setOnClickListener(new TextHelpCloseListener(this));
    }
}
