package com.valmevan.app.ui.community;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/**
 * Maps the quotation trend radio buttons to chart series, from 0 for "all" through 4 for
 * "four".
 */
class CommDetail2TrendsCheckListener implements RadioGroup.OnCheckedChangeListener {
    CommDetail2TrendsCheckListener(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing changes while tweetyList is null. Each branch also skips when chartHelper is
        // null, so a check made before data loads is lost.
        if (activity.tweetyList != null) {
            switch (checkedId) {
                case R.id.rb_quotation_trends_all:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(0);
                    }
                    break;
                case R.id.rb_quotation_trends_one:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(1);
                    }
                    break;
                case R.id.rb_quotation_trends_two:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(2);
                    }
                    break;
                case R.id.rb_quotation_trends_three:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(3);
                    }
                    break;
                case R.id.rb_quotation_trends_four:
                    if (activity.chartHelper != null) {
                        activity.chartHelper.showSeries(4);
                    }
                    break;
                // Ids not listed here are ignored.
                default:
                    break;
            }
        }
    }

    final CommDetail2Activity activity;
}
