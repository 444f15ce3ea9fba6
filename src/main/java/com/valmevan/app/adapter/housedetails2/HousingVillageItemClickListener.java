/*
 * Opens HouseDetail2Activity for one house when its row is tapped, passing the house id under
 * "houseBean" and the adapter's current city id under "cityId_key". The adapter's context is cast
 * to BaseActivity to start the screen, so the adapter must be built with one.
 */
package com.valmevan.app.adapter.housedetails2;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

class HousingVillageItemClickListener implements View.OnClickListener
{
    final HousingVillageAdapter adapter;
    final String housesId;

    HousingVillageItemClickListener(HousingVillageAdapter adapter,String housesId)
    {
        this.adapter = adapter;
        this.housesId = housesId;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("houseBean", housesId);
        bundle.putString("cityId_key", adapter.cityId);
        ((BaseActivity) adapter.context).openActivityWithExtras(HouseDetail2Activity.class,bundle);

    }
}
