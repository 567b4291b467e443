/*
 * Copies bundled asset files, starts a local upload server and shows the Wi-Fi address and port
 * for a computer browser to open. The server lives as long as this activity and is stopped in
 * onDestroy.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

/* 网络共享页面：开启 SmsUploadServer，显示电脑浏览器要打开的地址 */
public class NanohttpedActivity extends Activity {
    private SmsUploadServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nanohttped);
        TextView addressText = findViewById(R.id.nanohttped_address);

        FileUtils.copyAssetSmsFile(this, "Sms.xls");
        FileUtils.copyIconAsset(this, "icon.png");

        server = new SmsUploadServer();
        try {
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
            addressText.setText(R.string.nanohttped_start_failed);
            // On a start failure the address is not shown, only the failure text.
            return;
        }
        addressText.setText(getString(R.string.nanohttped_address, getWifiIp(), server.getListeningPort()));
    }

    private String getWifiIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // getIpAddress holds the first octet in the lowest byte, so the bytes are read from low to
        // high: 0x0A01A8C0 gives 192.168.1.10.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    @Override
    protected void onDestroy() {
        server.stop();
        super.onDestroy();
    }
}
