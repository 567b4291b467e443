/*
 * Fragment whose view is built by PayDoneView from values that the newInstance factories write
 * into static fields, so every instance shares one set of values and the most recent factory call
 * wins. A factory must run before onCreateView, which reads those statics and also passes the
 * fragment itself to the view builder.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaria.pay.PayCallback;

public class PayDoneFragment extends Fragment {
    static String orderNo = "";
    static String channel = "";
    static String title = "";
    static String userName = "";
    static String password = "";

    static float amount;

    static PayCallback payCallback ;

    static Context context;
    /**
     * Sets only the context and amount; order number, title, credentials, channel and callback
     * keep whatever an earlier call stored, or their empty and null defaults.
     */
    public static PayDoneFragment newInstance(Context context,float amount) {
        PayDoneFragment fragment = new PayDoneFragment();
        PayDoneFragment.context = context;
        PayDoneFragment.amount = amount;
        return fragment;
    }

    public static PayDoneFragment newInstance(Context context,String orderNo,String title, String userName,String password,
                                           float amount, String channel, PayCallback payCallback) {
        PayDoneFragment fragment = new PayDoneFragment();
        PayDoneFragment.context = context;
        PayDoneFragment.title = title;
        PayDoneFragment.userName = userName;
        PayDoneFragment.password = password;
        PayDoneFragment.amount = amount;
        PayDoneFragment.channel = channel;
        PayDoneFragment.payCallback = payCallback;
        PayDoneFragment.orderNo = orderNo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh PayDoneView is made on each view creation, so a recreated fragment rebuilds from
        // the current statics.
        PayDoneView payDoneView = new PayDoneView();
        return payDoneView.createView(context, orderNo, title, userName, password, amount,
                channel, payCallback,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
