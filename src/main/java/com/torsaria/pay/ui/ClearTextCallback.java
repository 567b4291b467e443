package com.torsaria.pay.ui;

/**
 * Empties passwordEdit; use it as its own action when it is wired to a text watcher.
 */
class ClearTextCallback implements CancelAction {

    final LoginView owner;

    ClearTextCallback(LoginView owner){
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.passwordEdit.setText("");
    }
}
