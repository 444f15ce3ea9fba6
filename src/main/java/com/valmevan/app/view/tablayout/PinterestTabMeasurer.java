/*
 * Runnable that measures a PinterestTabLayout at its natural width. When that width fits the
 * window, it switches to fixed tabs on the white color resource; wider tab sets keep their current
 * mode and background.
 */
package com.valmevan.app.view.tablayout;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class PinterestTabMeasurer implements Runnable {

    final PinterestTabLayout layout;

    PinterestTabMeasurer(PinterestTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Zero specs are UNSPECIFIED, so the width is unconstrained.
        this.layout.measure(0, 0);
        // 标签总宽度不超过窗口宽度时使用固定模式
        if (this.layout.getMeasuredWidth() <= AppUtils.getWindowWidth((Activity) this.layout.context)) {
            this.layout.setTabMode(TabLayout.MODE_FIXED);
            this.layout.setBackgroundColor(ResourceUtils.getColor(this.layout.context, R.color.white));
        }
    }
}
