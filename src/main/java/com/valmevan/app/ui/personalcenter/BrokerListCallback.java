/*
 * Fills the broker list of MyBrokerListFragment from a network response. Valid data hides the
 * empty layout and installs a fresh ConcernBrokerAdapter in the fragment's view mode. Errors and
 * empty results show the empty layout instead. The callback writes straight into the fragment's
 * public fields, so those views must exist before the request is sent.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;
import android.view.View;

import com.valmevan.app.adapter.personal.ConcernBrokerAdapter;
import com.valmevan.app.agent.AgentList;
import com.valmevan.app.net.NetCallbacks;

class BrokerListCallback extends NetCallbacks.NetCallback{
    
    final MyBrokerListFragment fragment;
    
    BrokerListCallback(MyBrokerListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        showBrokerList((AgentList) data, fromCache);
    }
    
    public void showBrokerList(AgentList noData, boolean fromCache){
        // A null response, a null list and a list with zero items all count as "no data" and fall
        // through to the empty layout.
        if (noData != null && noData.getList() != null && noData.getList().size() > 0){
            fragment.emptyLayout.setVisibility(View.GONE);
            // Each response builds a new adapter and replaces the old one, so no earlier rows are
            // kept. Unlike BrokerListPageCallback, this path attaches no item listener to the
            // adapter.
            fragment.adapter = new ConcernBrokerAdapter(fragment.getActivity(), noData.getList());
            fragment.adapter.setViewMode(fragment.type);
            fragment.listView.setAdapter(fragment.adapter);
        }else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onError(int code, String desc){
        // The base handling runs first, then a debug log, then the empty layout is shown, even if
        // a list was already on screen.
        super.onError(code, desc);
        Log.d("wh","agentlist_broker_onError");
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void noData(int code){
        super.noData(code);
        Log.d("wh","agentlist_broker_noData");
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
    
}
