/*
 * A Handler attached to the video activity whose handleMessage ignores every message, so nothing
 * posted to it has any effect.
 */
package com.sms.zhuyun.myapplication;

import android.os.Handler;
import android.os.Message;

class VideoHandler extends Handler {
    final CourseDetailsVideoActivity activity;

    VideoHandler(CourseDetailsVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {}
}
