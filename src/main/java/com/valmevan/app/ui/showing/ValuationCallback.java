/*
 * Sets the follow button on ShowingHouseValuationActivity from the Boolean follow state in the
 * reply. Errors get only the base handling and leave the button unchanged.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;

/** HTTP callback for the follow state check */
class ValuationCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    ValuationCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleValuationResult((Boolean) data, isCache);
    }

    public void handleValuationResult(Boolean success, boolean isCache) {
        // Unboxing throws on a null Boolean before either branch runs.
        if (success) {
            activity.updateFocusButton(true);
        } else {
            activity.updateFocusButton(false);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}
