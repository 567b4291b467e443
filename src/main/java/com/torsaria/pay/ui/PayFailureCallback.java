/*
 * Cancel action that closes the builder's dialog and reports the result once through the stored
 * callback. Any type other than "1" reports the fixed code 11 with amount 0.0 and then
 * re-initializes the payment gateway singleton for this context.
 */
package com.torsaria.pay.ui;

import android.content.Context;

import com.torsaria.pay.PayCallback;

class PayFailureCallback implements CancelAction
{
    final PayDialogBuilder owner;
    final String type;
    final PayCallback callback;
    final Context context;
    final String title;
    final String orderNo;
    final float amount;
    final String remark;

    PayFailureCallback( final PayDialogBuilder builder, final String type, final PayCallback callback, final Context context, final String title, final String orderNo, final float amount, final String remark )
    {
        this.owner = builder;
        this.type = type;
        this.callback = callback;
        this.context = context;
        this.title = title;
        this.orderNo = orderNo;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public void onCancel()
    {
        if( this.owner.dialog != null && this.owner.dialog.isShowing() )
        {
            this.owner.dialog.cancel();
        }
        // Type "1" reports code 0 with the stored amount and leaves the gateway untouched.
        if( "1".equals( this.type ) )
        {
            if( this.callback != null )
            {
                this.callback.onPayResult( this.context, this.title, 0, this.orderNo, 3, this.amount, this.remark );
            }
        }
        else
        {
            if( this.callback != null )
            {
                this.callback.onPayResult( this.context, this.title, 11, this.orderNo, 3, 0.0f, this.remark );
            }
            // Runs even when the callback is null, because it sits outside the null check.
            PaymentGatewayHolder.getInstance( this.context ).initialize( this.context );
        }
    }
}
