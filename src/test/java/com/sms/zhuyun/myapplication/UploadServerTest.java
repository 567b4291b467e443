/*
 * Exercises the upload screen's embedded HTTP server on port 8080 of the local host with plain
 * HttpURLConnection requests: the page, the template download, a multipart upload, and the server
 * stopping when the screen is destroyed. get fails the test on any status other than 200. postFile
 * builds a multipart body by hand and checks for the status it is given. Uploaded sheets are
 * written with jxl and checked twice: as the file saved under smsDir, and as the phone numbers
 * that reach the main screen's FirstFragment after the main looper runs.
 */
package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UploadServerTest {
    private static final String BASE = "http://127.0.0.1:8080";
    /* the page's download link "短信群发.xls?download=true" as a browser sends it */
    private static final String TEMPLATE_LINK = "/%E7%9F%AD%E4%BF%A1%E7%BE%A4%E5%8F%91.xls?download=true";

    /**
     * Copies the whole stream in 8 KB chunks until read reports the end, then closes it. Callers
     * get the full body and need not close the stream themselves.
     */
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
        HttpURLConnection conn = (HttpURLConnection) new URL(BASE + path).openConnection();
        // getResponseCode sends the request. Checking it first gives a clear assertion failure
        // instead of an IOException from getInputStream on an error status.
        assertEquals(HttpURLConnection.HTTP_OK, conn.getResponseCode());
        return readAll(conn.getInputStream());
    }

    /**
     * The body is read from the error stream whenever a status other than 200 is expected, because
     * getInputStream throws for error statuses.
     */
    static String postFile(byte[] content, int code) throws IOException {
        String boundary = "----UploadTestBoundary";
        HttpURLConnection conn = (HttpURLConnection) new URL(BASE + "/").openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        // The body is one file part named file with an Excel content type, then the raw bytes,
        // then a submit field, and finally the boundary with two trailing dashes that closes the
        // body.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"numbers.xls\"\r\n"
                + "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes("UTF-8"));
        out.write(content);
        out.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"submit\"\r\n\r\n"
                + "upload\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        // Closing the output stream ends the request body. The response code is read only after
        // that.
        out.close();
        assertEquals(code, conn.getResponseCode());
        return new String(readAll(code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream()), "UTF-8");
    }

    static File smsDir() {
        // Folder on shared storage where the server keeps icon.png, the template and the saved
        // sheet.
        return new File(Environment.getExternalStorageDirectory(), "/短信群发助手/");
    }

    @Test
    public void screenShowsAddressServesPageAndTemplateAndStopsOnLeave() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Gives the shadowed Wi-Fi connection an address, so the screen has one to show next to
        // port 8080.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("192.168.1.23"));

        ActivityController<NanohttpedActivity> controller =
                Robolectric.buildActivity(NanohttpedActivity.class).setup();
        try {
            TextView address = controller.get().findViewById(R.id.nanohttped_address);
            assertEquals("http://192.168.1.23:8080", address.getText().toString());
            // Setting up the screen by itself creates icon.png in smsDir.
            assertTrue(new File(smsDir(), "icon.png").isFile());

            String page = new String(get("/"), "UTF-8");
            assertTrue(page.contains("enctype='multipart/form-data'"));
            assertTrue(page.contains("<a href=\"短信群发.xls?download=true\""));

            byte[] template = get(TEMPLATE_LINK);
            // The template served for the link matches the Sms.xls asset byte for byte and opens
            // as a sheet with one column.
            assertArrayEquals(readAll(app.getAssets().open("Sms.xls")), template);
            assertEquals(1, jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(template))
                    .getSheet(0).getColumns());
        } finally {
            // Pausing, stopping and destroying the screen must stop the server, so the request
            // after this block must fail to connect.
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
            // Deleting the copied template makes the download link take the not-found path. That
            // path still answers 200, which get requires, with a page that names the missing
            // file's path.
            assertTrue(template.delete());
            String page = new String(get(TEMPLATE_LINK), "UTF-8");
            assertTrue(page, page.contains("Sorry, Can't Found " + template.getAbsolutePath() + " !"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void uploadFromImportButtonSavesSheetAndFillsSendScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks Wi-Fi as connected in the shadowed ConnectivityManager before the import button is
        // pressed.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.get().findViewById(R.id.import_button).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NanohttpedActivity.class.getName(), next.getComponent().getClassName());

        // The upload screen is built from the intent the import button started, so it gets
        // whatever the button put into that intent.
        ActivityController<NanohttpedActivity> upload = Robolectric.buildActivity(NanohttpedActivity.class, next).setup();
        try {
            ByteArrayOutputStream xls = new ByteArrayOutputStream();
            // Writes a one-column sheet in memory: a header cell, then two numbers below it.
            WritableWorkbook wb = jxl.Workbook.createWorkbook(xls);
            WritableSheet sheet = wb.createSheet("Sheet1", 0);
            sheet.addCell(new Label(0, 0, "手机号码"));
            sheet.addCell(new Label(0, 1, "13800000001"));
            sheet.addCell(new Label(0, 2, "13800000002"));
            wb.write();
            wb.close();

            assertTrue(postFile(xls.toByteArray(), HttpURLConnection.HTTP_OK).contains("恭喜您上传成功"));
            // The saved file in smsDir holds the uploaded bytes unchanged.
            assertArrayEquals(xls.toByteArray(), readAll(new FileInputStream(new File(smsDir(), "短信群发.xls"))));

            // The fragment is updated through work posted to the main looper, so the looper is
            // idled before its numbers are read.
            shadowOf(Looper.getMainLooper()).idle();
            FirstFragment fragment = (FirstFragment) main.get().getSupportFragmentManager()
                    .findFragmentById(R.id.main_fragment);
            // Only the two number cells arrive. The header cell in row 0 is not among them.
            assertEquals(Arrays.asList("13800000001", "13800000002"), fragment.phoneNumbers);
            assertEquals("已导入2个手机号码", fragment.numText.getText().toString());

            // a sheet that can't be saved is reported as such, and the send screen keeps its numbers
            File saved = new File(smsDir(), "短信群发.xls");
            // Putting a directory where the saved file goes makes writing the next upload fail.
            assertTrue(saved.delete() && saved.mkdir());
            // A failed save answers status 500, with the failure text as the whole body.
            assertEquals("上传失败", postFile(xls.toByteArray(), HttpURLConnection.HTTP_INTERNAL_ERROR));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已导入2个手机号码", fragment.numText.getText().toString());
            // Removes the directory so later tests can save the sheet again.
            assertTrue(saved.delete());
        } finally {
            // The upload screen is destroyed before the main screen, which also stops its server.
            upload.pause().stop().destroy();
            main.pause().stop().destroy();
        }
    }
}
