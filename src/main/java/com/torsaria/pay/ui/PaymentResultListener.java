/*
 * Turns a payment result into a new pay-done page, then refreshes the shared pager adapter and
 * moves to page index 3.
 */
package com.torsaria.pay.ui;

import android.content.Context;

/**
 * 付款结果监听器类
 */
class PaymentResultListener implements PaymentCallback {
    PaymentDialogFragment activity;

    PaymentResultListener(PaymentDialogFragment activity) {

        this.activity = activity;
    }

    @Override
    public void onPayResult(Context context, String sessionKey, int orderNo, String amount, int type, float balance, String subject) {

        try {
            // orderNo and type become strings by concatenation. Any exception, such as a null
            // pager or adapter, is printed and the page switch is skipped.
            PaymentDialogFragment.payDonePage = PayDoneFragment.newInstance(context, sessionKey, orderNo + "", amount,
                    type+ "", balance, subject, PaymentDialogFragment.callback);

            PaymentDialogFragment.pagerAdapter.notifyDataSetChanged();
            PaymentDialogFragment.pager.setCurrentItem(3, true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
