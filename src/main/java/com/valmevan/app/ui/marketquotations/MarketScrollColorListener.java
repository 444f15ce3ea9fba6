/*
 * Fades in the market area activity's search header as its scroll view moves, by working out the
 * header background colour from the vertical scroll offset on each scroll change.
 */
package com.valmevan.app.ui.marketquotations;

import android.graphics.Color;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.MarketScrollView;

class MarketScrollColorListener implements MarketScrollView.OnScrollChangedListener {
    final MarketAreaActivity areaActivity;

    MarketScrollColorListener(MarketAreaActivity marketAreaActivity) {
        this.areaActivity = marketAreaActivity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A negative offset leaves the colour as it was.
        if (t >= 0) {
            if (t <= AppUtils.dipToPx(this.areaActivity, 145)) {
                // Alpha rises linearly from 0 to 255 across the first 145dp of scroll. A scroll of
                // 72.5dp gives alpha 127.
                this.areaActivity.headerSearch.setBackgroundColor(Color.argb((int) (255.0f * (((float) t) / ((float) AppUtils.dipToPx(this.areaActivity, 145)))), 252, 203, 26));
            } else {
                // Past 145dp the header keeps one fixed opaque colour.
                this.areaActivity.headerSearch.setBackgroundColor(Color.parseColor("#fdc915"));
            }
        }
    }
}
