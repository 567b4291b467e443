package com.sms.zhuyun.myapplication;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS};

    static void requestPermissions(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.initDeviceId();

        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);

        }
    }

    static void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
                    activity.showPermissionDeniedDialog();

                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initDeviceId();
                } else {
                    activity.showPermissionDeniedDialog();
                }
                break;

        }
    }
}
