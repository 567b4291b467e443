/*
 * Cancel action that closes the register form's dialog when it is showing, then always sets the
 * form's skipValidation flag back to false.
 */
package com.torsaria.pay.ui;

class WaitDialogCloser implements CancelAction {
    final AccountRegisterDialog form;


    WaitDialogCloser(AccountRegisterDialog form) {
        this.form = form;
    }


    @Override
    public void onCancel() {
        if (this.form.dialog != null && this.form.dialog.isShowing()) {
            this.form.dialog.cancel();
        }

        this.form.skipValidation = false;
    }
}
