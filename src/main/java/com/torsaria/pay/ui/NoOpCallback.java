/*
 * A CancelAction with an empty onCancel: running it has no effect.
 */
package com.torsaria.pay.ui;

class NoOpCallback implements CancelAction {

    final LoginView owner;

    NoOpCallback(LoginView owner){
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }
}
