/*
 * Runnable that measures a PinterestTabLayout unconstrained and picks fixed tabs when they fit the
 * window, scrollable tabs otherwise. The white background is applied in both cases.
 */
package com.valmevan.app.view.tablayout;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class PinterestTabModeMeasurer implements Runnable {

    final PinterestTabLayout layout;

    PinterestTabModeMeasurer(PinterestTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.measure(0, 0);
        // 按标签总宽度选择固定或滚动模式
        if (this.layout.getMeasuredWidth() <= AppUtils.getWindowWidth((Activity) this.layout.context)) {
            this.layout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            this.layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // 设置背景颜色
        this.layout.setBackgroundColor(ResourceUtils.getColor(this.layout.context, R.color.white));
    }
}
