/*
 * Opens the community detail screen for the community id on the activity's current exchange record
 * when the bound view is clicked.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class OpenCommunityListener implements View.OnClickListener {
    final SmartRentListCallback parent;

    OpenCommunityListener(SmartRentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity.context, CommDetail2Activity.class);
        // Read at click time, so a later load that replaces exchangeRecord changes which community
        // opens.
        intent.putExtra("communityId", parent.activity.exchangeRecord.getCommunityid());
        parent.activity.startActivity(intent);
    }
}
