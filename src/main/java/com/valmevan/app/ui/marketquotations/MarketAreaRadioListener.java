/*
 * Switches the area chart between five series when a chart tab is checked: each of the five radio
 * buttons maps to a series index from 0 to 4, which is passed to chartHelper.showSeries. Until
 * chartBean is set, a tab change does nothing at all. After that, businessList is emptied on each
 * change, and the series switch is skipped while chartHelper is null.
 */
package com.valmevan.app.ui.marketquotations;

import android.widget.RadioGroup;

import com.valmevan.app.R;

class MarketAreaRadioListener implements RadioGroup.OnCheckedChangeListener {
    final MarketAreaActivity activity;

    MarketAreaRadioListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Before chartBean is set, not even the list clearing below runs.
        if ( activity.chartBean != null) {
            // startPos stays 0 for the first button, and each other case overwrites it before use.
            int startPos = 0;
            if (activity.businessList != null) {
                // The business list is emptied on every tab change, even when chartHelper is null.
                activity.businessList.clear();
            }
            // A checked id outside the five buttons matches no case, so only the clearing above
            // takes effect.
            switch (checkedId) {
                case R.id.radio_btn1:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(startPos);
                    }

                    break;
                case R.id.radio_btn2:
                    if (activity.chartHelper != null) {
                        startPos = 1;
                        activity.chartHelper.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn3:
                    if (activity.chartHelper != null) {
                        MarketChartHelper helper= activity.chartHelper;
                        startPos = 2;
                        helper.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn4:
                    if (activity.chartHelper != null) {
                        startPos = 3;
                        activity.chartHelper.showSeries(startPos);
                    }
                    break;
                case R.id.radio_btn5:
                    if (activity.chartHelper != null) {
                        startPos = 4;
                        activity.chartHelper.showSeries(startPos);
                    }
                    break;
            }
        }
    }
}
