/*
 * Callback run when a dialog built by the pay UI is cancelled.
 */
package com.torsaria.pay.ui;

public interface CancelAction {
  void onCancel();
}
