package com.sms.zhuyun.myapplication;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final CourseDetailsVideoActivity activity;

    VideoPlayClickListener(CourseDetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.playButton.setBackgroundResource(R.drawable.mediacontroller_play);
            activity.videoView.pause();
            activity.currentPosition = activity.videoView.getCurrentPosition();
        } else {
            if (!activity.progressUpdating) {
                //更新进度条
                activity.progressUpdating = true;
                new Thread(activity.progressRunnable).start();
            }
            activity.videoView.start();
            activity.playButton.setBackgroundResource(R.drawable.mediacontroller_pause);
        }
    }

}
