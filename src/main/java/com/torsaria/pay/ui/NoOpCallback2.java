package com.torsaria.pay.ui;

/**
 * Cancel action that does nothing; the result title bar gets it as a cancel action with no effect.
 */
class NoOpCallback2 implements CancelAction
{
    final PayResultDialog owner;

    NoOpCallback2( final PayResultDialog resultDialog )
    {
        owner = resultDialog;
    }

    @Override
    public void onCancel()
    {
    }
}
