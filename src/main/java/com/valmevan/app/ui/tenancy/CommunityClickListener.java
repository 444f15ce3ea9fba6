/*
 * Opens the community detail screen when the tapped detail row is the community row, passing the
 * community id, city id and name from the RentHouseDetail given at construction; taps on any other
 * row do nothing.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityClickListener implements OnItemClickListener<TenancyDetail2Activity.DetailRow> {
    final TenancyDetail2Activity activity;
    final RentHouseDetail communityBrief;

    CommunityClickListener(TenancyDetail2Activity activity, RentHouseDetail communityBrief) {
        this.activity = activity;
        this.communityBrief = communityBrief;
    }

    @Override
    public void onItemClick(TenancyDetail2Activity.DetailRow item, View itemView) {
        // Rows are matched by their label text, so changing that label stops this navigation.
        if (item.getLabel().equals("小区")) {
            Intent intent = new Intent(activity.context, CommDetail2Activity.class);
            // Concatenating with an empty string sends the id as a String extra.
            intent.putExtra("communityId", "" + communityBrief.getCommunityid());
            intent.putExtra("cityId_key", communityBrief.getCityid());
            intent.putExtra("communityName", communityBrief.getCommunityname());
            activity.startActivity(intent);
        }
    }
}
