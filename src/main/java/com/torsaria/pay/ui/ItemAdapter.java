/*
 * Turns parallel lists of labels and keys into list rows built entirely in code, each with an
 * optional icon, a label and a grey arrow. Icons are looked up by key in a map of drawable
 * resource ids. Each row holds a hidden rounded highlight that ItemTouchListener shows while the
 * row is pressed, and an OrderSubmitListener that receives the row index and the key list. labels
 * and keys are read at the same index.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.pay.CommonUtil;

import java.util.List;
import java.util.Map;

class ItemAdapter extends BaseAdapter
{
    /**
     * Maps each key to an Integer drawable resource id; a zero id means the row has no icon.
     */
    Map iconMap;
    /**
     * Row text for each position; its size alone sets the row count.
     */
    List labels;
    /**
     * Keys read at the same index as labels.
     */
    List keys;
    Context context;
    final RechargeFragment fragment;

    public ItemAdapter(RechargeFragment fragment, Context context, List labels, List keys, Map iconMap)
    {
        super();
        this.fragment = fragment;
        this.context = context;
        this.labels = labels;
        this.keys = keys;
        this.iconMap = iconMap;
    }

    @Override
    public int getCount()
    {
        return labels.size();
    }

    @Override
    public Object getItem(int position)
    {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    /**
     * A new row tree is built on every call, and the recycled view passed in is ignored.
     */
    @Override
    public View getView(final int index, View view, ViewGroup viewGroup)
    {
        // The density value picks the pixel paddings below. 240, 320, 720 and 1080 have their own
        // values, and any other dpi falls back to the default set; for example, 480 gets 10 px
        // around the icon and 15 px on the text.
        int dpi = CommonUtil.getDensityDpi(context);
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setPadding(1, 6, 1, 6);
        RelativeLayout borderLayout = new RelativeLayout(context);
        borderLayout.setPadding(1, 1, 1, 1);

        RelativeLayout relativelayout = new RelativeLayout(context);
        relativelayout.setGravity(Gravity.CENTER);
        // The row fills the width and wraps its height (-1 is MATCH_PARENT, -2 WRAP_CONTENT).
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        relativelayout.setLayoutParams(layoutparams);

        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setGravity(Gravity.CENTER);
        // Ids 3, 1 and 2 serve only as anchors for the RelativeLayout rules below and must stay
        // distinct within the row.
        linearlayout.setId(3);

        ImageView imageview = new ImageView(context);
        try
        {
            // Unboxing throws if the key has no entry in the map; the catch logs it, and the row
            // shows an empty image with no padding on the icon box.
            int iconId = (Integer) iconMap.get(keys.get(index));
            // A zero id leaves the image empty and the icon box unpadded.
            if (iconId != 0)
            {
                imageview.setBackgroundResource(iconId);
                if (dpi == 320)
                    linearlayout.setPadding(7, 7, 7, 7);
                else
                if (dpi == 240)
                    linearlayout.setPadding(5, 5, 5, 5);
                else
                if (dpi == 720)
                    linearlayout.setPadding(15, 15, 15, 15);
                else
                if (dpi == 1080)
                    linearlayout.setPadding(20, 20, 20, 20);
                else
                    linearlayout.setPadding(10, 10, 10, 10);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        linearlayout.addView(imageview);

        TextView textview = new TextView(context);
        textview.setText((CharSequence)labels.get(index));
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview.setTextSize(17F);
        textview.setTextColor(Color.BLACK);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
        textview.setLayoutParams(layoutparams1);
        textview.setId(1);
        if (dpi == 320)
            textview.setPadding(10, 10, 0, 10);
        else
        if (dpi == 240)
            textview.setPadding(7, 7, 0, 7);
        else
        if (dpi == 720)
            textview.setPadding(21, 21, 0, 21);
        else
        if (dpi == 1080)
            textview.setPadding(30, 30, 0, 30);
        else
            textview.setPadding(15, 15, 0, 15);

        TextView textview1 = new TextView(context);
        // The arrow glyph is drawn bold and right-aligned in light grey.
        textview1.setText("〉");
        textview1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textview1.setTextSize(17F);
        textview1.setTextColor(Color.parseColor("#BEBEBE"));
        textview1.getPaint().setFakeBoldText(true);
        textview1.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
        textview1.setId(2);
        if (dpi == 320)
            textview1.setPadding(10, 10, 0, 10);
        else
        if (dpi == 240)
            textview1.setPadding(7, 7, 0, 7);
        else
        if (dpi == 720)
            textview1.setPadding(21, 21, 0, 21);
        else
        if (dpi == 1080)
            textview1.setPadding(30, 30, 0, 30);
        else
            textview1.setPadding(15, 15, 0, 15);

        LinearLayout linearlayout1 = new LinearLayout(context);
        // The highlight uses the fragment's rounded drawable with radius 5 and the given colour,
        // and starts hidden.
        linearlayout1.setBackgroundDrawable(fragment.round(5F, "#4D5666"));
        linearlayout1.setVisibility(View.INVISIBLE);
        android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        // The highlight runs from the icon box's left edge and the label's top edge to the arrow's
        // right and bottom edges, so it spans the row.
        layoutparams2.addRule(RelativeLayout.ALIGN_LEFT, linearlayout.getId());
        layoutparams2.addRule(RelativeLayout.ALIGN_TOP, textview.getId());
        layoutparams2.addRule(RelativeLayout.ALIGN_RIGHT, textview1.getId());
        layoutparams2.addRule(RelativeLayout.ALIGN_BOTTOM, textview1.getId());
        layoutparams2.addRule(RelativeLayout.CENTER_VERTICAL);
        // It is added first so it draws beneath the icon, label and arrow.
        relativelayout.addView(linearlayout1, layoutparams2);
        // layoutparams1 now holds new params; the ones set on the label earlier are replaced when
        // the label is added below.
        layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutparams1.addRule(RelativeLayout.CENTER_VERTICAL);
        relativelayout.addView(linearlayout, layoutparams1);
        layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        // The label sits to the right of the icon box.
        layoutparams1.addRule(RelativeLayout.RIGHT_OF, linearlayout.getId());
        layoutparams1.addRule(RelativeLayout.CENTER_VERTICAL);
        relativelayout.addView(textview, layoutparams1);
        // The arrow fills the whole row, and its right gravity places the glyph at the far edge,
        // over the label's space.
        RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        layoutparams3.addRule(RelativeLayout.CENTER_VERTICAL);
        relativelayout.addView(textview1, layoutparams3);
        borderLayout.addView(relativelayout);
        itemLayout.addView(borderLayout);

        // A click submits the order for this index. The touch listener only toggles the highlight
        // and returns false, so the click still fires.
        relativelayout.setOnClickListener(new OrderSubmitListener(fragment,index,keys));
        relativelayout.setOnTouchListener(new ItemTouchListener(this,linearlayout1,textview));
        return itemLayout;
    }
}
