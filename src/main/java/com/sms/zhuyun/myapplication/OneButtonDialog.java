/*
 * Builds a dialog with a message and one button and passes the button's click to a ButtonCallback.
 * The dialog does not close itself, so the callback or the dialog's owner must call dismiss.
 */
package com.sms.zhuyun.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 只有一个按钮的对话框，按钮的处理交给 ButtonCallback
 */
public class OneButtonDialog implements View.OnClickListener {

    public interface ButtonCallback {
        void onButtonClick();
    }

    private Dialog dialog;
    private ButtonCallback callback;

    public OneButtonDialog(Context context, String message, String buttonText, ButtonCallback callback) {
        this.callback = callback;

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_one_button);
        // Back presses and outside touches cannot close it, so the button is the user's only way
        // out.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.one_button_message)).setText(message);
        Button button = dialog.findViewById(R.id.one_button);
        button.setText(buttonText);
        button.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click; the dialog stays open.
        callback.onButtonClick();
    }
}
