/*
 * Handles the network answer for the shop list screen. onLoading shows the loading view and hides
 * pull-to-load, and onLoadFinish stops refresh and load-more and swaps the loading view for the
 * list. getData hands the StoreListBean to showShopList. Failures map to showEmptyState codes:
 * noData gives 0, onNetError 1 and onError 2.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class FindShopListCallback extends NetCallbacks.NetCallback {
    final FindShopActivity activity;

    FindShopListCallback(FindShopActivity findShopActivity) {
        this.activity = findShopActivity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast sits outside showShopList's try block, so an answer of another type throws
        // ClassCastException here.
        showShopList((StoreListBean) data, fromCache);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.shopList.setPullLoadHide();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        this.activity.shopList.stopRefresh();
        this.activity.shopList.stopLoadMore();
        this.activity.shopList.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.GONE);
    }

    public void showShopList(StoreListBean storeListBean, boolean fromCache) {
        // All view work is skipped once the activity reports destroyed, since the answer can
        // arrive after the screen is gone.
        if (!this.activity.destroyed) {
            try {
                // A null bean, a null list and an empty list all fall through to refreshList and
                // the empty layout; only a list with at least one item reaches the early return.
                if (storeListBean != null) {
                    if (storeListBean.getList() != null) {
                        if (storeListBean.getList().size() > 0) {
                            this.activity.emptyLayout.setVisibility(View.GONE);
                            this.activity.shopList.setPullLoadShow();
                            this.activity.setShops(storeListBean.getList());
                            // The toast reports getCount() from the bean, which need not equal the
                            // size of the list shown.
                            AppUtils.showToast("共有" + storeListBean.getCount() + "个门店");
                            // Each answer replaces the rows (the list has no paging), so a filter
                            // or search does not keep the stores of the request before.
                            this.activity.adapter.setItems(storeListBean.getList());
                            return;
                        }
                    }
                }
                // Exceptions thrown while updating the views are swallowed, so a failure here
                // leaves the screen as it was without a message.
                this.activity.refreshList();
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        this.activity.showEmptyState(1);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        this.activity.showEmptyState(2);
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        this.activity.showEmptyState(0);
    }
}
