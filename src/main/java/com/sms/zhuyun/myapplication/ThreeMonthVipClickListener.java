/*
 * On click, starts a three-month VIP purchase at price 138.0 through the payment client, using the
 * activity's user id, description and notify URL.
 */
package com.sms.zhuyun.myapplication;

import android.view.View;

class ThreeMonthVipClickListener implements View.OnClickListener {
    final PayRemindActivity activity;

    ThreeMonthVipClickListener(PayRemindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The order id is rewritten on every click from the current millisecond clock as a decimal
        // string, and the activity keeps it for the pay callback.
        activity.orderId = (new StringBuilder()).append("").append(System.currentTimeMillis()).toString();
        com.torsaria.pay.PayConfig2 payClient = com.torsaria.pay.PayConfig2.getInstance(activity);
        String orderId = activity.orderId;
        String userId = activity.userId;
        float price = 138.0F;
        String description = activity.goodsDescription;
        String notifyUrl = activity.notifyUrl;
        // An inner-class callback bound to this same activity instance receives the payment
        // result.
        PayRemindActivity.ThreeMonthPayCallback callback = activity.new ThreeMonthPayCallback();
        payClient.startPay(activity, orderId, userId, price, "购买三个月VIP", description, notifyUrl, callback);
    }
}
