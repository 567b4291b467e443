package com.sms.zhuyun.myapplication;

import android.view.View;
import android.view.ViewGroup;

class FullscreenClickListener implements View.OnClickListener {
    final CourseDetailsVideoActivity activity;
    private int normalWidth;
    private int normalHeight;

    FullscreenClickListener(CourseDetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fullscreen) {
            ViewGroup.LayoutParams lp = activity.videoLayout.getLayoutParams();
            lp.height = normalHeight;
            lp.width = normalWidth;
            activity.videoLayout.setLayoutParams(lp);
            activity.fullscreen = false;
        } else {
            activity.videoLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = activity.videoLayout.getLayoutParams();
            normalHeight = lp.height;
            normalWidth = lp.width;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.videoLayout.setLayoutParams(lp);
            activity.fullscreen = true;
        }
    }

}
