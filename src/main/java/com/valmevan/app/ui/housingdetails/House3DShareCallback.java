/*
 * Records analytics event 150 through the 3D viewing activity's collectUtils whenever ShareHelper
 * reports a value change. The reported string is ignored.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.utils.ShareHelper;

class House3DShareCallback implements ShareHelper.OnValueChangedListener {
    private final SeeHouse3DActivity activity;

    House3DShareCallback(SeeHouse3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String result) {
        activity.collectUtils.recordEvent(150);
    }
}
