/*
 * Cancel action given to the payment view's title bar, holding the result dialog that built it.
 */
package com.torsaria.pay.ui;

class ResultTitleCancelAction implements CancelAction
{
    final PayResultDialog owner;

    ResultTitleCancelAction( final PayResultDialog resultDialog )
    {
        owner = resultDialog;
    }

    @Override
    public void onCancel()
    {
    }
}
