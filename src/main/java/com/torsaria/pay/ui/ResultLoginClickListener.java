/*
 * Click handler for the result view's login button: it closes the result popup, then opens a login
 * dialog carrying the stored payment values and callbacks.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class ResultLoginClickListener implements View.OnClickListener
{
    final PayResultDialog owner;
    final Context context;
    final String orderNo;
    final String channel;
    final String remark;
    final float amount;
    final String extra;
    final PayCallback payCallback;
    final ResultCallback resultCallback;
    final RegisterFailureCallback failureCallback;

    /**
     * As built by PayResultDialog, orderNo receives the remark, channel the token, remark the
     * account and extra the deal time; the values are handed on to showLoginDialog in that same
     * order.
     */
    ResultLoginClickListener(
            final PayResultDialog resultDialog, final Context context, final String orderNo, final String channel,
            final String remark,
            final float payMoney, final String extra, final PayCallback payCallback,
            final ResultCallback resultCallback, final RegisterFailureCallback failureCallback )
    {
        this.owner = resultDialog;
        this.context = context;
        this.orderNo = orderNo;
        this.channel = channel;
        this.remark = remark;
        this.amount = payMoney;
        this.extra = extra;
        this.payCallback = payCallback;
        this.resultCallback = resultCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onClick( final View v )
    {
        // The owner's dialog is read at click time, since PayResultDialog assigns it after this
        // listener is created.
        if( owner.dialog != null && owner.dialog.isShowing() )
        {
            owner.dialog.cancel();
        }
        final LoginView loginView = new LoginView();
        loginView.showLoginDialog( context, orderNo, channel, remark, "5", amount, extra, payCallback, resultCallback, failureCallback );
    }
}
