/*
 * Opens the house list for one community when its demand hint is tapped, passing the community id,
 * houseType 1, houseListInterfaceSelect 20483 and the adapter's current history bean in one
 * bundle.
 */
package com.valmevan.app.adapter.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.ui.houselist.HouseListActivity;

class CommunityDemandClickListener implements View.OnClickListener {

    final CommunityListAdapter adapter;
    final CommunityListItem community;

    CommunityDemandClickListener(CommunityListAdapter adapter, CommunityListItem community) {
        this.adapter = adapter;
        this.community = community;
    }

    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, HouseListActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putLong("communityId", community.getCommunityid());

        mBundle.putInt("houseType", 1);

        mBundle.putInt("houseListInterfaceSelect", 20483);

        // historyBean is read at tap time, so a setHistoryBean call made after binding still
        // reaches the new screen; it is null if never set.
        mBundle.putSerializable("SecondHandHouseHistoryBean", adapter.historyBean);

        intent.putExtras(mBundle);
        adapter.context.startActivity(intent);

    }

}
