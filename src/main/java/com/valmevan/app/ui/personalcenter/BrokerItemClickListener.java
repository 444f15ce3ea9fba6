/*
 * Opens the detail screen for a broker when a row in the broker list is tapped. Brokers flagged as
 * having left the job only get a toast. For the others, the broker's id, name, phone and company
 * id go into a Bundle that starts AgentDetail2Activity from the owning fragment.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.agent.AgentList;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.AppUtils;

class BrokerItemClickListener implements AdapterView.OnItemClickListener{
    
    final MyBrokerListFragment fragment;
    
    BrokerItemClickListener(MyBrokerListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The row comes from the list's adapter, so the adapter must hold AgentList.AgentItem
        // objects or this cast fails.
        AgentList.AgentItem bean = (AgentList.AgentItem) parent.getItemAtPosition(position);
        
        //是否离职
        boolean islearve = bean.isJobLearve();
        if (islearve) {
            AppUtils.showToast("该经纪人已离职，请联系其他经纪人");
            return;
        }
        
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", String.valueOf(bean.getBrokerid()));
        bundle.putString("brokerName", bean.getBname());
        bundle.putString("brokerPhone", bean.getMobile());
        // The key is "cityId_key", but the value stored under it is the broker's company id.
        bundle.putString("cityId_key", String.valueOf(bean.getCompanysid()));
        Intent ditent = new Intent(fragment.getActivity(), AgentDetail2Activity.class);
        ditent.putExtras(bundle);
        fragment.startActivity(ditent);
    }
}
