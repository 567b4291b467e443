package com.sms.zhuyun.myapplication;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final CourseDetailsVideoActivity activity;

    ProgressHandler(CourseDetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.videoView == null) {
            activity.progressUpdating = false;
        } else {
            if (activity.videoView.isPlaying()) {
                activity.progressUpdating = true;
            } else {
                return;
            }
            // 获取当前播放的位置
            int position = activity.videoView.getCurrentPosition();
            // 获取视频的总时长
            int duration = activity.videoView.getDuration();
            int maxDuration = activity.seekBar.getMax();
            int progress = position * maxDuration / duration;
            // 得到当前比例
            activity.seekBar.setProgress(progress);
        }
    }

}
