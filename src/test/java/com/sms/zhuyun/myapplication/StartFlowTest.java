/*
 * Checks the flow around the main screen: the splash screen's permission handling, the main
 * screen's navigation buttons and the update dialog the API server can announce. Tests that use
 * the server call StartAppTest's start and stop helpers inside try/finally, so the system property
 * and singletons are restored even when an assertion fails. Timing is driven by advancing
 * Robolectric's main looper. The update download finishes off the main thread, so it is polled
 * with a time limit.
 */
package com.sms.zhuyun.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiStandIn;
import app.download.ui.DownloadDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void refusedPermissionsShowDialogWhoseButtonAsksAgain() throws Exception {
        ApiStandIn standIn = StartAppTest.startStandIn();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
            // The splash asks for three permissions under request code 0. The results below are
            // sent back with the same code and the same permissions array.
            assertEquals(0, first.requestCode);
            assertEquals(3, first.requestedPermissions.length);

            int denied = PackageManager.PERMISSION_DENIED;
            // Denying every permission makes the splash show a dialog, fetched here as the latest
            // dialog Robolectric saw.
            splash.onRequestPermissionsResult(0, first.requestedPermissions, new int[] {denied, denied, denied});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.one_button).performClick();
            assertFalse(dialog.isShowing());
            ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
            // A new request object shows the button asked for the permissions again, rather than
            // only closing the dialog.
            assertNotSame(first, again);

            // granted this time: the main screen follows the splash delay
            StartAppTest.grantPermissions();
            int granted = PackageManager.PERMISSION_GRANTED;
            splash.onRequestPermissionsResult(0, again.requestedPermissions, new int[] {granted, granted, granted});
            // Empties the queue of started activities, so the null check below sees only what the
            // splash delay starts.
            while (shadowOf(splash).getNextStartedActivity() != null) {
                // the permission requests
            }
            // One millisecond short of SPLASH_DELAY nothing has started, and one more millisecond
            // starts MainActivity, so the delay is checked to the millisecond.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY - 1));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StartAppTest.stopStandIn(standIn);
        }
    }

    @Test
    public void mainScreenHasAButtonForEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and screens are paired by index. A new button needs its screen at the same
        // position in the second array.
        int[] buttons = {R.id.main_notice, R.id.main_help, R.id.main_video, R.id.main_update, R.id.main_app,
                R.id.main_vip};
        Class<?>[] screens = {TextActivity.class, TextHelpActivity.class, CourseDetailsVideoActivity.class,
                TextUpdateActivity.class, SmsDownloadActivity.class, PayRemindActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click's intent is taken off the queue, so the next pass of the loop sees only
            // its own button's intent.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void updateDialogShowsWhenTheServerAnnouncesAndDownloadsTheUpdate() throws Exception {
        ApiStandIn standIn = StartAppTest.startStandIn();
        // The update is announced before the app starts. The announced name is the file name the
        // downloaded APK is expected to get.
        standIn.announceUpdate("qunfadaixingmin");
        try {
            MainActivity main = StartAppTest.startApp();
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(update).getTitle().toString());
            assertEquals("是否下载更新？", shadowOf(update).getMessage().toString());
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the positive button posted, so the download dialog is showing when it
            // is checked.
            shadowOf(getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

            Intent install = null;
            // The download finishes off the main thread. The loop sleeps, runs pending main-looper
            // work and checks for an install intent until one appears or 10 seconds pass. On a
            // timeout install stays null and the next line fails.
            for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
                install = shadowOf(main).getNextStartedActivity();
            }
            // The install intent carries the APK MIME type and points at a file named after the
            // announced update.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().getPath().endsWith("/qunfadaixingmin.apk"));
        } finally {
            StartAppTest.stopStandIn(standIn);
        }

        // no announcement: no dialog
        standIn = StartAppTest.startStandIn();
        try {
            // The latest dialog is remembered before the second start, so the test can prove no
            // new dialog appeared without counting dialogs.
            Dialog before = ShadowDialog.getLatestDialog();
            StartAppTest.startApp();
            assertSame(before, ShadowDialog.getLatestDialog());
        } finally {
            StartAppTest.stopStandIn(standIn);
        }
    }
}
