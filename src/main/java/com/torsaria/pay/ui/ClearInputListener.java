/*
 * Cancel action for the login view that empties only the password field.
 */
package com.torsaria.pay.ui;

class ClearInputListener implements CancelAction {
	final LoginViewBuilder builder;

	ClearInputListener(LoginViewBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onCancel() {
		builder.passwordInput.setText("");
	}

}
