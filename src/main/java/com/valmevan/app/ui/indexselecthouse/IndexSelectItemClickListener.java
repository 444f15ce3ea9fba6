/*
 * Handles item clicks for the household-type strip in IndexSelectHouseActivity. It holds that
 * activity, and onItemClick receives the tapped HouseItem together with its view.
 */
package com.valmevan.app.ui.indexselecthouse;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.selecthouse.HouseItem;

class IndexSelectItemClickListener implements OnItemClickListener<HouseItem>
{
    final IndexSelectHouseActivity activity;

    IndexSelectItemClickListener(IndexSelectHouseActivity indexSelectHouseActivity)
    {
        super();
        activity = indexSelectHouseActivity;
    }

    @Override
    public void onItemClick(HouseItem item, View view)
    {

    }
}
