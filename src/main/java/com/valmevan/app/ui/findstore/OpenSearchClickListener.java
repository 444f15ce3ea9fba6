/*
 * Opens StoreSearchActivity for a result when the map's search field is tapped. It sends key 2,
 * which the search screen stores as its entry mode.
 */
package com.valmevan.app.ui.findstore;

import android.os.Bundle;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final StoreMapActivity activity;

    OpenSearchClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 2);
        // The search screen's reply comes back through StoreMapActivity.onActivityResult.
        activity.openActivityForResultWithExtras(
                StoreSearchActivity.class,
                StoreMapActivity.SEARCH_REQUEST_CODE,
                bundle);
    }
}
