/*
 * Builds one row per saved account for the login panel's account dropdown: a horizontal layout
 * with the account text on the left and a delete icon on the right. Each row takes its height from
 * the host builder's popupOffset and its text padding from host.accountInput, so both must be set
 * on the host before the list is shown. Taps on the text half go to an ItemSelectListener and taps
 * on the icon go to an AccountDeleteListener, each given this adapter and the row position.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.util.List;

/**
 * 账号适配器类
 */
class AccountAdapter extends BaseAdapter {
    /**
     * Entries are shown through String.valueOf, so any element type works and a null element shows
     * as the text null.
     */
    List items;

    LoginViewBuilder host;
    Context context;
    EditText accountInput;
    EditText passwordInput;

    /**
     * The list is kept by reference, so getCount reads its current size on every call.
     */
    public AccountAdapter(LoginViewBuilder host, Context context, List list, EditText accountInput, EditText passwordInput) {
        super();
        this.host = host;
        this.context = context;
        this.items = list;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position, not the list element, so code that needs the account text must
        // read items directly.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The recycled view argument is ignored, so every call builds a new row tree.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup vg) {
        //新建线性布局
        LinearLayout layout = new LinearLayout(context);
        //垂直居中
        layout.setGravity(Gravity.CENTER_VERTICAL);
        //背景
        int bid = context.getResources().getIdentifier(com.torsaria.pay.Strings.get(com.torsaria.pay.StringKeys.ITEM_BACKGROUND),
                com.torsaria.pay.Strings.get(com.torsaria.pay.StringKeys.RESOURCE_TYPE), context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then leaves the row without a background.
        layout.setBackgroundResource(bid);
        //布局参数
        AbsListView.LayoutParams alp = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, host.popupOffset);
        layout.setLayoutParams(alp);

        /** 帐号 */
        //新建TextView
        TextView username = new TextView(context);
        //单行内容
        username.setSingleLine(true);
        //字体颜色
        username.setTextColor(Color.BLACK);
        //内容
        username.setText(String.valueOf(items.get(position)));
        //设置文字尺寸
        username.setTextAppearance(context, android.R.style.TextAppearance_Small_Inverse);
        //设置边距（父容器中）
        username.setPadding(host.accountInput.getPaddingLeft(), 0, 0, 0);

        /** 删除按钮 */
        //新建图片用作删除按钮
        ImageView delImg2 = new ImageView(context);
        //删除的icon
        bid = context.getResources().getIdentifier(com.torsaria.pay.Strings.get(StringKeys.DELETE_ICON),
                com.torsaria.pay.Strings.get(com.torsaria.pay.StringKeys.RESOURCE_TYPE), context.getPackageName());
        //放置删除的icon
        delImg2.setBackgroundResource(bid);
        //新建线性布局
        LinearLayout side2 = new LinearLayout(context);
        side2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        side2.setPadding(0, 0, 10, 0);
        side2.addView(delImg2);

        /** 容器用作layout */
        LinearLayout side0 = new LinearLayout(context);
        // Both halves use MATCH_PARENT widths in a horizontal layout, so the larger weight gets
        // the smaller share. For a 400 px row, side0 (weight 1) gets 300 px and side1 (weight 3)
        // gets 100 px.
        side0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        side0.setGravity(Gravity.LEFT);

        LinearLayout side1 = new LinearLayout(context);
        side1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        side1.setGravity(Gravity.RIGHT);

        side0.addView(username);
        side1.addView(side2);
        layout.addView(side0);
        layout.addView(side1);
        // The whole left half selects, while only the icon wrapper side2 deletes. Taps on the rest
        // of side1 do nothing.
        side0.setOnClickListener(new ItemSelectListener(this, position));
        side2.setOnClickListener(new AccountDeleteListener(this, position));
        return layout;
    }
}
