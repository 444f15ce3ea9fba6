/*
 * A Runnable that inserts or updates one community list item in the local database. The row is
 * matched by its communityId column.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommunityListItem;

class CommunityInsertTask implements Runnable {
    final CommListActivity.CommunityItemClickListener outer;
    final CommunityListItem community;

    CommunityInsertTask(CommListActivity.CommunityItemClickListener outer, CommunityListItem community) {
        this.outer = outer;
        this.community = community;
    }

    @Override
    public void run() {
        // The id is passed as a string, so a numeric id of 123 is matched against "123".
        DatabaseManager.INSTANCE.insertOrUpdate(community, CommunityListItem.class, "communityId", String.valueOf(community.getCommunityid()));
    }
}
