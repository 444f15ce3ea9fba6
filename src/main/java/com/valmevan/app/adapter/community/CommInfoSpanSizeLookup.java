/*
 * Tells the grid how many spans each CommInfoAdapter item takes: view types 1 and 2 take one span,
 * types 3 and 4 and any other type take two.
 */
package com.valmevan.app.adapter.community;

import android.support.v7.widget.GridLayoutManager;

class CommInfoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final CommInfoAdapter adapter;
    CommInfoSpanSizeLookup(CommInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        switch (adapter.getItemViewType(position)) {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 2;
        }
        return 2;
    }
}
