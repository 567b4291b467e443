/*
 * Cancel action that closes its result dialog, then reports the outcome once through the stored
 * pay callback, skipping the report when the callback is null. The dialog is read from the owner
 * when cancel fires, not at construction.
 */
package com.torsaria.pay.ui;

import android.content.Context;

import com.torsaria.pay.PayCallback;

class PayCompleteCallback implements CancelAction
{
    final String type;
    final PayCallback callback;
    final Context context;
    final String title;
    final String orderNo;
    final float amount;
    final String remark;
    final PayResultDialog owner;

    PayCompleteCallback( final PayResultDialog resultDialog, final String payType, final PayCallback payCallback, final Context ctx, final String payTitle, final String payOrderNo, final float payAmount, final String payRemark )
    {
        super();
        owner = resultDialog;
        type = payType;
        callback = payCallback;
        context = ctx;
        title = payTitle;
        orderNo = payOrderNo;
        amount = payAmount;
        remark = payRemark;
    }

    @Override
    public void onCancel()
    {
        if( owner.dialog != null && owner.dialog.isShowing() )
        {
            owner.dialog.cancel();
        }
        // Type "1" reports code 0 with the stored amount; any other type is parsed as the code
        // with amount 0.0, so a non-numeric or null type throws NumberFormatException when a
        // callback is set.
        if( "1".equals( type ) )
        {
            if( callback != null )
            {
                callback.onPayResult( context, title, 0, orderNo, 3, amount, remark );
            }
        }
        else if( callback != null )
        {
            callback.onPayResult( context, title, Integer.parseInt( type ), orderNo, 3, 0.0f, remark );
        }
    }
}
