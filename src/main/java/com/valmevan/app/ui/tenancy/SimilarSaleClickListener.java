/*
 * Opens the similar tenancy listing for the current house, passing its sqid as a String and the
 * activity's city id.
 */
package com.valmevan.app.ui.tenancy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class SimilarSaleClickListener implements View.OnClickListener {
    final TenancyDetail2Activity activity;

    SimilarSaleClickListener(TenancyDetail2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
	@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SimilarityTeancySaleActivity.class);

        // The flag is a raw number, which is why the WrongConstant lint warning is suppressed.
        intent.addFlags(4);
        // houseDetail must already be set by the detail callback, or this line throws
        // NullPointerException.
        intent.putExtra("sqid", String.valueOf(activity.houseDetail.getSqid()));
        intent.putExtra("cityId_key", activity.cityId);
        activity.startActivity(intent );
    }
}
