package com.torsaria.pay.ui;

import android.util.Log;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayView;

/**
 * 登录结果处理(账号面板)类
 */
public class LoginResultHandler implements ResultCallback {

    /**
     * 处理登录结果返回值: 登录成功、登录失败或取消登录
     * @param state     登录结果(state == 0 登录成功; 1 登录失败; 2 取消登录)
     * @param data      登录成功后返回的sessionKey值
     * @param balance   登录成功后返回的平台币数值
     */
    @Override
    public void onResult(int state, String data, String balance) {
        // State 0 is success, 1 is failure and 2 is cancel. Any other value is silently ignored.
        // A result that arrives after the dialog closed has no pager left to show it.
        if (PaymentDialogFragment.pager == null) {
            return;
        }
        if (state == 0) {
            Log.i("regist", "=======登录成功=======");
            //空值时按0处理
            String revertBalance = CommonUtil.isEmpty(balance) ? "0" : balance;
            // If the balance cannot be parsed, amount stays 0. For example, "abc" gives 0.0 and no
            // error reaches the caller.
            float amount = 0;
            //String -> float
            try {
                amount = Float.parseFloat(revertBalance);
            } catch (Exception e){
                e.printStackTrace();
            }

            // The recharge page is replaced with one built from the session key and balance. It
            // has to be assigned before notifyDataSetChanged() refreshes the adapter, or page 2 would keep the old
            // fragment.
            PaymentDialogFragment.rechargePage = RechargeFragment.newInstanceWithArgs(
                    PaymentDialogFragment.orderId,
                    PaymentDialogFragment.orderNo,
                    PaymentDialogFragment.amount,
                    PaymentDialogFragment.subject,
                    PaymentDialogFragment.notifyUrl,
                    PaymentDialogFragment.returnUrl,
                    PaymentDialogFragment.listener,
                    PaymentDialogFragment.pager,
                    data,
                    amount);
            //刷新适配器
            PaymentDialogFragment.pagerAdapter.notifyDataSetChanged();
            //跳转到下一页
            PaymentDialogFragment.pager.setCurrentItem(2, true);

            // The raw balance string is forwarded, with empty replaced by "0". The parsed float is
            // not what gets passed on.
            PayView.getInstance().onLoginResult(state, data, revertBalance);
        } else if (state == 1) {
            Log.i("regist", "=======登录失败=======");
            //跳转到第二页
            PaymentDialogFragment.pager.setCurrentItem(1, true);
        } else if (state == 2) {
            Log.i("regist", "=======取消登录=======");
        }
    }
}
