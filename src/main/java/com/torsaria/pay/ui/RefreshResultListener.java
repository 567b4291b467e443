/*
 * When a result's tag equals the page tag from Strings, refreshes the shared pager adapter and
 * moves to page index 1. Other tags, or a null pager, are ignored.
 */
package com.torsaria.pay.ui;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

/**
 * 监听器类: 标识匹配时刷新并切换面板
 */
public class RefreshResultListener implements RegisterFailureCallback {
    @Override
    public void onResult(final String account, final String token, String resultTag) {
        //页面标识
        String tag = Strings.get(StringKeys.PAGE_TAG);
        //标识匹配
        if (resultTag.equals(tag) && PaymentDialogFragment.pager != null) {
            PaymentDialogFragment.pagerAdapter.notifyDataSetChanged();
            PaymentDialogFragment.pager.setCurrentItem(1, true);
        }
    }
}
