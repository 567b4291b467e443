/*
 * Validates the account and password typed into the owner's fields and either starts a LoginTask
 * or shows one toast for the first rule that failed. Checks run in a fixed order, so only the
 * earliest failure is reported. On success the method returns before the toast and hands the
 * owner's dialog, the order details and both callbacks to the task.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torsaria.pay.PayCallback;

class LoginClickListener implements View.OnClickListener {

    final LoginView owner;
    final Context context;
    final String channel;
    final String orderId;
    final String subject;
    final String extra;
    final float amount;
    final String notifyUrl;
    final PayCallback payCallback;
    final ResultCallback resultCallback;

    LoginClickListener(LoginView owner, Context context, String channel, String orderId, String subject, String extra, float amount, String notifyUrl, PayCallback payCallback, ResultCallback resultCallback){
        this.owner = owner;
        this.context = context;
        this.channel = channel;
        this.orderId = orderId;
        this.subject = subject;
        this.extra = extra;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
        this.payCallback = payCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(View v) {
        // msg stays null only on the success path, which returns early, so the toast at the end
        // always has text.
        String msg = null;
        String account = owner.accountEdit.getText().toString();
        String password = owner.passwordEdit.getText().toString();
        if (account.equals("") || account == null){
            msg = "请选择账号";
            //->用户名输入不能为空
        }else if (password.equals("") || password == null){
            msg = "请输入密码";
            //->用户密码输入不能为空
        }else{
            // Order of checks: account length at least 6, then hasNoSpecialChars, then at most 30;
            // after that password length 6 to 30 and isAlphanumeric. Example: account "abc12" (5
            // chars) is rejected here whatever the password is.
            if(account.length() < 6)
            {
                //检测用户名是否小于6位
                msg = "账号长度至少6位，请重新输入！";
            }
            else
            {
                //检测用户名是否包含特殊字符
                if(!InputValidator.getInstance(context).hasNoSpecialChars(account)) {
                    msg = "账号中包含特殊字符，请重新输入";
                }
                else
                {
                    if(account.length() > 30)
                    {
                        msg = "账号长度最大30位，请重新输入";
                    }
                    else
                    {
                        if(password.length() < 6)
                        {
                            msg = "密码长度至少6位，请重新输入！";
                        }
                        else
                        {
                            if(password.length() > 30)
                            {
                                msg = "密码长度最大30位，请重新输入";
                            }
                            else
                            {
                                // Only this branch starts LoginTask; the AccountInfo carries the
                                // account and password exactly as typed.
                                if(InputValidator.getInstance(context).isAlphanumeric(password)) {
                                    //登陆认证
                                    AccountInfo accountInfo = new AccountInfo();
                                    accountInfo.setAccount(account);
                                    accountInfo.setPassword(password);
                                    new LoginTask(context, owner.dialog, accountInfo, channel, orderId, subject, extra, amount, notifyUrl, payCallback, resultCallback).execute();
                                    return;
                                }
                                else
                                {
                                    msg = "密码只能为数字或字母，请重新输入";
                                }
                            }
                        }
                    }
                }
            }
        }
        // Short toast with the single message chosen above.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
