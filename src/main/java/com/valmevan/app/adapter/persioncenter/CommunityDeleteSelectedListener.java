/*
 * Delete button handler: a click unfollows and removes every row currently checked in the
 * adapter's selection.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class CommunityDeleteSelectedListener implements View.OnClickListener {
    final CommunityCareAdapter adapter;

    CommunityDeleteSelectedListener(CommunityCareAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(final View section) {

        adapter.deleteSelected();
    }
}
