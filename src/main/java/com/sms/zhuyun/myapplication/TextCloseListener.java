package com.sms.zhuyun.myapplication;

import android.view.View;

class TextCloseListener implements View.OnClickListener {

    final TextActivity activity;

    TextCloseListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
