/*
 * Runs after a layout pass and gives the detail tabs container the toolbar's measured height, so
 * the two bars match when DragLayoutListener swaps them.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ContainerHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HousingDetailsActivity activity;

    ContainerHeightListener(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the height is set only once; the toolbar's height is
        // known only after layout.
        activity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // 根据toolbar的高度动态设置简介容器的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.detailTabsLayout.getLayoutParams();
        layoutParams.height = activity.toolbar.getHeight();
        activity.detailTabsLayout.setLayoutParams(layoutParams);
    }
}
