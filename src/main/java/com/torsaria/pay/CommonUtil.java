package com.torsaria.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.text.DecimalFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {

    private Context context;

    public CommonUtil(Context context) {
        this.context = context;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Two decimals, e.g. 6.0 gives "6.00". */
    public static String formatAmount(float amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * AES (ECB, PKCS5) with the MD5 of the key, in URL-safe Base64 without padding or line breaks:
     * the same text and key always give the same result, and it holds no '/', so it serves as a
     * file or folder name too.
     */
    public static String encrypt(String text, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] out = cipher.doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showDialog(Context context, String title, String message, int iconRes, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconRes)
                .setPositiveButton("确定", listener).create().show();
    }

    /** Opens the dialer with the number filled in. */
    public void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
