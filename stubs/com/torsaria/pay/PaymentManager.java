// Stand-in for the prepaid-card recharge gateway: a billing service that is not rebuilt. It
// charges nothing and answers unpaid through the listener it is given.
package com.torsaria.pay;

import android.content.Context;

import com.torsaria.pay.ui.PayRequestListener;

public class PaymentManager {

    private static PaymentManager instance;

    public static PaymentManager getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void startCardPayment(Context context, String orderNo, String subject, float amount, String productName, String extraInfo,
                                 String account, PayRequestListener listener) {
        listener.requestPay(context, 1, "充值卡充值暂不可用，充值未完成", "0", null, subject, 3);
    }
}
