/*
 * Span size rule for the house detail top grid: it asks the adapter for each position's view type
 * and returns 1 for types 1 and 5 and 2 for every other type.
 */
package com.valmevan.app.ui.housingdetails;

import android.support.v7.widget.GridLayoutManager;

import com.valmevan.app.adapter.housedetails2.HouseDetailTopAdapter;

class TopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HouseDetail2Activity activity;
    final HouseDetailTopAdapter adapter;

    TopSpanSizeLookup(HouseDetail2Activity activity, HouseDetailTopAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // In a grid of two spans, for example, two items of type 1 or 5 share a row while every
        // other item takes a full row.
        int type = adapter.getItemViewType(position);
        if (type == 1
                || type == 5) {
            return 1;
        } else {
            return 2;
        }
    }
}
