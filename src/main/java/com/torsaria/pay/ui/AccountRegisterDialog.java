/*
 * Builds and shows the wallet account registration dialog: a title bar, a banner, account and
 * password rows and a back/submit row, inside a RelativeLayout the size of the display. register
 * calls createView and passes the result to LoginViewFactory.showDialog, keeping the returned
 * Dialog in dialog. createView also stores the rows and EditTexts in fields that the attached
 * listeners read back through this object. The submit listener receives all the order parameters.
 */
package com.torsaria.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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

import com.torsaria.pay.EncodedStrings;
import com.torsaria.pay.PayCallback;
import com.torsaria.pay.StringDecoder;

import java.util.List;

public class AccountRegisterDialog {
    /**
     * Null until register succeeds; the back listener cancels it.
     */
    Dialog dialog;

    /**
     * While true, AccountInputTouchListener shows no warnings; the back listener sets it back to
     * false.
     */
    boolean skipValidation = false;

    /**
     * Filled, together with password, from the inputs by AccountInputTouchListener on each touch
     * of the password field.
     */
    String account;

    String password;

    EditText accountInput;

    EditText passwordInput;

    private View accountRow;

    private View passwordRow;

    /**
     * Any exception while building or showing is printed and swallowed, so the caller gets no
     * signal and dialog stays as it was.
     */
    public void register(Context context, String orderNo, String subject, String body, String extra, float amount, String returnUrl, PayCallback payCallback, ResultCallback resultCallback, RegisterFailureCallback failureCallback) {
        try {
            this.dialog = new LoginViewFactory(context).showDialog(createView(context, orderNo, subject, body, extra, amount, returnUrl, payCallback, resultCallback, failureCallback), new LoadingDialogCloser(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View createView(Context context, String orderNo, String subject, String body, String extra, float amount, String returnUrl, PayCallback payCallback, ResultCallback resultCallback, RegisterFailureCallback failureCallback) {
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = 5.0f;
        }
        new ShapeDrawable(new RoundRectShape(radii, null, null)).getPaint().setColor(Color.parseColor("#99FF00FF"));
        LinearLayout layout = new LinearLayout(context);
        InputValidator.getInstance(context).getScreenWidth();
        int orientation = InputValidator.getInstance(context).getOrientation(context);
        // In portrait the width is doubled minus 50 before halving, e.g. 720 gives
        // (1440-50)/2 = 695; otherwise width/2, e.g. 720 gives 360.
        int dialogWidth = Configuration.ORIENTATION_PORTRAIT == orientation ? (InputValidator.getInstance(context).getScreenWidth() * 2) - 50 : InputValidator.getInstance(context).getScreenWidth();
        // Halving the computed width gives, in portrait, the screen width minus 25 px and,
        // otherwise, half the screen width.
        layout.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(1);
        // Drawables are found by decoded name at runtime; an unknown name yields id 0, which
        // leaves no background.
        layout.setBackgroundResource(context.getResources().getIdentifier(StringDecoder.decode(EncodedStrings.REGISTER_BACKGROUND), StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), context.getPackageName()));
        layout.setPadding(0, LoginViewFactory.dpToPx(context, 16.0f), 0, 0);
        layout.addView(new LoginViewFactory(context).buildTitleBar("余额钱包账号注册", false, new WaitDialogCloser(this), false, false));
        LinearLayout spacer = new LinearLayout(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 8.0f)));
        layout.addView(spacer);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(context.getResources().getIdentifier(StringDecoder.decode(EncodedStrings.REGISTER_BANNER), StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), context.getPackageName()));
        layout.addView(imageView);
        LinearLayout bannerSpacer = new LinearLayout(context);
        bannerSpacer.setLayoutParams(new LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 16.0f)));
        layout.addView(bannerSpacer);
        LoginViewFactory lvf = new LoginViewFactory(context);
        // Each list holds the row view at index 0 and its EditText at index 1; true is used for
        // the account row and false for the password row.
        List accountFields = lvf.buildInputRow(true);
        List passwordFields = lvf.buildInputRow(false);
        this.accountRow = (View) accountFields.get(0);
        this.passwordRow = (View) passwordFields.get(0);
        this.accountInput = (EditText) accountFields.get(1);
        this.passwordInput = (EditText) passwordFields.get(1);
        // Index 0 is the row added to the layout, 1 the back button and 2 the submit button.
        List buttonRow = lvf.buildBackSubmitRow(16, false);
        Button backButton = (Button) buttonRow.get(1);
        Button submitButton = (Button) buttonRow.get(2);
        layout.addView(this.accountRow);
        LinearLayout rowSpacer = new LinearLayout(context);
        // This gap is 30 raw pixels, unlike the dp-based spacers around it.
        rowSpacer.setLayoutParams(new LinearLayout.LayoutParams(-2, 30));
        layout.addView(rowSpacer);
        layout.addView(this.passwordRow);
        layout.addView((View) buttonRow.get(0));
        LinearLayout bottomSpacer = new LinearLayout(context);
        bottomSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LoginViewFactory.dpToPx(context, 16.0f)));
        layout.addView(bottomSpacer);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The wrapper is sized in pixels to the whole default display, using the deprecated
        // getWidth and getHeight.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        relativeLayout.addView(layout);
        // Listeners are attached last, after accountInput and passwordInput are assigned, because
        // the touch listener reads them through this object.
        this.accountInput.addTextChangedListener(new AccountTextWatcher(this));
        this.passwordInput.setOnTouchListener(new AccountInputTouchListener(this, context));
        backButton.setOnClickListener(new RegisterDialogBackListener(this));
        submitButton.setOnClickListener(new RegisterDialogSubmitListener(this, context, orderNo, subject, body, extra, amount, returnUrl, payCallback, resultCallback, failureCallback));
        return relativeLayout;
    }
}
