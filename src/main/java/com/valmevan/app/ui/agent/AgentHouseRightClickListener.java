/*
 * Click handler for the right column of a house row, with the same routing as the left one. Ident
 * 2 goes to HouseDetail2Activity, and any other ident goes to TenancyDetail2Activity. Both pages
 * get the house id as a string under "houseBean", the fragment's agentId under "brokerid" and the
 * activity's cityId under "cityId_key". The house bean is fixed when the row is bound.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.BestHouseList;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class AgentHouseRightClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (houseBean.getIdent() == 2) {
            Bundle bundle = new Bundle();
            // "" + converts the id to a String for putString.
            bundle.putString("houseBean", "" + houseBean.getHousesid());
            bundle.putString("brokerid", adapter.fragment.agentId);
            bundle.putString("cityId_key", adapter.fragment.activity.cityId);
            // Started through the fragment so the detail page launches from its host.
            adapter.fragment.startPageWithBundle(HouseDetail2Activity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("houseBean", "" + houseBean.getHousesid());
            bundle.putString("brokerid", adapter.fragment.agentId);
            bundle.putString("cityId_key", adapter.fragment.activity.cityId);
            adapter.fragment.startPageWithBundle(TenancyDetail2Activity.class, bundle);
        }
    }

    AgentHouseRightClickListener(AgentHouseAdapter adapter, BestHouseList.HouseListItem houseBean) {
        this.adapter = adapter;
        this.houseBean = houseBean;
    }

    final AgentHouseAdapter adapter;
    final BestHouseList.HouseListItem houseBean;
}
