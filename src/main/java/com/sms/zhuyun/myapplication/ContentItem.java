package com.sms.zhuyun.myapplication;

public class ContentItem extends Request {
    private String title = "";
    private String content = "";
    private JsonCallback target;

    public ContentItem(JsonCallback target) {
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }
}
