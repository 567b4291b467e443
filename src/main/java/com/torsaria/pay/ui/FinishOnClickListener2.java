package com.torsaria.pay.ui;

import android.content.DialogInterface;

class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    final RechargeFragment activity;

    FinishOnClickListener2(RechargeFragment activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.getActivity().finish();
    }
}
