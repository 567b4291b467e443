/*
 * Shows a login screen whose whole view comes from LoginViewBuilder, wired to the login handler
 * and page callback that PaymentDialogFragment provides.
 */
package com.torsaria.pay.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoginFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LoginViewBuilder builder = new LoginViewBuilder();
		// The handler and callback are read through static accessors each time the view is
		// created, so the view uses whatever they return at that moment.
		View view = builder.createLoginView(getActivity(),
				PaymentDialogFragment.getLoginHandler(),
				PaymentDialogFragment.getPageCallback());
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
