/*
 * Runs a login request off the main thread and reports the outcome on it. doInBackground checks
 * the network and posts the account info through PayRequestUtil. On the success status it writes
 * the account, password and device info to a local file named after the account. onPostExecute
 * uses the success flag and the result to choose one of three outcomes: login state saved and
 * callback code 0, a server or parse failure with code 1, or no network with code 1. Each branch,
 * and the exception path, replaces the loading dialog from onPreExecute with an auto-dismissing
 * message.
 */
package com.torsaria.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torsaria.pay.PayCallback;
import com.torsaria.pay.Strings;
import com.torsaria.pay.StringKeys;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Stays true unless the network check fails; onPostExecute tests it before the result, so
	 * false always means the network-error branch.
	 */
	private boolean success = true; // 网络异常值
	private Context context;
	private String shortName;
	private String sessionId;
	private String userName = "";
	private String password = "";
	private String phone = "";
	private float amount = 0;
	private String extra = "";
	private String remark = "";
	private Dialog dialog;
	private PayCallback payCallback;
	/**
	 * Holds the server message when the status is not success; when it is empty, the network-error
	 * text is shown instead.
	 */
	private String errorMessage = ""; // 异常值

	private AccountInfo loginInfo;
	private LoadingDialog loadingDialog;
	private ResultCallback listener;

	public LoginTask(Context context, Dialog dialog, AccountInfo loginInfo,
			String userName, String password, String phone, String remark,
			float amount, String extra, PayCallback payCallback,
			ResultCallback listener) {
		this.context = context;
		this.loginInfo = loginInfo;
		this.dialog = dialog;
		this.userName = userName;
		this.password = password;
		this.phone = phone;
		this.remark = remark;
		this.amount = amount;
		this.extra = extra;
		this.payCallback = payCallback;
		loadingDialog = new LoadingDialog();
		loadingDialog.setCancelable(true);
		this.listener = listener;
	}

	/**
	 * Short form: dialog and payCallback stay null, so after a successful login no dialog is
	 * dismissed and no payment view is opened.
	 */
	public LoginTask(Context context, AccountInfo loginInfo,
			ResultCallback listener) {
		this.context = context;
		this.loginInfo = loginInfo;
		loadingDialog = new LoadingDialog();
		loadingDialog.setCancelable(true);
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			if (InputValidator.getInstance(context).isNetworkAvailable()) {
				JSONObject data = PayRequestUtil.requestJson(
						context,
						CipherHelper.encrypt("gzasKkBPHBqlqf9-cwqXF_vfYl6ZW_82"),
						loginInfo, Strings.get(StringKeys.loginAction));
				// getString throws when the status key is missing, so the catch returns false;
				// optString below yields an empty session id instead of throwing.
				String status = data.getString(Strings.get(StringKeys.statusKey));
				sessionId = data.optString(Strings.get(StringKeys.responseTokenKey));
				if (status.equals(Strings.get(StringKeys.successCode))) {
					// 登录成功逻辑
					SharedPreferences sharedInfo = context
							.getSharedPreferences(
									CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"),
									Context.MODE_PRIVATE);
					// When no device info is stored, the concatenation below writes the text
					// "null" as the third field.
					String deviceInfo = sharedInfo.getString(
							Strings.get(StringKeys.deviceInfoKey),
							null);
					// Stored as account,password,deviceInfo; for example, account a1 with password
					// p and device info d gives "a1,p,d" in a file named a1.
					String writeContent = loginInfo.getAccount()
							+ "," + loginInfo.getPassword()
							+ "," + deviceInfo;
					new LocalStorage(context).writeFile(writeContent,
							loginInfo.getAccount(),
							CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A=="), true);
					return true;
				} else {
					errorMessage = data.getString(Strings.get(StringKeys.messageKey));
					return false;
				}
			} else {
				// With no network the flag is cleared and control falls through to the final
				// return false.
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			if (success) {
				// 是否已经登陆成功
				if (result) {
					SharedPreferences sharedInfo = context.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"),
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedInfo.edit();
					editor.putString(Strings.get(StringKeys.lastAccountKey), loginInfo.getAccount());
					// The stored token comes from loginInfo, while the response's sessionId goes
					// only to the listener.
					editor.putString(Strings.get(StringKeys.sessionTokenKey), this.loginInfo.getToken());
					editor.putString(Strings.get(StringKeys.loggedInKey), Strings.get(StringKeys.loggedInValue));
					editor.commit();
					// 返回登录账号
					if (listener != null)
						listener.onResult(0, loginInfo.getAccount(), sessionId);
					loadingDialog.showAutoDismiss("登录成功...");
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					// When a payCallback was given, a new payment view is opened with the order
					// details kept by the long constructor.
					if (payCallback != null) {
						new PayDialogBuilder().showView(
								context,
								true,
								false,
								userName,
								password,
								phone,
								remark,
								amount,
								extra, "提示", payCallback, null, null);
					}
				} else {
					// An empty server message falls back to the network-error text.
					loadingDialog.showAutoDismiss("".equals(errorMessage) ? "网络异常..." : errorMessage);
					if (listener != null) {
						listener.onResult(1, "", "");
					}
				}
			} else {
				loadingDialog.showAutoDismiss("网络异常...");
				if (listener != null) {
					listener.onResult(1, "", "");
				}
				// The toast is shown only when dialog is null.
				if (dialog == null)
					Toast.makeText(context, "网络异常，请重新登录！", Toast.LENGTH_LONG)
							.show();
			}
		} catch (Exception e) {
			// A failure while handling the result still reports code 1 to the listener.
			e.printStackTrace();
			loadingDialog.showAutoDismiss("登录异常...");
			if (listener != null) 
				listener.onResult(1, "", "");
		}

	}

	@Override
	protected void onPreExecute() {
		shortName = loginInfo.getAccount();
		// Display name is shortened; for example, a 20-character account becomes its first 15
		// characters plus "...".
		if (shortName.length() > 16)
			shortName = shortName.substring(0, 15) + "...";
		loadingDialog.show(context, "登录中,请稍后...");
		super.onPreExecute();
	}

}
