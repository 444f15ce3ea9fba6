/*
 * Writes a chosen filter value into the search parameters of the listing type the map is showing.
 * It then reloads the map layer that matches the current drawing mode and zoom level, and closes
 * the filter panel. It does all of this by reading and writing FindHouseMapActivity fields
 * directly.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;

/**
 * Callback for broom-based filters.
 */
class FilterSelectListener implements OnConditionSelectListener {

    private final FindHouseMapActivity activity;

    FilterSelectListener(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConditionSelected(int type, SearchFilter condition) {
        // apply the selected filter and reload the map data
        if (activity.houseType == 1) {
            // houseType 1 goes to secondHandParam and 2 goes to rentParam. Any other value changes
            // neither, though the reload below still runs.
            activity.secondHandParam.broom = condition.getParam();
        } else if (activity.houseType == 2) {
            activity.rentParam.broom = condition.getParam();
        }
        if (activity.drawingCircle) {
            activity.loadHousesInPolygon(true);
            if (activity.zoomLevel == 3) {
                activity.refreshByZoom();
            }
        } else if (activity.zoomLevel == 0) {
            activity.loadSecondHandHouses(true);
        } else if (activity.zoomLevel == 2) {
            activity.loadDistrictMarkers(true);
        } else if (activity.zoomLevel == 3) {
            activity.loadCommunityMarkers(true);
        }
        activity.popView.hidePanel(1);
    }
}
