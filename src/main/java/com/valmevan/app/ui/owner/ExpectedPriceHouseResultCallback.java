/*
 * Loads a page of second-hand houses into the fragment's priceAdapter: page 1 replaces the items
 * and later pages append them. The list is shown on success, and the empty layout replaces it on
 * an error or when no data comes back.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.net.NetCallbacks;

/**
 * 二手房 - 房源回调
 */
class ExpectedPriceHouseResultCallback extends NetCallbacks.NetCallback {

    ExpectedPriceHouseResultCallback(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    final OwnerExpectedPriceFragment fragment;

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseResult((SecondHandHouseList) data, fromCache);
    }

    public void handleHouseResult(SecondHandHouseList data, boolean fromCache) {
        try {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // A count that is not a number throws and is caught below, leaving the adapter
            // unchanged.
            int houseCount = Integer.valueOf(data.getCount());
            // With 15 houses per page, pull-to-load stays on only while houses remain past the
            // current page, e.g. a count of 31 on page 2 leaves 1.
            if (houseCount > 15 && (houseCount - 15 * fragment.page) > 0) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }

            if (fragment.page == 1) {
                fragment.priceAdapter.setItems(data.getList());
            } else  {
                fragment.priceAdapter.appendItems(data.getList());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int rcode, String msg) {
        super.onError(rcode, msg);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }

    @Override
    public void noData(int rcode) {
        super.noData(rcode);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
