/*
 * Plays a course video from a server URL and connects the play, seek, fullscreen and stop controls
 * to listener objects. Each listener receives this activity and reads or changes its
 * package-visible fields. While progressUpdating is true, progressRunnable posts a message to
 * progressHandler once a second so the seek bar can be updated on the handler's thread. onDestroy
 * clears progressUpdating and videoView, which ends that loop on its next check.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * 教程视频
 */
public class CourseDetailsVideoActivity extends Activity {
    boolean playing = false;
    View playButton;
    VideoView videoView;
    int currentPosition = 0;
    boolean progressUpdating = false;
    SeekBar seekBar;
    boolean fullscreen = false;
    boolean layoutVisible = true;
    View videoLayout;
    MediaPlayer mediaPlayer;
    private ProgressHandler progressHandler;

    /* 播放时每秒更新一次进度条 */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (progressUpdating) {
                progressHandler.sendEmptyMessage(0);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_video);
        progressHandler = new ProgressHandler(this);
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.video_view);
        seekBar = findViewById(R.id.video_seek_bar);
        playButton = findViewById(R.id.video_play_button);

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
        playButton.setOnClickListener(new VideoPlayClickListener(this));
        findViewById(R.id.video_fullscreen_button).setOnClickListener(new FullscreenClickListener(this));
        findViewById(R.id.video_stop_button).setOnClickListener(new StopVideoClickListener(this));

        // The server base comes from the system property sms.server when it is set, and from the
        // fixed default otherwise. The course path resource is appended with no separator added.
        String server = System.getProperty("sms.server", "http://203.0.113.10");
        videoView.setVideoURI(Uri.parse(server + getString(R.string.course_video_path)));
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the progress loop stops posting updates for this activity.
        progressUpdating = false;
        videoView = null;
        super.onDestroy();
    }
}
