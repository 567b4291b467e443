package com.sms.zhuyun.myapplication;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class SendClickListener implements View.OnClickListener {

    final FirstFragment fragment;

    SendClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadImei();
        fragment.pendingText = fragment.memoEdit.getText().toString();
        if (fragment.intervalEdit.getText().toString().indexOf("0") == 0
                || !fragment.intervalEdit.getText().toString().matches("-?\\d+")) {
            Toast.makeText(fragment.getActivity(), "输入的时间有问题!",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (Integer.parseInt(fragment.intervalEdit.getText()
                .toString()) < 1) {
            Toast.makeText(fragment.getActivity(), "设置的时间不能小于1秒!",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (fragment.pendingText.equals("")) {
            Toast.makeText(fragment.getActivity(), "请输入要发送的短信内容!",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (fragment.phoneNumbers.size() > 0) {

            if (!AppUser.getInstance().getPreferences().getBoolean("sivip")) {
                Intent intent = new Intent(fragment.getActivity(),
                        PayRemindActivity.class);
                fragment.startActivity(intent);
                return;
            }

            fragment.intervalMillis = Integer.parseInt(fragment.intervalEdit
                    .getText().toString());

            // 秒转换为毫秒
            fragment.intervalMillis = fragment.intervalMillis * 1000;

            fragment.sendCount = 0;

            fragment.firstTitle.setText("正在发送中,请不要关闭此页面");
            fragment.sendExplainText.setText("每条短信发送间隔"
                    + fragment.intervalEdit.getText()
                    .toString() + "秒一条");

            fragment.totalCount = fragment.phoneNumbers.size();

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
            fragment.sendMassageNum.setText("已发送" + fragment.sendCount + "条短信");
            fragment.numText.setVisibility(View.GONE);
            fragment.sendButton.setVisibility(View.GONE);
            fragment.sendRelativeLayout.setVisibility(View.VISIBLE);
            fragment.sendButtonLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.getActivity(), "没有手机号码，请点击右上角导入手机号码!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
