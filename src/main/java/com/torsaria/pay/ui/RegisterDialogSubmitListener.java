/*
 * Validates the registration dialog's account and password on each submit click. It checks the
 * rules in a fixed order and stops at the first failure, so one click gives at most one shaken
 * field and one toast. The input text is copied into the dialog's account and password fields
 * before any check runs. Only when every rule passes is a RegisterTask started, receiving the
 * dialog, an AccountInfo, and the order details and callbacks held here unchanged.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.torsaria.pay.PayCallback;

/**
 * Submit button of the registration dialog: checks the account and password and starts a
 * RegisterTask with the order details; otherwise shakes the field at fault and toasts why.
 */
class RegisterDialogSubmitListener implements View.OnClickListener {
    /**
     * The dialog that supplies the inputs, receives the read text in its account and password
     * fields, and whose dialog is handed to RegisterTask.
     */
    final AccountRegisterDialog form;

    final Context context;

    final String orderNo;

    final String subject;

    final String body;

    final String extra;

    final float amount;

    final String returnUrl;

    /**
     * The payment and result callbacks are not used here; they are only forwarded to RegisterTask.
     */
    final PayCallback payCallback;

    final ResultCallback successCallback;

    final RegisterFailureCallback failureCallback;


    RegisterDialogSubmitListener(AccountRegisterDialog form, Context context, String orderNo, String subject, String body, String extra, float amount, String returnUrl, PayCallback payCallback, ResultCallback successCallback, RegisterFailureCallback failureCallback) {
        this.form = form;
        this.context = context;
        this.orderNo = orderNo;
        this.subject = subject;
        this.body = body;
        this.extra = extra;
        this.amount = amount;
        this.returnUrl = returnUrl;
        this.payCallback = payCallback;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }


    @Override
    public void onClick(View view) {
        // Shakes the offending input field
        TranslateAnimation shake = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
        shake.setDuration(1000L);
        // TranslateAnimation values are pixel offsets, so the field slides 10 px right and back;
        // CycleInterpolator(10) makes that ten oscillations across the 1000 ms duration, about 100
        // ms each.
        shake.setInterpolator(new CycleInterpolator(10.0F));
        // Stored on the dialog before validation, so the dialog keeps the last typed values even
        // when a check fails.
        this.form.account = this.form.accountInput.getText().toString();
        this.form.password = this.form.passwordInput.getText().toString();
        String message;
        if (!InputValidator.getInstance(this.context).isNotEmpty(this.form.account)) {
            this.form.accountInput.startAnimation(shake);
            message = "\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01";
        } else if (!InputValidator.getInstance(this.context).hasNoSpecialChars(this.form.account)) {
            this.form.accountInput.startAnimation(shake);
            message = "\u8d26\u53f7\u4e2d\u4e0d\u80fd\u5305\u542b\u7279\u6b8a\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
        } else if (this.form.account.length() < 6) {
            this.form.accountInput.startAnimation(shake);
            message = "\u8d26\u53f7\u957f\u5ea6\u81f3\u5c116\u4f4d\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01";
        } else if (this.form.account.length() > 30) {
            this.form.accountInput.startAnimation(shake);
            message = "\u8d26\u53f7\u957f\u5ea6\u6700\u591a30\u4f4d,\u8bf7\u91cd\u65b0\u8f93\u5165";
        } else if (!InputValidator.getInstance(this.context).isNotEmpty(this.form.password)) {
            this.form.passwordInput.startAnimation(shake);
            message = "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01";
        } else if (this.form.password.length() < 6) {
            this.form.passwordInput.startAnimation(shake);
            message = "\u5bc6\u7801\u957f\u5ea6\u81f3\u5c116\u4f4d\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01";
        } else if (this.form.password.length() > 30) {
            this.form.passwordInput.startAnimation(shake);
            message = "\u5bc6\u7801\u957f\u5ea6\u6700\u591a30\u4f4d\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
        } else {
            // The alphanumeric check comes last, after the length checks, and is the only branch
            // that can start registration.
            if (InputValidator.getInstance(this.context).isAlphanumeric(this.form.password)) {
                AccountInfo info = new AccountInfo();
                info.setAccount(this.form.account);
                info.setPassword(this.form.password);
                (new RegisterTask(this.form.dialog, this.context, info, this.orderNo, this.subject, this.body, this.extra, this.amount, this.returnUrl, this.payCallback, this.successCallback, this.failureCallback)).execute(new Void[0]);
                // Returns so that the toast below is shown only for a failed check.
                return;
            }
            this.form.passwordInput.startAnimation(shake);
            message = "\u5bc6\u7801\u53ea\u80fd\u4e3a\u6570\u5b57\u6216\u5b57\u6bcd\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
        }
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }
}
