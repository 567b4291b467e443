package com.sms.zhuyun.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiStandIn;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * Three numbers, matching the "已导入3个手机号码" text startApp expects after import.
     */
    private static final String[] NUMBERS = {"13800138001", "13800138002", "13800138003"};

    /**
     * Destination of each SMS in send order, filled by onSent.
     */
    private final List<String> sent = new ArrayList<String>();
    /**
     * Full text of each SMS, with the parts of a multipart message joined back together.
     */
    private final List<String> texts = new ArrayList<String>();
    /**
     * Part count of the most recent SMS only: 1 for a single message, otherwise the number of
     * multipart pieces.
     */
    private int parts;
    /**
     * Hook run once, when the first SMS is recorded. It lets a test tap pause or stop while the
     * service is still sending.
     */
    private Runnable onFirstSms;
    private ApiStandIn standIn;
    private FirstFragment fragment;

    /** Robolectric has no SMS service to name the default subscription divideMessage asks for: give it one. */
    @Before
    public void setSmsSubscription() {
        // Gives the default SmsManager a subscription id of 1 before any test sends.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
    }

    @After
    public void tearDown() {
        // Only some tests register on the EventBus, so the check avoids unregistering a subscriber
        // that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (standIn != null) {
            StartAppTest.stopStandIn(standIn);
        }
    }

    /* Every SMS the service sends (number, text, parts), as the screen is told of it. */
    @Subscribe
    public void onSent(Integer index) {
        // Each event reads whichever of the single or multipart records is set, preferring the
        // single one.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams single = sms.getLastSentTextMessageParams();
        ShadowSmsManager.TextMultipartParams multi = sms.getLastSentMultipartTextMessageParams();
        sent.add(single != null ? single.getDestinationAddress() : multi.getDestinationAddress());
        texts.add(single != null ? single.getText() : String.join("", multi.getParts()));
        parts = single != null ? 1 : multi.getParts().size();
        // Both records are cleared so the next event cannot read this SMS a second time.
        sms.clearLastSentTextMessageParams();
        sms.clearLastSentMultipartTextMessageParams();
        // The size check makes the hook fire only on the first SMS, even though onSent runs for
        // every SMS.
        if (onFirstSms != null && sent.size() == 1) {
            onFirstSms.run();
        }
    }

    /** The uploaded sheet: a header, the numbers, and cells holding no number. */
    private static void writeUploadedSheet(String... numbers) throws Exception {
        // The sheet goes to the fixed folder and file name the app imports from. With three
        // numbers, row 0 is the header, rows 1 to 3 hold the numbers, row 4 is empty and row 5
        // holds a label, so import should still count 3.
        File dir = new File(Environment.getExternalStorageDirectory(), "/短信群发助手/");
        dir.mkdirs();
        WritableWorkbook book = Workbook.createWorkbook(new File(dir, "短信群发.xls"));
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        sheet.addCell(new Label(0, 0, "手机号码"));
        for (int i = 0; i < numbers.length; i++) {
            sheet.addCell(new Label(0, i + 1, numbers[i]));
        }
        sheet.addCell(new Label(0, numbers.length + 2, "备注"));
        book.write();
        book.close();
    }

    /** Starts the app as a user whom the API stand-in answers as VIP or not, with the numbers imported. */
    private void startApp(boolean vip) throws Exception {
        standIn = StartAppTest.startStandIn();
        standIn.setVip(StartAppTest.DEVICE_ID, vip);
        writeUploadedSheet(NUMBERS);
        MainActivity main = StartAppTest.startApp();
        fragment = (FirstFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertEquals("已导入3个手机号码", fragment.numText.getText().toString());
        assertEquals(vip, AppUser.getInstance().getPreferences().getBoolean("sivip"));
    }

    private void setServiceRunning(boolean running) {
        // Makes the ActivityManager shadow list SendIntentService as running, or list nothing, so
        // a test controls what the screen sees when it checks for the service.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(fragment.context, SendIntentService.class);
        shadowOf((ActivityManager) fragment.context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info)
                        : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    /** Runs the SendIntentService the screen started, as the system would. */
    private Intent runStartedService() {
        // Takes the next service the screen started and asserts that it is SendIntentService
        // before running it.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendIntentService.class.getName(), intent.getComponent().getClassName());
        IntentServiceController<SendIntentService> service = Robolectric.buildIntentService(SendIntentService.class, intent);
        // onHandleIntent is called synchronously on the test thread, so every SMS, and every
        // onSent event, happens before this returns.
        service.create().get().onHandleIntent(intent);
        service.destroy();
        // Idling the main looper applies the UI updates the service posted, so the assertions that
        // follow see the final screen state.
        shadowOf(getMainLooper()).idle();
        return intent;
    }

    /**
     * Fills in the interval and the text, then taps send, which goes through the screen's own
     * validation.
     */
    private void send(String interval, String text) {
        fragment.intervalEdit.setText(interval);
        fragment.memoEdit.setText(text);
        fragment.sendButton.performClick();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void vipUserSendsTheTextToEachImportedNumber() throws Exception {
        startApp(true);
        EventBus.getDefault().register(this);

        send("1", "测试短信");
        assertEquals("正在发送中,请不要关闭此页面", text(fragment.firstTitle));
        assertEquals("每条短信发送间隔1秒一条", text(fragment.sendExplainText));
        // The interval in seconds reaches the service in milliseconds, so "1" becomes 1000. A
        // sendnum of 0 starts from the first number.
        Intent intent = runStartedService();
        assertEquals(Arrays.asList(NUMBERS), intent.getStringArrayListExtra("numlist"));
        assertEquals(0, intent.getIntExtra("sendnum", -1));
        assertEquals(1000, intent.getIntExtra("time_send", -1));

        assertEquals(Arrays.asList(NUMBERS), sent);
        assertEquals(Collections.nCopies(3, "测试短信"), texts);
        assertEquals("已发送3条短信", text(fragment.sendMassageNum));
        assertEquals("短信发送完成", text(fragment.firstTitle));
        // Once sending finishes, close replaces the pause button. Tapping close brings the send
        // button back and hides the sending controls.
        assertEquals(View.VISIBLE, fragment.closeButton.getVisibility());
        assertEquals(View.GONE, fragment.positiveButton.getVisibility());

        fragment.closeButton.performClick();
        assertEquals(View.VISIBLE, fragment.sendButton.getVisibility());
        assertEquals(View.GONE, fragment.sendButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.positiveButton.getVisibility());
    }

    @Test
    public void longTextGoesInPartsAndPauseThenContinueGoesOnFromTheNextNumber() throws Exception {
        startApp(true);
        EventBus.getDefault().register(this);
        // 100 copies of one character, long enough that it is sent in two parts, as the final
        // parts assertion checks.
        String longText = new String(new char[100]).replace('\0', '短');
        // Reported as running while the first batch sends, so the pause tap inside onFirstSms
        // takes effect.
        setServiceRunning(true);
        onFirstSms = new Runnable() {
            @Override
            public void run() {
                fragment.positiveButton.performClick();
            }
        };

        send("2", longText);
        runStartedService();
        assertEquals(Collections.singletonList(NUMBERS[0]), sent);
        assertEquals("继续发送", text(fragment.positiveButton));
        assertEquals("已发送1条短信", text(fragment.sendMassageNum));

        setServiceRunning(false);
        // The service is now reported as stopped. An empty interval is rejected on continue and
        // the button keeps its continue label, so a resume must validate the interval again.
        fragment.intervalEdit.setText("");
        fragment.positiveButton.performClick();
        assertEquals("输入的时间有问题!", ShadowToast.getTextOfLatestToast());
        assertEquals("继续发送", text(fragment.positiveButton));
        fragment.intervalEdit.setText("2");
        fragment.positiveButton.performClick();
        assertEquals("暂停发送", text(fragment.positiveButton));
        Intent intent = runStartedService();
        // The resumed run starts at index 1, so numbers 2 and 3 are added after number 1 and the
        // sent list ends with all three exactly once.
        assertEquals(1, intent.getIntExtra("sendnum", -1));
        assertEquals(Arrays.asList(NUMBERS), sent);
        assertEquals(Collections.nCopies(3, longText), texts);
        assertEquals(2, parts);
        assertEquals("已发送3条短信", text(fragment.sendMassageNum));
        assertEquals("短信发送完成", text(fragment.firstTitle));
    }

    @Test
    public void stopEndsTheSendingAndShowsTheInputAgain() throws Exception {
        startApp(true);
        EventBus.getDefault().register(this);
        // Tapping the negative button during the first SMS ends the run, so only the first number
        // is sent and the input controls return.
        onFirstSms = new Runnable() {
            @Override
            public void run() {
                fragment.negativeButton.performClick();
            }
        };

        send("1", "测试短信");
        runStartedService();
        assertEquals(Collections.singletonList(NUMBERS[0]), sent);
        assertEquals(View.VISIBLE, fragment.sendButton.getVisibility());
        assertEquals(View.GONE, fragment.sendRelativeLayout.getVisibility());
        assertEquals(View.GONE, fragment.sendButtonLayout.getVisibility());
    }

    @Test
    public void notVipSendOpensPayRemind() throws Exception {
        startApp(false);

        // A non-VIP send opens the pay screen instead, and no service is started.
        send("1", "测试短信");
        assertEquals(PayRemindActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void sendChecksClearAndImportButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (FirstFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        // Validation order: a leading zero like "05" and an empty interval are rejected as bad
        // time, "-1" as under one second, and then an empty text. The no-numbers message appears
        // only after all of these pass.
        send("05", "测试短信");
        assertEquals("输入的时间有问题!", ShadowToast.getTextOfLatestToast());
        send("", "测试短信");
        assertEquals("输入的时间有问题!", ShadowToast.getTextOfLatestToast());
        send("-1", "测试短信");
        assertEquals("设置的时间不能小于1秒!", ShadowToast.getTextOfLatestToast());
        send("1", "");
        assertEquals("请输入要发送的短信内容!", ShadowToast.getTextOfLatestToast());
        send("1", "测试短信");
        assertEquals("没有手机号码，请点击右上角导入手机号码!", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.clear_button).performClick();
        assertEquals("", text(fragment.memoEdit));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports Wi-Fi as disconnected, so the import tap only shows the Wi-Fi toast and starts
        // no activity.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        main.findViewById(R.id.import_button).performClick();
        assertEquals("手机请先连接到wifi无线网络，否则无法使用!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
