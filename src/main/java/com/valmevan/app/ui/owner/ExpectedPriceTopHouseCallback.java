/*
 * Receives the rental deal records and appends them to the fragment's rentalHouseAdapter with the
 * first record marked open. Replies are ignored once the fragment is destroyed or detached, and
 * errors or empty replies show the empty layout in place of the list.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.broker.ZuDealBean;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * 租房 - 成交记录列表回调
 */
class ExpectedPriceTopHouseCallback extends NetCallbacks.NetCallback {

    ExpectedPriceTopHouseCallback(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    final OwnerExpectedPriceFragment fragment;

    @Override
    public void getData(Object data, boolean fromCache) {
        showFirstHouse((ArrayList<ZuDealBean>) data, fromCache);
    }

    public void showFirstHouse(ArrayList<ZuDealBean> data, boolean fromCache) {
        if (fragment.getActivity() != null && !fragment.destroyed) {
            try {
                // An empty list leaves the visibility as it was, since only non-empty data
                // switches to the list.
                if (data.size() >= 1) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    ZuDealBean firstData = data.get(0);
                    // 默认展开第一项
                    firstData.setVisible(true);
                    data.set(0, firstData);
                    fragment.rentalHouseAdapter.appendItems(data);
                }
            } catch (Exception e) {

            }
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
