/*
 * Switches the price-trend chart when a tab in the trend RadioGroup is checked. Each of the five
 * tab ids maps to a series index from 0 to 4, which is passed to chartHelper.showSeries.
 * HousePriceDataCallback stores trendList and builds chartHelper on the fragment.
 */
package com.valmevan.app.ui.community;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/**
 * CommDetailQuotationFragment — trend tab switch listener.
 */
class QuotationTrendsCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The fields are read on each check, so the listener sees chart state set after it was
     * attached.
     */
    final CommDetailQuotationFragment fragment;

    QuotationTrendsCheckListener(CommDetailQuotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup g, int checkedId) {
        // Tab clicks are ignored until trendList has been loaded. chartHelper is checked
        // separately because it is only created once data arrives.
        if (fragment.trendList != null) {
            // Ids not listed match no case and change nothing; for example, checking
            // rb_quotation_trends_two shows series 2.
            switch (checkedId) {
                case R.id.rb_quotation_trends_all:
                    if (fragment.chartHelper != null) {
                        fragment.chartHelper.showSeries(0);
                    }
                    break;
                case R.id.rb_quotation_trends_one:
                    if (fragment.chartHelper != null) {
                        fragment.chartHelper.showSeries(1);
                    }
                    break;
                case R.id.rb_quotation_trends_two:
                    if (fragment.chartHelper != null) {
                        fragment.chartHelper.showSeries(2);
                    }
                    break;
                case R.id.rb_quotation_trends_three:
                    if (fragment.chartHelper != null) {
                        fragment.chartHelper.showSeries(3);
                    }
                    break;
                case R.id.rb_quotation_trends_four:
                    if (fragment.chartHelper != null) {
                        fragment.chartHelper.showSeries(4);
                    }
                    break;
            }
        }
    }
}
