package com.sms.zhuyun.myapplication;

import android.widget.SeekBar;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CourseDetailsVideoActivity activity;

    VideoSeekListener(CourseDetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //当进度条停止修改的时候触发
        // 取得当前进度条的刻度
        int progress = activity.seekBar.getProgress();
        //设置当前播放的位置
        activity.videoView.seekTo(progress * activity.videoView.getDuration() / activity.seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //当进度条开始修改的时候触发

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //进度条的刻度修改的时候触发

    }
}
