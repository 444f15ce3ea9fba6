/*
 * Listens for a global layout pass. On the first one it copies a SecondHouseSearchHistory's
 * comma-separated build area into the PopSelectMoreView's range bar, then unregisters itself.
 */
package com.valmevan.app.view.popview_select;

import android.view.ViewTreeObserver;

import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.utils.ViewUtils;

class SaleRangeBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PopSelectMoreView view;
    private final SecondHouseSearchHistory filter;

    SaleRangeBarLayoutListener(PopSelectMoreView popSelectScrollView, SecondHouseSearchHistory filter) {
        view = popSelectScrollView;
        this.filter = filter;
    }

    @Override
    public void onGlobalLayout() {
        String buildarea = filter.getBuildarea();
        // getBuildarea must not return null. For example "60,120" becomes {"60", "120"} for
        // setRangeBarState.
        String[] values = buildarea.split(",");
        view.rangeBar.setRangeBarState(values);
        // Removing the listener limits this to one run; otherwise every later layout pass would
        // reapply the stored range.
        ViewUtils.removeGlobalLayoutListener(view.rangeBar, this);
    }
}
