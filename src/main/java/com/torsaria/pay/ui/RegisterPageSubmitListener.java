/*
 * Handles the register page's submit tap. It copies the account and password fields into the
 * RegisterView, then runs them through an ordered chain of InputValidator checks and stops at the
 * first one that fails. A failing check shakes the field at fault and shows a single short toast.
 * Only when every check passes does it build an AccountInfo and start a RegisterTask, handing it
 * both callbacks. The account is checked fully before the password, so a bad account hides any
 * problem with the password.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

/**
 * Submit button of the register page: checks the account and password and starts a RegisterTask;
 * otherwise shakes the field at fault and toasts why.
 */
class RegisterPageSubmitListener implements View.OnClickListener {

	final RegisterView view;
	final Context context;
	final ResultCallback successCallback;
	final RegisterFailureCallback failCallback;

	RegisterPageSubmitListener(RegisterView view, Context context,
			ResultCallback successCallback, RegisterFailureCallback failCallback) {
		this.view = view;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onClick(View clicked) {
		// 窜动
		TranslateAnimation animation = new TranslateAnimation(0.0F, 10.0F,
				0.0F, 0.0F);
		// Ten interpolator cycles over 1000 ms swing the field up to 10 px back and forth about
		// ten times. The same animation object serves whichever field fails.
		animation.setDuration(1000L);
		animation.setInterpolator(new CycleInterpolator(10.0F));

		// The values are stored on the view, not in locals, so the RegisterView keeps what was
		// entered after the tap.
		view.account = view.accountInput.getText().toString();
		view.password = view.passwordInput.getText().toString();
		String message;
		// 验证账号是否为空
		if (!InputValidator.getInstance(context).isNotEmpty(view.account)) {
			view.accountInput.startAnimation(animation);
			message = "账号不能为空！";
		} else // 验证账号长度不能小于6位
		if (!InputValidator.getInstance(context).hasNoSpecialChars(
				view.account)) {
			view.accountInput.startAnimation(animation);
			message = "账号中包含特殊字符，请重新输入";
		} else if (view.account.length() < 6) {
			view.accountInput.startAnimation(animation);
			message = "账号长度至少6位，请重新输入！";
		}
		// 匹配纯字母和数字
		else if (!InputValidator.getInstance(context).hasNoSpecialChars(
				view.account)) {
			view.accountInput.startAnimation(animation);
			message = "账号中包含特殊字符，请重新输入";
		} else if (view.account.length() > 30) {
			view.accountInput.startAnimation(animation);
			message = "账号长度最多30位,请重新输入";
		} else if (!InputValidator.getInstance(context).isNotEmpty(
				view.password)) {
			view.passwordInput.startAnimation(animation);
			message = "密码不能为空！";
		} else if (view.password.length() < 6) {
			view.passwordInput.startAnimation(animation);
			message = "密码长度至少6位，请重新输入！";
		} else if (view.password.length() > 30) {
			view.passwordInput.startAnimation(animation);
			message = "密码长度最多30位，请重新输入";
		} else if (!InputValidator.getInstance(context).isAlphanumeric(
				view.password)) {
			view.passwordInput.startAnimation(animation);
			message = "密码只能为数字或字母，请重新输入";
		} else { // 注册、登录
			// Every check passed. Both callbacks go to the RegisterTask, and the return skips the
			// toast below.
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.setAccount(view.account);
			accountInfo.setPassword(view.password);
			new RegisterTask(null,
					context, accountInfo, successCallback, failCallback)
					.execute();
			return;
		}
		// Reached only after a failing check. For example, account "abc12" passes the empty and
		// character checks but has length 5 < 6, so the account field shakes and the
		// minimum-length message shows. Both account and password accept 6 to 30 characters
		// inclusive.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

	}
}
