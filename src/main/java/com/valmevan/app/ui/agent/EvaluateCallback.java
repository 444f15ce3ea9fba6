/*
 * Handles one page of agent ratings for AgentEvaluateActivity. The refresh flag set at
 * construction decides whether the page replaces the adapter's items and stops the refresh, or is
 * appended and stops load-more. The total count from the response and the adapter's count then go
 * to updatePullLoadState. An exception while handling, or an error, swaps the list for the empty
 * layout.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BrokerRatingList;
import com.valmevan.app.net.NetCallbacks;

class EvaluateCallback extends NetCallbacks.NetCallback {
    @Override
    public void getData(Object data, boolean fromCache) {
        handleEvaluateResult((BrokerRatingList) data, fromCache);
    }

    public void handleEvaluateResult(BrokerRatingList brokerRatingList, boolean isFromCache) {
        try {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.emptyLayout.setVisibility(View.GONE);
            // A non-numeric count throws NumberFormatException, and the catch below then swaps in
            // the empty layout. Example: count "25" with 20 items loaded calls
            // updatePullLoadState(25, 20).
            this.activity.itemCount = Integer.valueOf(brokerRatingList.getCount());
            if (this.refresh) {
                this.activity.evaluateAdapter.setItems(brokerRatingList.getList());
                this.activity.listView.stopRefresh();
            } else {
                this.activity.evaluateAdapter.appendItems(brokerRatingList.getList());
                this.activity.listView.stopLoadMore();
            }
            this.activity.updatePullLoadState(this.activity.itemCount, this.activity.evaluateAdapter.getCount());
        } catch (Exception e) {
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
    }

    /**
     * One callback serves one request, so refresh stays fixed for the life of that request.
     */
    EvaluateCallback(AgentEvaluateActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    final AgentEvaluateActivity activity;
    final boolean refresh;
}
