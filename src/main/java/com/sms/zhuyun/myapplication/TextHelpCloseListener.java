package com.sms.zhuyun.myapplication;

import android.view.View;

class TextHelpCloseListener implements View.OnClickListener {

    final TextHelpActivity activity;

    TextHelpCloseListener(TextHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
