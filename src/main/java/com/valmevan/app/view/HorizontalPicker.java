package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row of values scrolled sideways, each 64dp wide; the value under the middle is the selected
 * one.
 */
public class HorizontalPicker extends HorizontalScrollView {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public interface OnScrollPositionListener {
        void onScrollPosition(int index);
    }

    private final int itemWidth;
    OnItemSelectedListener selectionListener;
    OnScrollPositionListener scrollListener;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public int getSelectedItem() {
        return getPositionForScroll(getScrollX());
    }

    /** The index of the value under the middle at the given scroll offset. */
    int getPositionForScroll(int scrollX) {
        return Math.max(0, Math.round(scrollX / (float) itemWidth));
    }
}
