package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apiserver.ApiStandIn;
import app.download.ui.DownloadDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTextUpdateTest {

    @Test
    public void downloadsTheOtherVersionAndHandsItToTheInstaller() throws Exception {
        ApiStandIn api = StartAppTest.startStandIn();
        try {
            TextUpdateActivity activity = Robolectric.buildActivity(TextUpdateActivity.class).setup().get();
            activity.findViewById(R.id.update_download_button).performClick();
            assertEquals("正在下载带姓名版本，请稍候。。。", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

            Intent install = null;
            // Polls up to 500 rounds of idling plus a 10 ms sleep, about five seconds, because the
            // dialog downloads off the main thread and the install intent only appears after
            // looper work.
            for (int i = 0; i < 500 && install == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("qunfadaixingmin.apk", apk.getName());
            assertTrue(Files.size(apk.toPath()) > 0);
        } finally {
            StartAppTest.stopStandIn(api);
        }
    }
}
