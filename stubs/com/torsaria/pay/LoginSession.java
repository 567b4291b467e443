// Stand-in for the wallet recharge gateways (UnionPay, Alipay, Tenpay): a billing service that is
// not rebuilt. It charges nothing and answers unpaid through the listener it is given.
package com.torsaria.pay;

import android.content.Context;

import com.torsaria.pay.ui.PayRequestListener;

import java.util.List;

public class LoginSession {

    public void pay(Context context, String orderNo, String subject, float amount, String productName, String extraInfo, String account,
                    PayRequestListener listener, int position, List<Integer> gateways, String gatewayName) {
        listener.requestPay(context, 1, gatewayName + "暂不可用，充值未完成", "0", null, subject, position);
    }
}
