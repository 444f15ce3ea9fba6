/*
 * Opens TenancyDetail2Activity for a tapped rental row. When clicked, it reads the house id from
 * the adapter's list at the stored position. The whouseid comes from the HouseItem held since bind
 * time, and the city and broker ids come from the adapter's fields. The adapter's context is cast
 * to BaseActivity to start the screen, so that context must be a BaseActivity.
 */
package com.valmevan.app.adapter.broker;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.listing.HouseList.HouseItem;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class RentalHouseClickListener implements View.OnClickListener {
    final int position;
    final RentalHouseAdapter adapter;
    final HouseItem rentalHouse;

    RentalHouseClickListener(RentalHouseAdapter adapter, int position, HouseItem rentalHouse) {
        this.adapter = adapter;
        this.position = position;
        this.rentalHouse = rentalHouse;
      
    }

    public void onClick(View view) {
        Bundle arguments = new Bundle();
        String houseId = String.valueOf(this.adapter.items.get(this.position).getHousesid());
        arguments.putString("houseBean", houseId);
        arguments.putString("cityId_key", this.adapter.cityId);
        arguments.putString("brokerid", this.adapter.brokerId);
        arguments.putLong("whouseid", this.rentalHouse.getWhouseid());
        ((BaseActivity) this.adapter.context).openActivityWithExtras(TenancyDetail2Activity.class, arguments);
    }
}
