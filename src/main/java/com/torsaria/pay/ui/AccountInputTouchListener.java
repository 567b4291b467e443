/*
 * Checks the account typed into an AccountRegisterDialog each time its password field is touched.
 * Problems show as a long Toast, but the touch is never blocked.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/** Validates the entered account when the password field is touched. */
class AccountInputTouchListener implements View.OnTouchListener {

    /**
     * The dialog whose inputs are copied into its account and password fields, and whose
     * skipValidation flag turns the checks off.
     */
    final AccountRegisterDialog owner;

    final Context context;

    AccountInputTouchListener(AccountRegisterDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both inputs are copied into the owner on every touch event, not only on ACTION_DOWN, so
        // the owner's strings always hold the latest text.
        this.owner.account = this.owner.accountInput.getText().toString();
        this.owner.password = this.owner.passwordInput.getText().toString();
        // Checks run only on ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !this.owner.skipValidation) {
            // Only the first failing rule shows a message, in this order: empty, special
            // characters, fewer than 6, more than 30. For example, "abc" (length 3) gets the
            // at-least-six message, while 6 to 30 allowed characters pass silently.
            if (!InputValidator.getInstance(this.context).isNotEmpty(this.owner.account)) {
                Toast.makeText(this.context, "账号不能为空！", Toast.LENGTH_LONG).show();
            } else if (!InputValidator.getInstance(this.context).hasNoSpecialChars(this.owner.account)) {
                Toast.makeText(this.context, "账号中不能包含特殊字符，请重新输入", Toast.LENGTH_LONG).show();
            } else if (this.owner.account.length() < 6) {
                Toast.makeText(this.context, "账号长度至少六位，请重新输入！", Toast.LENGTH_LONG).show();
            } else if (this.owner.account.length() > 30) {
                Toast.makeText(this.context, "账号长度最多30位,请重新输入", Toast.LENGTH_LONG).show();
            }
            // Returning false leaves the event unconsumed, so the EditText's own touch handling
            // still runs.
            return false;
        }
        return false;
    }
}
