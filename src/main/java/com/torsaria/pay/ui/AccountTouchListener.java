/*
 * Checks the account text whenever the password field is touched. It shows a short toast naming
 * the first rule the account breaks, and shows nothing when the account passes.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class AccountTouchListener implements View.OnTouchListener {

	final RegisterView view;
	final Context context;

	AccountTouchListener(RegisterView view,Context context) {
		this.view = view;
		this.context=context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both inputs are copied into the shared view fields on every touch event, even when the
		// checks below are skipped.
		view.account = view.accountInput.getText().toString();
		view.password = view.passwordInput.getText().toString();
		// The checks run once per gesture, on the down event, and are skipped while the view's
		// input lock is set.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& !view.inputLocked) {
			String str;
			// 验证账号是否为空
			if (!InputValidator.getInstance(context).isNotEmpty(
					view.account)) {
				str = "账号不能为空！";
			} else { // 验证账号长度不能小于6位
				if (view.account.length() < 6) {
					str = "账号长度至少六位，请重新输入！";
				} else // 匹配纯字母和数字
				if (InputValidator.getInstance(context)
						.hasNoSpecialChars(view.account)) {
					// An account of 6 to 30 characters that passes the special-character check
					// returns early with no toast; a 3-character account gets the length message
					// instead.
					if (view.account.length() > 30) {
						str = "账号长度最多30位,请重新输入";
					} else
						return false;
				} else {
					str = "账号中包含特殊字符，请重新输入";
				}
			}
			Toast.makeText(context,
					str, Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the event unconsumed, so the password field still receives the
		// touch.
		return false;
	}
}
