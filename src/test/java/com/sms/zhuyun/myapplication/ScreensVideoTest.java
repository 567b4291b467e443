/*
 * Robolectric tests of CourseDetailsVideoActivity's player controls: play and pause, seeking in
 * both directions between the seek bar and the video, completion, fullscreen toggling and the stop
 * button. setUp builds one activity and gives its VideoView shadow a 10000 ms duration, against
 * which the seek bar's 0 to 100 scale is measured. tearDown destroys that activity after each
 * test. The play button's state is read from the resource its background was created from.
 */
package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ScreensVideoTest {
    private ActivityController<CourseDetailsVideoActivity> controller;
    private CourseDetailsVideoActivity activity;
    private ShadowVideoView video;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CourseDetailsVideoActivity.class).setup();
        activity = controller.get();
        video = shadowOf(activity.videoView);
        // With 10000 ms, one seek-bar step is 100 ms. Progress 50 maps to 5000 ms, and a position
        // of 2500 ms maps to progress 25.
        video.setDuration(10000);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private int backgroundRes(View v) {
        // getCreatedFromResId gives the drawable's resource id, which tells the play icon from the
        // pause icon.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playPauseSeekAndEnd() throws Exception {
        assertTrue(video.getVideoURIString().endsWith(activity.getString(R.string.course_video_path)));
        View play = activity.findViewById(R.id.video_play_button);
        play.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertTrue(activity.progressUpdating);
        assertEquals(R.drawable.mediacontroller_pause, backgroundRes(play));

        // the user drags the seek bar to the middle: the video follows
        activity.seekBar.setProgress(50);
        // The listener is called directly because setProgress alone does not stand for a finished
        // drag.
        new VideoSeekListener(activity).onStopTrackingTouch(activity.seekBar);
        assertEquals(5000, activity.videoView.getCurrentPosition());
        // while playing, the seek bar follows the video
        activity.videoView.seekTo(2500);
        // Up to 300 rounds of idling plus a 10 ms sleep give the activity's progress updates time
        // to move the bar to 25.
        for (int i = 0; i < 300 && activity.seekBar.getProgress() != 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(25, activity.seekBar.getProgress());

        play.performClick();
        assertFalse(activity.videoView.isPlaying());
        // Pausing keeps the position at the moment of the pause, which is 2500 ms after the
        // earlier seek.
        assertEquals(2500, activity.currentPosition);
        assertEquals(R.drawable.mediacontroller_play, backgroundRes(play));

        play.performClick();
        // The completion listener the activity registered is fired by hand with a throwaway
        // MediaPlayer. It must clear playing and bring back the play icon.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertFalse(activity.playing);
        assertEquals(R.drawable.mediacontroller_play, backgroundRes(play));
    }

    @Test
    public void fullscreenFillsTheScreen() {
        // The normal height is recorded before toggling so the second tap can be checked against
        // it.
        int normal = activity.videoLayout.getLayoutParams().height;
        activity.findViewById(R.id.video_fullscreen_button).performClick();
        ViewGroup.LayoutParams lp = activity.videoLayout.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertTrue(activity.fullscreen);
        // a second tap gives the video its normal size again
        activity.findViewById(R.id.video_fullscreen_button).performClick();
        lp = activity.videoLayout.getLayoutParams();
        assertEquals(normal, lp.height);
        assertFalse(activity.fullscreen);
    }

    @Test
    public void stopLeavesTheScreen() {
        // before the video has loaded too
        CourseDetailsVideoActivity unloaded = Robolectric.buildActivity(CourseDetailsVideoActivity.class).setup().get();
        unloaded.findViewById(R.id.video_stop_button).performClick();
        assertTrue(unloaded.isFinishing());
        // Firing onPrepared on the setUp activity gives it a MediaPlayer, so stop is also tested
        // on a loaded video and must set the player to null.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.mediaPlayer != null);
        activity.findViewById(R.id.video_stop_button).performClick();
        assertNull(activity.mediaPlayer);
        assertTrue(activity.isFinishing());
    }
}
