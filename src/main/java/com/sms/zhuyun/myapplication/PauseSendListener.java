package com.sms.zhuyun.myapplication;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class PauseSendListener implements View.OnClickListener {

    final FirstFragment fragment;

    PauseSendListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isSending = false;
        fragment.positiveButton.setText("暂停发送");

        fragment.closeButton.setVisibility(View.GONE);

        StopSendEvent stopEvent = new StopSendEvent(fragment.sendCount);
        EventBus.getDefault().post(stopEvent);

        fragment.numText.setVisibility(View.VISIBLE);
        fragment.sendButton.setVisibility(View.VISIBLE);
        fragment.sendRelativeLayout.setVisibility(View.GONE);
        fragment.sendButtonLayout.setVisibility(View.GONE);
    }
}
