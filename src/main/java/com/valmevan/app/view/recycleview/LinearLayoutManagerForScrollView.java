/*
 * Linear layout manager that refuses vertical scrolling and otherwise behaves as
 * LinearLayoutManager.
 */
package com.valmevan.app.view.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 解决竖直方向 lineaylayoutmanager 和scrollview 嵌套的问题
 */
public class LinearLayoutManagerForScrollView extends LinearLayoutManager {
    public LinearLayoutManagerForScrollView(Context context) {
        super(context);
    }

    public LinearLayoutManagerForScrollView(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerForScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A vertical list then relies on its parent to scroll, while a horizontal list still scrolls
     * through the inherited canScrollHorizontally.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
