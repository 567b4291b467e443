/*
 * Dismisses the enclosing payment dialog, then reports the order to a payment callback; order
 * fields are fixed at construction and forwarded unchanged, while the status code and amount
 * depend on the pay type.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.torsaria.pay.PayCallback;
import com.torsaria.pay.PayView;

/**
 * Done button of the pay-done page: closes the pay dialog and reports the payment to the callback.
 */
class PayDoneClickListener implements View.OnClickListener {
  final PayDoneView host;
  final Fragment fragment;
  /**
   * Only the exact string "1" takes the first branch; null or any other value takes the second.
   */
  final String payType;
  final PayCallback callback;
  final Context context;
  final String orderId;
  final String title;
  final float amount;
  final String remark;

  PayDoneClickListener(PayDoneView host, Fragment fragment, String payType, PayCallback callback, Context context, String orderId, String title, float amount, String remark) {
    this.host = host;
    this.fragment = fragment;
    this.payType = payType;
    this.callback = callback;
    this.context = context;
    this.orderId = orderId;
    this.title = title;
    this.amount = amount;
    this.remark = remark;
  }

  @Override
  public void onClick(View view) {
    // The parent fragment must be a DialogFragment, or this cast throws before anything is
    // reported.
    DialogFragment dialogFragment = (DialogFragment)this.fragment.getParentFragment();
    PaymentDialogFragment.dismissFragment(dialogFragment);
    Log.e("pay", this.payType);
    if("1".equals(this.payType)) {
      if(this.callback != null) {
        try {
          // Pay type "1" reports status 0 with the captured amount; a callback exception is
          // printed, not rethrown.
          this.callback.onPayResult(this.context, this.orderId, 0, this.title, 5, this.amount, this.remark);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Log.e("pay", "回调函数为空！");

        try {
          // With no injected callback, the one returned by PayView is used instead.
          PayView.getPayCallback().onPayResult(this.context, this.orderId, 0, this.title, 5, this.amount, this.remark);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if(this.callback != null) {
      // Other pay types report status 11 with amount 0, only when a callback was given, and
      // exceptions here propagate.
      this.callback.onPayResult(this.context, this.orderId, 11, this.title, 5, 0.0F, this.remark);
    }

  }
}
