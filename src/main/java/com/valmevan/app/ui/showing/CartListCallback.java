/*
 * Renders one page of the cart list on ShowingHouseCartListFragment. pageCount holds the total
 * from the reply. The fragment's pageIndex decides whether items replace the list (page 1) or are
 * appended (later pages). Pull-to-load stays enabled while items remain beyond the pages loaded.
 * Empty data and any exception while rendering both show error 0.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.vo.OrderList;
import com.valmevan.app.net.NetCallbacks;

/** HTTP callback for cart list data */
class CartListCallback extends NetCallbacks.NetCallback {
    final ShowingHouseCartListFragment fragment;

    CartListCallback(ShowingHouseCartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showCartList((OrderList) data, isCache);
    }

    public void showCartList(OrderList orderList, boolean isCache) {
        try {
            fragment.pageCount = orderList.getCount();
            // A positive total shows the list and hides the error and empty layouts. A total of
            // zero shows the empty layout instead and leaves the error layout as it was.
            if (fragment.pageCount > 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);

                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.notEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.notEmptyLayout.setVisibility(View.GONE);
            }

            fragment.recyclerView.setVisibility(View.VISIBLE);
            // Pages hold 15 items. Example: a total of 40 on page 2 leaves 40 - 30 = 10 more, so
            // loading stays on; on page 3, 40 - 45 is negative, so it turns off. A total of 15 or
            // less never enables it.
            if (fragment.pageCount > 15 && fragment.pageCount - fragment.pageIndex * 15 > 0) {
                fragment.recyclerView.setPullLoadEnable(true);
            } else {
                fragment.recyclerView.setPullLoadEnable(false);
                fragment.recyclerView.setPullLoadHide();
            }

            // Page 1 ends a refresh and later pages end a load-more.
            if (fragment.pageIndex == 1) {
                fragment.adapter.setItems(orderList.getList());
                fragment.recyclerView.stopRefresh();
            } else {
                fragment.adapter.appendItems(orderList.getList());
                fragment.recyclerView.stopLoadMore();
            }
        } catch (Exception e) {
            // A rendering exception, such as one raised by a null reply, falls back to the same
            // view as empty data.
            fragment.showError(0);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        fragment.showError(2);
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
        fragment.showError(0);
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
        fragment.showError(1);
    }
}
