/*
 * Click handler that, when its view is tapped, asks CommonUtil to dial a fixed number through the
 * recharge fragment's host activity.
 */
package com.torsaria.pay.ui;

import android.view.View;

import com.torsaria.pay.CommonUtil;

class CallServiceClickListener implements View.OnClickListener {
    final RechargeFragment activity;

    CallServiceClickListener(RechargeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CommonUtil(this.activity.getActivity()).dial("01000000000");
    }
}
