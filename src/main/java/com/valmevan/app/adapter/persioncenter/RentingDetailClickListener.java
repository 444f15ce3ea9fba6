/*
 * Opens the rental detail screen for the row at the position captured at bind time, passing the
 * house id and city id as string extras.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class RentingDetailClickListener implements View.OnClickListener {
    final LookCareAdapter adapter;
    final int pos;

    RentingDetailClickListener(LookCareAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }


    @Override
    public void onClick(View v) {
        //跳转
        Intent intent = new Intent(adapter.context, TenancyDetail2Activity.class);
        intent.putExtra("houseBean", adapter.items.get(pos).getHousesid() + "");
        intent.putExtra("cityId_key", adapter.items.get(pos).getCityid() + "");
        // The adapter's context is cast to Activity to build the transition options, so it must be
        // an Activity.
        adapter.context.startActivity(intent, TransitionUtils.createTransitionOptions((Activity) adapter.context, v));
    }
}
