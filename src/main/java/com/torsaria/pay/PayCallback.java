package com.torsaria.pay;

import android.content.Context;

/**
 * Receives the outcome of a payment started by PayConfig2.startPay.
 */
public interface PayCallback {

    public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra);

}
