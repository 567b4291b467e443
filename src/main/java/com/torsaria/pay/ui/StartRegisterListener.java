package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class StartRegisterListener implements View.OnClickListener {
	final PayDialogBuilder dialog;
	final Context context;
	final String account;
	final String countryCode;
	final String phone;
	final float rate;
	final String remark;
	final PayCallback callback;
	final ResultCallback resultListener;
	final RegisterFailureCallback failureCallback;

	StartRegisterListener(PayDialogBuilder dialog, Context context,
			String account, String countryCode, String phone, float rate,
			String remark, PayCallback callback, ResultCallback listener,
			RegisterFailureCallback failureCallback) {
		this.dialog = dialog;
		this.context = context;
		this.account = account;
		this.countryCode = countryCode;
		this.phone = phone;
		this.rate = rate;
		this.remark = remark;
		this.callback = callback;
		this.resultListener = listener;
		this.failureCallback = failureCallback;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null && dialog.dialog.isShowing()) {
			dialog.dialog.cancel();
		}
		new AccountRegisterDialog().register(context, account, countryCode, phone,
				"5", rate, remark, callback, resultListener, failureCallback);
	}
}
