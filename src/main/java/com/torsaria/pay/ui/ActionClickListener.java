/*
 * On each click, passes a fixed action text, looked up through Strings by key, to the callback. A
 * null callback makes clicks do nothing, and the holder is stored but never read.
 */
package com.torsaria.pay.ui;

import android.view.View;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

/**
 * 操作按钮监听器类
 */
class ActionClickListener implements View.OnClickListener {

    //账号|密码输入面板
    LoginViewBuilder holder;
    //结果回调接口
    TextCallback callback;

    ActionClickListener(LoginViewBuilder holder, TextCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            //获取操作文本
            String action = Strings.get(StringKeys.ACTION_TEXT);
            callback.onResult(action);
        }
    }
}
