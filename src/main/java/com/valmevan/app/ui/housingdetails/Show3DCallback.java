package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.utils.ShareHelper;

/**
 * Records event 150 each time ShareHelper reports a value. The value is ignored.
 */
class Show3DCallback implements ShareHelper.OnValueChangedListener {
    private final SeeHouse3DActivity activity;

    Show3DCallback(SeeHouse3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String result) {
        activity.collectUtils.recordEvent(150);
    }
}
