/*
 * Network callback that loads one page of MyTicketFragment's ticket list. A non-empty response
 * replaces or appends the adapter's rows, hides the empty layout and shows the list. It enables
 * pull-to-load while the server's total exceeds the rows held. For gameState 1 it also reports the
 * total to the host activity. Empty lists, no-data, errors and network errors all go to
 * showMessage. Loading start and finish toggle loadingView, and finish also stops the list's
 * refresh and load-more indicators.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.push.payload.EventCouponList;
import com.valmevan.app.net.NetCallbacks;

class TicketListCallback extends NetCallbacks.NetCallback {

    /**
     * Only the value 1 triggers the onLoaded report in handleTicketList.
     */
    final int gameState;
    final MyTicketFragment fragment;
    final int page;

    /**
     * Page 1 replaces the list; any other page is appended.
     */
    TicketListCallback(MyTicketFragment fragment, int page, int gameState) {
        this.fragment = fragment;
        this.page = page;
        this.gameState = gameState;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleTicketList((EventCouponList) data, fromCache);
    }

    public void handleTicketList(EventCouponList eventCouponList, boolean fromCache) {
        try {
            // A destroyed or detached fragment ends handling early, so a response that arrives
            // after teardown changes nothing.
            if(fragment.destroyed || fragment.getActivity() == null) {
                return;
            }
            // An empty page shows 暂无数据 and returns before the adapter and the pull-to-load setting
            // are touched, even when it is a page after the first.
            if(eventCouponList.getList() == null || eventCouponList.getList().size() == 0) {
                fragment.showMessage("暂无数据");
                return;
            }
            if(page == 1) {
                fragment.adapter.setItems(eventCouponList.getList());
            } else {
                fragment.adapter.appendItems(eventCouponList.getList());

            } 
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // Example: a count of 23 with 20 rows held after page 2 keeps load-more on. Once page
            // 3 brings the adapter to 23 rows, it is turned off.
            if(eventCouponList.getCount() > fragment.adapter.getCount()) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }
            // Only for gameState 1 (claimed coupons). The host activity must be a
            // MyCouponActivity, or the cast throws into the catch below.
            if(this.gameState == 1 && eventCouponList.getList() != null && eventCouponList.getList().size() > 0) {
                ((MyCouponActivity) fragment.getActivity()).onLoaded(eventCouponList.getCount());
            }
        } catch(Exception e) {
            // Any exception ends processing here; its text is passed to LogUtil.d.
            org.xutils.common.util.LogUtil.d(e.toString());
        }
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        fragment.showMessage("网络异常");
    }

    @Override
    public void noData(int flag, String msg) {
        super.noData(flag);
        fragment.showMessage(msg);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        fragment.showMessage(msg);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        // Both indicators are stopped, whichever one started this request.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
