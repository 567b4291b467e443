package com.torsaria.pay.ui;

import android.view.View;
import android.widget.Toast;

import com.torsaria.pay.PayConfig2;

class PayClickListener3 implements View.OnClickListener {

	final RechargeFragment fragment;

	PayClickListener3(RechargeFragment fragment) {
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
