/*
 * Login result: LoginTask sends errno 0 with account and token, or 1 with empty strings.
 */
package com.torsaria.pay.ui;

public interface ResultCallback {
	void onResult(int errno, String account, String token);
}
