package com.torsaria.pay.ui;

import android.view.View;
import android.widget.Toast;

import com.torsaria.pay.PayConfig2;

/**
 * Pay button of the recharge page: pays from the balance, or toasts when the balance is short.
 */
class BalancePayClickListener implements View.OnClickListener {

	final RechargeFragment fragment;

	BalancePayClickListener(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (RechargeFragment.balance < RechargeFragment.amount) {
			Toast.makeText(fragment.getContext(),
					"余额不足，请您充值后再支付！",
					Toast.LENGTH_LONG).show();
			return;
		}

		PayConfig2.getInstance(fragment.getContext()).startPay(
				fragment.getContext(),
				RechargeFragment.orderNo,
				RechargeFragment.subject,
				RechargeFragment.amount,
				RechargeFragment.productName,
				RechargeFragment.account,
				RechargeFragment.extraInfo,
				RechargeFragment.payConfig);
	}
}
