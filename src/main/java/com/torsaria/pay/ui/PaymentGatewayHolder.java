/*
 * Process-wide singleton that forwards payment and setup calls to PayConfig2.
 */
package com.torsaria.pay.ui;

import android.content.Context;

import com.torsaria.pay.PayConfig2;

public class PaymentGatewayHolder {
	
	private static PaymentGatewayHolder instance = null;
	private static Context appContext = null;
	
	public static PaymentGatewayHolder getInstance(Context context) {
		// Overwritten on every call, even when the instance already exists, so pay uses the
		// Context passed most recently.
		appContext = context;
		if(null == instance) {
			instance = new PaymentGatewayHolder();
		}
		return instance;
	}
	
	public void pay(String orderNo, int gateway) {
		PayConfig2.getInstance(appContext).pay(orderNo, gateway);
	}
	
	public void initialize(Context context) {
		PayConfig2.getInstance(context).initialize(context);
	}
}
