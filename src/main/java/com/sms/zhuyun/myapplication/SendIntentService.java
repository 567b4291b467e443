/*
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the sleeps
 * between messages do not block the UI. stopped is volatile because EventBus delivers onStopEvent
 * on the posting thread while the send loop reads the flag on the worker thread.
 */
package com.sms.zhuyun.myapplication;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 群发短信服务：从 sendnum 开始给 numlist 中的每个号码发送 content，每两条之间等待 time_send 毫秒，
 * 每发出一条通过事件总线告诉页面它的位置；收到 StopSendEvent 时停止
 */
public class SendIntentService extends IntentService {
    private volatile boolean stopped;

    public SendIntentService() {
        super("SendIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onStopEvent(StopSendEvent event) {
        stopped = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reset for each intent so that a stop from an earlier run does not cancel this one.
        stopped = false;
        ArrayList<String> numbers = intent.getStringArrayListExtra("numlist");
        String content = intent.getStringExtra("content");
        int timeSend = intent.getIntExtra("time_send", 0);
        SmsManager smsManager = SmsManager.getDefault();

        // Starting at sendnum lets a paused run resume. The stop flag is checked before each
        // message, so a stop that arrives during a sleep takes effect before the next send. A
        // start index past the end sends nothing.
        for (int i = intent.getIntExtra("sendnum", 0); i < numbers.size() && !stopped; i++) {
            ArrayList<String> parts = smsManager.divideMessage(content);
            // SmsManager splits long text; when there is more than one part, the parts go out as
            // one multipart message.
            if (parts.size() > 1) {
                smsManager.sendMultipartTextMessage(numbers.get(i), null, parts, null, null);
            } else {
                smsManager.sendTextMessage(numbers.get(i), null, content, null, null);
            }
            EventBus.getDefault().post(i);

            // There is no wait after the last number: with 3 numbers and 2000 ms, the run sleeps
            // twice.
            if (i < numbers.size() - 1) {
                SystemClock.sleep(timeSend);
            }
        }
    }
}
