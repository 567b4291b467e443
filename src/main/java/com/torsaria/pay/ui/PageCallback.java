/*
 * Switches the static pager of PaymentDialogFragment with animation: the login key selects page 0
 * and the register key page 1, while null or any other string changes nothing.
 */
package com.torsaria.pay.ui;

import com.torsaria.pay.Strings;
import com.torsaria.pay.StringKeys;

public class PageCallback implements TextCallback {
	@Override
	public void onResult(String p) {
		if (p != null) {
			if (p.equals(Strings.get(StringKeys.pageLoginKey))) {
				PaymentDialogFragment.pager.setCurrentItem(0, true);
			} else if (p.equals(Strings.get(StringKeys.pageRegisterKey))) {
				PaymentDialogFragment.pager.setCurrentItem(1, true);
			}
		}
	}
}
