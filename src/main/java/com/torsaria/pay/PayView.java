package com.torsaria.pay;

import com.torsaria.pay.ui.PayRequestListener;

/**
 * Holds what the pay flow hands on: the PayCallback of the current startPay, and the wallet
 * session of the last login (kept in PayConfig2).
 */
public class PayView {

    private static PayView instance;
    private static PayCallback payCallback;

    public static PayView getInstance() {
        if (instance == null) {
            instance = new PayView();
        }
        return instance;
    }

    static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    /** The host's recharge result callback; this app registers none. */
    public PayRequestListener getResultCallback() {
        return null;
    }

    /** A login (state 0) keeps the wallet session and its balance for the next startPay. */
    public void onLoginResult(int state, String session, String balance) {
        if (state == 0) {
            PayConfig2.session = session;
            try {
                PayConfig2.sessionExtra = Float.parseFloat(balance);
            } catch (Exception e) {
                PayConfig2.sessionExtra = 0;
            }
        }
    }
}
