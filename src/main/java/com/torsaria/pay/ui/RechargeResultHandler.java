/*
 * Handles a recharge result for RechargeFragment. On status 0, when the fragment has a balance
 * label, it updates the shared static balance and that label and shows a success toast. It then
 * forwards the result to PayView's result callback. Any other status only shows the message as a
 * toast.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.widget.Toast;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayView;

class RechargeResultHandler implements PayRequestListener {
  final RechargeFragment presenter;

  RechargeResultHandler(RechargeFragment fragment) {
    this.presenter = fragment;
  }

  @Override
  public void requestPay(Context context, int status, String message, String amount, String balance, String detail, int type) {
    if(status == 0) {
      if(this.presenter.balanceView != null) {
        // A missing amount or balance defaults to "0", so the toast shows 0 and the balance parses
        // as 0.
        if(CommonUtil.isEmpty(amount)) {
          amount = "0";
        }

        if(CommonUtil.isEmpty(balance)) {
          balance = "0";
        }

        try {
          // A balance that fails to parse or format leaves the label as it was; the exception is
          // only logged.
          RechargeFragment.balance = Float.parseFloat(balance);
          this.presenter.balanceView.setText("￥" + CommonUtil.formatAmount(RechargeFragment.balance));
        } catch (Exception e) {
          e.printStackTrace();
        }

        if((new PaymentDialogFragment()).getPagerAdapter() != null) {
          (new PaymentDialogFragment()).getPagerAdapter().notifyDataSetChanged();
        }

        Toast.makeText(context, "充值成功 " + amount + " 元", Toast.LENGTH_SHORT).show();
      }

      try {
        (new PayView()).getResultCallback().requestPay(context, status, message, amount, balance, detail, type);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

  }
}
