/*
 * Builds a horizontal row of tappable items, one TextView per registerMenuItem call. Each item
 * shows its label with its icon above it and passes its own itemId to the listener registered with
 * it, so one listener can serve several items by switching on the id.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "+" panel: one button per registered item (picture, camera, house card ...).
 */
public class EaseChatExtendMenu extends LinearLayout {

    public interface ItemClickListener {
        void onItemClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final ItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemId, v);
                }
            }
        });
        // Width 0 with weight 1 gives every item an equal share of the row, so each added item
        // narrows the ones already there.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
