/*
 * Feeds the recommended-community result into CommDetailQuotationFragment. A success turns off the
 * message state and renders the list. Errors show the server text, and empty results show the
 * message state with blank text.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.net.NetCallbacks;

/**
 * CommDetailQuotationFragment — recommended community list callback.
 */
class RecommendDataCallback extends NetCallbacks.NetCallback {

    final CommDetailQuotationFragment fragment;

    RecommendDataCallback(CommDetailQuotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showRecommend((CommunityListResult) data, fromCache);
    }

    public void showRecommend(CommunityListResult result, boolean fromCache) {
        // The message state is switched off before rendering, so an earlier error state does not
        // remain when the list is drawn.
        fragment.showRecommendState(false, "");
        fragment.renderRecommend(result);
    }

    @Override
    public void onError(int ex, String errorMsg) {
        super.onError(ex, errorMsg);
        fragment.showRecommendState(true, errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        fragment.showRecommendState(true, "");
    }
}
