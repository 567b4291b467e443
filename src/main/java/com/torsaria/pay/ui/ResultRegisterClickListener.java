/*
 * Closes PayResultDialog if it is showing, then opens a new AccountRegisterDialog with the order
 * data and callbacks this listener was built with.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class ResultRegisterClickListener implements View.OnClickListener {

    final PayResultDialog owner;
    final Context context;
    final String orderId;
    final String orderNo;
    final String subject;
    final float amount;
    final String notifyUrl;
    final PayCallback callback;
    final ResultCallback resultCallback;
    final RegisterFailureCallback failureCallback;

    ResultRegisterClickListener(PayResultDialog owner, Context context, String orderId, String orderNo, String subject, float amount, String notifyUrl, PayCallback callback, ResultCallback resultCallback, RegisterFailureCallback failureCallback) {
        this.owner = owner;
        this.context = context;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.subject = subject;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
        this.callback = callback;
        this.resultCallback = resultCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.cancel();
        }
        // Arguments are passed by position: orderId fills register's orderNo, orderNo fills
        // subject, subject fills body, the literal "5" fills extra and notifyUrl fills returnUrl.
        // Errors inside register are printed and swallowed.
        new AccountRegisterDialog().register(this.context, this.orderId, this.orderNo, this.subject, "5", this.amount, this.notifyUrl, this.callback, this.resultCallback, this.failureCallback);
    }
}
