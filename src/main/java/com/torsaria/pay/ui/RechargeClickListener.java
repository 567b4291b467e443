/*
 * Answers every click with a long toast saying that recharge is temporarily disabled.
 */
package com.torsaria.pay.ui;

import android.view.View;
import android.widget.Toast;

class RechargeClickListener implements View.OnClickListener
{
  final RechargeFragment fragment;

  RechargeClickListener(RechargeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
	  // The fragment's context is read at click time, so the fragment must still be attached.
	  Toast.makeText(fragment.getContext(),
				"充值功能暂时停用",
				Toast.LENGTH_LONG).show();
  }
}
