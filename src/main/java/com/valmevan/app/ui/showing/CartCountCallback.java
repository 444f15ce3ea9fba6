/*
 * Decides where the cart entry leads, using a count the server sends as a string. A positive count
 * opens ShowingHouseListActivity; otherwise the house list opens with houseType 1.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.HouseListActivity;
import org.xutils.common.util.LogUtil;

/** HTTP callback for cart count check */
class CartCountCallback extends NetCallbacks.NetCallback {
    final ShowingHouseCartListFragment fragment;

    CartCountCallback(ShowingHouseCartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleCartCount((String) data, isCache);
    }

    public void handleCartCount(String brokerBuySearch, boolean isCache) {
        LogUtil.d(ShowingHouseCartListFragment.class.getSimpleName() + brokerBuySearch);

        // Integer.parseInt throws NumberFormatException on a null or non-numeric string. Zero and
        // negative counts both take the else branch.
        if (Integer.parseInt(brokerBuySearch) > 0) {
            fragment.startPage(ShowingHouseListActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 1);
            // No shared view is passed for the page transition.
            fragment.startPageWithView(HouseListActivity.class, bundle, (View) null);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}
