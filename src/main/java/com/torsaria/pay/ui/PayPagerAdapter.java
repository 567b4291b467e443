package com.torsaria.pay.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 切换页操作类
 */
public class PayPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returning -2 for the first N queries makes the pager drop and rebuild each page after notifyDataSetChanged().
     * Here N is the page count at refresh time.
     */
    @Override
    public int getItemPosition(Object object) {
        //刷新后让每一页重新创建
        if (pendingRemovals > 0) {
            pendingRemovals--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // This must run before super.notifyDataSetChanged(), so that the queries triggered by the refresh see the
        // counter. For example, 4 pages means 4 forced rebuilds.
        pendingRemovals = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PaymentDialogFragment.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) PaymentDialogFragment.pages.get(position);
    }

    /**
     * The page list is fixed at four entries in order: register, login, recharge, pay done. The pager
     * indices 1, 2 and 3 used elsewhere depend on this order.
     */
    public PayPagerAdapter(PaymentDialogFragment activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;

        PaymentDialogFragment.registerPage = new RegisterFragment();
        PaymentDialogFragment.loginPage = new LoginFragment();
        PaymentDialogFragment.rechargePage = RechargeFragment.newInstance(PaymentDialogFragment.pager);
        PaymentDialogFragment.payDonePage = PayDoneFragment.newInstance(activity.getContext(), 0.0F);

        PaymentDialogFragment.pages = new ArrayList<>();
        PaymentDialogFragment.pages.add(PaymentDialogFragment.registerPage);
        PaymentDialogFragment.pages.add(PaymentDialogFragment.loginPage);
        PaymentDialogFragment.pages.add(PaymentDialogFragment.rechargePage);
        PaymentDialogFragment.pages.add(PaymentDialogFragment.payDonePage);
    }

    PaymentDialogFragment activity;
    private int pendingRemovals = 0;
}
