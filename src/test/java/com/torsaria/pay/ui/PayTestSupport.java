package com.torsaria.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsaria.pay.PayCallback;
import com.torsaria.pay.PayConfig2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the pay tests share: opening the pay dialog as a host app does, and finding its views. */
public abstract class PayTestSupport {
    /** The results the PayCallback got, as "payType/payResult/amount". */
    final List<String> results = new ArrayList<>();
    final PayCallback callback = new PayCallback() {
        @Override
        public void onPayResult(Context context, String orderid, int payType, String itemName, int payResult, float amount, String extra) {
            results.add(payType + "/" + payResult + "/" + amount);
        }
    };

    /** Earlier tests' activities are never destroyed, so the pay dialogs they left stay counted. */
    @Before
    public void forgetOpenDialogs() {
        PaymentDialogFragment.openDialogs = 0;
    }

    @After
    public void clearSession() {
        PayConfig2.session = null;
        PayConfig2.sessionExtra = 0;
    }

    FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** startPay as a VIP offer calls it; returns the dialog fragment. */
    PaymentDialogFragment startPay(FragmentActivity a) {
        PayConfig2.getInstance(a).startPay(a, "order-1", "user-1", 30f, "三个月VIP", "VIP会员", "", callback);
        idle();
        return (PaymentDialogFragment) a.getSupportFragmentManager().findFragmentByTag("pay");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on their own threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static Button button(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof EditText) {
                out.add((EditText) v);
            }
        }
        return out;
    }

    /** Each case fills the first two fields (account, password), presses the button and gets the toast. */
    static void checkToasts(View form, String button, String[][] cases) {
        List<EditText> fields = edits(form);
        for (String[] c : cases) {
            fields.get(0).setText(c[0]);
            fields.get(1).setText(c[1]);
            button(form, button).performClick();
            idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    static boolean shows(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Back as the user presses it: key down and up. */
    static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
