/*
 * Grid layout manager that refuses vertical scrolling and otherwise behaves as GridLayoutManager.
 */
package com.valmevan.app.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 解决gridlayoutmanager 和scrollview 嵌套的问题
 */

public class GridLayoutManagerForScrollView extends GridLayoutManager {
    public GridLayoutManagerForScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerForScrollView(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerForScrollView(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false stops the RecyclerView from handling vertical scrolling itself, so an
     * enclosing scrolling parent takes those gestures; horizontal scrolling is inherited
     * unchanged.
     */
    @Override
    public boolean canScrollVertically() {

        return false;
    }
}
