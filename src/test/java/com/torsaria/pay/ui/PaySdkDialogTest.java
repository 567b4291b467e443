/*
 * Drives the SDK's dialogs under Robolectric: each test shows a dialog, presses buttons found by
 * their label and checks the toasts, the next dialog and the entries the shared callback adds to
 * results as "payType/payResult/amount". The validation tests feed account and password pairs
 * through checkToasts, then submit a valid pair and wait for the request's error text. The
 * saved-account tests first call save, which writes two account files and the last_account
 * preference, then open a login form and run checkDropdown: pick, then two deletes in a fixed
 * order, since each step reads the state the one before left.
 */
package com.torsaria.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SDK's own dialogs: result, login, register, pay and loading dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkDialogTest extends PayTestSupport {
    /** The folder name under which LocalStorage keeps the second copy of a saved account. */
    private final String dir = CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A==");

    /**
     * Shows the result dialog with the shared callback and runs the queued main-looper work, so
     * latestDialogView afterwards finds its views.
     */
    private void result(Activity a, boolean loggedIn, String token) {
        new PayResultDialog().showResultDialog(a, loggedIn, "order-2", token, "VIP会员", "id", 30f, 30f, "", callback, null, null);
        idle();
    }

    @Test
    public void resultDialogRegisterButtonOpensTheRegisterDialogWithItsChecks() throws Exception {
        Activity a = activity();
        result(a, false, "12");
        View view = latestDialogView();
        assertTrue(shows(view, "支付成功"));
        button(view, "注    册").performClick();
        idle();
        View form = latestDialogView();
        assertTrue(shows(form, "余额钱包账号注册"));
        List<EditText> fields = edits(form);
        // Each row is account, password and expected toast; for example "12 3456" fails only
        // because of its space.
        String[][] cases = {
                {"", "", "账号不能为空！"},
                {"abc#def", "", "账号中不能包含特殊字符，请重新输入"},
                {"abcdefg", "", "密码不能为空！"},
                {"abcdefg", "12 3456", "密码只能为数字或字母，请重新输入"},
        };
        checkToasts(form, "提    交", cases);
        // The last case left account abcdefg in the first field, so only the password needs a
        // valid value.
        fields.get(1).setText("123456");
        button(form, "提    交").performClick();
        // The request runs on another thread, so waitFor polls up to 500 times, 10 ms apart, about
        // five seconds in all.
        waitFor(() -> shows(latestDialogView(), "请求服务器异常..."));
        // A failed registration adds nothing to the callback's results.
        assertTrue(results.isEmpty());
    }

    @Test
    public void resultDialogLoginButtonOpensTheLoginDialogAndBackReportsUnpaid() throws Exception {
        Activity a = activity();
        result(a, false, "12");
        button(latestDialogView(), "登    录").performClick();
        idle();
        // The login dialog is held here because a later dialog carrying the network error becomes
        // the latest one, and back must go to the login dialog itself.
        Dialog login = ShadowDialog.getLatestDialog();
        View form = login.getWindow().getDecorView();
        EditText password = edits(form).get(1);
        // "abc" fails on length, while "abc.def" is seven characters long, passes the length check
        // and fails on the dot.
        String[][] cases = {
                {"", "", "请选择账号"},
                {"abcdefg", "", "请输入密码"},
                {"abc", "123456", "账号长度至少6位，请重新输入！"},
                {"abc.def", "123456", "账号中包含特殊字符，请重新输入"},
                {"abcdefg", "12345", "密码长度至少6位，请重新输入！"},
                {"abcdefg", "12345-", "密码只能为数字或字母，请重新输入"},
        };
        checkToasts(form, "登    录", cases);
        password.setText("123456");
        button(form, "登    录").performClick();
        waitFor(() -> shows(latestDialogView(), "网络异常..."));
        assertTrue(results.isEmpty());

        back(login);
        assertFalse(login.isShowing());
        // Backing out reports payType 12 and result 3 with amount 0.0, even though the dialog was
        // shown with 30.
        assertEquals("[12/3/0.0]", results.toString());
    }

    @Test
    public void resultDialogLoggedInConfirms() {
        Activity a = activity();
        result(a, true, "12");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(latestDialogView(), "充值成功"));
        button(latestDialogView(), "确    定").performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Confirming while logged in gives the same entry as backing out of the login dialog.
        assertEquals("[12/3/0.0]", results.toString());
    }

    @Test
    public void payDialogsReportTheirOutcome() {
        Activity a = activity();
        PayDialogBuilder failure = new PayDialogBuilder();
        failure.showView(a, false, false, "order-3", "12", "VIP会员", "30", 30f, "", "提示", callback, null, null);
        idle();
        assertTrue(shows(latestDialogView(), "支付失败"));
        back(failure.dialog);
        assertFalse(failure.dialog.isShowing());
        // Backing out of the failure dialog reports payType 11, unlike the 12 of the result
        // dialog.
        assertEquals("[11/3/0.0]", results.toString());

        // its login and register buttons open the SDK's forms
        failure.showView(a, false, false, "order-3", "12", "VIP会员", "30", 30f, "", "提示", callback, null, null);
        idle();
        button(latestDialogView(), "登    录").performClick();
        idle();
        assertEquals(2, edits(latestDialogView()).size());
        // The failure dialog is shown again because the login press left the login form as the
        // latest dialog.
        failure.showView(a, false, false, "order-3", "12", "VIP会员", "30", 30f, "", "提示", callback, null, null);
        idle();
        button(latestDialogView(), "注    册").performClick();
        idle();
        assertTrue(shows(latestDialogView(), "余额钱包账号注册"));

        PayDialogBuilder balance = new PayDialogBuilder();
        balance.showView(a, true, false, "order-4", "12", "VIP会员", "30", 30f, "", "支付失败", callback, null, null);
        idle();
        button(latestDialogView(), "确    定").performClick();
        idle();
        assertFalse(balance.dialog.isShowing());
        // JUnit builds a new instance for each test, so results holds only this test's entries, in
        // order.
        assertEquals("[11/3/0.0, 12/3/0.0]", results.toString());

        PayDialogBuilder info = new PayDialogBuilder();
        info.show(a, "说明", "第一行", "第二行", "第三行");
        idle();
        assertTrue(shows(latestDialogView(), "第一行"));
        assertTrue(shows(latestDialogView(), "第三行"));
        button(latestDialogView(), "确    定").performClick();
        assertFalse(info.dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsTheMessageAndCancels() {
        Activity a = activity();
        LoadingDialog loading = new LoadingDialog();
        loading.show(a, "登录中,请稍后...");
        idle();
        assertTrue(shows(latestDialogView(), "登录中,请稍后..."));
        loading.showAutoDismiss("登录成功...");
        assertTrue(shows(latestDialogView(), "登录成功..."));
        // The cancel control is matched by its text among clickable views, as it need not be a
        // Button.
        for (View v : views(latestDialogView())) {
            if (v.hasOnClickListeners() && shows(v, "取消登录")) {
                v.performClick();
            }
        }
        idle();
        assertFalse(loading.dialog.isShowing());
    }

    @Test
    public void savedAccountsInTheLoginPageDropdown() throws Exception {
        // Mounted external storage lets LocalStorage write the copy that the next two lines look
        // for.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("mounted");
        Activity a = save();
        // the copy beside the app's files stays in the app's own external folder, not on shared storage
        assertTrue(new java.io.File(a.getExternalFilesDir(null) + dir, "acc_alice01").exists());
        assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory() + dir, "acc_alice01").exists());
        startPay((android.support.v4.app.FragmentActivity) a);
        View page = PaymentDialogFragment.loginPage.getView();
        checkDropdown(a, edits(page).get(0), edits(page).get(1), page);
    }

    @Test
    public void savedAccountsInTheLoginDialogDropdown() throws Exception {
        Activity a = save();
        new LoginView().showLoginDialog(a, "order-5", "12", "VIP会员", "5", 30f, "", callback, null, null);
        idle();
        View form = latestDialogView();
        checkDropdown(a, edits(form).get(0), edits(form).get(1), form);
    }

    @Test
    public void dropdownWithoutSavedAccountsSaysSo() {
        Activity a = activity();
        LoginViewBuilder builder = new LoginViewBuilder();
        builder.createLoginView(a, null, null);
        new AccountDropdown(builder, a).onCancel();
        // With no saved accounts, calling onCancel on either listener directly gives the same
        // toast.
        assertEquals("您好，暂时没有用户供您选择", ShadowToast.getTextOfLatestToast());
        LoginView view = new LoginView();
        view.showLoginDialog(a, "order-5", "12", "VIP会员", "5", 30f, "", callback, null, null);
        new AccountPopupCallback(view, a).onCancel();
        assertEquals("您好，暂时没有用户供您选择", ShadowToast.getTextOfLatestToast());
    }

    /** Two accounts saved as a login saves them; alice01 logged in last. */
    private Activity save() {
        Activity a = activity();
        LocalStorage storage = new LocalStorage(a);
        // Each file holds "name,password,null"; bob0001 is written first so that alice01, written
        // next, matches last_account.
        storage.writeFile("bob0001,pass02,null", "bob0001", dir, true);
        storage.writeFile("alice01,pass01,null", "alice01", dir, true);
        prefs(a).edit().putString("last_account", "alice01").commit();
        return a;
    }

    private static android.content.SharedPreferences prefs(Activity a) {
        // The preference name goes through CipherHelper.encrypt, so this opens the file whose
        // last_account and last_password entries checkDropdown checks; mode 0 is MODE_PRIVATE.
        return a.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), 0);
    }

    private void checkDropdown(Activity a, EditText account, EditText password, View form) throws Exception {
        // The form opens filled with the last account and its password.
        assertEquals("alice01", account.getText().toString());
        assertEquals("pass01", password.getText().toString());
        // the dropdown lists the accounts other than the last one; picking fills account and password
        View list = openDropdown(form);
        // Row 0 is bob0001, because the last account, alice01, is left out of the list.
        clickCell(list, 0, "bob0001");
        assertEquals("bob0001", account.getText().toString());
        assertEquals("pass02", password.getText().toString());

        // delete asks first, then removes the file; the last login stays
        list = openDropdown(form);
        clickCell(list, 1, null);
        confirm("您确定要删除账号bob0001吗？");
        assertFalse(a.getFileStreamPath("acc_bob0001").exists());
        assertEquals("alice01", prefs(a).getString("last_account", ""));
        // deleting the account of the last login clears that entry
        list = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        clickCell(list, 1, null);
        confirm("您确定要删除账号alice01吗？");
        assertFalse(a.getFileStreamPath("acc_alice01").exists());
        // The default "x" tells a cleared entry, which reads "", apart from a key that was never
        // written.
        assertEquals("", prefs(a).getString("last_account", "x"));
        assertEquals("", prefs(a).getString("last_password", "x"));
        assertEquals("", account.getText().toString());
    }

    /**
     * The first clickable ImageView in depth-first order is taken as the dropdown arrow; the
     * popup's content is then read from the application's shadow.
     */
    private static View openDropdown(View form) {
        for (View v : views(form)) {
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            }
        }
        throw new AssertionError("no dropdown");
    }

    /** Clicks the name (0) or the delete (1) cell of the first row. */
    private static void clickCell(View list, int cell, String name) {
        android.widget.ListView listView = (android.widget.ListView) list;
        // getView builds a fresh row from the adapter, so the click reaches the listeners the
        // adapter sets on that row.
        View row = listView.getAdapter().getView(0, null, listView);
        if (name != null) {
            assertTrue(shows(row, name));
        }
        // The first view with a click listener in the cell wins, the cell itself included,
        // searched depth-first.
        for (View v : views(((android.view.ViewGroup) row).getChildAt(cell))) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no listener in cell " + cell);
    }

    private static void confirm(String message) {
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(ask).getMessage().toString());
        // The positive button runs the delete, and idle lets it finish before the caller checks
        // the files.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
