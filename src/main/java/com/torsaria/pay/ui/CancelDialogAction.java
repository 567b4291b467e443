/*
 * Cancels the holder's dialog, but only while that dialog exists and is showing.
 */
package com.torsaria.pay.ui;

class CancelDialogAction implements CancelAction {
  final PayDialogBuilder holder;

  CancelDialogAction(PayDialogBuilder holder) {
    this.holder = holder;
  }

  @Override
  public void onCancel() {
    if(this.holder.dialog != null && this.holder.dialog.isShowing()) {
      this.holder.dialog.cancel();
    }

  }
}
