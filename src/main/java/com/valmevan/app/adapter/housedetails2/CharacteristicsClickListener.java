/*
 * Handles taps on a characteristics row's content text by writing that text view's current maximum
 * line count to the warning log; the stored adapter is not read in onClick.
 */
package com.valmevan.app.adapter.housedetails2;

import android.view.View;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;

class CharacteristicsClickListener implements View.OnClickListener {
    final CharacteristicsAdapter adapter;
    final TextView textView;

    CharacteristicsClickListener(CharacteristicsAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        LogUtil.w("getMaxLines:"+textView.getMaxLines());
    }
}
