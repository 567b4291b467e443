/*
 * After the permission request, PermissionHelper's result handling decides what happens next.
 * initDeviceId starts the VIP status query and schedules the move to MainActivity after
 * SPLASH_DELAY milliseconds. showPermissionDeniedDialog offers a retry through a one-button
 * dialog.
 */
package com.sms.zhuyun.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 启动页：申请权限，查询VIP状态，延时后进入主页面
 */
public class SplashActivity extends Activity {
    /**
     * Delay in milliseconds before the main screen opens: 2000 ms, so 2 seconds.
     */
    static final long SPLASH_DELAY = 2000;

    OneButtonDialog dialog;
    private SplashHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new SplashHandler(this);
        PermissionHelper.requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void initDeviceId() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        VipModel.getInstance().queryVipStatus(deviceId);

        // Scheduled as soon as the query call returns, so the main screen opens after the fixed
        // delay whatever the query's progress.
        handler.postDelayed(new SplashStartRunnable(this), SPLASH_DELAY);
    }

    void showPermissionDeniedDialog() {
        // Kept in a field so DismissDialogCallback can close it before PermissionRetryCallback
        // runs.
        dialog = new OneButtonDialog(this, getString(R.string.permission_denied_message),
                getString(R.string.permission_retry), new DismissDialogCallback(this, new PermissionRetryCallback(this)));
        dialog.show();
    }

    void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }
}
