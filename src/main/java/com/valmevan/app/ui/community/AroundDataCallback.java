/*
 * Fills the school, traffic, food and shopping text views of CommDetailAroundFragment from a
 * NeighborhoodResult. Only getData is overridden, so errors and empty results get the base
 * NetCallback handling.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.model.detail.NeighborhoodResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * CommDetailAroundFragment — neighborhood info callback.
 */
class AroundDataCallback extends NetCallbacks.NetCallback {

    private final CommDetailAroundFragment fragment;

    AroundDataCallback(CommDetailAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showAroundInfo((NeighborhoodResult) data, fromCache);
    }

    public void showAroundInfo(NeighborhoodResult result, boolean fromCache) {
        // Each field is written only when it is non-empty, so a blank value leaves the view's
        // existing text in place.
        if (!AppUtils.isEmptyOrNull(result.getSchool())) {
            fragment.tvAroundSchool.setText(result.getSchool());
        }
        if (!AppUtils.isEmptyOrNull(result.getTraffic())) {
            fragment.tvAroundTraffic.setText(result.getTraffic());
        }
        if (!AppUtils.isEmptyOrNull(result.getFood())) {
            fragment.tvAroundFood.setText(result.getFood());
        }
        if (!AppUtils.isEmptyOrNull(result.getShopping())) {
            fragment.tvAroundShopping.setText(result.getShopping());
        }
    }
}
