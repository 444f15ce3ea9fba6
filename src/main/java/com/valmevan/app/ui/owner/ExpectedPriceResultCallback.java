/*
 * Fills the fragment's saleAdapter with a page of SignedRecordList entries, replacing the items on
 * page 1 and appending them on later pages. Success shows the list; an error or empty reply hides
 * it behind the empty layout.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.net.NetCallbacks;

/**
 * 二手房 - 记录列表回调
 */
class ExpectedPriceResultCallback extends NetCallbacks.NetCallback {

    ExpectedPriceResultCallback(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    final OwnerExpectedPriceFragment fragment;

    @Override
    public void getData(Object data, boolean fromCache) {
        handleListingResult((SignedRecordList) data, fromCache);
    }

    public void handleListingResult(SignedRecordList data, boolean fromCache) {
        try {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // Parsing throws on non-numeric count text, and the catch below then skips the adapter
            // update.
            int houseCount = Integer.valueOf(data.getCount());
            // Pull-to-load stays enabled while the count exceeds 15 times the current page, e.g. a
            // count of 20 on page 1 leaves 5.
            if (houseCount > 15 && (houseCount - 15 * fragment.page) > 0) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }

            if (fragment.page == 1) {
                fragment.saleAdapter.setItems(data.getList());
            } else  {
                fragment.saleAdapter.appendItems(data.getList());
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
