/*
 * Builds and shows the wallet account login dialog. buildLoginView picks an account to prefill and
 * loads its stored password. It then assembles a card of title bar, image, account and password
 * fields and register and login buttons, and wires the buttons to listeners that receive all the
 * order details. showLoginDialog wraps that view in a dialog with a cancel action and keeps the
 * dialog in a field. showAccountPopup prepares a list popup of saved accounts for the account
 * field and stores it, with its offset, on this object.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torsaria.pay.PayCallback;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.util.List;

public class LoginView {
  private Button loginButton;
  private Button registerButton;
  /**
   * Filled by buildLoginView from the widgets the factory returns; null until that method runs.
   */
  EditText accountEdit;
  EditText passwordEdit;
  /**
   * Created and styled by showAccountPopup but not shown there; whoever reads this field must show
   * it.
   */
  PopupWindow accountPopup;
  /**
   * Anchor field height plus 8 pixels, recomputed each time the popup is built; for example, a
   * 96px field gives 104.
   */
  int popupOffset;
  /**
   * Dialog returned by LoginViewFactory.showDialog; null until showLoginDialog runs.
   */
  Dialog dialog;

  public LoginView() {
  }

  /**
   * With more than one account, the last-used account is removed so the popup offers only the
   * others; with one account or none, the list is used as is. The list is changed in place, so the
   * caller's list loses that entry too.
   */
  final void showAccountPopup(Context context, List accounts, EditText anchorEdit, EditText otherEdit) {
    this.popupOffset = anchorEdit.getHeight() + 8;
    if(accounts.size() > 1) {
      // Same preferences file as buildLoginView; an absent key reads as an empty string, which
      // skips the removal.
      SharedPreferences preferences = context.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), 0);
      String lastAccount = preferences.getString(Strings.decode(StringKeys.LAST_ACCOUNT_KEY), "");
      if(!"".equals(lastAccount)) {
        // List.remove(Object) drops only the first equal entry, and nothing if the name is absent.
        accounts.remove(lastAccount);
      }
    }

    AccountListAdapter adapter = new AccountListAdapter(this, context, accounts, anchorEdit, otherEdit);
    ListView listView = new ListView(context);
    // A transparent cache hint and no divider make the list read as one flat block on the popup
    // background.
    listView.setCacheColorHint(Color.parseColor("#00000000"));
    listView.setDivider(null);
    listView.setAdapter(adapter);
    // Width matches the anchor field; -2 is WRAP_CONTENT, and the last argument makes the popup
    // focusable so it takes key and touch input.
    this.accountPopup = new PopupWindow(listView, anchorEdit.getWidth(), -2, true);
    this.accountPopup.setFocusable(true);
    // On older Android versions outside touches dismiss a popup only when it has a background
    // drawable, which is set below.
    this.accountPopup.setOutsideTouchable(true);
    // All-zero radii give square corners; the shape only fills a solid near-white background.
    ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, null));
    background.getPaint().setColor(Color.parseColor("#fcfcfc"));
    this.accountPopup.setBackgroundDrawable(background);
  }

  /**
   * The cancel action receives the account, callback and order details, so it can act on them when
   * the user backs out of the dialog.
   */
  public void showLoginDialog(Context context, String orderId, String account, String title, String description, float amount, String remark, PayCallback callback, ResultCallback resultCallback, RegisterFailureCallback failureCallback) {
    View loginView = this.buildLoginView(context, orderId, account, title, description, amount, remark, callback, resultCallback, failureCallback);
    LoginViewFactory factory = new LoginViewFactory(context);
    this.dialog = factory.showDialog(loginView, new LoginCancelAction(this, account, callback, context, orderId, title, amount, remark));
  }

  /**
   * Returns a screen-sized RelativeLayout holding the login card; context must be an Activity
   * because the display size is read through an Activity cast near the end.
   */
  public View buildLoginView(Context context, String orderId, String account, String title, String description, float amount, String remark, PayCallback callback, ResultCallback resultCallback, RegisterFailureCallback failureCallback) {
    LocalStorage storage = new LocalStorage(context);
    List savedAccounts = storage.listFileNames(storage.getAppFilesDir());
    // Prefill order is the last-used account from preferences, else the final entry of the
    // files-directory listing, else an empty account and password.
    SharedPreferences preferences = context.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), 0);
    String lastAccount = preferences.getString(Strings.decode(StringKeys.LAST_ACCOUNT_KEY), "");
    String password;
    if(lastAccount != null && !"".equals(lastAccount)) {
      password = (new LocalStorage(context)).readUserPassword(lastAccount);
    } else if(savedAccounts.size() > 0) {
      // Example: files [a, b] with no stored last account prefill b and b's stored password.
      lastAccount = (String)savedAccounts.get(savedAccounts.size() - 1);
      password = (new LocalStorage(context)).readUserPassword(lastAccount);
    } else {
      lastAccount = "";
      password = "";
    }

    LinearLayout container = new LinearLayout(context);
    // The card is half the base width; when the orientation value is 1, the base becomes twice the
    // screen width minus 50. A 720px screen then gives (1440 - 50) / 2 = 695px.
    int containerWidth = InputValidator.getInstance(context).getScreenWidth();
    if(1 == InputValidator.getInstance(context).getOrientation(context)) {
      containerWidth = InputValidator.getInstance(context).getScreenWidth() * 2 - 50;
    }

    container.setLayoutParams(new ViewGroup.LayoutParams(containerWidth / 2, -2));
    container.setOrientation(1);
    // Resources are looked up by name at runtime; getIdentifier returns 0 for a missing name, and
    // setBackgroundResource(0) leaves no background.
    int backgroundId = context.getResources().getIdentifier(Strings.decode(StringKeys.LOGIN_BACKGROUND), Strings.decode(StringKeys.RESOURCE_TYPE), context.getPackageName());
    container.setBackgroundResource(backgroundId);
    container.setPadding(0, LoginViewFactory.dpToPx(context, 16.0F), 0, 0);
    LoginViewFactory titleFactory = new LoginViewFactory(context);
    View titleBar = titleFactory.buildTitleBar("余额钱包账号登录", false, new NoOpCallback(this), false, false);
    container.addView(titleBar);
    LinearLayout titleSpacer = new LinearLayout(context);
    // An empty layout with a fixed dp height acts as a vertical gap; each spacer below uses the
    // same pattern.
    android.widget.LinearLayout.LayoutParams titleSpacerParams = new android.widget.LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 8.0F));
    titleSpacer.setLayoutParams(titleSpacerParams);
    container.addView(titleSpacer);
    ImageView imageView = new ImageView(context);
    int imageId = context.getResources().getIdentifier(Strings.decode(StringKeys.LOGIN_IMAGE), Strings.decode(StringKeys.RESOURCE_TYPE), context.getPackageName());
    imageView.setBackgroundResource(imageId);
    container.addView(imageView);
    LinearLayout imageSpacer = new LinearLayout(context);
    android.widget.LinearLayout.LayoutParams imageSpacerParams = new android.widget.LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 16.0F));
    imageSpacer.setLayoutParams(imageSpacerParams);
    container.addView(imageSpacer);
    LinearLayout formWrapper = new LinearLayout(context);
    formWrapper.setOrientation(1);
    android.widget.LinearLayout.LayoutParams formWrapperParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
    formWrapper.setLayoutParams(formWrapperParams);
    LinearLayout formLayout = new LinearLayout(context);
    formLayout.setOrientation(1);
    android.widget.LinearLayout.LayoutParams formLayoutParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
    formLayout.setLayoutParams(formLayoutParams);
    final AccountPopupCallback popupCallback = new AccountPopupCallback(this, context);
    final ClearTextCallback clearCallback = new ClearTextCallback(this);
    LocalStorage accountStorage = new LocalStorage(context);
    // The files directory is listed again here only to tell the account input whether more than
    // one saved account exists.
    List storedAccounts = accountStorage.listFileNames(accountStorage.getAppFilesDir());
    boolean hasSeveralAccounts = storedAccounts.size() > 1;
    LoginViewFactory inputFactory = new LoginViewFactory(context);
    // The factory returns a list whose index 0 is the view added to the layout and index 1 is the
    // EditText itself.
    List passwordViews = inputFactory.buildPasswordInput(password, false, false);
    this.passwordEdit = (EditText)passwordViews.get(1);
    this.passwordEdit.setText(password);
    LoginViewFactory dropdownFactory = new LoginViewFactory(context);
    // The password field's paddings are copied to the account field, so the password input must be
    // built first.
    int paddingLeft = this.passwordEdit.getPaddingLeft();
    int paddingTop = this.passwordEdit.getPaddingTop();
    int paddingBottom = this.passwordEdit.getPaddingBottom();
    List dropdownViews = dropdownFactory.buildAccountInput(lastAccount, clearCallback, popupCallback, hasSeveralAccounts, paddingLeft, paddingTop, paddingBottom);
    this.accountEdit = (EditText)dropdownViews.get(1);
    View dropdownView = (View)dropdownViews.get(0);
    formLayout.addView(dropdownView);
    LinearLayout fieldSpacer = new LinearLayout(context);
    android.widget.LinearLayout.LayoutParams fieldSpacerParams = new android.widget.LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 16.0F));
    fieldSpacer.setLayoutParams(fieldSpacerParams);
    formLayout.addView(fieldSpacer);
    formLayout.addView((View)passwordViews.get(0));
    formWrapper.addView(formLayout);
    container.addView(formWrapper);
    LinearLayout buttonRow = new LinearLayout(context);
    android.widget.LinearLayout.LayoutParams buttonRowParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
    buttonRow.setLayoutParams(buttonRowParams);
    buttonRow.setOrientation(0);
    buttonRow.setPadding(0, LoginViewFactory.dpToPx(context, 16.0F), 0, 0);
    LinearLayout leftCell = new LinearLayout(context);
    // Two cells with weight 1 split the row equally: register on the left and login on the right,
    // with 16dp outer and 8dp inner padding.
    android.widget.LinearLayout.LayoutParams leftCellParams = new android.widget.LinearLayout.LayoutParams(-1, -2, 1.0F);
    leftCell.setLayoutParams(leftCellParams);
    leftCell.setPadding(LoginViewFactory.dpToPx(context, 16.0F), 0, LoginViewFactory.dpToPx(context, 8.0F), 0);
    leftCell.setGravity(Gravity.LEFT);
    LinearLayout rightCell = new LinearLayout(context);
    android.widget.LinearLayout.LayoutParams rightCellParams = new android.widget.LinearLayout.LayoutParams(-1, -2, 1.0F);
    rightCell.setLayoutParams(rightCellParams);
    rightCell.setPadding(LoginViewFactory.dpToPx(context, 8.0F), 0, LoginViewFactory.dpToPx(context, 16.0F), 0);
    rightCell.setGravity(Gravity.RIGHT);
    LoginViewFactory registerFactory = new LoginViewFactory(context);
    Button register = registerFactory.buildQuickRegisterButton("注    册", false);
    this.registerButton = register;
    LoginViewFactory loginFactory = new LoginViewFactory(context);
    Button login = loginFactory.buildQuickLoginButton("登    录", false);
    this.loginButton = login;
    leftCell.addView(this.registerButton);
    rightCell.addView(this.loginButton);
    buttonRow.addView(leftCell);
    buttonRow.addView(rightCell);
    LinearLayout bottomSpacer = new LinearLayout(context);
    android.widget.LinearLayout.LayoutParams bottomSpacerParams = new android.widget.LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 16.0F));
    bottomSpacer.setLayoutParams(bottomSpacerParams);
    container.addView(buttonRow);
    container.addView(bottomSpacer);
    RelativeLayout root = new RelativeLayout(context);
    // A non-Activity context makes this cast throw ClassCastException; the root spans the full
    // display size.
    int screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    int screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
    root.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
    root.addView(container);
    // Listeners are attached last, once both buttons exist; each gets the full order details and
    // callbacks.
    this.loginButton.setOnClickListener(new LoginClickListener(this, context, orderId, account, title, description, amount, remark, callback, resultCallback));
    this.registerButton.setOnClickListener(new LoginDialogRegisterListener(this, context, orderId, account, title, description, amount, remark, callback, resultCallback, failureCallback));
    return root;
  }
}
