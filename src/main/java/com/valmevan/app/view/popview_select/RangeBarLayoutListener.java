/*
 * Listens for a global layout pass. On the first one it reads the comma-separated build area from
 * a RentHouseKeywordBean into the PopSelectMoreView's range bar, then unregisters itself.
 */
package com.valmevan.app.view.popview_select;

import android.view.ViewTreeObserver;

import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.utils.ViewUtils;

/**
 * 在视图显示完后更新滑块的状态
 */
class RangeBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PopSelectMoreView view;
    private final RentHouseKeywordBean filter;

    RangeBarLayoutListener(PopSelectMoreView popSelectScrollView, RentHouseKeywordBean filter) {
        view = popSelectScrollView;
        this.filter = filter;
    }

    @Override
    public void onGlobalLayout() {
        String buildarea = filter.getBuildarea();
        // buildarea must be non-null. A value such as "50,90" splits into {"50", "90"} before
        // being passed to setRangeBarState.
        String[] values = buildarea.split(",");
        view.rangeBar.setRangeBarState(values);
        // Without removal this would run on every later layout pass and keep resetting the bar to
        // the stored values.
        ViewUtils.removeGlobalLayoutListener(view.rangeBar, this);
    }
}
