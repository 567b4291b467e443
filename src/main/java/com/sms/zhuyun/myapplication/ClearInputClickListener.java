package com.sms.zhuyun.myapplication;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final FirstFragment fragment;

    ClearInputClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String value = fragment.memoEdit.getText().toString().trim();
        if (!value.equals("")) {
            fragment.memoEdit.setText("");
        }
    }
}
