/*
 * Toggles a dropdown of saved accounts under the account field each time onCancel runs. The
 * choices are the file names in the app's files directory, re-read on every call; when
 * owner.accountPopup is null the popup is built through owner.showAccountPopup, otherwise the
 * existing one is shown or dismissed. With no files a toast says there is no user to choose, even
 * if a popup already exists.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

class AccountPopupCallback implements CancelAction {

    final LoginView owner;
    final Context context;

    AccountPopupCallback(LoginView owner, Context context){
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onCancel() {
        List filenames = new LocalStorage(context).listFileNames(new LocalStorage(context).getAppFilesDir());
        // 切换账号下拉框的显示状态
        if(owner.accountPopup != null && filenames.size() > 0)
        {
            if(!owner.accountPopup.isShowing())
            {
                // The popup is anchored below accountEdit.
                owner.accountPopup.showAsDropDown(owner.accountEdit);
            }
            else
            {
                owner.accountPopup.dismiss();
            }
        }
        else if(filenames.size() > 0)
        {
            owner.showAccountPopup(context, filenames, owner.accountEdit, owner.passwordEdit);
            if(!owner.accountPopup.isShowing())
            {
                owner.accountPopup.showAsDropDown(owner.accountEdit);
            }
            else
            {
                owner.accountPopup.dismiss();
            }
        }
        else
        {
            Toast.makeText(context, "您好，暂时没有用户供您选择", Toast.LENGTH_SHORT).show();
        }
    }
}
