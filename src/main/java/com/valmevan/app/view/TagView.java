package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tags of a card: a grid, shown whole inside scrolling layouts, filled from a ListAdapter.
 */
public class TagView extends MyGridView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
