/*
 * Loads a page of rental houses for the owner expected-price screen into the fragment's
 * ownerRecordAdapter, replacing the items on page 1 and appending them on later pages. It reads
 * fragment.page when the reply arrives, so that field must still name the requested page. Errors
 * and empty replies swap the list for the empty layout.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.net.NetCallbacks;

/**
 * 业主期望价 - 房源列表回调
 */
class ExpectedPriceHouseCallback extends NetCallbacks.NetCallback {

    ExpectedPriceHouseCallback(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    final OwnerExpectedPriceFragment fragment;

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseList((RentHouseListBean) data, fromCache);
    }

    public void handleHouseList(RentHouseListBean data, boolean isCache) {
        try {
            // Replies arriving after the fragment is destroyed or detached are dropped, so no
            // views are touched.
            if (fragment.destroyed || fragment.getActivity() == null) {
                return;
            }

            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);

            // A count that is not a number throws here and is caught below, leaving the adapter
            // unchanged.
            int houseCount = Integer.valueOf(data.getCount());
            // Paging assumes 15 houses per page: with a count of 40, page 2 leaves 10 more and
            // keeps pull-to-load on, while page 3 turns it off; a count of 15 or less never
            // enables it.
            if (houseCount > 15 && (houseCount - 15 * fragment.page) > 0) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }

            if (fragment.page == 1) {
                fragment.ownerRecordAdapter.setItems(data.getList());
            } else  {
                fragment.ownerRecordAdapter.appendItems(data.getList());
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
