/*
 * Button handler on the payment result view: it cancels the builder's dialog if it is showing and
 * then reports through PayCallback. Kind "1" reports code 0 with the order amount. Any other kind
 * reports code 12 with amount 0. When the status is "支付失败" (payment failed), it also reinitializes
 * PaymentGatewayHolder. Both paths pass 3 as the fifth argument and do nothing beyond closing the
 * dialog when callback is null.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class PayOrderClickListener implements View.OnClickListener {
	final PayDialogBuilder dialog;
	final String kind;
	final PayCallback callback;
	final Context context;
	final String orderId;
	final String subject;
	final float amount;
	final String remark;
	final String status;
	PayOrderClickListener(PayDialogBuilder dialog, String kind, PayCallback callback, Context context, String orderId, String subject, float amount, String remark, String status) {
		this.dialog = dialog;
		this.kind = kind;
		this.callback = callback;
		this.context = context;
		this.orderId = orderId;
		this.subject = subject;
		this.amount = amount;
		this.remark = remark;
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		// 关闭对话框
		if (dialog.dialog != null && dialog.dialog.isShowing()) {
			dialog.dialog.cancel();
		}
		if ("1".equals(kind)) {
			// 触发支付结果回调
			if (callback != null) {
				callback.onPayResult(context, orderId, 0, subject, 3, amount, remark);
			}
		}
		else {
			// 调用支付结果回调
			if (callback != null) {
				callback.onPayResult(context, orderId, 12, subject, 3, 0, remark);
				// status must not be null on this path, since equals is called on it;
				// reinitialization happens only when a callback exists.
				if(status.equals("支付失败")){
					PaymentGatewayHolder.getInstance(context).initialize(context);
				}
			}
		}
	}
}
