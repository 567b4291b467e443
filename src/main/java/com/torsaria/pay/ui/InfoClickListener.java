/*
 * Click handler that shows an information dialog for the recharge fragment. It looks up four
 * string resources by name at runtime and hands their texts to PayDialogBuilder as title, message
 * and two button labels.
 */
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
        // Each resource name and its type come from Strings lookups and are resolved against the
        // host activity's package; getIdentifier returns 0 for an unknown name, and getString then
        // throws on that id.
        int titleId = this.activity.getResources()
                .getIdentifier(Strings.get(StringKeys.INFO_TITLE), Strings.get(StringKeys.STRING_TYPE),
                this.activity.getActivity().getPackageName());
        int messageId = this.activity.getResources()
                .getIdentifier(Strings.get(StringKeys.INFO_MESSAGE), Strings.get(StringKeys.STRING_TYPE),
                this.activity.getActivity().getPackageName());
        int positiveId = this.activity.getResources()
                .getIdentifier(Strings.get(StringKeys.INFO_POSITIVE), Strings.get(StringKeys.STRING_TYPE),
                this.activity.getActivity().getPackageName());
        int negativeId = this.activity.getResources()
                .getIdentifier(Strings.get(StringKeys.INFO_NEGATIVE), Strings.get(StringKeys.STRING_TYPE),
                this.activity.getActivity().getPackageName());
        // The four texts are passed in title, message, positive, negative order, matching the
        // lookups above.
        new PayDialogBuilder()
                .show(this.activity.getActivity(), this.activity.getResources().getString(titleId),
                this.activity.getResources().getString(messageId),
                this.activity.getResources().getString(positiveId),
                this.activity.getResources().getString(negativeId));
    }
}
