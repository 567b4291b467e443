package com.torsaria.pay;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.torsaria.pay.ui.PaymentDialogFragment;

/**
 * Entry of the pay SDK. startPay opens the pay dialog on the activity's fragment manager; its
 * callback gets onPayResult(context, orderId, payType, itemName, payResult, amount, extra):
 * payType 0 with the full amount means paid, any other payType (11, 12, ...) with amount 0 means
 * not paid; payResult 3 comes from a dialog of the SDK, 5 from the pay page.
 */
public class PayConfig2 {
    /** Order entry read by the wallet gateways (LocalStorage name). */
    public static String productCode = "";
    /** Wallet session of the last login: with one the dialog opens on the wallet page. */
    public static String session = null;
    /** Wallet balance of that session. */
    public static float sessionExtra = 0;
    public static String sessionId = "";

    private static PayConfig2 instance;
    private Context context;

    public static PayConfig2 getInstance(Context context) {
        if (instance == null) {
            instance = new PayConfig2();
        }
        instance.context = context;
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    /** The context must be a support FragmentActivity: the pay dialog is a support DialogFragment. */
    public void startPay(Context context, String orderId, String userId, float price, String title,
                         String description, String notifyUrl, PayCallback callback) {
        PayView.setPayCallback(callback);
        PaymentDialogFragment.newInstance(context, orderId, userId, price, title, description, notifyUrl, callback)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "pay");
    }

    /** Direct gateway payment: a billing service that is not rebuilt; it answers not paid. */
    public void pay(String orderNo, int gateway) {
        PayCallback callback = PayView.getPayCallback();
        if (callback != null) {
            callback.onPayResult(context, orderNo, 11, "", 3, 0, "");
        }
    }
}
