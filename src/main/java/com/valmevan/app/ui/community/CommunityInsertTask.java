package com.valmevan.app.ui.community;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CachedEntityC;

class CommunityInsertTask implements Runnable {
    final CommListActivity.CommunityItemClickListener outer;
    final CachedEntityC community;

    CommunityInsertTask(CommListActivity.CommunityItemClickListener outer, CachedEntityC community) {
        this.outer = outer;
        this.community = community;
    }

    @Override
    public void run() {
        // The row is keyed by "communityId" with the id as a string, so repeat visits go through
        // insertOrUpdate instead of plain insert.
        DatabaseManager.INSTANCE.insertOrUpdate(community, CachedEntityC.class, "communityId", String.valueOf(community.getCommunityid()));
    }
}
