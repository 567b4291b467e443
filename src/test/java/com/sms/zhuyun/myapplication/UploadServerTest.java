package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UploadServerTest {
    private static final String BASE = "http://127.0.0.1:8080";
    /* the page's download link "短信群发.xls?download=true" as a browser sends it */
    private static final String TEMPLATE_LINK = "/%E7%9F%AD%E4%BF%A1%E7%BE%A4%E5%8F%91.xls?download=true";

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static byte[] get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        return readAll(c.getInputStream());
    }

    static String postFile(byte[] content) throws IOException {
        String boundary = "----UploadTestBoundary";
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = c.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"numbers.xls\"\r\n"
                + "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes("UTF-8"));
        out.write(content);
        out.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"submit\"\r\n\r\n"
                + "upload\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
        return new String(readAll(c.getInputStream()), "UTF-8");
    }

    static File smsDir() {
        return new File(Environment.getExternalStorageDirectory(), "/短信群发助手/");
    }

    @Test
    public void screenShowsAddressServesPageAndTemplateAndStopsOnLeave() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("192.168.1.23"));

        ActivityController<NanohttpedActivity> controller =
                Robolectric.buildActivity(NanohttpedActivity.class).setup();
        try {
            TextView address = (TextView) controller.get().findViewById(R.id.nanohttped_address);
            assertEquals("http://192.168.1.23:8080", address.getText().toString());
            assertTrue(new File(smsDir(), "icon.png").isFile());

            String page = new String(get("/"), "UTF-8");
            assertTrue(page.contains("enctype='multipart/form-data'"));
            assertTrue(page.contains("<a href=\"短信群发.xls?download=true\""));

            byte[] template = get(TEMPLATE_LINK);
            assertArrayEquals(readAll(app.getAssets().open("Sms.xls")), template);
            assertEquals(1, jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(template))
                    .getSheet(0).getColumns());
        } finally {
            controller.pause().stop().destroy();
        }
        try {
            get("/");
            fail("server still running after the screen was left");
        } catch (IOException expected) {
        }
    }

    @Test
    public void missingTemplateAnswersNotFoundPage() throws Exception {
        ActivityController<NanohttpedActivity> controller =
                Robolectric.buildActivity(NanohttpedActivity.class).setup();
        try {
            File template = new File(smsDir(), "Sms.xls");
            assertTrue(template.delete());
            String page = new String(get(TEMPLATE_LINK), "UTF-8");
            assertTrue(page, page.contains("Sorry, Can't Found " + template.getAbsolutePath() + " !"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
