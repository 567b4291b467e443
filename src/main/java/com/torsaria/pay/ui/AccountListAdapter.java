/*
 * Supplies the rows of the saved-account dropdown, each built in code as a horizontal layout with
 * the account name on the left and an arrow icon on the right. The name area and the arrow area
 * get separate click listeners that carry the row position. Tapping the name fills the login
 * fields, and tapping the arrow opens a delete prompt. Both listeners reach the account list, the
 * owning LoginView and the two inputs through the package-visible fields.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.torsaria.pay.Strings;
import com.torsaria.pay.StringKeys;

import java.util.List;

class AccountListAdapter extends BaseAdapter {
	final LoginView owner;
	Context context;
	/**
	 * Raw list; the listeners cast its elements to CharSequence and String, so each entry must be
	 * a String.
	 */
	List accounts;
	EditText accountInput;
	EditText passwordInput;

	public AccountListAdapter(LoginView loginView, Context context,
			List accounts, EditText accountInput, EditText passwordInput) {
		owner = loginView;
		this.accounts = accounts;
		this.context = context;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the account name; the listeners read names from
		// accounts directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundResource(
				context.getResources().getIdentifier(
						Strings.get(StringKeys.listItemBackground),
						Strings.get(StringKeys.resourceType), context.getPackageName()));
		// Row height is taken from the owner's popupOffset.
		AbsListView.LayoutParams paramsLinear = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, owner.popupOffset);
		layout.setLayoutParams(paramsLinear);

		TextView tv = new TextView(context);
		tv.setSingleLine(true);
		tv.setTextColor(Color.BLACK);
		tv.setText(String.valueOf(accounts.get(position)));
		tv.setTextAppearance(context,
				android.R.style.TextAppearance_Small_Inverse);
		// Uses the same left padding as the account field, so listed names line up with typed
		// text.
		tv.setPadding(owner.accountEdit.getPaddingLeft(), 0, 0, 0);
		
		ImageView iv = new ImageView(context);
		iv.setBackgroundResource(
				context.getResources().getIdentifier(
						Strings.get(StringKeys.listArrowIcon),
						Strings.get(StringKeys.resourceType), context.getPackageName()));
		LinearLayout llayout = new LinearLayout(context);
		LayoutParams lparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llayout.setLayoutParams(lparams);
		llayout.setPadding(0, 0, 10, 0);
		llayout.addView(iv);
		
		LinearLayout lltv = new LinearLayout(context);
		LayoutParams paramstv = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		lltv.setLayoutParams(paramstv);
		lltv.setGravity(Gravity.LEFT);
		
		LinearLayout llarrow = new LinearLayout(context);
		// The name box and arrow box share the row width by weights 1.0 and 3.0, so change them
		// together.
		LayoutParams paramsarrow = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
				3.0f);
		llarrow.setLayoutParams(paramsarrow);
		llarrow.setGravity(Gravity.RIGHT);
		
		lltv.addView(tv);
		llarrow.addView(llayout);
		layout.addView(lltv);
		layout.addView(llarrow);
		
		// The position is captured when the row is built, so each listener acts on the account
		// shown in its own row.
		lltv.setOnClickListener(new AccountSelectListener(this, position));
		llarrow.setOnClickListener(new DeleteAccountListener(this, position));
		return layout;
	}
}
