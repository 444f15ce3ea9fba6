/*
 * Listens to ShareHelper value changes and records an event through the community detail
 * activity's collectUtils.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.utils.ShareHelper;

class CommDetail2ShareCallback implements ShareHelper.OnValueChangedListener {
    CommDetail2ShareCallback(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        // Only records event 177. The string argument is ignored.
        activity.collectUtils.recordEvent(177);
    }

    /**
     * Each value change reaches the collectUtils of this activity.
     */
    final CommDetail2Activity activity;
}
