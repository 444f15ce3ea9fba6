/*
 * Opens TenancyDetail2Activity for a clicked TenancyRoomAdapter row, passing the house id under
 * "houseBean" and the adapter's cityId under "cityId_key". The adapter's context is used as a
 * BaseActivity.
 */
package com.valmevan.app.adapter.house;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

 class TenancyRoomClickListener implements View.OnClickListener {
     final int position;
     final TenancyRoomAdapter adapter;

     TenancyRoomClickListener(TenancyRoomAdapter adapter,int position) {
         this.position = position;
         this.adapter = adapter;
     }

     @Override
     public void onClick( View v) {
         Bundle bundle = new Bundle();
         // The stored position indexes the adapter's list at click time, and the id is passed as
         // text.
         bundle.putString("houseBean", String.valueOf(adapter.getItems().get(position).getHousesid()));
         bundle.putString("cityId_key",adapter.cityId);
         ((BaseActivity)adapter.context).openActivityWithExtras(TenancyDetail2Activity.class,bundle);
     }
 }
