/*
 * Carries an order from the payment dialog to the login dialog. On click it cancels the builder's
 * dialog if it is showing. It then opens a login dialog with the same order number, subject, body,
 * amount, return URL and all three callbacks, passing a fixed "5" between body and amount.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;

import com.torsaria.pay.PayCallback;

class StartLoginListener implements View.OnClickListener {
	final PayDialogBuilder dialog;
	final Context context;
	final String orderNo;
	final String subject;
	final String body;
	final float amount;
	final String returnUrl;
	final PayCallback callback;
	final ResultCallback resultListener;
	final RegisterFailureCallback failureCallback;
	
	StartLoginListener(PayDialogBuilder dialog, Context context, String orderNo, String subject, String body, float amount, String returnUrl, 
			PayCallback callback, ResultCallback listener, RegisterFailureCallback failureCallback) {
		this.dialog = dialog;
		this.context = context;
		this.orderNo = orderNo;
		this.subject = subject;
		this.body = body;
		this.amount = amount;
		this.returnUrl = returnUrl;
		this.callback = callback;
		this.resultListener = listener;
		this.failureCallback = failureCallback;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null && dialog.dialog.isShowing()) {
			dialog.dialog.cancel();
		}
		// A new LoginView is created on each click, so no popup or field state carries over from
		// an earlier login dialog.
		LoginView loginView = new LoginView();
		loginView.showLoginDialog(context, orderNo, subject,
				body, "5", amount, returnUrl, callback, resultListener, failureCallback);
	}
}
