/*
 * Opens the community detail screen when the row keyed "小区" in the house info list is tapped; taps
 * on any other row are ignored.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.broker.DetailItem;
import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityItemClickListener implements OnItemClickListener<DetailItem> {
    final HouseDetail2Activity activity;

    CommunityItemClickListener(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DetailItem item, View view) {
        if (item.getKey().equals("小区")) {
            Intent intent = new Intent(activity.context, CommDetail2Activity.class);
            // communityId, cityId and communityName are the values HouseInfoCallback copies from
            // the detail response, so a tap before that response arrives passes the activity's
            // earlier values.
            intent.putExtra("communityId", activity.communityId);
            intent.putExtra("cityId_key", activity.cityId);
            intent.putExtra("communityName", activity.communityName);
            activity.startActivity(intent);
        }
    }
}
