/*
 * Builds and shows the payment result popup as code-built Android views, choosing between a
 * one-button view for a logged-in user and a register-plus-login view otherwise. showResultDialog
 * builds the view, then stores the dialog returned by LoginViewFactory.showDialog in the dialog
 * field; the click and cancel handlers hold this object and read that field when they fire, so
 * they must not cache it earlier. Both views share one layout: a panel sized from the screen
 * width, a title bar, a success icon, three amount lines, a red note and a button row, placed
 * inside a full-screen RelativeLayout.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayCallback;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

public class PayResultDialog {

	/**
	 * Set only by showResultDialog; null until then, and read by the listeners to close the popup.
	 */
	Dialog dialog;
	/**
	 * Holds the single confirm button in the success view and the login button in the payment
	 * view; each build overwrites it.
	 */
	private Button confirmButton;
	/**
	 * Assigned only by buildPaymentView.
	 */
	private Button registerButton;

	/**
	 * Result view for a user who is already logged in: one confirm button wired to
	 * PayTypeClickListener with the token, callback, context, remark, account, paid amount and
	 * deal time.
	 */
	public View buildSuccessView(Context context, String remark,
			String token, String account, String account_id, float payMoney,
			float exchangeMoney, String dealTime,
			final PayCallback payCallback) {
		LinearLayout listContainerPanel = new LinearLayout(context);
		// Width comes from InputValidator's reported screen width, not from the display queried at
		// the end of this method.
		int widthParams = InputValidator.getInstance(context).getScreenWidth();
		// When getOrientation reports 1 the base width is doubled minus 50 before the halving
		// below; e.g. a reported width of 720 gives (1440 - 50) / 2 = 695 px, otherwise 720 / 2 =
		// 360 px.
		if (1 == InputValidator.getInstance(context).getOrientation(context)) {
			widthParams = InputValidator.getInstance(context).getScreenWidth() * 2 - 50;
		} else {
			widthParams = InputValidator.getInstance(context).getScreenWidth();
		}
		listContainerPanel.setLayoutParams(new LayoutParams(
				widthParams / 2,
				LayoutParams.WRAP_CONTENT));

		listContainerPanel.setOrientation(LinearLayout.VERTICAL);
		// getIdentifier looks the drawable up by name at run time and returns 0 when it is absent,
		// in which case setBackgroundResource(0) leaves the panel with no background.
		int layoutId = context.getResources().getIdentifier(Strings.get(StringKeys.popupBackground),
				Strings.get(StringKeys.drawableType), context.getPackageName());
		listContainerPanel.setBackgroundResource(layoutId);
		// Top padding of 16 dp is converted to pixels for the current density; horizontal padding
		// is zero so the title bar spans the full panel width.
		listContainerPanel.setPadding(0, LoginViewFactory.dpToPx(context, 16), 0, 0);
		// 标题
		LoginViewFactory factory = new LoginViewFactory(context);
		View titleView = factory.buildTitleBar("充值成功", false,
				new NoOpDismissListener(this), false, false);
		listContainerPanel.addView(titleView);
		// Empty LinearLayouts with fixed heights act as vertical gaps: 8 dp after the title and 16
		// dp after the icon.
		LinearLayout space = new LinearLayout(context);
		space.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 8)));
		listContainerPanel.addView(space);

		// Imageview 成功图标
		ImageView iv = new ImageView(context);
		int resourceId = context.getResources().getIdentifier(
				Strings.get(StringKeys.successIcon), Strings.get(StringKeys.drawableType), context.getPackageName());
		iv.setBackgroundResource(resourceId);
		listContainerPanel.addView(iv);

		LinearLayout space2 = new LinearLayout(context);
		space2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 16)));
		listContainerPanel.addView(space2);

		// 支付信息
		LinearLayout payInfoLayout = new LinearLayout(context);
		payInfoLayout.setOrientation(LinearLayout.VERTICAL);
		payInfoLayout.setGravity(Gravity.CENTER);
		payInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// These paddings are raw pixels, unlike the dpToPx values used for spacing elsewhere.
		payInfoLayout.setPadding(12, 0, 12, 0);

		TextView tv1 = new TextView(context);
		tv1.setTextColor(Color.parseColor("#555555"));
		tv1.setTextSize(16);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv1.setPadding(12, 0, 12, 0);

		// Float concatenation prints Java's default form, so 50f shows as 50.0, while the wallet
		// line goes through CommonUtil.formatAmount.
		tv1.setText("总共扣除 " + payMoney + " 元，其中：");

		TextView tv2 = new TextView(context);
		tv2.setTextColor(Color.parseColor("#555555"));
		tv2.setTextSize(16);
		tv2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv2.setPadding(12, 0, 12, 0);
		tv2.setText("购买的商品价格为 " + exchangeMoney + " 元");
		TextView tv3 = new TextView(context);
		tv3.setTextColor(Color.parseColor("#555555"));
		tv3.setTextSize(16);
		tv3.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv3.setPadding(12, 0, 12, 0);
		// The wallet amount is what was paid minus the goods price; e.g. payMoney 50 and
		// exchangeMoney 30 give formatAmount(20.0), and a payment below the price gives a negative
		// value.
		tv3.setText("存入余额钱包 "
				+ CommonUtil.formatAmount((payMoney - exchangeMoney)) + " 元！");

		// 备注
		LinearLayout remarkLayout = new LinearLayout(context);
		remarkLayout.setOrientation(LinearLayout.VERTICAL);
		remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The note block adds 12 px above the red note to separate it from the amounts.
		remarkLayout.setPadding(0, 12, 0, 0);
		TextView tv5 = new TextView(context);
		tv5.setTextSize(14);
		tv5.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv5.setPadding(12, 0, 12, 0);
		tv5.setTextColor(Color.RED);
		tv5.setText("注：为了避免您的经济损失，已将充值卡余额存入到您的余额钱包！");
		remarkLayout.addView(tv5);
		// The order of addView sets the display order: the three amount lines, then the note.
		payInfoLayout.addView(tv1);
		payInfoLayout.addView(tv2);
		payInfoLayout.addView(tv3);
		payInfoLayout.addView(remarkLayout);

		listContainerPanel.addView(payInfoLayout);
		// The button row is horizontal with 16 dp of top padding separating it from the note.
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, LoginViewFactory.dpToPx(context, 16), 0, 0);
		LinearLayout quickRegisterLayoutBackground = new LinearLayout(context);
		// Weight 1 with MATCH_PARENT makes this wrapper fill the single-button row, and gravity
		// RIGHT pushes the button to the right edge.
		quickRegisterLayoutBackground.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		quickRegisterLayoutBackground.setPadding(LoginViewFactory.dpToPx(context, 16), 0,
				LoginViewFactory.dpToPx(context, 16), 0);
		quickRegisterLayoutBackground.setGravity(Gravity.RIGHT);

		confirmButton = new LoginViewFactory(context)
				.buildQuickLoginButton("确    定", false);
		quickRegisterLayoutBackground.addView(confirmButton);

		buttonLayout.addView(quickRegisterLayoutBackground);

		LinearLayout space3 = new LinearLayout(context);
		space3.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 16)));
		// space3 is added after the button row, so it acts as bottom padding below the buttons.
		listContainerPanel.addView(buttonLayout);
		listContainerPanel.addView(space3);

		// 全屏外层容器
		RelativeLayout rl = new RelativeLayout(context);
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		Activity activity = (Activity) context;
		// The outer container takes the default display's full width and height in pixels, so the
		// panel sits inside a screen-sized layout.
		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		rl.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
		rl.addView(listContainerPanel);
		// 点击事件
		confirmButton.setOnClickListener(new PayTypeClickListener(this,
				token, payCallback, context, remark, account, payMoney, dealTime));
		return rl;
	}

	/**
	 * 构建支付成功视图（含注册、登录按钮）
	 */
	public View buildPaymentView(Context context, String remark, String token,
			String account, String account_id, float payMoney,
			float exchangeMoney, String dealTime,
			final PayCallback payCallback, ResultCallback loginListener,
			RegisterFailureCallback registerListener) {
		// Everything up to the button row matches buildSuccessView except the title text, the
		// title bar's cancel action and the wording of the wallet line and note.
		LinearLayout listContainerPanel = new LinearLayout(context);
		int widthParams = InputValidator.getInstance(context).getScreenWidth();
		if (1 == InputValidator.getInstance(context).getOrientation(context)) {
			widthParams = InputValidator.getInstance(context).getScreenWidth() * 2 - 50;
		} else {
			widthParams = InputValidator.getInstance(context).getScreenWidth();
		}
		listContainerPanel.setLayoutParams(new LayoutParams(
				widthParams / 2,
				LayoutParams.WRAP_CONTENT));

		listContainerPanel.setOrientation(LinearLayout.VERTICAL);
		int layoutId = context.getResources().getIdentifier(Strings.get(StringKeys.popupBackground),
				Strings.get(StringKeys.drawableType), context.getPackageName());
		listContainerPanel.setBackgroundResource(layoutId);
		listContainerPanel.setPadding(0, LoginViewFactory.dpToPx(context, 16), 0, 0);
		// 标题
		LoginViewFactory factory = new LoginViewFactory(context);
		View titleView = factory.buildTitleBar("支付成功", false,
				new ResultTitleCancelAction(this), false, false);
		listContainerPanel.addView(titleView);
		LinearLayout space = new LinearLayout(context);
		space.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 8)));
		listContainerPanel.addView(space);

		// Imageview 成功图标
		ImageView iv = new ImageView(context);
		int resourceId = context.getResources().getIdentifier(
				Strings.get(StringKeys.successIcon), Strings.get(StringKeys.drawableType), context.getPackageName());
		iv.setBackgroundResource(resourceId);
		listContainerPanel.addView(iv);

		LinearLayout space2 = new LinearLayout(context);
		space2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 16)));
		listContainerPanel.addView(space2);

		// 支付信息
		LinearLayout payInfoLayout = new LinearLayout(context);
		payInfoLayout.setOrientation(LinearLayout.VERTICAL);
		payInfoLayout.setGravity(Gravity.CENTER);
		payInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		payInfoLayout.setPadding(12, 0, 12, 0);

		TextView tv1 = new TextView(context);
		tv1.setTextColor(Color.parseColor("#555555"));
		tv1.setTextSize(16);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv1.setPadding(12, 0, 12, 0);

		tv1.setText("总共扣除 " + payMoney + " 元，其中：");

		TextView tv2 = new TextView(context);
		tv2.setTextColor(Color.parseColor("#555555"));
		tv2.setTextSize(16);
		tv2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv2.setPadding(12, 0, 12, 0);
		tv2.setText("购买的商品价格为 " + exchangeMoney + " 元");
		TextView tv3 = new TextView(context);
		tv3.setTextColor(Color.parseColor("#555555"));
		tv3.setTextSize(16);
		tv3.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv3.setPadding(12, 0, 12, 0);
		tv3.setText("存入余额钱包临时账户 "
				+ CommonUtil.formatAmount((payMoney - exchangeMoney)) + " 元！");
		// 备注
		LinearLayout remarkLayout = new LinearLayout(context);
		remarkLayout.setOrientation(LinearLayout.VERTICAL);
		remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		remarkLayout.setPadding(0, 12, 0, 0);
		TextView tv5 = new TextView(context);
		tv5.setTextSize(14);
		tv5.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv5.setPadding(12, 0, 12, 0);
		tv5.setTextColor(Color.RED);
		tv5.setText("注：为了避免您的经济损失，已将充值卡余额存入到您的临时账户，登录后会将临时账户下的金额转入您的余额钱包！");
		remarkLayout.addView(tv5);
		payInfoLayout.addView(tv1);
		payInfoLayout.addView(tv2);
		payInfoLayout.addView(tv3);
		payInfoLayout.addView(remarkLayout);

		listContainerPanel.addView(payInfoLayout);
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, LoginViewFactory.dpToPx(context, 16), 0, 0);
		LinearLayout quickRegisterLayoutBackground = new LinearLayout(context);
		quickRegisterLayoutBackground.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		// Equal weights split the row in half; the 8 dp inner paddings on each side leave a 16 dp
		// gap between the register button on the left and the login button on the right.
		quickRegisterLayoutBackground.setPadding(LoginViewFactory.dpToPx(context, 16), 0,
				LoginViewFactory.dpToPx(context, 8), 0);
		quickRegisterLayoutBackground.setGravity(Gravity.LEFT);

		LinearLayout loginLayoutBackground = new LinearLayout(context);
		loginLayoutBackground.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		loginLayoutBackground.setPadding(LoginViewFactory.dpToPx(context, 8), 0,
				LoginViewFactory.dpToPx(context, 16), 0);
		loginLayoutBackground.setGravity(Gravity.RIGHT);

		registerButton = new LoginViewFactory(context)
				.buildQuickRegisterButton("注    册", false);
		// confirmButton is reused for the login button, replacing any button kept from an earlier
		// build.
		confirmButton = new LoginViewFactory(context)
				.buildQuickLoginButton("登    录", false);

		quickRegisterLayoutBackground.addView(registerButton);
		loginLayoutBackground.addView(confirmButton);

		buttonLayout.addView(quickRegisterLayoutBackground);
		buttonLayout.addView(loginLayoutBackground);

		LinearLayout space3 = new LinearLayout(context);
		space3.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 16)));
		listContainerPanel.addView(buttonLayout);
		listContainerPanel.addView(space3);

		// 全屏外层容器
		RelativeLayout rl = new RelativeLayout(context);
		Activity activity = (Activity) context;
		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		rl.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
		rl.addView(listContainerPanel);
		// 点击事件
		confirmButton.setOnClickListener(new ResultLoginClickListener(
				this, context, remark,token, account, payMoney,
				dealTime,payCallback,loginListener,registerListener));
		// Both listeners receive this object and the same values in the same order.
		registerButton.setOnClickListener(new ResultRegisterClickListener(this,
				context, remark, token, account, payMoney,
				dealTime,payCallback,loginListener,registerListener));
		return rl;
	}
	
	// loggedIn 为 true 时只显示确定按钮，否则显示注册、登录按钮
	public void showResultDialog(Context context, boolean loggedIn, String remark,
			String token, String account, String account_id, float payMoney,
			float exchangeMoney, String dealTime, final PayCallback payCallback, ResultCallback loginListener, RegisterFailureCallback registerListener) {
		View view;
		if(loggedIn){
			view = buildSuccessView(context, remark, token, account, account_id, payMoney, exchangeMoney, dealTime, payCallback);
		}else{
			view = buildPaymentView(context, remark, token, account, account_id, payMoney, exchangeMoney, dealTime, payCallback, loginListener, registerListener);
		}
		
		LoginViewFactory factory2 = new LoginViewFactory(context);
		// The dialog field is assigned only after the view and its listeners exist, so the
		// handlers must read owner.dialog when clicked. PayCompleteCallback receives token,
		// callback, context, remark, account, payMoney and dealTime in that order, filling its
		// type, callback, context, title, order number, amount and remark, so the token decides
		// which report branch it takes.
		dialog = factory2.showDialog(view,new PayCompleteCallback(this, token,payCallback, context, remark, account, payMoney,
				dealTime));
	}
}
