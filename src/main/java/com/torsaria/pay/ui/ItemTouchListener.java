/*
 * Gives list rows press feedback. A down event shows the highlight layout and turns the label
 * white; an up or cancel event hides it and restores black text.
 */
package com.torsaria.pay.ui;

import android.graphics.Color;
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
        // Move and other actions leave the highlight as it is.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                layout.setVisibility(View.INVISIBLE);
                label.setTextColor(Color.BLACK);
            }
        } else {
            layout.setVisibility(View.VISIBLE);
            label.setTextColor(Color.WHITE);
        }

        // Returning false lets the row's click listener still receive the gesture.
        return false;
    }
}
