/*
 * Switches from the login dialog to the registration flow. It closes the login dialog if it is
 * showing, then starts AccountRegisterDialog.register with the same channel, order details, notify
 * URL and callbacks, plus a callback for registration failure.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class LoginDialogRegisterListener implements View.OnClickListener {

    final LoginView owner;
    final Context context;
    final String channel;
    final String orderId;
    final String subject;
    final String extra;
    final float amount;
    final String notifyUrl;
    final PayCallback payCallback;
    final ResultCallback resultCallback;
    final RegisterFailureCallback failureCallback;

    LoginDialogRegisterListener(LoginView owner, Context context, String channel, String orderId, String subject, String extra, float amount, String notifyUrl, PayCallback payCallback, ResultCallback resultCallback, RegisterFailureCallback failureCallback){
        this.owner = owner;
        this.context = context;
        this.channel = channel;
        this.orderId = orderId;
        this.subject = subject;
        this.extra = extra;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
        this.payCallback = payCallback;
        this.resultCallback = resultCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss() also runs any OnCancelListener set on the dialog before
        // it is dismissed; the null check covers an owner with no dialog.
        if(owner.dialog != null && owner.dialog.isShowing()){
            owner.dialog.cancel();
        }
        new AccountRegisterDialog().register(context, channel, orderId, subject, extra, amount, notifyUrl, payCallback, resultCallback, failureCallback);
    }
}
