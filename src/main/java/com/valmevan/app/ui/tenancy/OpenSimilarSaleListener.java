/*
 * On click, starts the similar-listings screen for the current house's community. The community id
 * goes as a string under the key "conmmunityid", along with the activity's cityId.
 */
package com.valmevan.app.ui.tenancy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class OpenSimilarSaleListener implements View.OnClickListener {
    final TenancyDetail2Activity activity;

    OpenSimilarSaleListener(TenancyDetail2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SimilarityTeancySaleActivity.class);
        intent.addFlags(3);
        // houseDetail must already be loaded when this is clicked, or getCommunityid throws on
        // null.
        intent.putExtra("conmmunityid", "" + activity.houseDetail.getCommunityid());
        intent.putExtra("cityId_key", activity.cityId);
        activity.startActivity(intent);
    }
}
