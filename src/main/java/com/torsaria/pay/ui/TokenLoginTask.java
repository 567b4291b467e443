/*
 * Runs a login request off the main thread and reports the outcome to a MessageCallback as one
 * string. The AsyncTask steps run in order: onPreExecute trims the account into a display title,
 * doInBackground delegates to login, and onPostExecute delegates to onLoginResult. login stores
 * the returned token in a field and clears loggedIn when no network is available. onLoginResult
 * reads both fields to decide whether the listener gets the token or an empty string.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

/**
 * Logs in with the given account and hands the token, or "" on failure, to the listener.
 */
public class TokenLoginTask extends AsyncTask {

    private MessageCallback listener;

    private Context context;

    private AccountInfo credentials;

    private String message = "";

    /**
     * Stays true unless the network check fails. When false, the result goes to the empty-string
     * branch whatever success says.
     */
    private boolean loggedIn = true;

    private String title;

    private String token;

    public TokenLoginTask(Context context, AccountInfo credentials, MessageCallback listener) {
        this.context = context;
        this.credentials = credentials;
        this.listener = listener;
    }

    protected Boolean login(Void... params) {
        try {
            if (InputValidator.getInstance(this.context).isNetworkAvailable()) {
                // The token is the string under the login-result key of the JSON reply. Any
                // exception here, such as a missing key, lands in the catch and yields false.
                this.token = PayRequestUtil.requestJson(this.context, CipherHelper.encrypt("gzasKkBPHBqlqf9-cwqXF_vfYl6ZW_82"), this.credentials, Strings.get(StringKeys.LOGIN_ACTION))
                        .getString(Strings.get(StringKeys.LOGIN_RESULT_KEY));
                // An empty token counts as a failed login, so the success branch never hands the
                // listener an empty token.
                if (!this.token.equals("")) {
                    return true;
                }
                return false;
            }
            this.loggedIn = false;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onLoginResult(Boolean success) {
        try {
            // A successful login with the network present passes the token on. A failed login, no
            // network or an exception all give the listener "".
            if (this.loggedIn) {
                if (success) {
                    if (this.listener != null) {
                        this.listener.onResult(this.token);
                    }
                    return;
                }
                "".equals(this.message);
            }
            if (this.listener != null) {
                this.listener.onResult("");
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onResult("");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.login((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onLoginResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        this.title = this.credentials.getAccount();
        // Accounts longer than 16 characters become their first 15 characters plus "...", so a
        // 20-character account shows as 18 characters.
        if (this.title.length() > 16) {
            this.title = this.title.substring(0, 15) + "...";
        }

        super.onPreExecute();
    }
}
