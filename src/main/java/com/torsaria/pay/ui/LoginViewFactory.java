/*
 * Builds the login screens' widgets in code instead of XML layouts: a transparent dialog wrapper,
 * a title bar, large or small action buttons, a back-and-submit row and icon-prefixed text rows.
 * Drawables are looked up by name at runtime with getIdentifier in the app's own package; a
 * missing name yields id 0 and the view simply gets no background. Builders that return a List put
 * the outer row first and the widgets callers need after it, in a fixed order that callers index
 * into. Every dp size goes through the static density field, so a factory must be constructed
 * before dpToPx gives real values. Clicks on the back image and the account dropdown arrow are
 * routed to CancelAction objects passed in by the caller.
 */
package com.torsaria.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoginViewFactory {
	/**
	 * Static, so it is shared by every instance and by the static dpToPx; each constructor
	 * overwrites it with its own context's display density, and 0.1 stays in effect until the
	 * first construction.
	 */
	private static float density = 0.1f;
	private Context context;


	public LoginViewFactory(Context context) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Converts dp to pixels with the last stored density and rounds half up by adding 0.5 before
	 * the truncating cast. Example: 16 dp at density 2.0 gives 32.5, cast to 32; at density 1.5 it
	 * gives 24.5, cast to 24.
	 */
	public static int dpToPx(Context context, float dp) {
		return  (int) (dp * density + 0.5f);
	}

	/**
	 * 显示登陆对话框
	 */
	public Dialog showDialog(View dialogView,final CancelAction exitCallBack) {
		// Wraps dialogView in a titleless, transparent dialog, shows it and ties the back key to
		// exitCallBack. Any exception during setup is printed and null is returned, so callers
		// must check for null.
		try {
			Dialog mDialog = new Dialog(context,
					android.R.style.Theme_Dialog);


			//UI美化，添圆角边框
			float[] outerRadius = new float[] { 5, 5, 5, 5, 5, 5, 5,5 };// 圆角半径
			// The eight radii are x/y pairs for the four corners. With no inset the shape is
			// filled solid, but the fill colour has zero alpha, so the window background is
			// transparent and dialogView's own background is what shows.
			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
			drawable.getPaint().setColor(Color.parseColor("#00FFFFFF"));// 背景
			// Must run before setContentView, since window features cannot be requested once
			// content is set.
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.getWindow().setBackgroundDrawable(drawable);
			mDialog.getWindow().setContentView(dialogView);


			// dialog配置
			mDialog.setCanceledOnTouchOutside(false);// 点击外部不关闭
			// Being cancelable lets the back key cancel the dialog; DialogKeyListener, attached
			// after show(), relies on that cancel to reach exitCallBack, while touches outside the
			// dialog are ignored.
			mDialog.setCancelable(true);// 返回键关闭

			// 显示
			mDialog.show();
			// 绑定事件
			mDialog.setOnKeyListener(new DialogKeyListener(this, mDialog,
					exitCallBack));
			return mDialog;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 设置标题栏
	 */
	public View buildTitleBar(String title, boolean showBackButton,
							  CancelAction onClickAction, boolean showLogo, boolean isRegisterOrChangePassword) {

		// Left padding starts at 16 dp; the later setPadding calls below override it, and the last
		// one wins. Example: the change-password title with isRegisterOrChangePassword true ends
		// at 8 dp, not 24.
		RelativeLayout mLayout = new RelativeLayout(context);
		mLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mLayout.setPadding(dpToPx(this.context, 16), 0, 0, 0);

		if("修改密码".equals(title))
		{
			mLayout.setPadding(dpToPx(this.context, 24), 0, 0, 0);
		}

		// 标题栏logo
		ImageView iv = new ImageView(context);

		if(showLogo)
		{
			// getIdentifier returns 0 for an unknown name, and a background resource of 0 leaves
			// the view without a background.
			iv.setBackgroundResource(context.getResources().getIdentifier(
					"wplogin_title_center_logo", "drawable", context.getPackageName()));
		}

		// 标题
		TextView tv = new TextView(context);
		// String.valueOf turns a null title into the text "null".
		tv.setText(String.valueOf(title));
		tv.setTextSize(19);
		tv.setTextColor(0xFF000000);

		// 返回按钮
		ImageView ib = new ImageView(context);
		ib.setBackgroundResource(context.getResources().getIdentifier(
				"wplogin_title_selector", "drawable", context.getPackageName()));

		// params1 places the logo-and-title group: left-aligned for register or change-password
		// screens, centred otherwise.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// 注册或修改密码时靠左，否则居中
		if(isRegisterOrChangePassword){
			mLayout.setPadding(dpToPx(this.context, 8), 0, 0, 0);
			params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else{
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		}

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		params2.addRule(RelativeLayout.CENTER_VERTICAL);

		LinearLayout mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		// The logo ImageView is added even when showLogo is false; it then has no background.
		mContainer.addView(iv);

		//分解图上标题与图片的间距
		LinearLayout ll_item = new LinearLayout(context);
		// An empty layout 8 dp wide serves as the gap between logo and title.
		ll_item.setLayoutParams(new LayoutParams(dpToPx(this.context, 8), ViewGroup.LayoutParams.WRAP_CONTENT));
		mContainer.addView(ll_item);
		mContainer.addView(tv);

		LinearLayout lLayout = new LinearLayout(context);
		lLayout.setPadding(0, 0, 0, 0);

		lLayout.addView(ib);
		mLayout.addView(mContainer, params1);
		// The back image gets its click listener in every case, but it is attached to the bar only
		// when showBackButton is true.
		if (showBackButton) {

			mLayout.addView(lLayout, params2);
		}

		ib.setOnClickListener(new BackButtonClickListener(this, onClickAction));

		return mLayout;
	}

	/**
	 * 快速进入按钮
	 */
	public Button buildQuickLoginButton(String label, boolean isLargeSize) {
		// Fills the parent's width; isLargeSize picks between two selector drawables. The 12/8
		// padding is in raw pixels, not converted with dpToPx.
		Button btn = new Button(context);
		btn.setGravity(Gravity.CENTER);
		btn.setText(label);
		btn.setTextSize(18);
		btn.setTextColor(Color.WHITE);
		if (isLargeSize) {
			btn.setBackgroundResource(context.getResources().getIdentifier(
					"wplogin_btn_quick_login_selector", "drawable",
					context.getPackageName()));
		} else {
			btn.setBackgroundResource(context.getResources().getIdentifier(
					"wplogin_btn_quick_login_selector2", "drawable",
					context.getPackageName()));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(params);
		btn.setPadding(12, 8, 12, 8);

		return btn;
	}

	/**
	 * 返回按钮，提交按钮
	 * mLayout
	 * mBackbutton
	 * mSubmit
	 */
	public List buildBackSubmitRow(int lp,
								   boolean is_largeSize) {
		// Returns [row, back button, submit button] in that order; lp is the row's top padding in
		// dp.
		List list = new ArrayList();
		LinearLayout mLayout = new LinearLayout(context);

		mLayout.setPadding(0, dpToPx(this.context, lp), 0, 0);

		LinearLayout llcontainer1 = new LinearLayout(context);
		llcontainer1.setGravity(Gravity.CENTER);
		llcontainer1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		Button return_btn = new Button(context);
		return_btn.setGravity(Gravity.CENTER);
		return_btn.setText("返    回");
		return_btn.setTextSize(18);
		return_btn.setTextColor(Color.WHITE);
		return_btn.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if (is_largeSize) {
			return_btn
					.setBackgroundResource(context
							.getResources()
							.getIdentifier("wplogin_btn_back_selector",
									"drawable", context.getPackageName()));
		} else {
			// The small back button reuses the small quick-register selector, matching
			// buildQuickRegisterButton with isLargeLable false.
			return_btn.setBackgroundResource(context.getResources()
					.getIdentifier("wplogin_btn_quick_regist_selector2",
							"drawable", context.getPackageName()));
		}
		return_btn.setPadding(12, 8, 12, 8);

		LinearLayout llcontainer2 = new LinearLayout(context);
		llcontainer2.setGravity(Gravity.CENTER);
		llcontainer2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		Button submmit_btn = new Button(context);
		submmit_btn.setGravity(Gravity.CENTER);
		submmit_btn.setText("提    交");
		submmit_btn.setTextSize(18);
		submmit_btn.setTextColor(Color.WHITE);
		submmit_btn.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if (is_largeSize) {
			submmit_btn
					.setBackgroundResource(context
							.getResources()
							.getIdentifier("wplogin_btn_commit_selector",
									"drawable", context.getPackageName()));
		} else {
			// Likewise the small submit button reuses the small quick-login selector.
			submmit_btn.setBackgroundResource(context.getResources()
					.getIdentifier("wplogin_btn_quick_login_selector2",
							"drawable", context.getPackageName()));
		}
		submmit_btn.setPadding(12, 8, 12, 8);
		llcontainer2.addView(submmit_btn);

		llcontainer1.addView(return_btn);

		LinearLayout lLayout = new LinearLayout(context);
		// Both halves have weight 1, so they split the row width evenly; with paddings of 16/8 dp
		// and 8/16 dp the outer margins and the middle gap are each 16 dp.
		lLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		lLayout.setGravity(Gravity.LEFT);
		lLayout.setPadding(dpToPx(this.context, 16), 0, dpToPx(this.context, 8), 0);

		LinearLayout lLayout1 = new LinearLayout(context);
		lLayout1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		lLayout1.setGravity(Gravity.RIGHT);
		lLayout1.setPadding(dpToPx(this.context, 8), 0, dpToPx(this.context, 16), 0);

		lLayout.addView(llcontainer1);

		lLayout1.addView(llcontainer2);

		// The row keeps LinearLayout's default horizontal orientation, so the two halves sit side
		// by side.
		mLayout.addView(lLayout);
		mLayout.addView(lLayout1);

		list.add(mLayout);
		list.add(return_btn);
		list.add(submmit_btn);

		return list;
	}

	/**
	 * 账号的输入框
	 */
	public List buildAccountInput(String username,
								  CancelAction clearTextAction,
								  CancelAction showSelectAccountAction, boolean showSelectAccount,
								  int et_left_padding, int et_top_padding, int et_bottom_padding) {
		// Returns [row, account EditText, dropdown arrow]. The arrow is always in the list at
		// index 2, even when showSelectAccount keeps it out of the layout.
		List lst = new ArrayList();
		RelativeLayout mLayout = new RelativeLayout(context);
		mLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		mLayout.setBackgroundResource(context.getResources().getIdentifier(
				"wplogin_et_dialog_bg", "drawable", context.getPackageName()));

		LinearLayout lLayout0 = new LinearLayout(context);

		lLayout0.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ImageView iv_account = new ImageView(context);
		iv_account
				.setBackgroundResource(context
						.getResources()
						.getIdentifier("wplogin_et_username", "drawable",
								context.getPackageName()));
		lLayout0.addView(iv_account);

		EditText et_account = new EditText(context);
		et_account.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		et_account.setSingleLine(true);

		if (username != null && !"".equals(username)) {
			et_account.setText(username);
		} else {
			et_account.setHint("账号");

		}
		et_account.setBackgroundColor(Color.parseColor("#00000000"));
		et_account.setTextSize(15);
		et_account.setTextColor(Color.BLACK);
		// The icon sits over the full-width edit area in this RelativeLayout, so the text starts
		// 36 raw pixels plus the caller's left padding in to clear it.
		et_account.setPadding(et_left_padding + 36, et_top_padding, 0,
				et_bottom_padding);
		// Caps input at 30 characters, the same maximum LoginClickListener enforces for accounts.
		et_account.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				30) });

		et_account.addTextChangedListener(new AccountTextWatcher(this, clearTextAction));

		LinearLayout edit_container = new LinearLayout(context);
		edit_container.setPadding(0, dpToPx(this.context, 8), 0, 0);
		edit_container.setGravity(Gravity.CENTER_VERTICAL);
		edit_container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		edit_container.addView(et_account);

		final ImageView iv_spinner = new ImageView(context);

		iv_spinner.setBackgroundResource(context.getResources().getIdentifier(
				"wplogin_iv_et_right_bg", "drawable", context.getPackageName()));
		iv_spinner.setOnClickListener(new SpinnerClickListener(this, showSelectAccountAction));

		LinearLayout iv_container = new LinearLayout(context);
		iv_container.setGravity(Gravity.CENTER);
		iv_container.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		iv_container.addView(iv_spinner);

		android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		params1.addRule(RelativeLayout.CENTER_VERTICAL);

		// params2 has no rules, so the edit area spans the whole row beneath the icon and the
		// arrow.
		android.widget.RelativeLayout.LayoutParams params2 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		android.widget.RelativeLayout.LayoutParams params3 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params3.setMargins(0, 0, 1, 0);

		params3.addRule(RelativeLayout.CENTER_VERTICAL);
		mLayout.addView(lLayout0, params1);
		mLayout.addView(edit_container, params2);

		// Added last, the arrow is drawn above the edit area and gets the taps that land on it.
		if (showSelectAccount) {
			mLayout.addView(iv_container, params3);
		}

		lst.add(mLayout);
		lst.add(et_account);
		lst.add(iv_spinner);
		return lst;
	}

	/**
	 * 密码输入框
	 */

	public List buildPasswordInput(String password,
								   boolean is_account, boolean is_change) {

		// Returns [row, EditText]. is_account switches the icon, input type, hint and masking, so
		// one builder serves account and password fields, each in a normal or a new-value variant
		// chosen by is_change.
		List lst = new ArrayList();
		LinearLayout mLayout = new LinearLayout(context);
		mLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mLayout.setBackgroundResource(context.getResources().getIdentifier(
				"wplogin_et_dialog_bg", "drawable", context.getPackageName()));
		ImageView iv = null;
		if (is_account) {
			iv = new ImageView(context);
			iv.setBackgroundResource(context
					.getResources()
					.getIdentifier("wplogin_et_username", "drawable",
							context.getPackageName()));

		} else {
			iv = new ImageView(context);
			iv.setBackgroundResource(context
					.getResources()
					.getIdentifier("wplogin_et_password", "drawable",
							context.getPackageName()));
		}
		final EditText et_password = new EditText(context);
		et_password.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		et_password.setSingleLine(true);
		// Account fields take plain text; password fields add the password variation, and the
		// transformation method set below masks them too.
		et_password.setInputType(is_account ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置输入密码

		et_password.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				30) });
		if (password != null && !"".equals(password)) {
			// A stored password is never put in the field; ten asterisks are shown instead, so
			// reading this field back yields the asterisks, not the password.
			et_password.setText("**********");
		} else {
			// Hints by flags: neither set gives password, is_change alone gives new password,
			// is_account alone gives account, both give new account.
			if (is_account == false && is_change == false) {
				et_password.setHint("密码");

			} else if (is_account == false && is_change == true) {
				et_password.setHint("新密码");

			} else if (is_account == true && is_change == false) {
				et_password.setHint("账号");

			} else if (is_account == true && is_change == true) {
				et_password.setHint("新账号");

			}

		}

		// The soft keyboard shows a Done action for this field.
		et_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et_password.setBackgroundColor(Color.parseColor("#00000000"));
		et_password.setTextSize(15);
		et_password.setTextColor(Color.BLACK);


		// 密码以掩码显示
		if (!is_account) {
			et_password.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}

		LinearLayout edit_container = new LinearLayout(context);
		edit_container.setPadding(0, dpToPx(this.context, 8), 0, 0);
		edit_container.setGravity(Gravity.CENTER_VERTICAL);
		edit_container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		edit_container.addView(et_password);

		mLayout.addView(iv);
		mLayout.addView(edit_container);
		lst.add(mLayout);
		lst.add(et_password);
		return lst;

	}

	/**
	 * 输入布局
	 */
	public List buildInputRow(
			boolean is_account) {
		// Returns [row, EditText] for entering a new value with a hint asking for at least 6
		// characters; unlike buildPasswordInput there is no prefill, and account rows keep the
		// EditText's default input type.
		List lst = new ArrayList();
		LinearLayout mLayout = new LinearLayout(context);
		mLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mLayout.setBackgroundResource(context.getResources().getIdentifier(
				"wplogin_et_dialog_bg", "drawable", context.getPackageName()));

		LinearLayout mLayout_imageView = new LinearLayout(context);
		mLayout_imageView.setGravity(Gravity.CENTER);
		mLayout_imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView iv = null;
		// Both branches put the icon in a centring container, which keeps it aligned with the edit
		// area.
		if (is_account) {
			iv = new ImageView(context);
			iv.setBackgroundResource(context
					.getResources()
					.getIdentifier("wplogin_et_username", "drawable",
							context.getPackageName()));
			mLayout_imageView.addView(iv);
		} else {
			iv = new ImageView(context);
			iv.setBackgroundResource(context
					.getResources()
					.getIdentifier("wplogin_et_password", "drawable",
							context.getPackageName()));
			mLayout_imageView.addView(iv);
		}
		final EditText et_password = new EditText(context);
		et_password.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		et_password.setSingleLine(true);



		if (is_account) {
			et_password.setHint("请输入6位以上账号");

		} else {
			et_password.setHint("请输入6位以上密码");
			et_password.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置输入密码
		}


		et_password.setTextSize(15);
		// The 30-character cap matches the upper limit checked at login.
		et_password.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				30) });
		et_password.setTextColor(Color.BLACK);
		et_password.setBackgroundColor(Color.parseColor("#00000000"));

		LinearLayout edit_container = new LinearLayout(context);
		edit_container.setPadding(0, dpToPx(this.context, 8), 0, 0);
		edit_container.setGravity(Gravity.CENTER);
		edit_container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		edit_container.addView(et_password);

		mLayout.addView(mLayout_imageView);
		mLayout.addView(edit_container);

		lst.add(mLayout);
		lst.add(et_password);
		return lst;
	}

	/**
	 * 快速注册按钮
	 */
	public Button buildQuickRegisterButton(
			String label, boolean isLargeLable) {
		// Same layout as buildQuickLoginButton but with register selectors; isLargeLable picks the
		// large or small one, and the padding is again in raw pixels.
		Button btn = new Button(context);
		btn.setGravity(Gravity.CENTER);
		btn.setText(label);
		btn.setTextSize(18);
		btn.setTextColor(Color.WHITE);
		if (isLargeLable) {
			btn.setBackgroundResource(context.getResources().getIdentifier(
					"wplogin_btn_quick_regist_selector", "drawable",
					context.getPackageName()));
		} else {
			btn.setBackgroundResource(context.getResources().getIdentifier(
					"wplogin_btn_quick_regist_selector2", "drawable",
					context.getPackageName()));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(params);
		btn.setPadding(12, 8, 12, 8);

		return btn;
	}
}
