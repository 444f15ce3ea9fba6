/*
 * Search tap in CommListActivity: closes the filter panel at checkedIndex, saves history, then
 * opens CommSearchActivity for a result with request code 101, passing the current keyword as
 * keyWord.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.view.View;

/**
 * CommListActivity - search click listener.
 */
class CommSearchClickListener implements View.OnClickListener {

    final CommListActivity activity;

    CommSearchClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popSelectView.hidePanel(activity.checkedIndex);
        activity.saveHistory();
        Bundle bun = new Bundle();
        bun.putString("keyWord", activity.keyword);
        activity.openActivityForResultWithExtras(CommSearchActivity.class, 101, bun);
    }
}
