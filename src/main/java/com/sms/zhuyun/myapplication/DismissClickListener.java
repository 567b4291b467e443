package com.sms.zhuyun.myapplication;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FirstFragment fragment;

    DismissClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
