package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import apiserver.ApiStandIn;

import com.torsaria.pay.PayCallback;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensPayRemindTest {
    private static final String UDID = "screens-pay-udid";

    /** VIP only through the API stand-in's answer to the app's own query. */
    static void makeVip(ApiStandIn api, String udid, boolean vip) throws Exception {
        api.setVip(udid, vip);
        VipModel.getInstance().queryVipStatus(udid);
        assertTrue(waitForVip(vip));
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, because the preference is written
     * asynchronously after the query.
     */
    static boolean waitForVip(boolean vip) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (AppUser.getInstance().getPreferences().getBoolean("sivip") == vip) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private PayRemindActivity open() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Set before the activity is built, so the activity started afterwards sees UDID as its
        // device id.
        shadowOf(tm).setDeviceId(UDID);
        return Robolectric.buildActivity(PayRemindActivity.class).setup().get();
    }

    @Test
    public void eachOfferOpensThePayDialog() {
        int[] offers = {R.id.three_month_vip, R.id.six_month_vip, R.id.two_year_vip};
        // A fresh activity per offer keeps one offer's dialog from satisfying the next lookup.
        for (int offer : offers) {
            PayRemindActivity activity = open();
            activity.findViewById(offer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("pay"));
            assertFalse(activity.orderId.isEmpty());
        }
    }

    @Test
    public void paidResultAsksTheServerAgain() throws Exception {
        ApiStandIn api = StartAppTest.startStandIn();
        api.setVip(UDID, true);
        try {
            PayRemindActivity activity = open();
            PayCallback callback = activity.new SixMonthPayCallback();
            // not paid: nothing is asked, the user stays unpaid
            callback.onPayResult(activity, "1", 11, "购买六个月VIP", 5, 0f, "");
            StartAppTest.drainQueue();
            assertFalse(AppUser.getInstance().getPreferences().getBoolean("sivip"));
            // paid: the server's answer decides
            callback.onPayResult(activity, "1", 0, "购买六个月VIP", 5, 208f, "");
            // waitForVip polls because the query after a paid result completes asynchronously.
            assertTrue(waitForVip(true));
        } finally {
            StartAppTest.stopStandIn(api);
        }
    }
}
