/*
 * Builds the registration screen in code: a titled panel with an icon, account and password rows,
 * and back and submit buttons, placed inside a window-sized RelativeLayout. The inputs and the
 * account, password and inputLocked fields are package state shared with the listeners attached at
 * the end, which read the typed text and the lock flag. accountInput and passwordInput stay null
 * until buildView runs.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.util.List;

/**
 * 注册视图类
 */
public class RegisterView {

	/**
	 * Set by buildView from the factory rows; the listeners read their text.
	 */
	EditText accountInput;
	EditText passwordInput;
	private View accountRow;
	private View passwordRow;
	/**
	 * Copies of the typed text, refreshed by the password-field touch listener.
	 */
	String account;
	String password;
	/**
	 * When true, touching the password field skips account validation; ResetFlagCallback clears
	 * it.
	 */
	boolean inputLocked = false;

	/**
	 * 创建视图
	 */
	public View buildView(Context context, ResultCallback successCallback,
			RegisterFailureCallback failureCallback, TextCallback listener) {
		float[] r = { 5, 5, 5, 5, 5, 5, 5, 5 };
		RoundRectShape rr = new RoundRectShape(r, null, null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(Color.parseColor("#99FF00FF"));// 设置颜色


		LinearLayout bgLayout = new LinearLayout(context);
		int screenWidth = InputValidator.getInstance(context).getScreenWidth();
		// In orientation 1 the width becomes twice the screen width minus 50 and is halved below,
		// so a 720 px screen gives (1440 - 50) / 2 = 695 px; otherwise the panel takes half the
		// screen width, 360.
		if (1 == InputValidator.getInstance(context).getOrientation(context))
			screenWidth = InputValidator.getInstance(context).getScreenWidth() * 2 - 50;
		else
			screenWidth = InputValidator.getInstance(context).getScreenWidth();
		bgLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		bgLayout.setOrientation(LinearLayout.VERTICAL);
		// The background is looked up by name and type at runtime; an unknown name yields id 0,
		// which leaves no background.
		bgLayout.setBackgroundResource(context.getResources().getIdentifier(
				Strings.getString(StringKeys.BG_RESOURCE_NAME),
				Strings.getString(StringKeys.RES_TYPE),
				context.getPackageName()));

		// Only the top padding is set, converted from 16 dp to pixels.
		bgLayout.setPadding(0, LoginViewFactory.dpToPx(context, 16), 0, 0);

		// 标题栏
		LoginViewFactory factory = new LoginViewFactory(context);
		View title = factory.buildTitleBar(
				"余额钱包账号注册", false,
				new ResetFlagCallback(this), false, true);
		bgLayout.addView(title);

		// Vertical spacer 8 dp high between the title bar and the icon.
		LinearLayout separatorLayout = new LinearLayout(context);
		separatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context,
						8)));
		bgLayout.addView(separatorLayout);

		// 图标
		ImageView img= new ImageView(context);
		img.setBackgroundResource(context.getResources().getIdentifier(
				Strings.getString(StringKeys.ICON_RESOURCE_NAME),
				Strings.getString(StringKeys.RES_TYPE),
				context.getPackageName()));
		bgLayout.addView(img);

		separatorLayout = new LinearLayout(context);
		separatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LoginViewFactory.dpToPx(context, 16)));
		bgLayout.addView(separatorLayout);

		factory = new LoginViewFactory(context);

		// 输入框行
		List<View> accountList = factory.buildInputRow(true);
		List<View> passwordList = factory.buildInputRow(false);
		accountRow = accountList.get(0);
		passwordRow = passwordList.get(0);

		this.accountInput = (EditText) accountList.get(1);
		this.passwordInput = (EditText) passwordList.get(1);

		// 返回、注册按钮行
		separatorLayout = new LinearLayout(context);
		// This spacer's height of 30 is in raw pixels, unlike the dp spacers.
		separatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 30));

		// The button row list holds the row view at 0, the back button at 1 and submit at 2.
		List<View> buttonList = factory
				.buildBackSubmitRow(16, false);
		View button = buttonList.get(0);

		Button backButton = (Button) buttonList.get(1);
		Button submitButton = (Button) buttonList.get(2);

		// The panel order is account row, spacer, password row, then the button row.
		bgLayout.addView(accountRow);
		bgLayout.addView(separatorLayout);

		bgLayout.addView(passwordRow);
		bgLayout.addView(button);

		separatorLayout = new LinearLayout(context);
		separatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LoginViewFactory.dpToPx(context, 16)));
		bgLayout.addView(separatorLayout);

		// 画布
		RelativeLayout checkLayout = new RelativeLayout(context);

		// context must be an Activity, or this cast throws ClassCastException.
		Activity act = (Activity) context;
		int windWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		int windHeight = act.getWindowManager().getDefaultDisplay().getHeight();

		// The outer canvas takes the full display width and height in pixels.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				windWidth, windHeight);
		checkLayout.setLayoutParams(params);

		checkLayout.addView(bgLayout);


		// 事件处理
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		// Touching the password field validates the account typed so far.
		passwordInput.setOnTouchListener(new AccountTouchListener(this,context));
		backButton.setOnClickListener(new RegisterPageBackListener(this,listener));
		// The submit listener receives both result callbacks.
		submitButton.setOnClickListener(new RegisterPageSubmitListener(this,context,successCallback,failureCallback));

		return checkLayout;
	}
}
