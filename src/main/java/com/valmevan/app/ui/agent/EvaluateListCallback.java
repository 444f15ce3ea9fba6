/*
 * Network callback that fills the fragment's rating list. A result is cast to BrokerRatingList;
 * the list view is shown, the empty layout hidden, and the ratings go to the adapter. On noData or
 * onError the base handling runs first, then the empty layout replaces the list.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BrokerRatingList;
import com.valmevan.app.net.NetCallbacks;

class EvaluateListCallback extends NetCallbacks.NetCallback {

    final AgentDetailEvaluateFragment fragment;

    EvaluateListCallback(AgentDetailEvaluateFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void getData(Object o, boolean isCache) {
      // The cast expects the request to deliver a BrokerRatingList; any other type throws
      // ClassCastException. Cached and fresh results are shown the same way, since isCache is
      // never read.
      BrokerRatingList list = (BrokerRatingList) o;
      onEvaluateLoaded(list, isCache);
    }

    public void onEvaluateLoaded(BrokerRatingList brokerRatingList, boolean isCache) {
      fragment.listView.setVisibility(View.VISIBLE);
      fragment.emptyLayout.setVisibility(View.GONE);
      fragment.adapter.setItems(brokerRatingList.getList());
    }

    @Override
    public void noData(int code) {
      super.noData(code);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.listView.setVisibility(View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
      super.onError(code, msg);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.listView.setVisibility(View.GONE);
    }
  }
