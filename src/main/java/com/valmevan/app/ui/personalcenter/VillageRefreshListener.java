/*
 * Tracks VillageLookFragment's load type and reloads on request. Each state change flips loadType
 * between 0 and 1, and any other value is left as it is. The update-list message reloads with the
 * current type.
 */
package com.valmevan.app.ui.personalcenter;

/**
 * Isolated anonymous listener for refresh/loadmore state changes.
 */
class VillageRefreshListener implements PersonalViewCallback {
    final VillageLookFragment fragment;

    VillageRefreshListener(VillageLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean refreshing, boolean loadingMore) {
        if (fragment.loadType == 0) {
            fragment.loadType = 1;
        } else if (fragment.loadType == 1) {
            fragment.loadType = 0;
        }
    }

    @Override
    public void onMessage(String action) {
        if ("更新列表".equals(action)) {
            fragment.loadVillages(fragment.loadType);
        }
    }
}
