/*
 * Opens the community detail screen for the community id of the activity's current exchange
 * record, read when the header is tapped.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

/**
 * 入口：SmartSecondListCallback
 */
class CommunityDetailClickListener implements View.OnClickListener {

    final SmartSecondListCallback owner;

    CommunityDetailClickListener(final SmartSecondListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 进入小区详情
        final Intent intent = new Intent(owner.activity.context, CommDetail2Activity.class);
        // SmartSecondListCallback shows the header only when this id is non-empty.
        intent.putExtra("communityId", owner.activity.exchangeRecord.getCommunityid());
        owner.activity.startActivity(intent);
    }
}
