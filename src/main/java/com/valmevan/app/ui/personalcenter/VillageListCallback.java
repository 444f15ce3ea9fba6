/*
 * Handles the browse-history list request for VillageLookFragment. A non-null reply replaces the
 * fragment's historyList with the reply's list, and showVillages is then called with the page
 * index captured at request time, even for a null reply. Failures map to empty-state codes: 2 for
 * a server error, 1 for no data and 3 for a network error, each set before the base handling runs.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.model.history.BrowseHistory;
import com.valmevan.app.net.NetCallbacks;

/**
 * Isolated anonymous callback for browse history list retrieval.
 */
class VillageListCallback extends NetCallbacks.NetCallback {
    final VillageLookFragment fragment;
    final int pageIndex;

    VillageListCallback(VillageLookFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    public void onListLoaded(BrowseHistory result, boolean fromCache) {
        if (result != null) {
            // The list is cleared rather than appended to, so after each successful reply
            // historyList holds only that reply's entries.
            fragment.historyList.clear();
            fragment.historyList.addAll(result.getList());
        }
        fragment.showVillages(pageIndex);
    }

    @Override
    public void onError(int flag, String msg) {
        fragment.showEmptyState(2);
        super.onError(flag, msg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void noData(int requestFlag) {
        fragment.showEmptyState(1);
        super.noData(requestFlag);
    }

    @Override
    public void onNetError(int errorCode) {
        fragment.showEmptyState(3);
        super.onNetError(errorCode);
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        onListLoaded((BrowseHistory) data, fromCache);
    }
}
