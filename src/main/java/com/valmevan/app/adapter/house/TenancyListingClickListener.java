/*
 * Opens TenancyDetail2Activity for a clicked TenancyListingAdapter row, passing the house id under
 * "houseBean" and the adapter's cityId under "cityId_key". The adapter's context must be a
 * BaseActivity.
 */
package com.valmevan.app.adapter.house;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

 class TenancyListingClickListener implements  View.OnClickListener {
     final int position;
     final TenancyListingAdapter adapter;

     TenancyListingClickListener(TenancyListingAdapter adapter, int position) {
         this.position = position;
         this.adapter = adapter;
     }

     @Override
     public void onClick( View v) {
         Bundle bundle = new Bundle();
         // The row is fetched by position when clicked, and its id is stored as a string.
         bundle.putString("houseBean", String.valueOf(adapter.getItems().get(position).getHousesid()));
         bundle.putString("cityId_key",adapter.cityId);
         ((BaseActivity)adapter.context).openActivityWithExtras(TenancyDetail2Activity.class,bundle);
     }
 }
