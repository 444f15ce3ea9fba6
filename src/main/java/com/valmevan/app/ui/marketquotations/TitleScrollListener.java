/*
 * Fades the ranking screen's toolbar from transparent to solid yellow as the page scrolls through
 * its first 160 dp.
 */
package com.valmevan.app.ui.marketquotations;

import android.graphics.Color;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.MarketScrollView;

class TitleScrollListener implements MarketScrollView.OnScrollChangedListener {

    final CellTransactionRankingActivity activity;

    TitleScrollListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (y >= 0) {
            if (y <= AppUtils.dipToPx(activity, 160)) {
                // Alpha grows linearly with the scroll: at 80 dp of the 160 dp span, f is 127.5
                // and the alpha is 127. Past 160 dp the toolbar takes the opaque #fdc915, which
                // differs slightly from the faded 252, 203, 26. A negative y changes nothing.
                float f = ((float) y / (float) AppUtils.dipToPx(activity, 160)) * 255f;
                int color = Color.argb((int) f, 252, 203, 26);
                activity.toolbar.setBackgroundColor(color);
            } else if (y > AppUtils.dipToPx(activity, 160)) {
                activity.toolbar.setBackgroundColor(Color.parseColor("#fdc915"));
            }
        }
    }

}
