/*
 * On click, scrolls the recharge fragment's shared static pager smoothly to its second page, and
 * does nothing when no pager exists.
 */
package com.torsaria.pay.ui;

import android.view.View;

class PagerNextListener implements View.OnClickListener {

	final RechargeFragment fragment;

	PagerNextListener(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (RechargeFragment.viewPager == null)
			return;
		// Any exception from setCurrentItem is logged and swallowed.
		try {
			RechargeFragment.viewPager.setCurrentItem(1, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
