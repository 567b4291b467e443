/*
 * A click listener bound to a recharge fragment whose click handler does nothing.
 */
package com.torsaria.pay.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
  final RechargeFragment fragment;

  EmptyClickListener(RechargeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
  }
}
