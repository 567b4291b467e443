package com.sms.zhuyun.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimatedLoadingDialog implements DialogInterface.OnKeyListener, DialogInterface.OnShowListener {

    private Dialog dialog;
    private ImageView imageView;
    private TextView hintView;
    private AnimationDrawable animation;
    private Context context;
    private boolean shown = false;

    public AnimatedLoadingDialog(Context context, String hintMessage) {
        this.context = context;

        View v = View.inflate(this.context, R.layout.custom_dialog, null);
        imageView = v.findViewById(R.id.dialog_imageView);
        hintView = v.findViewById(R.id.hint);
        hintView.setText(hintMessage);

        dialog = new Dialog(this.context, R.style.dialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);

        animation = new AnimationDrawable();
        animation.setOneShot(false);
        //加载动画
        imageView.setBackgroundResource(R.drawable.qb_tenpay_loading2);
        //通过ImageView对象拿到背景显示的AnimationDrawable
        animation = (AnimationDrawable) imageView.getBackground();

        dialog.setOnKeyListener(this);
    }

    public void show() {
        if (shown) {
            return;
        }

        shown = true;
        dialog.setOnShowListener(this);
        dialog.show();
    }

    public void dismiss() {
        if (!shown) {
            return;
        }

        animation.stop();
        shown = false;
        dialog.dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (this.dialog != null)
                dismiss();
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        animation.start();
    }
}
