/*
 * Cancel action whose onCancel does nothing, leaving any dialog as it is.
 */
package com.torsaria.pay.ui;

class EmptyCancelAction implements CancelAction {
  final PayDialogBuilder holder;

  EmptyCancelAction(PayDialogBuilder holder) {
    this.holder = holder;
  }

  @Override
  public void onCancel() {
  }
}
