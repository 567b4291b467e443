/*
 * Public callback type extending PayCallback that declares onPayResult(context, order id, pay
 * type, item name, result, amount, extra).
 */
package com.torsaria.pay.ui;

import android.content.Context;

public interface PaymentCallback extends com.torsaria.pay.PayCallback {

    public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra);

}
