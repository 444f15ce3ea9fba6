/*
 * Works like RangeBarLayoutListener, except that it always targets the activity's areaRangeBar and
 * uses 210 as the fallback upper bound.
 */
package com.valmevan.app.ui.houselist;

import android.view.ViewTreeObserver;

import com.valmevan.app.utils.ViewUtils;

/**
 * Applies the saved range to the area range bar once the layout is ready, then stops listening.
 */
class RangeValueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HouseConditionActivity activity;
    final String rangeKey;
    final String rangeValue;

    RangeValueLayoutListener(HouseConditionActivity activity, String rangeValue, String rangeKey) {
        this.activity = activity;
        this.rangeValue = rangeValue;
        this.rangeKey = rangeKey;
    }

    public void onGlobalLayout() {
        String[] range = this.rangeValue.split(",");
        // Only exactly two parts are applied, so "" or "5,10,15" leave the bar unchanged. "30,0"
        // gives setRange(30, 210, rangeKey).
        if (range.length == 2) {
            if (Integer.parseInt(range[1]) == 0) {
                this.activity.areaRangeBar.setRange(Integer.parseInt(range[0]), 210, this.rangeKey);
            } else {
                this.activity.areaRangeBar.setRange(Integer.parseInt(range[0]), Integer.parseInt(range[1]), this.rangeKey);
            }
        }
        // Runs whether or not a range was applied, unless parsing threw first.
        ViewUtils.removeGlobalLayoutListener(this.activity.areaRangeBar, this);
    }
}
