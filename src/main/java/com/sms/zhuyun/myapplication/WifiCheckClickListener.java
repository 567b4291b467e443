package com.sms.zhuyun.myapplication;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WifiCheckClickListener implements View.OnClickListener {
    final FirstFragment fragment;

    WifiCheckClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        /* 检测系统是否连接wifi */
        if (!fragment.isWifiConnected()) {
            Toast.makeText(fragment.getActivity(), "手机请先连接到wifi无线网络，否则无法使用!",
                    Toast.LENGTH_LONG).show();
            return;
        }

        /* 转到网络共享页面 */
        Intent intent = new Intent(fragment.getActivity(), NanohttpedActivity.class);
        fragment.startActivity(intent);
    }

}
