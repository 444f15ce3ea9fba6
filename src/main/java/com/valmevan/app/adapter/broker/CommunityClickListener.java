/*
 * Opens CommDetail2Activity for a tapped community row. The item is looked up in the adapter's
 * list by the stored position only when the click happens, and its id and address go into the
 * extras along with the adapter's cityId and brokerId. The adapter's context is cast to
 * BaseActivity to start the screen, so that context must be a BaseActivity.
 */
package com.valmevan.app.adapter.broker;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityClickListener implements View.OnClickListener {
    final int position;
    final CommunityAdapter adapter;

    CommunityClickListener(CommunityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
       
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String communityId = String.valueOf(this.adapter.items.get(this.position).getCommunityid());
        bundle.putString("communityId", communityId);
        bundle.putString("cityId_key", this.adapter.cityId);
        bundle.putString("communityBrokerId", this.adapter.brokerId);
        bundle.putString("communityName", this.adapter.items.get(this.position).getAddress());
        ((BaseActivity) this.adapter.context).openActivityWithExtras(CommDetail2Activity.class, bundle);
    }
}
