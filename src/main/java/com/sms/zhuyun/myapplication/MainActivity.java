/*
 * Hosts the SMS-sending fragment and opens a different screen for each of six buttons. Each button
 * stores its target activity class as its view tag, and one shared onClick starts whichever class
 * the clicked view carries.
 */
package com.sms.zhuyun.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 主页面：群发短信页面 FirstFragment，和去其它页面的按钮
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Added only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragment, new FirstFragment()).commit();
        }

        setScreenButton(R.id.main_notice, TextActivity.class);
        setScreenButton(R.id.main_help, TextHelpActivity.class);
        setScreenButton(R.id.main_video, CourseDetailsVideoActivity.class);
        setScreenButton(R.id.main_update, TextUpdateActivity.class);
        setScreenButton(R.id.main_app, SmsDownloadActivity.class);
        setScreenButton(R.id.main_vip, PayRemindActivity.class);
    }

    private void setScreenButton(int id, Class<?> screen) {
        View button = findViewById(id);
        button.setTag(screen);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view given this listener must carry a Class tag, as setScreenButton sets.
        startActivity(new Intent(this, (Class<?>) v.getTag()));
    }
}
