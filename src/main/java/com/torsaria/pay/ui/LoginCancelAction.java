/*
 * Cancels the login dialog if it is showing, then reports result code 3 to the pay callback when
 * there is one.
 */
package com.torsaria.pay.ui;

import android.content.Context;

import com.torsaria.pay.PayCallback;

class LoginCancelAction implements CancelAction {

    final LoginView owner;
    final String type;
    final PayCallback payCallback;
    final Context context;
    final String orderId;
    final String subject;
    final float amount;
    final String extra;

    LoginCancelAction(LoginView owner, String type, PayCallback payCallback, Context context, String orderId, String subject, float amount, String extra){
        this.owner = owner;
        this.type = type;
        this.payCallback = payCallback;
        this.context = context;
        this.orderId = orderId;
        this.subject = subject;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public void onCancel() {
        if(owner.dialog != null && owner.dialog.isShowing()){
            owner.dialog.cancel();
        }
        // Type "1" reports pay type 0 with the order amount; any other type is parsed as the pay
        // type and reports amount 0, so it must be numeric text or parseInt throws. Example: type
        // "2" gives pay type 2 and amount 0.
        if("1".equals(type) && payCallback != null){
            payCallback.onPayResult(context, orderId, 0, subject, 3, amount, extra);
        } else if(payCallback != null){
            payCallback.onPayResult(context, orderId, Integer.parseInt(type), subject, 3, 0, extra);
        }
    }
}
