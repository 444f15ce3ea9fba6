/*
 * Expands or collapses the fold section of one rental deal row. Collapsing clears this item's flag
 * and hides its section directly through the holder, while expanding clears every item's visible
 * flag, sets this item's and redraws the whole list, so after an expand only this item is marked
 * open.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.broker.ZuDealBean;

/**
 * 租房成交记录 - 展开收起点击事件
 */
class ExpectedPriceToggleClickListener implements View.OnClickListener {

    final ZuDealBean item;

    final OwnerExpectedPriceFragment.RentalHouseAdapter adapter;

    final OwnerExpectedPriceFragment.RentalHouseAdapter.RentalHouseHolder holder;


    ExpectedPriceToggleClickListener(OwnerExpectedPriceFragment.RentalHouseAdapter adapter, OwnerExpectedPriceFragment.RentalHouseAdapter.RentalHouseHolder holder, ZuDealBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.foldLayout.getVisibility() == View.VISIBLE) {
            item.setVisible(false);
            adapter.setFoldVisible(false, holder);
        } else {
            // 点击了那一项，其余全体为假
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).setVisible(false);
            }
            item.setVisible(true);
            adapter.notifyDataSetChanged();
        }
    }
}
