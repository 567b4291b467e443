/*
 * On click, starts a two-year VIP purchase at price 98.0 through the payment client, with the
 * activity's user id, description and notify URL.
 */
package com.sms.zhuyun.myapplication;

import android.view.View;

class TwoYearVipClickListener implements View.OnClickListener {
    final PayRemindActivity activity;

    TwoYearVipClickListener(PayRemindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh order id is stored on the activity first: the millisecond clock in decimal, so
        // clicks within the same millisecond share an id.
        activity.orderId = (new StringBuilder()).append("").append(System.currentTimeMillis()).toString();
        com.torsaria.pay.PayConfig2 payClient = com.torsaria.pay.PayConfig2.getInstance(activity);
        String orderId = activity.orderId;
        String userId = activity.userId;
        float price = 98.0F;
        String description = activity.goodsDescription;
        String notifyUrl = activity.notifyUrl;
        // The callback is created through activity.new, so it belongs to this activity instance.
        PayRemindActivity.TwoYearPayCallback callback = activity.new TwoYearPayCallback();
        payClient.startPay(activity, orderId, userId, price, "购买两年VIP", description, notifyUrl, callback);
    }
}
