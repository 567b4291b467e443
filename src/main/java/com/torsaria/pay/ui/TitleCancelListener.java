/*
 * Cancel action for the login title bar; its onCancel does nothing.
 */
package com.torsaria.pay.ui;

class TitleCancelListener implements CancelAction {
	final LoginViewBuilder builder;

	TitleCancelListener(LoginViewBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onCancel() {
	}

}
