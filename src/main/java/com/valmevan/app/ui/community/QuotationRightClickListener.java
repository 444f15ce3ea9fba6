/*
 * Opens CommDetail2Activity for the right community of a recommendation row. It passes the
 * community's address as communityName and its id as communityId.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.model.detail.CommunityListItem;

class QuotationRightClickListener implements View.OnClickListener {

    final QuotationAdapter parent;
    final CommunityListItem bean;

    QuotationRightClickListener(QuotationAdapter parent, CommunityListItem bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("communityName", bean.getAddress());
        // Concatenation stores the id as a string; for example, 1024 becomes "1024".
        bundle.putString("communityId", "" + bean.getCommunityid());
        parent.fragment.startPageWithBundle(CommDetail2Activity.class, bundle);
    }
}
