package com.torsaria.pay;

import android.content.Context;

// SKELETON (to be completed by the pay-SDK helper)
public class PayConfig2 {
    public static PayConfig2 getInstance(Context context) {
        return new PayConfig2();
    }

    public void startPay(Context context, String orderId, String userId, float price, String title,
                         String description, String notifyUrl, PayCallback callback) {
    }
}
