package com.torsaria.pay.ui;

import android.view.View;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

class InfoClickListener implements View.OnClickListener {
    final RechargeFragment activity;

    InfoClickListener(RechargeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int titleId = this.activity.getHostResources()
                .getIdentifier(Strings.get(StringKeys.INFO_TITLE), Strings.get(StringKeys.RES_TYPE),
                this.activity.getHostActivity().getPackageName());
        int messageId = this.activity.getHostResources()
                .getIdentifier(Strings.get(StringKeys.INFO_MESSAGE), Strings.get(StringKeys.RES_TYPE),
                this.activity.getHostActivity().getPackageName());
        int positiveId = this.activity.getHostResources()
                .getIdentifier(Strings.get(StringKeys.INFO_POSITIVE), Strings.get(StringKeys.RES_TYPE),
                this.activity.getHostActivity().getPackageName());
        int negativeId = this.activity.getHostResources()
                .getIdentifier(Strings.get(StringKeys.INFO_NEGATIVE), Strings.get(StringKeys.RES_TYPE),
                this.activity.getHostActivity().getPackageName());
        new PayDialogBuilder()
                .show(this.activity.getHostActivity(), this.activity.getHostResources().getString(titleId),
                this.activity.getHostResources().getString(messageId),
                this.activity.getHostResources().getString(positiveId),
                this.activity.getHostResources().getString(negativeId));
    }
}
