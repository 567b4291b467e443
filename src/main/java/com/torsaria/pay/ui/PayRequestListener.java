/*
 * The single callback the UI calls to request payment for num units of an item.
 */
package com.torsaria.pay.ui;

import android.content.Context;

/**
 * 请求付款接口
 */
public interface PayRequestListener {
    public void requestPay(Context context, int position, String virtualCurrencyId,
                           String itemName, String unit, String hyname, int num);
}
