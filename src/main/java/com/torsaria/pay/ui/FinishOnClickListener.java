/*
 * Dialog button listener that finishes the activity hosting the submitting listener's recharge
 * fragment, whichever button was pressed.
 */
package com.torsaria.pay.ui;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
  final OrderSubmitListener outer;

  FinishOnClickListener(OrderSubmitListener outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.outer.owner.getActivity().finish();
  }
}
