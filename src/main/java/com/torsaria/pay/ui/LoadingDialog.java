/*
 * Shows a small loading box: a spinning progress bar, a message and a tappable bar that cancels
 * the dialog. show builds the view first, which sets progressBar and messageView, then hands it to
 * LoginViewFactory.showDialog with a LoadingDismissListener. showAutoDismiss updates that message
 * and lets a Timer cancel the dialog one second later. dismiss and setCancelable act only once
 * show has stored a dialog.
 */
package com.torsaria.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsaria.pay.EncodedStrings;
import com.torsaria.pay.StringDecoder;

import java.util.Timer;

public class LoadingDialog {
    /**
     * Set by show; package-visible so the listener classes can check and cancel it.
     */
    Dialog dialog;

    private ProgressBar progressBar;

    private TextView messageView;

    private Timer timer;

    /**
     * Does nothing when show has not run or the dialog is already closed.
     */
    public void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    public void show(Context context, String message) {
        View view = createView(context, message);
        this.dialog = new LoginViewFactory(context).showDialog(view, new LoadingDismissListener(this));
    }

    /** Shows the message and closes the dialog after one second. */
    public void showAutoDismiss(String message) {
        // Before createView has run there is no message view, so only the timer is scheduled.
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(message);
        }
        // Each call creates a new Timer, whose task runs on that timer's own thread 1000 ms later.
        this.timer = new Timer();
        this.timer.schedule(new DismissTimerTask(this), 1000L);
    }

    /**
     * Called before show, this has no effect because no dialog exists yet.
     */
    public void setCancelable(boolean cancelable) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public View createView(Context context, String message) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The progress bar is 80 by 80 dp and the message box 120 dp wide.
        int dpToPx = LoginViewFactory.dpToPx(context, 80.0f);
        int dpToPx2 = LoginViewFactory.dpToPx(context, 80.0f);
        int dpToPx3 = LoginViewFactory.dpToPx(context, 120.0f);
        InputValidator.getInstance(context).getOrientation(context);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT in the layout params here and below;
        // orientation 1 is vertical.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        linearLayout.setOrientation(1);
        // The background is looked up by name at runtime; an unknown name gives id 0, which leaves
        // no background.
        linearLayout.setBackgroundResource(context.getResources().getIdentifier("payeco_radiu_dialog", "drawable", context.getPackageName()));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 16.0f)));
        linearLayout.addView(linearLayout2);
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Gravity 1 centres the spinner horizontally; the value 17 used below is CENTER.
        linearLayout3.setGravity(1);
        this.progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx, dpToPx2);
        this.progressBar.setLayoutParams(layoutParams);
        this.progressBar.setIndeterminateDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(StringDecoder.decode(EncodedStrings.PROGRESS_DRAWABLE), StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), context.getPackageName())));
        linearLayout3.addView(this.progressBar);
        linearLayout.addView(linearLayout3);
        LinearLayout linearLayout4 = new LinearLayout(context);
        linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 8.0f)));
        linearLayout.addView(linearLayout4);
        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setOrientation(0);
        linearLayout5.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        linearLayout5.setGravity(1);
        this.messageView = new TextView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx3, -2);
        layoutParams2.gravity = 17;
        this.messageView.setLayoutParams(layoutParams2);
        this.messageView.setGravity(17);
        this.messageView.setText(String.valueOf(message));
        this.messageView.setTextSize(14.0f);
        this.messageView.setTextColor(context.getResources().getColor(context.getResources().getIdentifier(StringDecoder.decode(EncodedStrings.TEXT_COLOR), StringDecoder.decode(EncodedStrings.COLOR_TYPE), context.getPackageName())));
        linearLayout5.addView(this.messageView);
        linearLayout.addView(linearLayout5);
        LinearLayout linearLayout6 = new LinearLayout(context);
        linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(-2, LoginViewFactory.dpToPx(context, 8.0f)));
        linearLayout.addView(linearLayout6);
        LinearLayout linearLayout7 = new LinearLayout(context);
        // A 2-pixel-high, full-width divider in 0xFF888888 (Color.GRAY) separates the message from
        // the cancel bar.
        linearLayout7.setLayoutParams(new ViewGroup.LayoutParams(-1, 2));
        linearLayout7.setBackgroundColor(-7829368);
        linearLayout.addView(linearLayout7);
        LinearLayout linearLayout8 = new LinearLayout(context);
        linearLayout8.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        linearLayout8.setGravity(17);
        TextView textView = new TextView(context);
        textView.setText("取消登录");
        linearLayout8.addView(textView);
        // The whole bar, not just its text, takes the click and cancels the dialog.
        linearLayout8.setOnClickListener(new CancelClickListener(this));
        linearLayout.addView(linearLayout8);
        return linearLayout;
    }
}
