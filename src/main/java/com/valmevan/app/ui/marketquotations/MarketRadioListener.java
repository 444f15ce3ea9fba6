/*
 * Lets a radio group redraw the chart. It reads chartBean, dateTotalList and chartHelper straight
 * from MarketQuotationsActivity and calls showSeries on the helper.
 */
package com.valmevan.app.ui.marketquotations;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/**
 * Maps radio buttons 1 to 5 onto chart series 0 to 4. Nothing happens until the activity's
 * chartBean has loaded.
 */
class MarketRadioListener implements RadioGroup.OnCheckedChangeListener {
    final MarketQuotationsActivity activity;

    MarketRadioListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.chartBean != null) {
            if (activity.dateTotalList != null) {
                // Cleared on every selection change once chartBean exists, before the series
                // switch, whichever button was chosen.
                activity.dateTotalList.clear();
            }
            // A checked id outside the five buttons triggers no redraw, though dateTotalList has
            // already been cleared.
            switch (checkedId) {
                case R.id.radio_btn1:
                    // chartHelper stays null until chart data has been built, so each branch
                    // checks it.
                    if (activity.chartHelper != null)
                        activity.chartHelper.showSeries(0);
                    break;
                case R.id.radio_btn2:
                    if (activity.chartHelper != null)
                        activity.chartHelper.showSeries(1);
                    break;
                case R.id.radio_btn3:
                    if (activity.chartHelper != null)
                        activity.chartHelper.showSeries(2);
                    break;
                case R.id.radio_btn4:
                    if (activity.chartHelper != null)
                        activity.chartHelper.showSeries(3);
                    break;
                case R.id.radio_btn5:
                    if (activity.chartHelper != null)
                        activity.chartHelper.showSeries(4);
                    break;
            }
        }
    }
}
