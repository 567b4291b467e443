/*
 * Fragment that builds its view through RegisterView, using the hosting activity and handlers
 * obtained from PaymentDialogFragment's static getters.
 */
package com.torsaria.pay.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RegisterFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RegisterView registerView = new RegisterView();
		// The handlers are fetched on each view creation, so a recreated fragment picks up
		// whatever PaymentDialogFragment holds at that time.
		return registerView.buildView(getActivity(), PaymentDialogFragment.getLoginHandler(),
				PaymentDialogFragment.getRegisterFailureListener(),PaymentDialogFragment.getPageCallback());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
