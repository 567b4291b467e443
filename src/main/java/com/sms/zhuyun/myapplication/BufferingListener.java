/*
 * Buffering-progress listener for the course video player; it holds the activity but ignores every
 * update it receives.
 */
package com.sms.zhuyun.myapplication;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final CourseDetailsVideoActivity activity;

    BufferingListener(CourseDetailsVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {}
}
