/*
 * Opens the community detail screen for a row. When tapped, it looks up the bean at the captured
 * position in adapter.items as the list is at that moment. It packs that bean's community id, its
 * companysid under the key cityId_key, and its address into a Bundle. It then starts the activity
 * through the adapter's context, which must be a BaseActivity for the cast to succeed.
 */
package com.valmevan.app.adapter.personal;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityDetailListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final  int position;

    CommunityDetailListener(CommunityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("communityId",adapter.items.get(position).getCommunityid() + "");
        bundle.putString("cityId_key",String.valueOf( adapter.items.get(position).getCompanysid()));
        bundle.putString("communityName", adapter.items.get(position).getAddress());
        ((BaseActivity)adapter.context).openActivityForResultWithExtras(CommDetail2Activity.class,-1 ,bundle);
    }
}
