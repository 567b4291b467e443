/*
 * Closes the activity hosting the given RechargeFragment when any button of the dialog this
 * listener is attached to is clicked.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class PayPausedFinishListener implements DialogInterface.OnClickListener {
    final RechargeFragment activity;

    PayPausedFinishListener(RechargeFragment activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.getActivity().finish();
    }
}
