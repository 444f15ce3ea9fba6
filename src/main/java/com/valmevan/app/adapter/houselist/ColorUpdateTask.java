/*
 * Applies a found/not-found result to one list row on the UI thread, recolouring the six text
 * views held by the HouseExistCheckTask that posted it.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.R;
import com.valmevan.app.utils.ResourceUtils;

class ColorUpdateTask implements Runnable {

    private final HouseExistCheckTask parent;
    private final boolean exists;

    ColorUpdateTask(HouseExistCheckTask houseExistCheckTask, boolean isExist) {
        parent = houseExistCheckTask;
        exists = isExist;
    }

    @Override
    public void run() {
        // applyTextColor only compares its last argument with 0, so any nonzero color means read
        // and 0 means unread.
        if (exists) {
            parent.adapter.applyTextColor(parent.titleView, parent.typeView,
                    parent.areaView, parent.orientationView, parent.businessAreaView, parent.communityView, ResourceUtils.getColor(parent.adapter.context, R.color.bg_house_read));
        } else {
            parent.adapter.applyTextColor(parent.titleView, parent.typeView,
                    parent.areaView, parent.orientationView, parent.businessAreaView, parent.communityView,0);
        }
    }
}
