/*
 * When playback reaches the end, clears the activity's playing flag and puts the play drawable
 * back on the play button, so the screen shows a stopped player.
 */
package com.sms.zhuyun.myapplication;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final CourseDetailsVideoActivity activity;

    CompletionListener(CourseDetailsVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        activity.playing = false;
        activity.playButton.setBackgroundResource(R.drawable.mediacontroller_play);
    }
}
