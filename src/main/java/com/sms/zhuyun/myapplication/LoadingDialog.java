package com.sms.zhuyun.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog {

    private Context context;
    private TextView messageView;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        messageView = dialog.findViewById(R.id.id_tv_loadingmsg);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void toggleLoading(boolean show, String hintMessage) {
        if (show) {
            messageView.setText(hintMessage);
            dialog.show();
        } else {
            dialog.hide();
        }
    }
}
