/*
 * Centres the range label over the selected segment once layout has measured it, then unregisters
 * itself. The absolute bounds are captured at registration. The current selection and view sizes
 * are read from the RangeBarLayout when layout runs.
 */
package com.valmevan.app.view.rangebar;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ViewUtils;

class TextPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RangeBarLayout layout;
    final float maxValue;
    final float minValue;
    final LinearLayout.LayoutParams layoutParams;

    TextPositionListener(RangeBarLayout layout, float maxValue, float minValue, LinearLayout.LayoutParams layoutParams) {
        this.layout = layout;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onGlobalLayout() {
        // Track length excludes the padding at both ends; width 600 and padding 30 give 540, and a
        // selection of 20–100 on a 0–110 bar spans 80*540/110 ≈ 392.7 px.
        float len = layout.rangeBar.getWidth() - 2 * layout.rangeBar.getBarPadding();
        float seleWidth = ((Integer) layout.maxValue - (Integer) layout.minValue) * len / (maxValue - minValue);
        float temp = layout.rangeBar.getWidth() - 2 * layout.rangeBar.getBarPadding();
        // The offset adds the selection's left edge (20*540/110 ≈ 98.2), margin plus padding
        // (0+30) and half the spare width (a 100 px label gives (392.7-100)/2 ≈ 146.4), for about
        // 274.6.
        float tempWidth = layoutParams.leftMargin + layout.rangeBar.getBarPadding();
        // 文字居中于选中区间上方
        float temptemp = ((Integer) layout.minValue - minValue) * temp / (maxValue - minValue)
                + tempWidth
                + (seleWidth - layout.rangeBarText.getWidth()) / 2.0f;
        // Clamped between 0 and the window width minus the label width; the cast requires the
        // hosting context to be a BaseActivity.
        if (temptemp <= 0) {
            temptemp = 0;
        }
        if (temptemp + layout.rangeBarText.getWidth() >= AppUtils
                .getWindowWidth((BaseActivity) layout.context)) {
            temptemp = AppUtils.getWindowWidth((BaseActivity) layout.context) - layout.rangeBarText.getWidth();
        }

        layout.animateProperty(layout.rangeBarText, "translationX",
                temptemp);

        // Removed after the first run, so each updateLabelPosition call positions the label once.
        ViewUtils.removeGlobalLayoutListener(layout.rangeBarText, this);

    }
}
