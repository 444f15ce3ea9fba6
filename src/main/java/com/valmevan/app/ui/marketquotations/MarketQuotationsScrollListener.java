/*
 * Fades the search header in as the page scrolls: over the first 145 dp its alpha rises linearly
 * from 0 to 255, and past that point a solid color is set.
 */
package com.valmevan.app.ui.marketquotations;

import android.graphics.Color;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.MarketScrollView;

class MarketQuotationsScrollListener implements MarketScrollView.OnScrollChangedListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsScrollListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Negative offsets leave the color unchanged.
        if (t >= 0) {// 根据滚动的距离来设置标题栏的透明度  MarketScrollView
            if (t <= AppUtils.dipToPx(activity, 145)) {
                // Example: at 29 dp of 145 scrolled, scale is 0.2, and alpha is 51.
                float scale = (float) t / AppUtils.dipToPx(activity, 145);
                float alpha = 255 * scale;
                activity.headerSearch.setBackgroundColor(Color.argb((int) alpha, 252, 203, 26));
            } else {
                activity.headerSearch.setBackgroundColor(Color.parseColor("#fdc915"));
            }
        }
    }
}
