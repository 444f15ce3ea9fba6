/*
 * Opens a detail screen for a tapped HouseInfo row: HouseDetail2Activity when the held house's
 * ident is 2, and TenancyDetail2Activity for any other ident. The bundle carries the house id read
 * from the adapter's list at the stored position, the adapter's cityId and brokerId, and a
 * whouseid. The adapter's context is cast to BaseActivity to start the screen, so that context
 * must be a BaseActivity.
 */
package com.valmevan.app.adapter.broker;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.listing.BestHouseList.HouseInfo;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class HouseItemClickListener implements View.OnClickListener {
    final int position;
    final HouseAdapter adapter;
    final HouseInfo tenancyHouse;

    HouseItemClickListener(HouseAdapter adapter, int position, HouseInfo houseInfo) {
        this.adapter = adapter;
        this.position = position;
        this.tenancyHouse = houseInfo;
        
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String houseId = String.valueOf(this.adapter.items.get(this.position).getHousesid());
        bundle.putString("houseBean", houseId);
        bundle.putString("cityId_key", this.adapter.cityId);
        bundle.putString("brokerid", this.adapter.brokerId);
        bundle.putLong("whouseid", this.adapter.items.get(this.position).getWhouseid());
        // A Bundle keeps one value per key, so this later put sets the whouseid extra to the id of
        // the HouseInfo held since bind time.
        bundle.putLong("whouseid", this.tenancyHouse.getWhouseid());
        if (this.tenancyHouse.getIdent() == 2) {
            ((BaseActivity) this.adapter.context).openActivityWithExtras(HouseDetail2Activity.class, bundle);
        } else {
            ((BaseActivity) this.adapter.context).openActivityWithExtras(TenancyDetail2Activity.class, bundle);
        }
    }
}
