/*
 * Click handler that only writes the text view's current max line count to the error log through
 * xUtils LogUtil; it changes no view state.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;

class MaxLinesClickListener implements View.OnClickListener {
    final TextView textView;
    final HousingDetailCharacteristicFragment.CharacteristicAdapter holder;

    MaxLinesClickListener(HousingDetailCharacteristicFragment.CharacteristicAdapter holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        LogUtil.e("getMaxLines:" + textView.getMaxLines());
    }
}
