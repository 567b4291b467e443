/*
 * Downloads one file over HTTP on a background task while this dialog shows progress, then opens
 * the file with the package-archive viewer. onCreate builds the views in code and starts a
 * DownloadTask. The task streams the response into a file and publishes DownloadProgress objects.
 * onProgressUpdate turns them either into bar, percent and size text, or into an error message
 * that retries through the retry button while retryCount lasts. On success onPostExecute makes the
 * file readable by others, starts the install view and dismisses the dialog; the task relies on
 * the dialog's context field being set first.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadDialog extends Dialog
{

    TextView hintText;
    TextView sizeText;
    TextView percentText;
    LinearLayout progressRow;
    ProgressBar progressBar;
    String url;
    String saveDir;
    protected Context context;
    TextView errorText;
    /**
     * Attempts left before the final failure message: each error report lowers it by one, and it
     * goes back to 3 once the final message is shown.
     */
    protected int retryCount = 3;
    private Button retryButton;
    private Button cancelButton;
    private final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * At most two decimals, so a size of 2.8610 MB is shown as "2.86".
     */
    private final DecimalFormat sizeFormat = new DecimalFormat("###.##");
    /**
     * Holds the task started in onCreate; execute returns the task itself, so the cast only
     * narrows the static type.
     */
    DownloadTask task;

    public DownloadDialog(Context context, String url, String saveDir)
    {
        super(context);
        this.url = url;
        this.saveDir = saveDir;
    }

    /**
     * Runs the system chmod as a child process and blocks until it exits; a failure to start it or
     * an interrupt is only printed, so callers get no signal of failure. The permit argument is a
     * mode string such as "644".
     */
    public void changeFilePermission(String permit, String filePath)
    {
        try
        {
            String[] cmd = {"chmod", permit, filePath};
            Process p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when external storage is mounted and its free bytes strictly exceed size;
     * an unmounted card or a StatFs failure both give false. For example, 1000 free blocks of 4096
     * bytes give 4,096,000, which is enough for 3,000,000 bytes.
     */
    public boolean hasEnoughSpace(long size)
    {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) return false;


        String sdcardpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try
        {
            StatFs sf = new StatFs(sdcardpath);
            // The cast to long comes before the multiply so a large card cannot overflow int
            // arithmetic.
            if ((long) sf.getAvailableBlocks() * sf.getBlockSize() > size) return true;

        } catch (RuntimeException e)
        {

        }
        return false;
    }



    /**
     * Builds the whole layout in code: a hint line, a 0–100 progress bar, a row with percent and
     * size text, a hidden error line and two buttons. The download starts only after the views
     * exist, because progress callbacks write to these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout mView = new LinearLayout(getContext());
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hintText = new TextView(getContext());
        hintText.setPadding(10, 10, 0, 0);
        hintText.setText("正在获取下载文件大小，请稍候...");
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mView.addView(hintText, hintParams);

        progressBar = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setPadding(10, 0, 10, 0);
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        progressParams.setMargins(0, 10, 0, 0);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        mView.addView(progressBar);

        progressRow = new LinearLayout(getContext());
        percentText = new TextView(getContext());
        percentText.setPadding(10, 0, 0, 0);
        percentText.setText("0%");
        progressRow.addView(percentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sizeText = new TextView(getContext());
        LayoutParams sizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sizeParams.setMargins(60, 0, 0, 0);
        progressRow.addView(sizeText, sizeParams);
        mView.addView(progressRow, progressParams);

        errorText = new TextView(getContext());
        errorText.setText("很抱歉下载失败，请检查网络后重新下载");
        LayoutParams errorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        errorParams.setMargins(20, 10, 0, 0);
        // Stays hidden until onProgressUpdate reports an error state.
        errorText.setVisibility(View.GONE);
        mView.addView(errorText, errorParams);

        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buttonLayout.setPadding(10, 10, 10, 5);
        retryButton = new Button(getContext());
        retryButton.setText("重新下载");
        retryButton.setOnClickListener(new RetryDownloadListener(this));
        cancelButton = new Button(getContext());
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new CancelDownloadListener(this));
        // Both buttons share this weight of 1.0, so they split the row width equally.
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        buttonParams.gravity = Gravity.CENTER;
        buttonLayout.addView(retryButton, buttonParams);
        buttonLayout.addView(cancelButton, buttonParams);
        mView.addView(buttonLayout);
        setContentView(mView);
        // Without this the dialog window would wrap its content instead of filling the screen
        // width.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Set before the task starts because getProxyHost and onPostExecute read this field.
        context = getContext();

        // The save directory is passed only when given, so doInBackground sees one or two
        // parameters.
        task = (DownloadTask) (saveDir != null ? new DownloadTask().execute(url, saveDir) : new DownloadTask().execute(url));
    }

    /**
     * One report from the background task: bytes written so far, the expected total and a state
     * code that selects the branch in onProgressUpdate.
     */
    private class DownloadProgress
    {

        long downloaded;
        long total;
        int state; //0: downloading;  1: exception;  2: network error;

        DownloadProgress(long downloaded, long total, int state)
        {
            this.downloaded = downloaded;
            this.total = total;
            this.state = state;
        }

        void update(long downloaded, long total, int state)
        {
            this.downloaded = downloaded;
            this.total = total;
            this.state = state;
        }
    }

    class DownloadTask extends AsyncTask<String, DownloadProgress, String>
    {
        /**
         * Total in bytes used for display when the server gives no usable content length.
         */
        final int defaultFileSize = 2097452;
        /**
         * Minimum growth in bytes between progress reports; with a 1024-byte buffer that is at
         * most one report every two full reads.
         */
        final int progressStep = 2048;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * Builds a client with 15-second connect and read timeouts and redirects followed. If
         * setting up the explicit scheme registry throws, it falls back to a default client with
         * the same parameters.
         */
        private HttpClient createHttpClient()
        {
            // 创建 HttpParams 以用来设置 HTTP 参数
            HttpParams params = new BasicHttpParams();
            // 设置连接超时和 Socket 超时
            HttpConnectionParams.setConnectionTimeout(params, 15000);
            HttpConnectionParams.setSoTimeout(params, 15000);
            // 设置重定向
            HttpClientParams.setRedirecting(params, true);

            HttpClient client;
            try
            {
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                // Plain sockets serve port 80 and the default SSL socket factory serves port 443,
                // both through a single-connection manager.
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                ClientConnectionManager manager = new SingleClientConnManager(params, schemeRegistry);
                client = new DefaultHttpClient(manager, params);
            } catch (Exception e)
            {
                client = new DefaultHttpClient(params);
            }

            return client;
        }

        // the system proxy is used only when wifi is not connected
        private HttpHost getProxyHost()
        {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();

            boolean wifiConnected = false;
            try
            {
                if (context != null)
                {
                    WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiMgr != null)
                    {
                        // Wifi counts as connected only when it is enabled and holds a nonzero IP
                        // address; Android reports 0 while no address is assigned.
                        wifiConnected = wifiMgr.isWifiEnabled();
                        if (wifiConnected)
                        {
                            int ip = wifiMgr.getConnectionInfo().getIpAddress();
                            if (ip == 0) wifiConnected = false;
                        }
                    }
                }
            } catch (Exception e)
            {
            }

            HttpHost proxyHost = null;
            // A proxy is returned only when wifi is not connected and the system has a default
            // proxy host; otherwise the result is null.
            if (!wifiConnected && host != null)
                proxyHost = new HttpHost(host, port);

            return proxyHost;
        }

        /**
         * Fetches params[0] and writes the body to a file, returning its path, or null on any
         * failure. params[1], when present, is the target directory. Errors are reported through
         * publishProgress with state 1 for bad responses and general I/O, and state 2 for
         * protocol, timeout and socket failures.
         */
        @Override
        protected String doInBackground(String... params)
        {
            // Reused only for error reports, so its downloaded count stays 0 there.
            DownloadProgress progress = new DownloadProgress(0, defaultFileSize, 0);
            String tmpUrl = params[0];
            String path = null;
            if (params.length > 1)
                path = params[1];
            HttpClient httpClient = null;
            String tmpFilePath = null;
            byte buffer[] = new byte[1024];
            InputStream in = null;
            FileOutputStream fos = null;
            int len = 0;
            long downloaded = 0;
            HttpEntity entity;
            String fileName = tmpUrl.substring(tmpUrl.lastIndexOf("/"));


            HttpHost proxy = getProxyHost();

            try
            {
                httpClient = createHttpClient();
                if (proxy != null)
                {
                    // Routes every request of this client through the system proxy.
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                }

                HttpGet request = new HttpGet(tmpUrl);
                // Asks for an uncompressed body so the content length matches the bytes written to
                // disk.
                request.setHeader("Accept-Encoding", "identity");

                if (proxy != null)
                {
                    // Proxied requests also carry the target host and a fixed browser user agent.
                    request.addHeader("X-Online-Host", request.getURI().getHost());
                    request.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; PPC Mac OS X; U; en) Opera 8.0");
                }
                HttpResponse response = httpClient.execute(request);

                int code = response.getStatusLine().getStatusCode();
                // Only 200 and 206 responses are accepted.
                if (code != HttpStatus.SC_OK && code != HttpStatus.SC_PARTIAL_CONTENT)
                {
                    progress.state = 1;
                    publishProgress(progress);
                    // Cancelling means AsyncTask will call onCancelled instead of onPostExecute;
                    // the error report itself is what drives the retry.
                    cancel(true);
                    return null;
                }

                Header header = response.getFirstHeader("Content-Type");
                // indexOf greater than 0 rejects a content type that contains this marker anywhere
                // after its first character.
                if (header != null && header.getValue() != null && header.getValue().indexOf("wap.wml") > 0)
                {
                    Log.d("jdoe", "cmwap wap.wml content-type found");
                    progress.state = 1;
                    publishProgress(progress);
                    cancel(true);
                    return null;
                }

                entity = response.getEntity();
                in = entity.getContent();
                if (in == null)
                {
                    progress.state = 1;
                    publishProgress(progress);
                    cancel(true);
                    return null;
                }

                long fileSize = entity.getContentLength();
                Log.d("jdoe", "mProxty =" + proxy);
                Log.d("jdoe", "mFileSize = " + fileSize);
                // Servers that omit the length report -1, so the fixed default total is used for
                // display instead.
                if (fileSize <= 0)
                    fileSize = defaultFileSize;

                // A given directory is created if needed; otherwise external storage is used when
                // it has room for fileSize, and the app cache directory when it does not.
                if (path != null)
                    new File(path).mkdirs();
                else if (hasEnoughSpace(fileSize))
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                else
                    path = context.getCacheDir().getAbsolutePath();

                tmpFilePath = path + fileName;

                File file = new File(tmpFilePath);
                // Removes a leftover file or empty directory of the same name so createNewFile can
                // succeed.
                if (file.exists() || file.isDirectory())
                {
                    // 删除已存在的文件或空文件夹
                    file.delete();
                }
                // If the name still cannot be created, a prefixed name is tried, e.g. "/app.apk"
                // becomes path + "/DownloadPrefixapp.apk".
                if (!file.createNewFile())
                {
                    tmpFilePath = path + "/DownloadPrefix" + fileName.substring(1);
                    file = new File(tmpFilePath);
                    file.createNewFile();
                }
                Log.d("jdoe", "file path= " + tmpFilePath);

                fos = new FileOutputStream(file);

                // This first report switches the UI from the size hint to the downloading view
                // with 0%.
                publishProgress(new DownloadProgress(0, fileSize, 0));
                long reportedSize = 0;
                // The loop ends on cancellation or when read returns -1 at end of stream. Reports
                // are throttled: after reads totalling 1024 and 2048 bytes, only the second
                // crosses progressStep and is published.
                while (!isCancelled() && (len = in.read(buffer)) > 0)
                {
                    fos.write(buffer, 0, len);
                    downloaded += len;
                    if (downloaded - reportedSize >= progressStep)
                    {
                        publishProgress(new DownloadProgress(downloaded, fileSize, 0));
                        reportedSize = downloaded;
                    }
                }
                fos.close();
                if (in != null)
                {
                    in.close();
                    in = null;
                }

            } catch (ClientProtocolException e)
            {
                // Clearing the path makes the task return null, so onPostExecute does nothing for
                // a failed download.
                tmpFilePath = null;
                e.printStackTrace();
                progress.state = 2;
                publishProgress(progress);
            } catch (SocketTimeoutException e)
            {
                tmpFilePath = null;
                e.printStackTrace();
                progress.state = 2;
                publishProgress(progress);
            } catch (SocketException e)
            {
                tmpFilePath = null;
                e.printStackTrace();
                progress.state = 2;
                publishProgress(progress);
            } catch (IOException e)
            {
                tmpFilePath = null;
                e.printStackTrace();
                progress.state = 1;
                publishProgress(progress);
            } finally
            {
                // Runs on both success and failure: releases the connection and closes whichever
                // streams are still open.
                if (httpClient != null)
                {
                    httpClient.getConnectionManager().shutdown();
                }
                try
                {
                    if (fos != null)
                        fos.close();
                    if (in != null)
                        in.close();
                } catch (IOException e)
                {
                    // A failure while closing still returns the current path, which is null if the
                    // download had already failed.
                    return tmpFilePath;
                }
            }

            return tmpFilePath;
        }

        /**
         * Runs only for a task that finished without cancellation; a null or empty path means the
         * failure was already shown, so nothing happens.
         */
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.length() == 0)
            {
                return;
            }

            // The package installer runs in another process and must be able to read the file,
            // including one stored in the app cache directory.
            changeFilePermission("644", result);

            File file = new File(result);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);

            dismiss();
        }

        /**
         * Runs on the UI thread for each publishProgress call and reads only the first value.
         */
        @Override
        protected void onProgressUpdate(DownloadProgress... values)
        {
            super.onProgressUpdate(values);
            DownloadProgress progress = values[0];
            switch (progress.state)
            {
                case 0:
                    hintText.setText("正在下载，请稍候...");
                    progressRow.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.GONE);
                    int unit = 1024;
                    String unitStr = "KB";
                    // Totals above 1 MB switch the display to MB: 3,000,000 bytes shows as
                    // "2.86MB", while 500,000 bytes shows as "488.28KB".
                    if (progress.total > 1024 * unit)
                    {
                        unit *= 1024;
                        unitStr = "MB";
                    }
                    double total = (double) progress.total / unit;
                    double downloaded = (double) progress.downloaded / unit;
                    // A fraction of the total: 1,500,000 of 3,000,000 gives 0.5, so the bar is set
                    // to 50 and the text shows "50%".
                    double percent = (double) progress.downloaded / progress.total;
                    progressBar.setProgress((int) (100 * percent));
                    sizeText.setText(sizeFormat.format(downloaded) + unitStr + "/" + sizeFormat.format(total) + unitStr);
                    percentText.setText(percentFormat.format(percent));
                    break;
                case 1:
                    progressRow.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("下载出现异常，正在重试...");
                    // Starting from 3, the first two errors lower the count to 2 and 1 and click
                    // the retry button; the third reaches 0 and shows the final message.
                    --retryCount;
                    if (retryCount > 0)
                    {
                        hintText.setText("正在获取下载文件大小，请稍候...");
                        retryButton.performClick();
                        break;
                    }
                    hintText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    progressRow.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("很抱歉下载失败，请检查网络后重新下载。");
                    // Resetting lets a manual retry get the full number of automatic attempts
                    // again.
                    retryCount = 3;
                    break;
                case 2:
                    progressRow.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("网络连接超时，正在重试...");
                    // Network failures follow the same countdown as state 1, but show a timeout
                    // message while a retry is pending.
                    --retryCount;
                    if (retryCount > 0)
                    {
                        hintText.setText("正在获取下载文件大小，请稍候...");
                        retryButton.performClick();
                        break;
                    }
                    hintText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    progressRow.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("很抱歉下载失败，请检查网络后重新下载。");
                    retryCount = 3;
                    break;
            }
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

    }
}
