package com.torsaria.pay.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Input checks of the login and register forms, and the screen size the dialogs are fitted to.
 */
public class InputValidator {
    private Context context;

    private InputValidator(Context context) {
        this.context = context;
    }

    public static InputValidator getInstance(Context context) {
        return new InputValidator(context);
    }

    public boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** Accounts: letters and digits only. */
    public boolean hasNoSpecialChars(String account) {
        return account != null && account.matches("[A-Za-z0-9]+");
    }

    /** Passwords: letters and digits only. */
    public boolean isAlphanumeric(String password) {
        return password != null && password.matches("[A-Za-z0-9]+");
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 1 is portrait. */
    public int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
