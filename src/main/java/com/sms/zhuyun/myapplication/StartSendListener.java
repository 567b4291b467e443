package com.sms.zhuyun.myapplication;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class StartSendListener implements View.OnClickListener {

    final FirstFragment fragment;

    StartSendListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 判断发送短信服务是否运行
        if ((!fragment.isSending)
                && (FirstFragment.isServiceRunning(
                fragment.context,
                "com.sms.zhuyun.myapplication.SendIntentService"))) {
            fragment.isSending = true;
            fragment.positiveButton.setText("继续发送");

            // 通过事件总线发布当前已发送条数
            StopSendEvent stopEvent = new StopSendEvent(fragment.sendCount);
            EventBus.getDefault().post(stopEvent);

        } else if (!FirstFragment.isServiceRunning(fragment.context,
                "com.sms.zhuyun.myapplication.SendIntentService")) {
            if (!fragment.intervalEdit.getText().toString().matches("-?\\d+")) {
                Toast.makeText(fragment.getActivity(), "输入的时间有问题!",
                        Toast.LENGTH_LONG).show();
                return;
            }

            fragment.intervalMillis = Integer.parseInt(fragment.intervalEdit
                    .getText().toString());

            fragment.intervalMillis = fragment.intervalMillis * 1000;

            fragment.isSending = false;

            fragment.positiveButton.setText("暂停发送");

            fragment.sendCount++;

            fragment.firstTitle.setText("正在发送中,请不要关闭此页面");
            fragment.sendExplainText.setText("每条短信发送间隔"
                    + fragment.intervalEdit.getText()
                    .toString() + "秒一条");

            ArrayList<String> phoneNumbers = new ArrayList<String>();

            for (int i = 0; i < fragment.phoneNumbers.size(); i++) {
                phoneNumbers.add(fragment.phoneNumbers.get(i));
            }
            fragment.intent = new Intent(fragment.getActivity(),
                    SendIntentService.class);
            fragment.intent.putStringArrayListExtra("numlist",
                    phoneNumbers);
            fragment.intent.putExtra("content", fragment.memoEdit
                    .getText().toString());
            fragment.intent.putExtra("sendnum", fragment.sendCount);
            fragment.intent.putExtra("time_send", fragment.intervalMillis);
            fragment.getActivity()
                    .startService(
                            fragment.intent);
        }
    }
}
