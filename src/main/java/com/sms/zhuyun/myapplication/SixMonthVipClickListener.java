/*
 * On click, starts a six-month VIP purchase at price 208.0 through the payment client, passing the
 * activity's user id, goods description and notify URL.
 */
package com.sms.zhuyun.myapplication;

import android.view.View;

class SixMonthVipClickListener implements View.OnClickListener {
    final PayRemindActivity activity;

    SixMonthVipClickListener(PayRemindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new order id is written back to the activity before paying: the millisecond clock as a
        // decimal string, so two clicks in the same millisecond give the same id.
        activity.orderId = (new StringBuilder()).append("").append(System.currentTimeMillis()).toString();
        com.torsaria.pay.PayConfig2 payClient = com.torsaria.pay.PayConfig2.getInstance(activity);
        String orderId = activity.orderId;
        String userId = activity.userId;
        float price = 208.0F;
        String description = activity.goodsDescription;
        String notifyUrl = activity.notifyUrl;
        // The callback is an inner class of the activity, bound to this activity instance through
        // activity.new.
        PayRemindActivity.SixMonthPayCallback callback = activity.new SixMonthPayCallback();
        payClient.startPay(activity, orderId, userId, price, "购买六个月VIP", description, notifyUrl, callback);
    }
}
