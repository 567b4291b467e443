package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensSmsDownloadTest {

    private SmsDownloadActivity open() {
        return Robolectric.buildActivity(SmsDownloadActivity.class).setup().get();
    }

    @Test
    public void nonVipIsSentToTheVipOffers() {
        SmsDownloadActivity activity = open();
        activity.findViewById(R.id.download_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayRemindActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void vipGetsTheBundledAppInstalledAndCloses() throws Exception {
        ApiStandIn api = StartAppTest.startStandIn();
        try {
            // makeVip waits for the "sivip" preference, so the activity built after it already
            // sees the user as VIP.
            ScreensPayRemindTest.makeVip(api, "screens-download-udid", true);
            SmsDownloadActivity activity = open();
            activity.findViewById(R.id.download_button).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("正在下载，请稍候。。。",
                    ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());

            // idleFor advances the main looper's clock by two seconds, running the delayed work
            // that writes the file and dismisses the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(loading.isShowing());
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installed file must match the bundled asset byte for byte, so a partial copy
            // fails here.
            assertArrayEquals(activity.getAssets().open("app.apk").readAllBytes(),
                    Files.readAllBytes(new File(install.getData().getPath()).toPath()));

            activity.findViewById(R.id.close_button).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            StartAppTest.stopStandIn(api);
        }
    }
}
