package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download dialog against a local server that fails the first requests. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Read on the server's own thread, hence volatile. It is set before open, and its default of
     * zero makes every request succeed.
     */
    private volatile int failures;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for any free port, and open reads the actual port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/x.apk", exchange -> {
            byte[] body = "apk-bytes".getBytes("UTF-8");
            // The body is sent even with a 500, so only the status code marks a failure. With
            // failures = 3, requests 1 to 3 get 500 and request 4 gets 200.
            exchange.sendResponseHeaders(requests.incrementAndGet() <= failures ? HttpURLConnection.HTTP_INTERNAL_ERROR : HttpURLConnection.HTTP_OK, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadDialog open(String scheme) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = scheme + "://127.0.0.1:" + server.getAddress().getPort() + "/app/x.apk";
        DownloadDialog dialog = new DownloadDialog(activity, url, folder.getRoot().getAbsolutePath());
        dialog.show();
        return dialog;
    }

    /**
     * Gives up after the given number of rounds, about rounds × 10 ms plus looper work, so 500
     * rounds is roughly five seconds. The condition is checked after each idle, so work posted to
     * the main thread is seen.
     */
    private static boolean waitFor(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static View button(DownloadDialog dialog, int index) {
        // The dialog's last child row holds the buttons. The tests use index 0 as retry and index
        // 1 as cancel.
        ViewGroup root = (ViewGroup) dialog.errorText.getParent();
        return ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(index);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void errorRetriesThreeTimesThenRetryButtonInstalls() throws Exception {
        // The error text appears after exactly three requests, so three failures use up every
        // automatic attempt, and the fourth request, made by the retry button, succeeds.
        failures = 3;
        DownloadDialog dialog = open("http");
        assertTrue(waitFor(500, () -> "很抱歉下载失败，请检查网络后重新下载。".equals(dialog.errorText.getText().toString())));
        assertEquals(3, requests.get());
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertNull(nextStarted());

        button(dialog, 0).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(500, () -> (started[0] = nextStarted()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        File apk = new File(started[0].getData().getPath());
        // The saved file takes its name, x.apk, from the last URL path segment and sits inside the
        // target folder.
        assertEquals(new File(folder.getRoot(), "x.apk"), apk);
        assertEquals("apk-bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void httpsFailureRetriesThenSaysSo() throws Exception {
        // the local server speaks no TLS, so each try fails in the handshake
        DownloadDialog dialog = open("https");
        assertTrue(waitFor(1000, () -> "很抱歉下载失败，请检查网络后重新下载。".equals(dialog.errorText.getText().toString())));
        assertNull(nextStarted());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        DownloadDialog dialog = open("http");
        button(dialog, 1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.task.isCancelled());
        // With a condition that is never true, waitFor just idles for 50 rounds, giving any
        // leftover work time to start an install.
        waitFor(50, () -> false);
        assertNull(nextStarted());
    }
}
