/*
 * Hosts the payment flow in a dialog whose content is a PayViewPager filled by PayPagerAdapter.
 * newInstance stores the order data in static fields rather than an arguments bundle, so the
 * latest call's values are what onCreateView passes on; it must run before the fragment is shown.
 * onCreate counts the dialog and installs a PaymentResultListener. onCreateView builds the title
 * bar and pager and picks the starting page from PayConfig2.session, and onActivityCreated sizes
 * the window and takes over the back key. onDestroy releases the shared statics once no pay dialog
 * remains.
 */
package com.torsaria.pay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.EncodedStrings;
import com.torsaria.pay.PayCallback;
import com.torsaria.pay.PayConfig2;
import com.torsaria.pay.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PaymentDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Order data shared by every instance; each newInstance call overwrites all of these.
     */
    static String orderId = "";
    static String orderNo = "";
    static String subject = "";
    static float amount = 0.0f;
    static String notifyUrl = "";
    static String returnUrl = "";
    static PayCallback callback = null;
    static PaymentCallback listener = null;
    public static PayViewPager pager = null;

    static PayPagerAdapter pagerAdapter = null;
    public static LoginResultHandler loginHandler = null;
    public static RefreshResultListener registerFailureListener = null;
    public static PageCallback pageCallback = null;

    /**
     * Static page references, cleared together in onDestroy when the last dialog goes.
     */
    static ArrayList pages = null;

    static RegisterFragment registerPage = null;

    static LoginFragment loginPage = null;
    public static RechargeFragment rechargePage = null;

    static PayDoneFragment payDonePage = null;

    // Pay dialogs not yet destroyed; the static pager and pages are released with the last one.
    static int openDialogs = 0;

    private String extraInfo = "";

    /**
     * Returns a fragment with no arguments; the order data travels only through the static fields
     * set here.
     */
    public static PaymentDialogFragment newInstance(Context context, String orderId, String orderNo, float amount, String subject, String notifyUrl, String returnUrl, PayCallback callback) {
        PaymentDialogFragment frag = new PaymentDialogFragment();
        PaymentDialogFragment.orderId = orderId;
        PaymentDialogFragment.orderNo = orderNo;
        PaymentDialogFragment.amount = amount;
        PaymentDialogFragment.subject = subject;
        PaymentDialogFragment.notifyUrl = notifyUrl;
        PaymentDialogFragment.returnUrl = returnUrl;
        PaymentDialogFragment.callback = callback;
        return frag;
    }

    public static void dismissFragment(DialogFragment dialog) {
        dialog.dismiss();
    }

    public static void setListener(PaymentCallback cb) {
        listener = cb;
    }

    /**
     * Created on first call and then reused; onDestroy leaves it in place. The same holds for the
     * two getters below.
     */
    public static LoginResultHandler getLoginHandler() {
        if (loginHandler == null) {
            loginHandler = new LoginResultHandler();
        }
        return loginHandler;
    }

    public static RefreshResultListener getRegisterFailureListener() {
        if (registerFailureListener == null) {
            registerFailureListener = new RefreshResultListener();
        }
        return registerFailureListener;
    }

    public static PageCallback getPageCallback() {
        if (pageCallback == null) {
            pageCallback = new PageCallback();
        }
        return pageCallback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears a private Fragment field through reflection.
        try {
            // If the decoded name is not a field of the support Fragment class, or access is
            // refused, detaching fails with a RuntimeException.
            Field field = Fragment.class.getDeclaredField(StringDecoder.decode(EncodedStrings.FRAGMENT_FIELD));
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three drawables are resolved by decoded name at runtime; an unknown name gives id 0.
        int identifier = getActivity().getResources().getIdentifier(StringDecoder.decode(EncodedStrings.DIALOG_BACKGROUND), StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), getActivity().getPackageName());
        int identifier2 = getActivity().getResources().getIdentifier(StringDecoder.decode(EncodedStrings.TITLE_BACKGROUND), StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), getActivity().getPackageName());
        int identifier3 = getActivity().getResources().getIdentifier(StringDecoder.decode(EncodedStrings.LOGO_PREFIX) + "A".replace("A", "") + "ps", StringDecoder.decode(EncodedStrings.DRAWABLE_TYPE), getActivity().getPackageName());
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setBackgroundResource(identifier);
        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        // Ids are set so that the RelativeLayout.BELOW rule below can place the pager under the
        // title bar (id 999).
        linearLayout2.setId(999);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setBackgroundResource(identifier2);
        ImageView imageView = new ImageView(getActivity());
        imageView.setId(998);
        imageView.setImageResource(identifier3);
        linearLayout2.addView(imageView);
        LinearLayout linearLayout3 = new LinearLayout(getActivity());
        linearLayout3.setId(997);
        linearLayout3.setGravity(Gravity.CENTER);
        // Overwrites the shared static pager, which onKey and the pages use.
        pager = new PayViewPager(getActivity());
        pager.setId(996);
        linearLayout3.addView(pager);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title bar is 48 dp high and pinned to the top.
        titleParams.height = LoginViewFactory.dpToPx(getActivity(), 48.0f);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pagerParams.addRule(RelativeLayout.BELOW, linearLayout2.getId());
        pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(linearLayout2, titleParams);
        relativeLayout.addView(linearLayout3, pagerParams);
        // The adapter works with the child fragment manager, so the page fragments are owned by
        // this dialog.
        pagerAdapter = new PayPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so pages 0 to 3, which
        // onKey moves between, are not torn down.
        pager.setOffscreenPageLimit(4);
        String session = PayConfig2.session;
        // Without a session the pager opens on page 1. With one, the recharge page is built from
        // the static order data and the pager opens on page 2.
        if (session == null) {
            pager.setCurrentItem(1);
        } else {
            rechargePage = RechargeFragment.newInstanceWithArgs(orderId, orderNo, amount, subject, notifyUrl, returnUrl, listener, pager, session, PayConfig2.sessionExtra);
            // The adapter is refreshed after rechargePage is set so page 2 can use it.
            pagerAdapter.notifyDataSetChanged();
            pager.setCurrentItem(2);
        }
        return relativeLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For a 1080 × 2000 px screen this gives a 1055 px wide, 1840 px high window.
        int width = InputValidator.getInstance(getActivity()).getScreenWidth() - 25;
        double screenHeight = InputValidator.getInstance(getActivity()).getScreenHeight();
        int height = (int) (screenHeight * 0.92d);
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = width;
        attr.height = height;
        getDialog().getWindow().setAttributes(attr);
        // Not cancelable, so back-key handling goes to onKey below.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the decrement in onDestroy.
        openDialogs++;
        // Each creation replaces the shared static listener with one bound to this instance.
        PaymentDialogFragment.setListener(new PaymentResultListener(this));
        // Style 1 is STYLE_NO_TITLE; the theme is found by decoded name.
        setStyle(1, getResources().getIdentifier(StringDecoder.decode(EncodedStrings.DIALOG_STYLE), StringDecoder.decode(EncodedStrings.STYLE_TYPE), getActivity().getPackageName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pager, its pages and their context, which the static fields would keep after
        // the last dialog closes; the next dialog builds them again in onCreateView. A dialog that
        // still shows reads them.
        if (--openDialogs > 0) {
            return;
        }
        pager = null;
        pagerAdapter = null;
        pages = null;
        registerPage = null;
        loginPage = null;
        rechargePage = null;
        payDonePage = null;
        listener = null;
        PayDoneFragment.context = null;
        RechargeFragment.viewPager = null;
        RechargeFragment.payConfig = null;
    }

    public PayPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is handled; key-up and all other keys return false.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // When CommonUtil.isEmpty reports no session, back on pages 0 or 1 asks for confirmation,
        // and on any other page it is consumed with no action.
        if (CommonUtil.isEmpty(PayConfig2.session)) {
            if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == 1) {
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("当前操作未完成，确定放弃吗？").setPositiveButton("确  定", new CancelPopupListener(this)).setNegativeButton("取  消", new DismissPopupListener(this)).create().show();
                return true;
            }
            return true;
        } else if (pager.getCurrentItem() == 0 || pager.getCurrentItem() == 1) {
            // With a session, back from pages 0 or 1 animates to page 2 instead of closing.
            pager.setCurrentItem(2, true);
            return true;
        } else if (pager.getCurrentItem() == 2) {
            // On page 2 with a session, back asks for confirmation through the alert listeners.
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("当前操作未完成，确定放弃吗？").setPositiveButton("确  定", new CancelAlertListener(this)).setNegativeButton("取  消", new DismissAlertListener(this)).create().show();
            return true;
        } else {
            // On page 3 this returns false so the key is not consumed; any other page returns
            // true.
            return (pager.getCurrentItem() == 3) ^ true;
        }
    }
}
