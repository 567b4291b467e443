package com.torsaria.pay.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayCallback;

/**
 * Builds the pay page (page 3): the order and the amount of the payment just made, and a button
 * that closes the pay dialog and reports to the callback.
 */
public class PayDoneView {

    public View createView(Context context, String orderNo, String payType, String itemName, String payResult,
                           float amount, String extra, PayCallback callback, PayDoneFragment fragment) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = LoginViewFactory.dpToPx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        TextView orderView = new TextView(context);
        orderView.setTextColor(Color.parseColor("#555555"));
        orderView.setText("订单：" + itemName);
        layout.addView(orderView);
        TextView amountView = new TextView(context);
        amountView.setTextColor(Color.parseColor("#555555"));
        amountView.setText("金额：￥" + CommonUtil.formatAmount(amount));
        layout.addView(amountView);
        Button button = new LoginViewFactory(context).buildQuickLoginButton("完    成", false);
        button.setOnClickListener(new PayDoneClickListener(this, fragment, payType, callback, context, orderNo, itemName, amount, extra));
        layout.addView(button);
        return layout;
    }
}
