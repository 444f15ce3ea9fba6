/*
 * Maps the five chart tabs on the business-district screen to series indices 0 to 4 on viewUtils.
 * Until the summary response has set marketStatistics, a tab change does nothing. After that,
 * areaList is emptied on each change, and the series switch is skipped while viewUtils is null.
 */
package com.valmevan.app.ui.marketquotations;

import android.widget.RadioGroup;

import com.valmevan.app.R;

class MarketDistrictTabListener implements RadioGroup.OnCheckedChangeListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictTabListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.marketStatistics != null) {
            if (activity.areaList != null) {
                activity.areaList.clear();
            }
            // A checked id outside the five buttons matches no case, which leaves only the cleared
            // list.
            switch (checkedId) {
                case R.id.radio_btn1:
                    if (activity.viewUtils != null) {
                        // radio_btn1 shows series 0 and radio_btn5 shows series 4; the chart
                        // helper decides what each index draws.
                        activity.viewUtils.showSeries(0);
                    }
                    break;
                case R.id.radio_btn2:
                    if (activity.viewUtils != null) {
                        activity.viewUtils.showSeries(1);
                    }
                    break;
                case R.id.radio_btn3:
                    if (activity.viewUtils != null) {
                        activity.viewUtils.showSeries(2);
                    }
                    break;

                case R.id.radio_btn4:
                    if (activity.viewUtils != null) {
                        activity.viewUtils.showSeries(3);
                    }
                    break;
                case R.id.radio_btn5:
                    if (activity.viewUtils != null) {
                        activity.viewUtils.showSeries(4);
                    }
                    break;
            }
        }
    }
}
