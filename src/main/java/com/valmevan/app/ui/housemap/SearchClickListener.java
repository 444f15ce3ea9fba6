/*
 * Sends every click on the view it is attached to into CommunitySearchActivity.onSearchClick,
 * without looking at which view was clicked.
 */
package com.valmevan.app.ui.housemap;

/**
 * Forwards clicks to the activity.
 */
class SearchClickListener implements android.view.View.OnClickListener {
    private final CommunitySearchActivity activity;

    SearchClickListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onSearchClick();
    }
}
