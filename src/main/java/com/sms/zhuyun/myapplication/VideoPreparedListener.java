package com.sms.zhuyun.myapplication;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
    final CourseDetailsVideoActivity activity;
    VideoPreparedListener(CourseDetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(activity));
    }

}
