/*
 * Opens HouseDetail2Activity for a tapped second-hand house row. When clicked, it reads the house
 * id from the adapter's list at the stored position. The whouseid comes from the SecondHandHouse
 * held since bind time, and the city and broker ids come from the adapter's fields. The adapter's
 * context is cast to BaseActivity to start the screen, so that context must be a BaseActivity.
 */
package com.valmevan.app.adapter.broker;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.listing.SecondHandHouseList.SecondHandHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

class HouseCardClickListener implements View.OnClickListener {
    final int position;
    final HouseCardAdapter adapter;
    final SecondHandHouse secondHandHouse;

    HouseCardClickListener(HouseCardAdapter adapter, int position, SecondHandHouse secondHandHouse) {
        this.adapter = adapter;
        this.position = position;
        this.secondHandHouse = secondHandHouse;

    }

    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // The house id goes in as a string under "houseBean" through String.valueOf, while
        // whouseid goes in as a long.
        String houseId = String.valueOf(this.adapter.items.get(this.position).getHousesid());
        arguments.putString("houseBean", houseId);
        arguments.putString("cityId_key", this.adapter.cityId);
        arguments.putString("brokerid",this.adapter.brokerId);
        arguments.putLong("whouseid", secondHandHouse.getWhouseid());
        ((BaseActivity) this.adapter.context).openActivityWithExtras(HouseDetail2Activity.class, arguments);
    }
}
