/*
 * Opens SameCommunitySoldActivity for the ranking screen's current community, passing its areaId
 * and xqname.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.housingdetails.SameCommunitySoldActivity;

class SameCommunitySoldClickListener implements View.OnClickListener {

    final CellTransactionRankingActivity activity;

    SameCommunitySoldClickListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // There is no null check here, so a null areaId or xqname is passed on as it is.
        bundle.putString("conmmunityid", activity.areaId);
        bundle.putString("commName", activity.xqname);
        activity.openActivityWithExtras(SameCommunitySoldActivity.class, bundle);
    }

}
