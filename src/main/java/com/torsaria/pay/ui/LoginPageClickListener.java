/*
 * Checks the account and password typed into the holder's fields. It either shows the first
 * failing rule as a toast or starts a LoginTask with the values and the given result callback. The
 * checks run in a fixed order and stop at the first failure, so the user sees one message at a
 * time.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 登录帐号监听器类
 */
class LoginPageClickListener implements View.OnClickListener {

    //账号|密码输入面板
    LoginViewBuilder holder;
    //当前页面上下文
    Context context;
    //登录结果回调接口
    ResultCallback callback;

    LoginPageClickListener(LoginViewBuilder holder, Context context, ResultCallback callback) {
        this.holder = holder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        //控件内容转换为字符串
        String account = holder.accountInput.getText().toString();
        String password = holder.passwordInput.getText().toString();

        // An empty string means no error. Every failing branch sets a message, so only a pair that
        // passes all checks reaches the login branch.
        String errMsg = "";
        //判断传入参数
        if (account == null || "".equals(account)) { errMsg = "请选择账号";
        }else if (password == null || "".equals(password)) { errMsg = "请输入密码";
        }else if (!InputValidator.getInstance(context).hasNoSpecialChars(account)) { errMsg = "账号中包含特殊字符，请重新输入";
        }else if (account.length() < 6) { errMsg = "账号长度至少6位，请重新输入！";
        }else if (account.length() > 30) { errMsg = "账号长度最大30位，请重新输入";
        }else if (password.length() < 6) { errMsg = "密码长度至少6位，请重新输入！";
        }else if (password.length() > 30) { errMsg = "密码长度最大30位，请重新输入";
        }else if (!InputValidator.getInstance(context).isAlphanumeric(password)) { errMsg = "密码只能为数字或字母，请重新输入";
        }

        // For example, the account abc12 passes the character check and fails the length check. A
        // 31-character password is reported only after every account check passes.
        if (!"".equals(errMsg)) {
            //弹出窗口，显示提示语
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        } else {
            //新建登录类来保存账号
            AccountInfo info = new AccountInfo();
            info.setAccount(account);
            info.setPassword(password);
            //登录
            LoginTask task = new LoginTask(context, info, callback);
            task.execute();
        }
    }
}
