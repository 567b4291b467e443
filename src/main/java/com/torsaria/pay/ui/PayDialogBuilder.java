/*
 * Builds dialog content for three cases: a confirm message, a payment-failure notice with register
 * and login buttons, and a balance-wallet notice with one confirm button. Each create method
 * builds the same skeleton: a vertical card holding a title bar, spacers, an icon, the message and
 * a button row, wrapped in a RelativeLayout the size of the display. show and showView pass that
 * view to LoginViewFactory.showDialog and keep the returned Dialog in the dialog field. Listeners
 * and title-bar actions get this builder, but dialog is set only after the view is built, so they
 * can reach it only when invoked.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torsaria.pay.PayCallback;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

public class PayDialogBuilder {

	public PayDialogBuilder() {
	}

	/**
	 * Assigned by show and showView from the value showDialog returns, and null until the first of
	 * those calls. It is package-private, so the listener classes given this builder can read it.
	 */
	Dialog dialog;
	/**
	 * Set only by createFailureView; the other views leave any earlier register button in place.
	 */
	private Button registerButton;
	/**
	 * Reassigned by every create method, so after several builds it refers to the confirm button
	 * of the last view built.
	 */
	private Button confirmButton;

	/**
	 * Builds the confirm view from the title and three text lines and shows it. Unlike the dialog
	 * from showView, this one also cancels on a tap outside it.
	 */
	public void show(Context mContext, String title, String content1, String content2, String content3) {

		View view = createConfirmView(mContext, title, content1, content2, content3);

		// The view is complete, listeners included, before it is handed to showDialog together
		// with a CancelDialogAction tied to this builder.
		dialog = new LoginViewFactory(mContext).showDialog(view, new CancelDialogAction(this));
		// Must run after showDialog, because dialog is null until that call returns.
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * isPaySuccess picks the view. true builds the balance view, where only accessKey and
	 * isChargeProfit apply. false builds the failure view, where only ipsPayCallback and
	 * ipsPayFailCallback apply.
	 */
	public void showView(Context mContext, boolean isPaySuccess, boolean isChargeProfit, String productDesc, String title, String channel, String price,
			float amount, String roleId, String accessKey, PayCallback callback, ResultCallback ipsPayCallback, RegisterFailureCallback ipsPayFailCallback) {
		View view = null;
		if (isPaySuccess) {
			view = createBalanceView(mContext, productDesc, title, channel, price, amount, roleId, accessKey, callback, isChargeProfit);
		} else {
			view = createFailureView(mContext, productDesc, title, channel, price, amount, roleId, callback, ipsPayCallback, ipsPayFailCallback);
		}

		// Both branches get the same PayFailureCallback, built from the order details without
		// accessKey.
		dialog = new LoginViewFactory(mContext).showDialog(view, new PayFailureCallback(this, title, callback, mContext, productDesc, channel, amount, roleId));
	}

	/**
	 * Returns the full-display root, not the card. mContext must be an Activity, because the size
	 * of the root is read from its window manager further down.
	 */
	public View createConfirmView(final Context mContext, String title, String content1, String content2, String content3) {
		LinearLayout viewContainer = new LinearLayout(mContext);
		int customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		// Orientation 1 widens the base before halving. A screen width of 720 gives 2*720-50 =
		// 1390 and a 695px card; any other value gives 720 and a 360px card. The value read on the
		// line above is always overwritten.
		if (1 == InputValidator.getInstance(mContext).getOrientation(mContext)) {
			customedScreenWidth = 2 * InputValidator.getInstance(mContext).getScreenWidth() - 50;
		} else {
			customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		}
		viewContainer.setLayoutParams(new ViewGroup.LayoutParams(customedScreenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewContainer.setOrientation(LinearLayout.VERTICAL);
		// The background and icon drawables are looked up by name, through Strings keys, in the
		// app's own package. getIdentifier returns 0 when no such resource exists, and
		// setBackgroundResource(0) leaves the view with no background.
		viewContainer.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.BACKGROUND), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		LoginViewFactory viewFactory = new LoginViewFactory(mContext);
		// Each create method passes a different action class to buildTitleBar: EmptyCancelAction
		// here, FailureTitleCancelAction and BalanceTitleCancelAction in the other two.
		viewContainer.addView(viewFactory.buildTitleBar(title, false, new EmptyCancelAction(this), false, false));

		// 窗口标题栏下面的占位
		LinearLayout layout01 = new LinearLayout(mContext);
		// The 8dp height goes through dpToPx, so the gap under the title bar scales with screen
		// density.
		layout01.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 8)));
		viewContainer.addView(layout01);

		// 图标
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.ICON), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.addView(imageView);

		LinearLayout layout02 = new LinearLayout(mContext);
		// 16dp gap between the icon and the message block.
		layout02.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout02);

		LinearLayout layout03 = new LinearLayout(mContext);
		layout03.setOrientation(LinearLayout.VERTICAL);
		layout03.setGravity(Gravity.CENTER);
		layout03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// These 12s are raw pixels, not dpToPx values, so this inset does not scale with density.
		layout03.setPadding(12, 0, 12, 0);// left,top,right,bottom

		TextView tips1TextView = new TextView(mContext);
		tips1TextView.setTextColor(Color.parseColor("#555555"));
		tips1TextView.setTextSize(16);
		tips1TextView.setGravity(Gravity.LEFT);
		tips1TextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tips1TextView.setPadding(12, 0, 12, 0);// left,top,right,bottom
		// content1 fills its own full-width line, above the row that holds content2 and content3.
		tips1TextView.setText(content1);

		/**
		 * 提示1
		 */
		LinearLayout tip1LinearLayout = new LinearLayout(mContext);
		// A horizontal row puts content2 and content3 side by side, each only as wide as its text.
		tip1LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		tip1LinearLayout.setGravity(Gravity.LEFT);
		tip1LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tip1LinearLayout.setPadding(12, 0, 12, 0);// left,top,right,bottom

		TextView tip1_01TextView = new TextView(mContext);
		tip1_01TextView.setTextColor(Color.parseColor("#555555"));
		tip1_01TextView.setTextSize(16);
		tip1_01TextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tip1_01TextView.setText(content2);

		TextView tip1_aboutTextView = new TextView(mContext);
		tip1_aboutTextView.setTextColor(Color.BLUE);
		// The mask is set before the setText call below, which is when TextView applies it. It
		// turns web URLs in content3 into clickable links.
		tip1_aboutTextView.setAutoLinkMask(Linkify.WEB_URLS);
		tip1_aboutTextView.setTextSize(16);
		tip1_aboutTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tip1_aboutTextView.setText(content3);

		tip1LinearLayout.addView(tip1_01TextView);
		tip1LinearLayout.addView(tip1_aboutTextView);

		// 窗口主体viewContainer的布局
		layout03.addView(tips1TextView);
		layout03.addView(tip1LinearLayout);

		viewContainer.addView(layout03);

		// 窗口底部按钮区域的布局
		LinearLayout layout04 = new LinearLayout(mContext);
		layout04.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout04.setOrientation(LinearLayout.HORIZONTAL);
		layout04.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		// 底部按钮区域的布局
		LinearLayout layout05 = new LinearLayout(mContext);
		// Weight 1 makes this single column take the whole row, and RIGHT gravity pushes the
		// confirm button to its right edge.
		layout05.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout05.setPadding(LoginViewFactory.dpToPx(mContext, 16), 0, LoginViewFactory.dpToPx(mContext, 16), 0);// left,top,right,bottom
		layout05.setGravity(Gravity.RIGHT);

		viewFactory = new LoginViewFactory(mContext);
		// Kept in the field as well as used locally; its click listener is attached only after the
		// root layout is built.
		confirmButton = viewFactory.buildQuickLoginButton("确    定", false);

		layout05.addView(confirmButton);

		layout04.addView(layout05);

		// 16dp spacer, added after the button row so it sits at the bottom of the card.
		LinearLayout layout07 = new LinearLayout(mContext);
		layout07.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout04);
		viewContainer.addView(layout07);

		RelativeLayout layout = new RelativeLayout(mContext);
		// Throws ClassCastException unless mContext is an Activity, so callers of show must pass
		// an Activity.
		Activity a = (Activity) mContext;
		// The display size in pixels sets the size of the root. The card has no layout rule, so it
		// sits at the root's top-left corner.
		int width = a.getWindowManager().getDefaultDisplay().getWidth();
		int height = a.getWindowManager().getDefaultDisplay().getHeight();
		layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		layout.addView(viewContainer);

		// 绑定窗口底部按钮的事件响应
		confirmButton.setOnClickListener(new DismissDialogListener(this));

		// The confirm listener attached just above holds this builder; when show calls this
		// method, the dialog field is not yet assigned.
		return layout;
	}

	/**
	 * Builds the failure notice: a fixed title and message, and a row with a register button on
	 * the left and a login button on the right. The order details and callbacks are not displayed;
	 * they are handed to the two button listeners.
	 */
	public View createFailureView(final Context mContext, final String productDesc, final String title, final String channel, final String price,
			final float amount, final String roleId, final PayCallback callback, final ResultCallback ipsPayCallback, final RegisterFailureCallback ipsPayFailCallback) {
		LinearLayout viewContainer = new LinearLayout(mContext);
		int customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		// Same width rule as createConfirmView: orientation 1 gives (2*width-50)/2, anything else
		// gives width/2.
		if (1 == InputValidator.getInstance(mContext).getOrientation(mContext)) {
			customedScreenWidth = 2 * InputValidator.getInstance(mContext).getScreenWidth() - 50;
		} else {
			customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		}
		viewContainer.setLayoutParams(new ViewGroup.LayoutParams(customedScreenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewContainer.setOrientation(LinearLayout.VERTICAL);
		viewContainer.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.BACKGROUND), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		LoginViewFactory viewFactory = new LoginViewFactory(mContext);
		// The title is the fixed text for a failed payment, not the caller's title, which only
		// reaches the button listeners.
		viewContainer.addView(viewFactory.buildTitleBar("支付失败", false, new FailureTitleCancelAction(this), false, false));

		// 窗口标题栏下面的占位
		LinearLayout layout01 = new LinearLayout(mContext);
		layout01.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 8)));
		viewContainer.addView(layout01);

		// 图标
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.ICON), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.addView(imageView);

		LinearLayout layout02 = new LinearLayout(mContext);
		layout02.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout02);

		LinearLayout layout03 = new LinearLayout(mContext);
		layout03.setOrientation(LinearLayout.VERTICAL);
		layout03.setGravity(Gravity.CENTER);
		layout03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout03.setPadding(12, 0, 12, 0);// left,top,right,bottom

		TextView tipsTextView = new TextView(mContext);
		tipsTextView.setTextColor(Color.parseColor("#555555"));
		tipsTextView.setTextSize(16);
		tipsTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tipsTextView.setPadding(12, 0, 12, 0);// left,top,right,bottom
		// Fixed message: the top-up was too small for the product, so the amount went to a
		// temporary account and will move into the balance wallet at the next login.
		tipsTextView.setText("您充值的金额不足以支付该商品，已将此次充值的金额存入到您的临时账户中，在您下次登录时将自动转入到您的余额钱包！");

		// 窗口主体viewContainer的布局
		layout03.addView(tipsTextView);

		viewContainer.addView(layout03);

		// 窗口底部按钮区域的布局
		LinearLayout layout04 = new LinearLayout(mContext);
		layout04.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout04.setOrientation(LinearLayout.HORIZONTAL);
		layout04.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		// 底部按钮区域左边的布局
		LinearLayout layout05 = new LinearLayout(mContext);
		// Two columns of weight 1 split the row in half, with register on the left and login on
		// the right. Their inner paddings of 8dp each leave a 16dp gap between the buttons,
		// matching the 16dp outer margins.
		layout05.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout05.setPadding(LoginViewFactory.dpToPx(mContext, 16), 0, LoginViewFactory.dpToPx(mContext, 8), 0);// left,top,right,bottom
		layout05.setGravity(Gravity.LEFT);

		// 底部按钮区域右边的布局
		LinearLayout layout06 = new LinearLayout(mContext);
		layout06.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout06.setPadding(LoginViewFactory.dpToPx(mContext, 8), 0, LoginViewFactory.dpToPx(mContext, 16), 0);// left,top,right,bottom
		layout06.setGravity(Gravity.RIGHT);

		viewFactory = new LoginViewFactory(mContext);
		// Both button fields are reassigned here. After this call they point at this view's
		// buttons, and confirmButton holds the login button.
		registerButton = viewFactory.buildQuickRegisterButton("注    册", false);
		confirmButton = new LoginViewFactory(mContext).buildQuickLoginButton("登    录", false);

		layout05.addView(registerButton);
		layout06.addView(confirmButton);

		layout04.addView(layout05);
		layout04.addView(layout06);
		LinearLayout layout07 = new LinearLayout(mContext);
		layout07.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout04);
		viewContainer.addView(layout07);

		RelativeLayout layout = new RelativeLayout(mContext);
		// As in createConfirmView, mContext must be an Activity or this cast throws.
		Activity a = (Activity) mContext;
		int width = a.getWindowManager().getDefaultDisplay().getWidth();
		int height = a.getWindowManager().getDefaultDisplay().getHeight();
		layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		layout.addView(viewContainer);

		// 绑定窗口底部按钮的事件响应
		confirmButton.setOnClickListener(new StartLoginListener(this, mContext, productDesc, title, channel, amount, roleId, callback, ipsPayCallback, ipsPayFailCallback));
		// The login and register listeners receive identical order details and the same three
		// callbacks; only the listener class differs.
		registerButton.setOnClickListener(new StartRegisterListener(this, mContext, productDesc, title, channel, amount, roleId, callback, ipsPayCallback, ipsPayFailCallback));

		return layout;
	}

	/**
	 * Builds the notice shown after a successful top-up. The title bar shows accessKey, the
	 * message depends on isChargeProfit, and the single confirm button runs PayOrderClickListener
	 * with the order details.
	 */
	public View createBalanceView(final Context mContext, final String productDesc, final String title, final String channel, final String price,
			final float amount, final String roleId, final String accessKey, final PayCallback callback, boolean isChargeProfit) {
		LinearLayout viewContainer = new LinearLayout(mContext);
		int customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		if (1 == InputValidator.getInstance(mContext).getOrientation(mContext)) {
			customedScreenWidth = 2 * InputValidator.getInstance(mContext).getScreenWidth() - 50;
		} else {
			customedScreenWidth = InputValidator.getInstance(mContext).getScreenWidth();
		}
		viewContainer.setLayoutParams(new ViewGroup.LayoutParams(customedScreenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewContainer.setOrientation(LinearLayout.VERTICAL);
		viewContainer.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.BACKGROUND), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		LoginViewFactory viewFactory = new LoginViewFactory(mContext);
		// accessKey, not title, is the title-bar text; title goes only to the click listener
		// below.
		viewContainer.addView(viewFactory.buildTitleBar(accessKey, false, new BalanceTitleCancelAction(this), false, false));

		// 窗口标题栏下面的占位
		LinearLayout layout01 = new LinearLayout(mContext);
		layout01.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 8)));
		viewContainer.addView(layout01);

		// 图标
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundResource(mContext.getResources().getIdentifier(Strings.get(StringKeys.ICON), Strings.get(StringKeys.RES_TYPE), mContext.getPackageName()));
		viewContainer.addView(imageView);

		LinearLayout layout02 = new LinearLayout(mContext);
		layout02.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout02);

		LinearLayout layout03 = new LinearLayout(mContext);
		layout03.setOrientation(LinearLayout.VERTICAL);
		layout03.setGravity(Gravity.CENTER);
		layout03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout03.setPadding(12, 0, 12, 0);// left,top,right,bottom

		TextView tipsTextView = new TextView(mContext);
		tipsTextView.setTextColor(Color.parseColor("#555555"));
		tipsTextView.setTextSize(16);
		tipsTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tipsTextView.setPadding(12, 0, 12, 0);// left,top,right,bottom
		// true says the top-up did not cover the product and the amount was stored in the balance
		// wallet. false says only that the amount was stored there. Neither mentions the temporary
		// account from the failure view.
		if (isChargeProfit) {
			tipsTextView.setText("您充值的金额不足以支付该商品，已将此次充值的金额存入到您的余额钱包中！");
		} else {
			tipsTextView.setText("已将此次充值的金额存入到您的余额钱包中！");
		}
		// 窗口主体viewContainer的布局
		layout03.addView(tipsTextView);

		viewContainer.addView(layout03);

		// 窗口底部按钮区域的布局
		LinearLayout layout04 = new LinearLayout(mContext);
		layout04.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout04.setOrientation(LinearLayout.HORIZONTAL);
		layout04.setPadding(0, LoginViewFactory.dpToPx(mContext, 16), 0, 0);

		// 底部按钮区域的布局
		LinearLayout layout05 = new LinearLayout(mContext);
		layout05.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout05.setPadding(LoginViewFactory.dpToPx(mContext, 16), 0, LoginViewFactory.dpToPx(mContext, 16), 0);// left,top,right,bottom
		layout05.setGravity(Gravity.RIGHT);

		// Carries accessKey as well as the order details, unlike the PayFailureCallback that
		// showView passes to showDialog. It is attached to the confirm button just before the
		// method returns.
		PayOrderClickListener payCallback = new PayOrderClickListener(this, title, callback, mContext, productDesc, channel, amount, roleId, accessKey);
		viewFactory = new LoginViewFactory(mContext);

		// The only button in this view; registerButton keeps whatever an earlier createFailureView
		// call set.
		confirmButton = viewFactory.buildQuickLoginButton("确    定", false);

		layout05.addView(confirmButton);

		layout04.addView(layout05);

		LinearLayout layout07 = new LinearLayout(mContext);
		layout07.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(mContext, 16)));
		viewContainer.addView(layout04);
		viewContainer.addView(layout07);

		RelativeLayout layout = new RelativeLayout(mContext);
		Activity a = (Activity) mContext;
		int width = a.getWindowManager().getDefaultDisplay().getWidth();
		int height = a.getWindowManager().getDefaultDisplay().getHeight();
		layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		layout.addView(viewContainer);

		// 绑定窗口底部按钮的事件响应
		confirmButton.setOnClickListener(payCallback);

		// Returns the display-sized root, as the other two create methods do.
		return layout;
	}
}
