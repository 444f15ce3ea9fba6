/*
 * Opens the map, store or agent screen for a tapped rent sub function item, matched by its name,
 * after tracking the tap. Unmatched names do nothing.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.ui.agent.AgentListActivity;
import com.valmevan.app.ui.housemap.FindHouseMapActivity;
import com.valmevan.app.ui.findstore.FindShopActivity;

class MainRentSubFunctionClickListener implements OnItemClickListener<MainPagerAdapter.TabItem> {
    final MainRentHouseFragment fragment;

    MainRentSubFunctionClickListener(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void onItemClick(MainPagerAdapter.TabItem item, View view) {
        switch (item.getName()) {
            case "地图":
                fragment.clickCollect.track(52);
                // The map screen gets houseType 2 as an int extra.
                fragment.startPageWithIntExtra(FindHouseMapActivity.class, "houseType", 2);
                break;
            case "门店":
                fragment.clickCollect.track(53);
                // The store screen is started with no bundle.
                fragment.startPageWithView(FindShopActivity.class, null, view);
                break;
            case "经纪人":
                fragment.clickCollect.track(54);
                Bundle bundle = new Bundle();
                // The agent list receives pType 2 in its bundle.
                bundle.putInt("pType", 2);
                fragment.startPageWithView(AgentListActivity.class, bundle, view);
                break;
        }
    }
}
