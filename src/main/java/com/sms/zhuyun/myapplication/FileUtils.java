package com.sms.zhuyun.myapplication;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class FileUtils {
    public static File extractApk(Context context) throws IOException {
        File sdcardPath = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath().concat("/NOTES"));
        if (!sdcardPath.exists()) {
            sdcardPath.mkdirs();
        }
        String path = sdcardPath.getAbsolutePath().concat("/").concat("myapp.apk");
        File assetFile = new File(path);
        InputStream in = context.getAssets().open("app.apk");
        FileOutputStream fos = new FileOutputStream(assetFile);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }
        fos.flush();
        in.close();
        fos.close();
        return assetFile;
    }

    @SneakyThrows
    public static void copyAssetSmsFile(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("bad arguments!");
        }

        File sdcardPath = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath().concat("/短信群发助手"));
        if (!sdcardPath.exists()) {
            sdcardPath.mkdirs();
        }
        String path = sdcardPath.getAbsolutePath().concat("/").concat("Sms.xls");
        if (fileExists(path)) {
            return ;
        }

        File assetFile = new File(path);
        InputStream in = context.getAssets().open(name);
        FileOutputStream fos = new FileOutputStream(assetFile);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }

        in.close();
        fos.close();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    @SneakyThrows
    public static void copyIconAsset(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("bad arguments!");
        }

        File sdcardPath = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath().concat("/短信群发助手"));
        if (!sdcardPath.exists()) {
            sdcardPath.mkdirs();
        }
        String path = sdcardPath.getAbsolutePath().concat("/").concat("icon.png");
        if (fileExists(path)) {
            return ;
        }

        File assetFile = new File(path);
        InputStream in = context.getAssets().open(name);
        FileOutputStream fos = new FileOutputStream(assetFile);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }

        in.close();
        fos.close();
    }
}
