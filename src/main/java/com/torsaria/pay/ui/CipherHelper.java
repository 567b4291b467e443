/*
 * Encrypts a password by passing it and a fixed key to CommonUtil.encrypt.
 */
package com.torsaria.pay.ui;

import com.torsaria.pay.CommonUtil;

public class CipherHelper {
	public static String encrypt(String password) {
		String key = "CHANGE_ME";
		String retString_ = CommonUtil.encrypt(password, key);
		return retString_;
	}
}
