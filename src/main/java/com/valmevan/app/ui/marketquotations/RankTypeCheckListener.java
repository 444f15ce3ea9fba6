package com.valmevan.app.ui.marketquotations;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/**
 * Switches the chart series when a rank-type radio button is checked.
 */
class RankTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final CellTransactionRankingActivity activity;

    RankTypeCheckListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing happens until the stats have loaded. Before that, trendData is not cleared
        // either.
        if (activity.tradeInfo == null) {
            return;
        }
        if (activity.trendData != null) {
            // The old ranking entries are dropped before the new series is shown.
            activity.trendData.clear();
        }
        switch (checkedId) {
            // radio_btn1 to radio_btn5 map to series 0 to 4. helper stays null when the stats
            // had no listtweety, so it is checked each time.
            case R.id.radio_btn1:
                if (activity.helper != null) {
                    activity.helper.showSeries(0);
                }
                break;
            case R.id.radio_btn2:
                if (activity.helper != null) {
                    activity.helper.showSeries(1);
                }
                break;
            case R.id.radio_btn3:
                if (activity.helper != null) {
                    activity.helper.showSeries(2);
                }
                break;
            case R.id.radio_btn4:
                if (activity.helper != null) {
                    activity.helper.showSeries(3);
                }
                break;
            case R.id.radio_btn5:
                if (activity.helper != null) {
                    activity.helper.showSeries(4);
                }
                break;
            default:
                break;
        }
    }

}
