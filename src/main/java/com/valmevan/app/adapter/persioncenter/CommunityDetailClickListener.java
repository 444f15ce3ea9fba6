/*
 * Opens the community detail screen for the row at the position captured at bind time, passing its
 * id and name in a Bundle.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityDetailClickListener implements View.OnClickListener {
    final CommunityCareAdapter adapter;
    final int pos;

    CommunityDetailClickListener(CommunityCareAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }


    @Override
    public void onClick(final View view) {
        // The adapter's context must be an Activity, because it is cast to build the transition
        // options; any other Context throws ClassCastException.
        Intent intentToSecondhandHouseActivity = new Intent(adapter.context, CommDetail2Activity.class);
        //下面创建bundle对象利用putExtras传值
        Bundle date = new Bundle();
        // Appending "" turns the id into a string, so a null id arrives as the text "null".
        date.putString("communityId",adapter.items.get(pos).getCommunityid() + "");
        date.putString("communityName", adapter.items.get(pos).getAddress());
        //构建putExtras传值
        intentToSecondhandHouseActivity.putExtras(date);
        adapter.context.startActivity(intentToSecondhandHouseActivity, TransitionUtils.createTransitionOptions((Activity) adapter.context, view));


    }
}
