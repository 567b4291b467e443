package com.torsaria.pay.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager of the pay dialog (register, login, wallet, pay pages).
 */
public class PayViewPager extends ViewPager {

    public PayViewPager(Context context) {
        super(context);
    }
}
