/*
 * Queues requests to the server and sends them one at a time as JSON POST bodies, handing each
 * parsed reply or error state to that request's callback. checkVip and sendDeviceInfo only
 * enqueue, and nothing reaches the network until refresh or sendRequest runs. That call blocks on
 * network I/O, so Android requires it to run off the main thread. The requests list is the shared
 * state and is guarded by its own lock, so other threads can enqueue while a drain is in progress.
 * A reply that carries updateFlag also sets the app-wide update state in AppState.
 */
package com.sms.zhuyun.myapplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器接口：checkVip/sendDeviceInfo 记下请求，refresh/sendRequest（在 TaskQueue 的线程里）把请求以 JSON 发给服务器，
 * 应答交给请求的回调
 */
public class AppApiClient {
    private String host;
    /**
     * Works first in, first out: add appends at the end and sendRequest takes from index 0.
     */
    private final ArrayList<ApiRequest> requests = new ArrayList<ApiRequest>();

    public AppApiClient(String host) {
        this.host = host;
    }

    public void checkVip(String userId, String token, JsonCallback callback) {
        ApiRequest request = new ApiRequest(callback);
        request.putParam("action", "checkVip");
        request.putParam("userId", userId);
        request.putParam("token", token);
        add(request);
    }

    public void sendDeviceInfo(String udid, JsonCallback callback) {
        ApiRequest request = new ApiRequest(callback);
        request.putParam("action", "sendDeviceInfo");
        request.putParam("udid", udid);
        add(request);
    }

    private void add(ApiRequest request) {
        synchronized (requests) {
            requests.add(request);
        }
    }

    public void refresh() {
        sendRequest();
    }

    /**
     * Drains the queue until it is empty. The lock is held only while taking one request, so
     * send's network call runs unlocked, and requests added meanwhile are picked up by the same
     * loop.
     */
    public void sendRequest() {
        while (true) {
            ApiRequest request;
            synchronized (requests) {
                if (requests.isEmpty()) {
                    return;
                }
                request = requests.remove(0);
            }
            send(request);
        }
    }

    /**
     * An IOException from the connection becomes ERROR_NO_CONNECT. A failure to build the JSON
     * body, a non-200 status or an unparsable reply becomes ERROR, and handleResponse is then not
     * called.
     */
    private void send(ApiRequest request) {
        JsonCallback callback = request.getCallback();
        String answer;
        try {
            answer = post(request.toJson().toString());
        } catch (IOException ex) {
            callback.handleState(JsonModel.JsonState.ERROR_NO_CONNECT);
            return;
        } catch (JSONException ex) {
            callback.handleState(JsonModel.JsonState.ERROR);
            return;
        }
        try {
            JSONObject response = new JSONObject(answer);
            // Only the string "1" turns the update flag on, and any other value turns it off.
            // updateUrl keeps its earlier value when the reply leaves it out.
            if (response.has("updateFlag")) {
                AppState.updateFlag = response.getString("updateFlag").equals("1");
                AppState.updateUrl = response.optString("updateUrl", AppState.updateUrl);
            }
            callback.handleResponse(response);
        } catch (JSONException ex) {
            callback.handleState(JsonModel.JsonState.ERROR);
        }
    }

    private String post(String body) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(host).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // A non-200 status is thrown as a JSONException, so send reports it as ERROR rather
            // than as a missing connection.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new JSONException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Collects the whole body in 1024-byte chunks before decoding it as UTF-8. Because
            // decoding happens once at the end, a multibyte character split across two chunks is
            // not broken.
            while ((len = in.read(buffer)) != -1) {
                answer.write(buffer, 0, len);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
