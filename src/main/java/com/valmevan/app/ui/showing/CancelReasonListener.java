/*
 * Stores the cancellation reason chosen in the radio group on ShowingHouseBookingDetailActivity,
 * as a fixed text in canceReason.
 */
package com.valmevan.app.ui.showing;

import android.widget.RadioGroup;

import com.valmevan.app.R;

/** OnCheckedChangeListener for cancellation reason radio group */
class CancelReasonListener implements RadioGroup.OnCheckedChangeListener {
    final ShowingHouseBookingDetailActivity activity;

    CancelReasonListener(ShowingHouseBookingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each of the five buttons maps to its own text. Any other id leaves canceReason
        // unchanged, so the last chosen reason stays.
        switch (checkedId) {
            case R.id.radio_btn1:
                activity.canceReason = "时间冲突，预约其它时间";
                break;
            case R.id.radio_btn2:
                activity.canceReason = "我想添加其它房源";
                break;
            case R.id.radio_btn3:
                activity.canceReason = "我要更换经纪人";
                break;
            case R.id.radio_btn4:
                activity.canceReason = "不想看这套房子了";
                break;
            case R.id.radio_btn5:
                activity.canceReason = "其他原因";
                break;
        }
    }
}
