/*
 * Tap on a row's arrow: it shows a confirmation dialog titled "Notice" that asks whether to delete
 * the account at this row's position. Confirm goes to ConfirmDeleteListener and cancel to
 * CancelDeleteListener. The listener passes itself to both so they can reach the adapter and the
 * position.
 */
package com.torsaria.pay.ui;

import android.app.AlertDialog;
import android.view.View;

class DeleteAccountListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final int position;
	DeleteAccountListener(AccountListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle("提示");
        builder.setMessage("您确定要删除账号"+(String)adapter.accounts.get(position)+"吗？");
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
        builder.setNeutralButton("取消", new CancelDeleteListener(this));
        builder.show();
	}

}
