/*
 * A cancel action that clears the register view's input lock, so touching the password field runs
 * account validation again.
 */
package com.torsaria.pay.ui;

class ResetFlagCallback
  implements CancelAction
{
  final RegisterView registerView;

  ResetFlagCallback(RegisterView registerView)
  {
    this.registerView = registerView;
  }

  @Override
  public void onCancel()
  {
    registerView.inputLocked = false;
  }
}
