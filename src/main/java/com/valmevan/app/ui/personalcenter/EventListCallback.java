/*
 * Network callback that fills MyEventFragment's event list. A successful response replaces the
 * adapter's items, hides the empty layout and shows the list. No-data, error and network-error
 * responses all go to the fragment's showEmpty. Loading start shows loadingView; loading finish
 * stops the list's refresh and load-more indicators and hides it again.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.push.payload.EventList;
import com.valmevan.app.net.NetCallbacks;

class EventListCallback extends NetCallbacks.NetCallback {

    final MyEventFragment fragment;

    EventListCallback(MyEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleEventList((EventList) data, fromCache);
    }

    /**
     * Returns early when the fragment is destroyed or detached, so no views are touched after
     * teardown. Any exception, such as one from a null list in the payload, is printed and
     * swallowed.
     */
    public void handleEventList(EventList eventList, boolean flag) {
        try {
            if(fragment.destroyed || fragment.getActivity() == null) {
                return;
            }
            fragment.eventAdapter.setItems(eventList.getList());
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.eventListView.setVisibility(View.VISIBLE);
            // Pull-to-load stays enabled only while the server's total count exceeds the rows
            // held. For example, count 25 with 10 rows enables it, and count 10 with 10 rows
            // disables it.
            if(eventList.getCount() > fragment.eventAdapter.getCount()) {
                fragment.eventListView.setPullLoadEnable(true);
                return;
            } else {
                fragment.eventListView.setPullLoadEnable(false);
                return;
            }
        } catch(Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        fragment.showEmpty("\u7f51\u7edc\u5f02\u5e38");
    }

    @Override
    public void noData(int flag, String msg) {
        super.noData(flag);
        fragment.showEmpty(msg);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        fragment.showEmpty(msg);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        fragment.eventListView.stopRefresh();
        fragment.eventListView.stopLoadMore();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
