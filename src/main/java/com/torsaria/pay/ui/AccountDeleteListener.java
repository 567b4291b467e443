/*
 * Click handler for one account row that asks, in a confirmation dialog, before acting on the
 * account at its position. Both dialog buttons get listeners built with this object.
 */
package com.torsaria.pay.ui;

import android.app.AlertDialog;
import android.view.View;

class AccountDeleteListener implements View.OnClickListener {
  final AccountAdapter owner;
  final int position;

  AccountDeleteListener(AccountAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
    builder.setTitle("提示");
    // The account shown in the message is owner.items at position, cast to String, so a non-String
    // item throws ClassCastException here.
    builder.setMessage("您确定要删除账号" + (String) owner.items.get(position) + "吗？");
    builder.setPositiveButton("确定", new SavedAccountClickListener(this));
    builder.setNeutralButton("取消", new AccountPopupDismissListener(this));

    builder.show();
  }
}
