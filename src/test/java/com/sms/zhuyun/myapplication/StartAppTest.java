/*
 * Drives the app's start in Robolectric against a local API server from ApiStandIn, and holds the
 * helpers the other tests in this package reuse. startStandIn sets the sms.server system property
 * and clears the AppUser and UserPreferences singletons. stopStandIn undoes both, so every start
 * must be paired with a stop in a finally block. startApp grants permissions, launches
 * SplashActivity, waits on TaskQueue through drainQueue, moves the main looper past the splash
 * delay and builds MainActivity from the intent the splash started.
 */
package com.sms.zhuyun.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiStandIn;

/**
 * The start (README): from SplashActivity to the main screen, printing what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * Device ID that the shadowed TelephonyManager reports once grantPermissions has run.
     */
    static final String DEVICE_ID = "860000000000001";

    /** Starts the API stand-in and points the app at it; stopStandIn undoes both. */
    static ApiStandIn startStandIn() throws Exception {
        ApiStandIn standIn = ApiStandIn.start();
        System.setProperty("sms.server", standIn.url());
        // The singletons are cleared after the property changes, so the next getInstance builds
        // them afresh instead of reusing objects from an earlier test.
        resetSingletons();
        return standIn;
    }

    static void stopStandIn(ApiStandIn standIn) {
        standIn.stop();
        System.clearProperty("sms.server");
        resetSingletons();
    }

    /** Each test has a new Application: the user and its settings are built again for it. */
    static void resetSingletons() {
        // The static instance fields are written by reflection. Null makes the next getInstance
        // call build a new object.
        ReflectionHelpers.setStaticField(AppUser.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPreferences.class, "instance", null);
    }

    /** Waits until the task queue has run everything added before. */
    static void drainQueue() throws InterruptedException {
        AppUser.getInstance();
        // The latch task is added behind everything already queued, so its countdown shows the
        // queue has reached it.
        CountDownLatch done = new CountDownLatch(1);
        TaskQueue.getInstance().add(done::countDown);
        // Fails the test if the queue has not reached the latch within 20 seconds, instead of
        // hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }

    /** Launches SplashActivity, waits for its query and the splash delay and opens the screen it starts. */
    static MainActivity startApp() throws InterruptedException {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        drainQueue();
        // The splash posts its next step after SPLASH_DELAY milliseconds, so the main looper's
        // clock is moved that far before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built with the same intent the splash started, so anything that intent
        // carries reaches the main screen.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void startShowsMainScreenWithSendScreen() throws Exception {
        ApiStandIn standIn = startStandIn();
        try {
            MainActivity main = startApp();
            System.out.println("== main screen ==");
            printTexts(main.getWindow().getDecorView());

            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof FirstFragment);
            assertTrue(main.findViewById(R.id.send_button).isShown());
            // Nothing has been imported yet, so the count text shows zero numbers.
            assertEquals("已导入0个手机号码", ((TextView) main.findViewById(R.id.num_text)).getText().toString());
        } finally {
            stopStandIn(standIn);
        }
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped, so only what a user would see gets
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets instead, so empty input fields still
            // appear in the output.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
