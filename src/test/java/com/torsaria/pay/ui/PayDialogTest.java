/*
 * Drives the payment dialog fragment in Robolectric: its pager of register, login and wallet
 * pages, the field checks on login and register, the wallet page's gateways and buttons, and the
 * confirmation shown on back. Activities, startPay, idle, waitFor, results and the view lookups
 * come from PayTestSupport. PayConfig2.session decides where the pager opens: page 1, login, in
 * the test without a session, and page 2, wallet, with one. PaymentDialogFragment keeps the pager
 * and its pages in static fields, so the tests reach them there and check that closing clears
 * them.
 */
package com.torsaria.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sms.zhuyun.myapplication.R;
import com.torsaria.pay.PayConfig2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest extends PayTestSupport {

    @Test
    public void startPayOpensTheLoginPageWithoutSession() {
        FragmentActivity a = activity();
        PaymentDialogFragment dialog = startPay(a);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Without a session the pager opens on page 1, the login page.
        assertEquals(1, PaymentDialogFragment.pager.getCurrentItem());
        assertNotNull(button(PaymentDialogFragment.loginPage.getView(), "登    录"));
    }

    @Test
    public void swipeLeavesTheLoginPage() {
        FragmentActivity a = activity();
        startPay(a);
        PayViewPager pager = PaymentDialogFragment.pager;
        // The pager must have been laid out, because the swipe coordinates are fractions of its
        // width.
        int width = pager.getWidth();
        assertTrue(width > 0);
        // Swipes from 90% to 5% of the width and back, each with ten moves 100 ms apart. For a
        // 1000-pixel pager the first swipe goes from x 900 to x 50 in steps of 85. Neither swipe
        // may change the page.
        for (float[] swipe : new float[][] {{width * 0.9f, width * 0.05f}, {width * 0.05f, width * 0.9f}}) {
            long t = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe[0], 100, 0));
            for (int i = 1; i <= 10; i++) {
                float x = swipe[0] + (swipe[1] - swipe[0]) * i / 10;
                pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, 100, 0));
            }
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, swipe[1], 100, 0));
            idle();
            assertEquals(1, pager.getCurrentItem());
        }
        // The register button moves the pager to page 0, which swiping could not do.
        button(PaymentDialogFragment.loginPage.getView(), "注    册").performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void loginPageChecksThenLoginEndsInTheNetworkError() throws Exception {
        FragmentActivity a = activity();
        startPay(a);
        View page = PaymentDialogFragment.loginPage.getView();
        List<EditText> fields = edits(page);
        EditText account = fields.get(0);
        EditText password = fields.get(1);
        // Each row holds the account, the password and the toast expected when login is pressed.
        // Rows run in order and cover empty fields, special characters, lengths under 6 and
        // passwords that are not letters or digits.
        String[][] cases = {
                {"", "", "请选择账号"},
                {"abcdef", "", "请输入密码"},
                {"abc-def", "123456", "账号中包含特殊字符，请重新输入"},
                {"abc", "123456", "账号长度至少6位，请重新输入！"},
                {"abcdefg", "12345", "密码长度至少6位，请重新输入！"},
                {"abcdefg", "1234_56", "密码只能为数字或字母，请重新输入"},
        };
        checkToasts(page, "登    录", cases);
        // a new account clears the password
        password.setText("123456");
        // Setting the account after the password empties the password field.
        account.setText("abcdefg");
        assertEquals("", password.getText().toString());

        password.setText("123456");
        // Starting from the wallet page shows that the failed login brings the pager back to page
        // 1.
        PaymentDialogFragment.pager.setCurrentItem(2, false);
        button(page, "登    录").performClick();
        // the pay server is not reachable: the loading dialog ends with the error, back on the login page
        waitFor(() -> shows(latestDialogView(), "网络异常..."));
        waitFor(() -> PaymentDialogFragment.pager.getCurrentItem() == 1);
        // A failed login leaves no session.
        assertNull(PayConfig2.session);
    }

    @Test
    public void registerActionSwitchesPagesAndRegisterChecks() throws Exception {
        FragmentActivity a = activity();
        startPay(a);
        button(PaymentDialogFragment.loginPage.getView(), "注    册").performClick();
        idle();
        assertEquals(0, PaymentDialogFragment.pager.getCurrentItem());
        View page = PaymentDialogFragment.registerPage.getView();
        button(page, "返    回").performClick();
        idle();
        assertEquals(1, PaymentDialogFragment.pager.getCurrentItem());

        PaymentDialogFragment.pager.setCurrentItem(0, false);
        EditText password = edits(page).get(1);
        // Register checks come in a different order from login and have their own messages for an
        // empty account and an empty password.
        String[][] cases = {
                {"", "", "账号不能为空！"},
                {"abc def", "", "账号中包含特殊字符，请重新输入"},
                {"abc", "", "账号长度至少6位，请重新输入！"},
                {"abcdefg", "", "密码不能为空！"},
                {"abcdefg", "123", "密码长度至少6位，请重新输入！"},
                {"abcdefg", "123456*", "密码只能为数字或字母，请重新输入"},
        };
        checkToasts(page, "提    交", cases);
        password.setText("123456");
        button(page, "提    交").performClick();
        // the failed registration says so and the pages go back to login
        waitFor(() -> shows(latestDialogView(), "请求服务器异常..."));
        waitFor(() -> PaymentDialogFragment.pager.getCurrentItem() == 1);
    }

    @Test
    public void walletPageWithSession() throws Exception {
        // The session is set before start, so the pager opens on the wallet page. sessionExtra
        // becomes the balance: 12.5 is shown with two decimals.
        PayConfig2.session = "wallet-user";
        PayConfig2.sessionExtra = 12.5f;
        FragmentActivity a = activity();
        startPay(a);
        assertEquals(2, PaymentDialogFragment.pager.getCurrentItem());
        // the data of the wallet page is static: the page the pager shows carries it
        View page = ((Fragment) PaymentDialogFragment.pages.get(2)).getView();
        assertEquals("三个月VIP", text(page, R.id.pay_product_name));
        assertEquals("￥30.00", text(page, R.id.pay_amount));
        assertEquals("wallet-user", text(page, R.id.pay_account_name));
        assertEquals("￥12.50", text(page, R.id.pay_balance));
        ListView gateways = page.findViewById(R.id.pay_gateway_list);
        // Four gateways are listed. Rows 0 and 3 are clicked below.
        assertEquals(4, gateways.getAdapter().getCount());
        assertEquals("银联手机充值", gateways.getAdapter().getItem(0));

        // a gateway answers unpaid: the page shows its failure; the balance stays
        clickRow(gateways, 0);
        assertEquals("银联手机充值暂不可用，充值未完成", ShadowToast.getTextOfLatestToast());
        clickRow(gateways, 3);
        assertEquals("充值卡充值暂不可用，充值未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("￥12.50", text(page, R.id.pay_balance));

        // A balance of 12.50 is below the 30.00 price, so paying is refused with a toast.
        page.findViewById(R.id.pay_button).performClick();
        idle();
        assertEquals("余额不足，请您充值后再支付！", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.pay_info).performClick();
        idle();
        assertTrue(shows(latestDialogView(), "余额钱包说明"));

        page.findViewById(R.id.pay_service).performClick();
        // The service button starts a dial intent, which only opens the dialer with the number
        // filled in.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
        // No action on the wallet page has reported a payment result.
        assertTrue(results.isEmpty());
    }

    @Test
    public void backAsksBeforeLeaving() {
        FragmentActivity a = activity();
        PaymentDialogFragment dialog = startPay(a);
        // Back shows a confirmation. Its negative button keeps the dialog open.
        back(dialog.getDialog());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前操作未完成，确定放弃吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dialog.getDialog().isShowing());

        back(dialog.getDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("pay"));
        // Leaving through back must not record the result string 0/3/30.0.
        assertFalse(results.contains("0/3/30.0"));
        // closing releases the pager and the pages' context that static fields held
        assertNull(PaymentDialogFragment.pager);
        assertNull(PayDoneFragment.context);

        // with a session, back from the login page goes to the wallet page, which asks
        PayConfig2.session = "wallet-user";
        a = activity();
        dialog = startPay(a);
        // From the login page with a session, the first back only moves to the wallet page. The
        // second back asks and then closes.
        PaymentDialogFragment.pager.setCurrentItem(1, false);
        back(dialog.getDialog());
        assertEquals(2, PaymentDialogFragment.pager.getCurrentItem());
        back(dialog.getDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    public void closingASecondPayDialogKeepsTheFirstWorking() {
        PayConfig2.session = "baruser01";
        // A balance of 10000 covers the price, so the pay button opens a second pay dialog instead
        // of the balance toast.
        PayConfig2.sessionExtra = 10000;
        FragmentActivity a = activity();
        PaymentDialogFragment first = startPay(a);
        // balance pay opens a second pay dialog over the first
        ((Fragment) PaymentDialogFragment.pages.get(2)).getView().findViewById(R.id.pay_button).performClick();
        idle();
        List<Fragment> open = a.getSupportFragmentManager().getFragments();
        // The fragment manager holds two fragments: the first pay dialog and the one the pay
        // button opened.
        assertEquals(2, open.size());
        back(((PaymentDialogFragment) open.get(1)).getDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Closing the second dialog leaves the first one in the fragment manager.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());

        // the first still asks on back, and then closes
        back(first.getDialog());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前操作未完成，确定放弃吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        // Closing the first dialog, now the last one open, clears the static pager.
        assertNull(PaymentDialogFragment.pager);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void clickRow(ListView list, int position) {
        // Builds a fresh row view from the adapter and clicks the first view, in the order views
        // returns them, that has a click listener. It then runs the main looper. A row with no
        // clickable view fails the test.
        for (View v : views(list.getAdapter().getView(position, null, list))) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no clickable row");
    }
}
