/*
 * Opens TenancyDetail2Activity for a clicked TenancyHouseAdapter row, passing the house id under
 * "houseBean" and the adapter's cityId under "cityId_key". The adapter's context is cast to
 * BaseActivity.
 */
package com.valmevan.app.adapter.house;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

 class TenancyHouseClickListener implements  View.OnClickListener {
     final int position;
     final TenancyHouseAdapter adapter;

     TenancyHouseClickListener(TenancyHouseAdapter adapter,int position) {
         this.position = position;
         this.adapter = adapter;
     }

     @Override
     public void onClick( View v) {
         Bundle bundle = new Bundle();
         // The id is read from the adapter's current list at click time and turned into text.
         bundle.putString("houseBean", String.valueOf(adapter.getItems().get(position).getHousesid()));
         bundle.putString("cityId_key",adapter.cityId);
         ((BaseActivity)adapter.context).openActivityWithExtras(TenancyDetail2Activity.class,bundle);
     }
 }
