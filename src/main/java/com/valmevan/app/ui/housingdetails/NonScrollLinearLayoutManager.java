package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The sold house's deal facts list: it never scrolls itself, the page's scroll view does.
 */
class NonScrollLinearLayoutManager extends LinearLayoutManager {

    NonScrollLinearLayoutManager(SoldHousingDetailActivity activity, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
