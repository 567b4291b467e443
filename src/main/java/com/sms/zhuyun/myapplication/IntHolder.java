package com.sms.zhuyun.myapplication;

/**
 * 事件总线上的停止发送事件，带当前已发送条数
 */
public class IntHolder {
    final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
