package com.torsaria.pay.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * The pager of the pay dialog (register, login, wallet, pay pages).
 * Pages change only through setCurrentItem: a touch never pages it.
 */
public class PayViewPager extends ViewPager {

    public PayViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
