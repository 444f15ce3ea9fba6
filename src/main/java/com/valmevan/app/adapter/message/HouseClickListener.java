/*
 * Opens TenancyDetail2Activity for one RentHouse when its row is clicked, starting it from the
 * context of the HouseListAdapter that built the listener. The extra named "houseBean" carries
 * only the house id, not the object.
 */
package com.valmevan.app.adapter.message;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

/**
 * 点击事件
 */
class HouseClickListener implements View.OnClickListener {
    final HouseListAdapter adapter;
    final RentHouse houseBean;

    HouseClickListener(HouseListAdapter adapter, RentHouse houseBean) {
        this.adapter = adapter;
        this.houseBean = houseBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TenancyDetail2Activity.class);
        intent.putExtra("houseBean", houseBean.getHousesid());
        adapter.context.startActivity(intent);
    }
}
