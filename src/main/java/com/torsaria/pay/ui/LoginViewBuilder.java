/*
 * Builds the account login panel in code and owns the dropdown of saved accounts. createLoginView
 * picks the account to prefill: the one saved under lastAccountKey, or else the last stored
 * account file. It loads that account's password and lays out the title, divider, inputs and two
 * buttons inside a screen-sized RelativeLayout. showAccountPopup is a separate step that builds
 * the list popup and stores it in accountPopup, which listeners later show or dismiss. The
 * package-visible fields are shared with those listeners.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torsaria.pay.Strings;
import com.torsaria.pay.StringKeys;

import java.util.List;

public class LoginViewBuilder {
	/**
	 * Null until showAccountPopup runs, and not shown there; callers must show it themselves.
	 */
	PopupWindow accountPopup;
	EditText accountInput;
	EditText passwordInput;
	/**
	 * Anchor field height plus 8 pixels; for example, a 40 px field gives 48.
	 */
	int popupOffset;
	private Button registerButton;
	private Button loginButton;

	/**
	 * Builds the dropdown without showing it, sized to the anchor field's width. The passed list
	 * is changed in place: when it holds more than one name, the saved last account is removed
	 * from it. A one-entry list is kept whole.
	 */
	final void showAccountPopup(Context ctx, List accounts, final EditText passwordEdit, EditText accountEdit) {
		popupOffset = passwordEdit.getHeight() + 8;
		int popupWidth = passwordEdit.getWidth();
		// 已登录帐号不显示在下拉列表
		if(accounts.size() > 1)
		{
			SharedPreferences sharedInfo = ctx.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), Context.MODE_PRIVATE);
			String last_account = sharedInfo.getString( Strings.get(StringKeys.lastAccountKey), "");
			if(!"".equals(last_account))
				accounts.remove(last_account);
		}
		AccountAdapter adapter = new AccountAdapter(this, ctx, accounts,
				passwordEdit, accountEdit);
		ListView listView = new ListView(ctx);
		// A transparent cache color hint keeps rows on the popup background while the list
		// scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setDivider(null);
		listView.setAdapter(adapter);
		// The popup takes focus, and touches outside it are accepted; the background drawable set
		// below is part of what lets PopupWindow close on an outside touch.
		accountPopup = new PopupWindow(listView, popupWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		accountPopup.setFocusable(true);
		accountPopup.setOutsideTouchable(true);
		// A radius of 0 gives square corners; RoundRectShape takes eight values, two for each
		// corner.
		float roundRadius = 0;
		float[] outerRadii = { roundRadius, roundRadius, roundRadius,
				roundRadius, roundRadius, roundRadius, roundRadius, roundRadius };
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
				outerRadii, null, null));
		drawable.getPaint().setColor(Color.parseColor("#fcfcfc"));
		accountPopup.setBackgroundDrawable(drawable);
	}

	/**
	 * Returns the full-screen wrapper holding the panel. The page must be an Activity, because it
	 * is cast to one to read the display size.
	 */
	public View createLoginView(Context page, ResultCallback callback,
			TextCallback pageCallback) {
		List accountList = new LocalStorage(page).listFileNames(
				new LocalStorage(page).getAppFilesDir());
		SharedPreferences sharedInfo = page.getSharedPreferences(
				CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"),
				Context.MODE_PRIVATE);
		String latestAccount = sharedInfo.getString(Strings.get(StringKeys.lastAccountKey), "");
		String latestPassword = "";
		// If no account is saved, the last file name and its stored password are used, or both
		// stay empty when there are no files; otherwise the saved account's password is read.
		if (latestAccount == null || "".equals(latestAccount)) {
			if (accountList.size() > 0) {
				latestAccount = (String) accountList.get(accountList.size() - 1);
				latestPassword = new LocalStorage(page)
						.readUserPassword(latestAccount);
			} else {
				latestAccount = "";
			}
		} else {
			latestPassword = new LocalStorage(page).readUserPassword(latestAccount);
		}

		// 布局设定
		LinearLayout layout = new LinearLayout(page);
		InputValidator.getInstance(page).getScreenWidth();
		int newWidth = 0;
		// Panel width is half of newWidth; for example, screen width 720 with orientation 1 gives
		// (1440 - 50) / 2 = 695, and a width of 1280 otherwise gives 640.
		if (1 == InputValidator.getInstance(page).getOrientation(page)) {
			newWidth = (InputValidator.getInstance(page).getScreenWidth() * 2) - 50;
		} else {
			newWidth = InputValidator.getInstance(page).getScreenWidth();
		}
		layout.setLayoutParams(new ViewGroup.LayoutParams((newWidth / 2), ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(page.getResources().getIdentifier(
				Strings.get(StringKeys.dialogBackground),
				Strings.get(StringKeys.resourceType), page.getPackageName()));
		 layout.setPadding(0, LoginViewFactory.dpToPx(page, 16), 0,0);

		// 标题
		LoginViewFactory fty = new LoginViewFactory(page);
		// The title's cancel action is TitleCancelListener, whose onCancel does nothing.
		View title = fty.buildTitleBar("余额钱包账号登录", false,
				new TitleCancelListener(this),
				false, true);
		layout.addView(title);
		// 空白间隔
		LinearLayout layoutx = new LinearLayout(page);
		layoutx.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(page, 8)));
		layout.addView(layoutx);
		ImageView div = new ImageView(page);
		div.setBackgroundResource(page.getResources().getIdentifier(
				Strings.get(StringKeys.dividerIcon),
				Strings.get(StringKeys.resourceType), page.getPackageName()));
		layout.addView(div);
		
		// 空白间隔
		LinearLayout layoutx3 = new LinearLayout(page);
		layoutx3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(page, 16)));
		layout.addView(layoutx3);
		// 输入框部分
		LinearLayout llIpt = new LinearLayout(page);
		llIpt.setOrientation(LinearLayout.VERTICAL);
		llIpt.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// 帐号输入部分
		LinearLayout llayout = new LinearLayout(page);
		llayout.setOrientation(LinearLayout.VERTICAL);
		llayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// True only when more than one account file exists, so a single stored account does not
		// set it.
		boolean hasAccount = new LocalStorage(page)
				.listFileNames(new LocalStorage(page).getAppFilesDir()).size() > 1 ? true
				: false;

		// 密码输入框
		List accountInputRet = new LoginViewFactory(page).buildPasswordInput(latestPassword, false, false);
		passwordInput = (EditText) accountInputRet.get(1);
		passwordInput.setText(latestPassword);
		// 帐号输入框
		List accountBoxRet = new LoginViewFactory(page).buildAccountInput(latestAccount,
				new ClearInputListener(this), new AccountDropdown(this, page),
				hasAccount, passwordInput.getPaddingLeft(),
				passwordInput.getPaddingTop(), passwordInput.getPaddingBottom());
		accountInput = (EditText) accountBoxRet.get(1);
		accountInput.setText(latestAccount);

		// Order inside the input block: account box, a 16 dp spacer, then the password box.
		llayout.addView((View) accountBoxRet.get(0));
		
		// 空白间隔
		LinearLayout layoutx2 = new LinearLayout(page);
		layoutx2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(page, 16)));
		llayout.addView(layoutx2);
		
		llayout.addView((View) accountInputRet.get(0));

		llIpt.addView(llayout);
		layout.addView(llIpt);
		// 密码输入框文本
		passwordInput.setText(latestPassword);

		LinearLayout llButton = new LinearLayout(page);
		llButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		llButton.setOrientation(LinearLayout.HORIZONTAL);
		llButton.setPadding(0, LoginViewFactory.dpToPx(page, 16), 0, 0);
		LinearLayout llayout1 = new LinearLayout(page);
		// Register and login sit in two equal-weight halves; the inner paddings of 8 dp each leave
		// a 16 dp gap between the buttons.
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		llayout1.setLayoutParams(params);
		llayout1.setPadding(LoginViewFactory.dpToPx(page, 16), 0,LoginViewFactory.dpToPx(page, 8)  , 0);
		llayout1.setGravity(Gravity.LEFT);
		LinearLayout llayout2 = new LinearLayout(page);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		llayout2.setLayoutParams(params2);
		llayout2.setPadding(LoginViewFactory.dpToPx(page, 8), 0, LoginViewFactory.dpToPx(page, 16), 0);
		llayout2.setGravity(Gravity.RIGHT);

		registerButton = new LoginViewFactory(page).buildQuickRegisterButton("注    册", false);
		loginButton = new LoginViewFactory(page).buildQuickLoginButton("登    录", false);
		llayout1.addView(registerButton);
		llayout2.addView(loginButton);
		llButton.addView(llayout1);
		llButton.addView(llayout2);
		layout.addView(llButton);
		
		// 空白间隔
		LinearLayout layoutx1 = new LinearLayout(page);
		layoutx1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(page, 16)));
		layout.addView(layoutx1);
		
		// 外层铺满屏幕的布局，用于承载对话框内容
		RelativeLayout overLayout = new RelativeLayout(page);
		Activity ac = (Activity) page;
		// The outer layout takes the display's full pixel size so the panel sits on a
		// screen-covering layer.
		int screenWidth = ac.getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
		int screenHeight = ac.getWindowManager().getDefaultDisplay()
				.getHeight();// 屏幕高（像素，如：800px）
		overLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
				screenHeight));
		overLayout.addView(layout);

		// 设置事件监听
		loginButton.setOnClickListener(new LoginPageClickListener(this,
				page, callback));
		registerButton
				.setOnClickListener(new ActionClickListener(this, pageCallback));
		return overLayout;
	}
}
