/*
 * On click, closes the video screen: releases the media player if it is playing, clears the
 * activity's player reference and finishes the activity.
 */
package com.sms.zhuyun.myapplication;

import android.view.View;

class StopVideoClickListener implements View.OnClickListener {
    final CourseDetailsVideoActivity activity;

    StopVideoClickListener(CourseDetailsVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stop and release run only while playback is active; the field is cleared and the
        // activity finished in every case.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = null;
        activity.finish();
    }
}
