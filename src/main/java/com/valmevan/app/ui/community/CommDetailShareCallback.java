/*
 * Listens for share value changes on CommDetailActivity and records event 177 through the
 * activity's collectUtils each time a value changes.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.utils.ShareHelper;

class CommDetailShareCallback implements ShareHelper.OnValueChangedListener {
    CommDetailShareCallback(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        // Only records event 177. The string argument is ignored.
        activity.collectUtils.recordEvent(177);
    }

    final CommDetailActivity activity;
}
