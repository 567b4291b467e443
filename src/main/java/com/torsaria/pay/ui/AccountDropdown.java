/*
 * Toggles the saved-account popup under the account field when the cancel action fires. The
 * account list is read fresh from the app files directory on each call. An existing popup is shown
 * or dismissed, and if no popup exists yet, the host builds one before the same toggle runs.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * 帐号下拉框（账号面板）类
 */
class AccountDropdown implements CancelAction {

    LoginViewBuilder holder;
    Context context;

    AccountDropdown(LoginViewBuilder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onCancel() {
        //获取文件名列表
        List list = new LocalStorage(context).listFileNames(new LocalStorage(context).getAppFilesDir());
        //列表的size>0且窗口不为null
        if (holder.accountPopup != null && list.size() > 0) {
            //窗口未显示
            if (!holder.accountPopup.isShowing()) {
                //显示窗口
                holder.accountPopup.showAsDropDown(holder.accountInput);
            } else {
                //窗口显示,隐藏
                holder.accountPopup.dismiss();
            }
        } else {
            //用户列表中没有账户
            if (list.size() <= 0) {
                // With no saved files, a toast is shown and any existing popup is left as it is,
                // even if it is showing.
                Toast.makeText(context, "您好，暂时没有用户供您选择", Toast.LENGTH_SHORT).show();
                return;
            }

            //显示账户悬浮框
            holder.showAccountPopup(context, list, holder.accountInput, holder.passwordInput);
            if (!holder.accountPopup.isShowing()) {
                holder.accountPopup.showAsDropDown(holder.accountInput);
            } else {
                holder.accountPopup.dismiss();
            }
        }
    }
}
