/*
 * Runs account registration off the main thread. A loading message appears first, then
 * doInBackground checks the network and sends the user info to the register method. On success it
 * stores the account, password and saved session id in a local file. onPostExecute reports the
 * outcome: on success it dismisses the dialog and starts a LoginTask, carrying payment details
 * when the long constructor supplied them; on failure it calls the failure callback with the
 * account, token and register tag. networkAvailable and serverError carry background results to
 * the main thread.
 */
package com.torsaria.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.torsaria.pay.PayCallback;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<Void, Void, Boolean> {

    private Context context; // 上下文
    private boolean networkAvailable = true; // 网络是否可用
    private String serverError = ""; // 错误提示语
    private AccountInfo userInfo; // 用户信息
    private ResultCallback successCallback; // 成功回调
    private RegisterFailureCallback failureCallback; // 失败回调
    private LoadingDialog toaster; // 提示器

    /**
     * The registration dialog, closed after a successful registration; it may be null.
     */
    private Dialog dialog;
    /**
     * These defaults apply with the short constructor and are forwarded only to the payment login.
     */
    private String userName = "";
    private String password = "";
    private String inviteCode = "";
    private float pointAmount = 0;
    private String remark = "";
    private String mobile = "";
    /**
     * Set only by the long constructor; when non-null it selects the login that carries payment
     * parameters.
     */
    private PayCallback payParams;

    /**
     * 注册构造函数
     *
     * @param context         上下文
     * @param userInfo        用户信息，包括账号和密码
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public RegisterTask(Dialog dialog, Context context,
                        AccountInfo userInfo,
                        ResultCallback successCallback,
                        RegisterFailureCallback failureCallback) {
        this.context = context;
        this.userInfo = userInfo;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.dialog = dialog;
        this.toaster = new LoadingDialog();
    }

    /**
     * 注册构造函数
     */
    public RegisterTask(
            Dialog dialog, Context context,
            AccountInfo userInfo,
            String userName, String password,
            String inviteCode,
            String mobile, float pointAmount,
            String remark,
            PayCallback payParams, ResultCallback successCallback,
            RegisterFailureCallback failureCallback) {
        this.context = context;
        this.userInfo = userInfo;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.dialog = dialog;
        this.toaster = new LoadingDialog();

        this.userName = userName;
        this.password = password;
        this.inviteCode = inviteCode;
        this.mobile = mobile;
        this.pointAmount = pointAmount;
        this.remark = remark;
        this.payParams = payParams;
    }

    /**
     * 注册业务
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // 输入验证器
            InputValidator validator = InputValidator.getInstance(context);

            // With no network, no request is made, and the flag switches onRegisterResult to the
            // network message.
            if (validator.isNetworkAvailable()) { // 有网络可用

                // 调用注册接口
                JSONObject body = PayRequestUtil.requestJson(
                        context, CipherHelper.encrypt("gzasKkBPHBqlqf9-cwqXF_vfYl6ZW_82"), userInfo,
                        Strings.getString(StringKeys.REGISTER_METHOD));

                // The result code is compared with the success code as strings; a missing key
                // makes getString throw JSONException, which ends in false with serverError still
                // empty.
                if (body.getString(Strings.getString(StringKeys.RESULT_CODE))
                        .equals(Strings.getString(StringKeys.SUCCESS_CODE))) {

                    // 创建会话存储器
                    SharedPreferences preferences =
                            context.getSharedPreferences(
                                    CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"),
                                    Context.MODE_PRIVATE);

                    // 读取会话ID
                    String sessionId = preferences.getString(
                            Strings.getString(StringKeys.SESSION_ID_KEY), null);

                    // The record format is account,password,sessionId; with no stored session, the
                    // third field is the text null.
                    String sessionInfo = userInfo.getAccount()
                            + ","
                            + userInfo.getPassword()
                            + "," + sessionId;

                    // 实例化本地存储
                    LocalStorage store = new LocalStorage(context);

                    // 保存账号密码和会话ID
                    store.writeFile(sessionInfo, userInfo.getAccount(),
                            CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A=="),
                            true);

                    // Success is returned only after the write; an exception thrown by the write
                    // falls to the catch and returns false.
                    return true; // 注册成功
                } else { // 判定为错误响应
                    // The server's error text is kept for the failure toast.
                    serverError = body.getString(Strings.getString(StringKeys.ERROR_MESSAGE));
                    return false; // 注册失败
                }

            } else { // 没有网络可用

                networkAvailable = false;
                return false; // 注册失败
            }
        } catch (Exception e) { // 网络或系统错误
            // Any exception ends as failure with networkAvailable still true, so an empty
            // serverError leads to the generic server message.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRegisterResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Shows the loading text on the main thread before the request starts.
        toaster.show(context, "注册中,请稍后...");
        super.onPreExecute();
    }

    /**
     * 注册结果
     *
     * @param result 注册结果状态
     */
    private void onRegisterResult(Boolean result) {
        // A network failure is checked first and overrides the result value.
        if (networkAvailable) { // 有可用的网络情况
            // The result is boxed, so a null result counts as failure.
            if (result != null && result) { // 注册成功
                toaster.showAutoDismiss("恭喜您,注册成功...");
                // The dialog is dismissed only when it exists and is still showing.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Payment parameters choose the login that carries name, password, invite code,
                // mobile, point amount and remark; otherwise a plain login runs with the same
                // success callback.
                if (payParams != null) {
                    // 携带支付参数登录
                    new LoginTask(
                            context, dialog,
                            userInfo,
                            userName, password,
                            inviteCode,
                            mobile, pointAmount,
                            remark,
                            payParams, successCallback).execute();

                } else {
                    // 普通登录
                    new LoginTask(context, userInfo, successCallback).execute();
                }
            } else { // 注册失败
                // An empty serverError means no server message was read, as after an exception.
                if ("".equals(serverError)) {
                    toaster.showAutoDismiss("请求服务器异常...");
                } else {
                    toaster.showAutoDismiss(serverError + "!");
                }
                if (failureCallback != null) {
                    // userInfo must be non-null here, because its account and token are passed
                    // back.
                    failureCallback.onResult(userInfo.getAccount(), userInfo.getToken(),
                            Strings.getString(StringKeys.REGISTER_RESULT_TAG));
                }
            }
        } else { // 没有可用网络
            toaster.showAutoDismiss("网络异常...");
            if (failureCallback != null) {
                failureCallback.onResult(userInfo.getAccount(), userInfo.getToken(),
                        Strings.getString(StringKeys.REGISTER_RESULT_TAG));
            }
        }
    }
}
