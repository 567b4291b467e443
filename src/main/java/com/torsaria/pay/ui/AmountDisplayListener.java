/*
 * Receives an amount string through a message callback and shows it on the fragment's balance view
 * with a yuan sign, formatted by the shared utility.
 */
package com.torsaria.pay.ui;

import com.torsaria.pay.CommonUtil;

class AmountDisplayListener implements MessageCallback {

	final RechargeFragment fragment;

	AmountDisplayListener(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String amount) {
		// An empty amount or a missing balance view is ignored; a non-numeric string makes
		// parseFloat throw, which is logged, and the shown text stays unchanged.
		if (CommonUtil.isEmpty(amount) || fragment.balanceView == null)
			return;
		try {
			fragment.balanceView.setText("￥"+CommonUtil.formatAmount(Float.parseFloat(amount)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
