/*
 * Base for models whose network work runs as a TaskQueue task. It holds the last error state,
 * which stays null until setState is called.
 */
package com.sms.zhuyun.myapplication;

/**
 * 通过 TaskQueue 访问网络的数据模型，state 是最近一次请求出错的状态
 */
public abstract class JsonModel implements TaskQueue.Task {
    public enum JsonState {
        ERROR,
        ERROR_NO_CONNECT
    }

    private Enum<JsonState> state;

    public void setState(Enum<JsonState> state) {
        this.state = state;
    }

    public Enum<JsonState> getState() {
        return state;
    }
}
