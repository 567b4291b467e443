/*
 * Offers three VIP plans, each wired to its own click listener. Payment results arrive through
 * three callback classes that all forward to onPayResult. The device ID read in onCreate serves as
 * userId for the later VIP status request.
 */
package com.sms.zhuyun.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.torsaria.pay.PayCallback;

/**
 * 开通VIP：三个套餐，支付成功后重新向服务器查询VIP状态
 */
public class PayRemindActivity extends FragmentActivity {
    String orderId = "";
    String userId = "";
    String goodsDescription = "";
    String notifyUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_remind);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and can return null.
        userId = tm.getDeviceId();
        goodsDescription = getString(R.string.vip_goods_description);
        findViewById(R.id.three_month_vip).setOnClickListener(new ThreeMonthVipClickListener(this));
        findViewById(R.id.six_month_vip).setOnClickListener(new SixMonthVipClickListener(this));
        findViewById(R.id.two_year_vip).setOnClickListener(new TwoYearVipClickListener(this));
    }

    /* VIP只由服务器的应答设置：支付成功后重新查询，其它结果不变 */
    void onPayResult(String orderid, int payType) {
        // Only payType is checked. payResult, amount and the other callback arguments are dropped,
        // and the order id used is the one the callback supplies, not the orderId field.
        if (payType == 0) {
            VipManager.getInstance().requestVipStatus(userId, orderid);
        }
    }

    /**
     * The three callbacks have identical bodies; they differ only in which plan's payment they are
     * attached to.
     */
    class ThreeMonthPayCallback implements PayCallback {
        @Override
        public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra) {
            PayRemindActivity.this.onPayResult(orderid, payType);
        }
    }

    class SixMonthPayCallback implements PayCallback {
        @Override
        public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra) {
            PayRemindActivity.this.onPayResult(orderid, payType);
        }
    }

    class TwoYearPayCallback implements PayCallback {
        @Override
        public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra) {
            PayRemindActivity.this.onPayResult(orderid, payType);
        }
    }
}
