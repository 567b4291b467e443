package com.sms.zhuyun.myapplication;

public class TitleItem extends Request {
    private String title = "";
    private String content = "";
    private JsonCallback target;

    public TitleItem(JsonCallback target) {
        this.target = target;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JsonCallback getTarget() {
        return this.target;
    }
}
