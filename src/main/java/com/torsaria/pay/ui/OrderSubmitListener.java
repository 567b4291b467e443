/*
 * Click handler that submits a wallet recharge order from a RechargeFragment. The constructor
 * copies the static amount and product code and reads a stored description for that code, so later
 * changes to those statics are not seen by this listener. Each click stamps the current time as
 * the order time and passes everything, with the fragment's shared static listener, to
 * dispatchRecharge.
 */
package com.torsaria.pay.ui;

import android.app.AlertDialog;
import android.view.View;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayConfig2;

import java.util.List;

class OrderSubmitListener implements View.OnClickListener {
  final RechargeFragment owner;
  int type;
  List items;
  String orderTime = "";
  String orderDesc = "";
  String balanceLabel = "";
  float amount = 0.0F;
  String productCode = "";
  String extra = "";
  String title = "";
  String remark = "";

  OrderSubmitListener(RechargeFragment owner, int type, List items) {
    this.owner = owner;
    this.type = type;
    this.items = items;
    this.amount = RechargeFragment.amount;
    this.productCode = PayConfig2.productCode;
    LocalStorage storage = new LocalStorage(owner.getActivity());
    // The file named by the product code supplies the order description.
    this.orderDesc = storage.readFile(this.productCode);
    this.balanceLabel = "余额钱包";
    this.title = "余额钱包充值";
    this.remark = "";
  }

  @Override
  public void onClick(View view) {
    // The order time is the click time in milliseconds as a decimal string.
    this.orderTime = System.currentTimeMillis() + "";
    if(CommonUtil.isEmpty(this.orderTime)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getActivity());
      builder.setTitle("提示");
      builder.setMessage("订单已超时，请返回重试");
      // Confirming finishes the fragment's activity through FinishOnClickListener.
      builder.setPositiveButton("确定", new FinishOnClickListener(this));
      builder.create().show();
    } else {
      // Types 0 to 4 make the same call, passing the type through; any other type does nothing.
      switch(this.type) {
        case 0:
          this.owner.dispatchRecharge(this.owner.getActivity(), this.orderTime, this.orderDesc, this.amount, this.balanceLabel, this.title, this.remark, RechargeFragment.getListener(), this.type, this.items);
          break;
        case 1:
          this.owner.dispatchRecharge(this.owner.getActivity(), this.orderTime, this.orderDesc, this.amount, this.balanceLabel, this.title, this.remark, RechargeFragment.getListener(), this.type, this.items);
          break;
        case 2:
          this.owner.dispatchRecharge(this.owner.getActivity(), this.orderTime, this.orderDesc, this.amount, this.balanceLabel, this.title, this.remark, RechargeFragment.getListener(), this.type, this.items);
          break;
        case 3:
          this.owner.dispatchRecharge(this.owner.getActivity(), this.orderTime, this.orderDesc, this.amount, this.balanceLabel, this.title, this.remark, RechargeFragment.getListener(), this.type, this.items);
          break;
        case 4:
          this.owner.dispatchRecharge(this.owner.getActivity(), this.orderTime, this.orderDesc, this.amount, this.balanceLabel, this.title, this.remark, RechargeFragment.getListener(), this.type, this.items);
      }
    }

  }
}
