/*
 * Posted on the event bus to stop SendIntentService; the service's handler does not read
 * sendCount.
 */
package com.sms.zhuyun.myapplication;

/**
 * 事件总线上的停止发送事件，带当前已发送条数
 */
public class StopSendEvent {
    final int sendCount;

    public StopSendEvent(int sendCount) {
        this.sendCount = sendCount;
    }
}
