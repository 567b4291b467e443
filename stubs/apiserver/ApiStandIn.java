// Stand-in for the app maker's API server (http://203.0.113.10: POST /cms4/api.php, GET /app/<name>.apk),
// which can't be had. Serves on 127.0.0.1 the two calls AppApiClient makes (sendDeviceInfo, checkVip),
// answering not VIP and no newer version unless a test calls setVip or announceUpdate, and a small
// generated file for the update download. Written from the app's callers only.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiStandIn {
    private final HttpServer server;
    private final Set<String> vipIds = Collections.synchronizedSet(new HashSet<String>());
    private volatile String updateName;

    private ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cms4/api.php", new ApiHandler());
        server.createContext("/app/", new ApkHandler());
    }

    public static ApiStandIn start() throws IOException {
        ApiStandIn standIn = new ApiStandIn();
        standIn.server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** id: a device id (udid) or a user id. Only tests call this. */
    public void setVip(String id, boolean vip) {
        if (vip) {
            vipIds.add(id);
        } else {
            vipIds.remove(id);
        }
    }

    /** Answers then say that a newer version is at /app/<name>.apk. Only tests call this. */
    public void announceUpdate(String name) {
        updateName = name;
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private class ApiHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, HttpURLConnection.HTTP_BAD_METHOD, "text/plain", new byte[0]);
                return;
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            String id;
            try {
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                String action = request.optString("action");
                if ("sendDeviceInfo".equals(action)) {
                    id = request.getString("udid");
                } else if ("checkVip".equals(action)) {
                    id = request.getString("userId");
                } else {
                    reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain", "unknown action".getBytes("UTF-8"));
                    return;
                }
            } catch (JSONException ex) {
                reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain", "bad request".getBytes("UTF-8"));
                return;
            }
            String update = updateName == null ? "\"updateFlag\":\"0\""
                    : "\"updateFlag\":\"1\",\"updateUrl\":\"" + url() + "/app/" + updateName + ".apk\"";
            String answer = "{\"isVip\":\"" + (vipIds.contains(id) ? "1" : "0") + "\"," + update + "}";
            reply(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", answer.getBytes("UTF-8"));
        }
    }

    private static class ApkHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod()) || !path.endsWith(".apk")) {
                reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
                return;
            }
            byte[] apk = ("stand-in file for " + path + "\n").getBytes("UTF-8");
            reply(exchange, HttpURLConnection.HTTP_OK, "application/vnd.android.package-archive", apk);
        }
    }
}
