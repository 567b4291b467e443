package com.torsaria.pay.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemTouchListener implements View.OnTouchListener {

    final ItemAdapter adapter;
    final LinearLayout layout;
    final TextView label;

    ItemTouchListener(ItemAdapter adapter, LinearLayout layout,
                      TextView label) {
        this.adapter = adapter;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                layout.setVisibility(4);
                label.setTextColor(-16777216);
            }
        } else {
            layout.setVisibility(0);
            label.setTextColor(-1);
        }

        return false;
    }
}
