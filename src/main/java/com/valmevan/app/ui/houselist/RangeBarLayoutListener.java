/*
 * Applies a stored "min,max" range string to the given RangeBarLayout once a global layout pass
 * fires. It then passes itself to removeGlobalLayoutListener.
 */
package com.valmevan.app.ui.houselist;

import android.view.ViewTreeObserver;

import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.view.rangebar.RangeBarLayout;

/**
 * 在View载入布局树后调用RangeBarLayout的setRange方法；上限为0时使用默认值
 */
class RangeBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HouseConditionActivity activity;
    final int defaultValue;
    final RangeBarLayout rangeBar;
    final String rangeKey;
    final String rangeValue;

    RangeBarLayoutListener(HouseConditionActivity activity, String rangeValue, RangeBarLayout rangeBar, int defaultValue, String rangeKey) {
        this.activity = activity;
        this.rangeValue = rangeValue;
        this.rangeBar = rangeBar;
        this.defaultValue = defaultValue;
        this.rangeKey = rangeKey;
    }

    public void onGlobalLayout() {
        // rangeValue needs at least two comma-separated integers. With defaultValue 300, "10,0"
        // gives setRange(10, 300, rangeKey) and "10,50" gives setRange(10, 50, rangeKey). Fewer
        // parts or non-numeric parts throw.
        String[] range = this.rangeValue.split(",");
        if (Integer.parseInt(range[1]) == 0) {
            this.rangeBar.setRange(Integer.parseInt(range[0]), this.defaultValue, this.rangeKey);
        } else {
            this.rangeBar.setRange(Integer.parseInt(range[0]), Integer.parseInt(range[1]), this.rangeKey);
        }
        // Removal happens only after setRange returns. If parsing throws, this line is not
        // reached.
        ViewUtils.removeGlobalLayoutListener(this.rangeBar, this);
    }
}
