/*
 * Opens the community detail screen for the ranking activity's current areaId, which is passed as
 * the communityId extra.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class OpenCommunityClickListener implements View.OnClickListener {

    final CellTransactionRankingActivity activity;

    OpenCommunityClickListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps made before areaId is set are ignored, so the detail screen is never opened without
        // an id.
        if (activity.areaId != null) {
            Intent intent = new Intent(activity, CommDetail2Activity.class);
            intent.putExtra("communityId", activity.areaId);
            activity.startActivity(intent);
        }
    }
}
