/*
 * Handles a pay-type choice in PayResultDialog. It closes the dialog if it is showing, then
 * reports the choice through PayCallback.onPayResult, always with 3 as the fifth argument; with a
 * null callback nothing is reported.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class PayTypeClickListener implements View.OnClickListener {

    final PayResultDialog owner;
    final String payType;
    final PayCallback payCallback;
    final Context context;
    final String orderId;
    final String notifyUrl;
    final float amount;
    final String remark;

    PayTypeClickListener(PayResultDialog owner, String payType, PayCallback payCallback, Context context, String orderId, String notifyUrl, float amount, String remark) {
        this.owner = owner;
        this.payType = payType;
        this.payCallback = payCallback;
        this.context = context;
        this.orderId = orderId;
        this.notifyUrl = notifyUrl;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
        // Type "1" is reported as 0 with the real amount. Any other type is parsed as the int code
        // with amount 0, so "2" gives 2 and 0.0f. A non-numeric type makes parseInt throw
        // NumberFormatException after the dialog is already closed.
        if ("1".equals(this.payType)) {
            if (this.payCallback != null) {
                this.payCallback.onPayResult(this.context, this.orderId, 0, this.notifyUrl, 3, this.amount, this.remark);
                return;
            }
            return;
        }
        if (this.payCallback != null) {
            this.payCallback.onPayResult(this.context, this.orderId, Integer.parseInt(this.payType), this.notifyUrl, 3, 0.0f, this.remark);
        }
    }
}
