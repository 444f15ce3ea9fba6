/*
 * Loads a page of brokers into MyBrokerListFragment. While the request is in flight, the
 * fragment's loading view is shown, and it is hidden when the load finishes. A non-empty result
 * replaces the adapter and wires the fragment in as the adapter's listener. An error, a missing
 * list or an empty list shows the empty layout.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.adapter.personal.ConcernBrokerAdapter;
import com.valmevan.app.agent.AgentList;
import com.valmevan.app.net.NetCallbacks;

class BrokerListPageCallback extends NetCallbacks.NetCallback{
    
    final MyBrokerListFragment fragment;
    
    BrokerListPageCallback(MyBrokerListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        showBrokerListPage((AgentList) data, fromCache);
    }
    
    @Override
    public void onLoading() {
        super.onLoading();
        // The spinner depends on onLoading and onLoadFinish coming in pairs. If the base class
        // skips onLoadFinish on some path, the spinner stays visible.
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        fragment.loadingView.setVisibility(View.GONE);
    }
    
    public void showBrokerListPage(AgentList noData, boolean fromCache){
        // Responses that arrive after the fragment was destroyed are dropped, so no views that
        // have been torn down get touched.
        if (fragment.destroyed) return;
        if (noData != null && noData.getList() != null && noData.getList().size() > 0){
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.adapter = new ConcernBrokerAdapter(fragment.getActivity(), noData.getList());
            fragment.adapter.setViewMode(fragment.type);
            // The fragment itself receives adapter events here, which is the one difference from
            // BrokerListCallback.
            fragment.adapter.setListener(fragment);
            fragment.listView.setAdapter(fragment.adapter);
        }else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String desc){
        super.onError(code, desc);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void noData(int code){
        super.noData(code);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
    
}
