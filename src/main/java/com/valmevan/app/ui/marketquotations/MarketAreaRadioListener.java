package com.valmevan.app.ui.marketquotations;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/**
 * Switches the chart series when a period tab is picked. Nothing happens until chartBean has
 * loaded; ids outside the five buttons leave the chart as it is.
 */
class MarketAreaRadioListener implements RadioGroup.OnCheckedChangeListener {
    final MarketAreaActivity activity;

    MarketAreaRadioListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if ( activity.chartBean != null) {
            int startPos = 0;
            if (activity.businessList != null) {
                // The business list is emptied on every tab change, even when helper2 is null.
                activity.businessList.clear();
            }
            switch (checkedId) {
                // Buttons map in order to series 0 to 4.
                case R.id.radio_btn1:
                    if (activity.helper2 != null) {
                        activity.helper2.showSeries(startPos);
                    }

                    break;
                case R.id.radio_btn2:
                    if (activity.helper2 != null) {
                        startPos = 1;
                        activity.helper2.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn3:
                    if (activity.helper2 != null) {
                        MarketChartHelper helper= activity.helper2;
                        startPos = 2;
                        helper.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn4:
                    if (activity.helper2 != null) {
                        startPos = 3;
                        activity.helper2.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn5:
                    if (activity.helper2 != null) {
                        startPos = 4;
                        activity.helper2.showSeries(startPos);
                    }
                    break;
            }
        }
    }
}
