/*
 * Handles a tap on one bar by toggling the chart's selection. With nothing selected, it selects
 * the position captured at bind time and passes it to the RecyclerView's selectItem; otherwise it
 * clears the selection.
 */
package com.valmevan.app.view.trend;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RecyclerViewChartView owner;
    final RecyclerViewChartView.MRcyViewAdapter adapter;
    final int position;

    ItemClickListener(RecyclerViewChartView owner,
                      RecyclerViewChartView.MRcyViewAdapter adapter,
                      final int position) {
        this.owner = owner;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 如果 selectedIndex 为 -1，则表示未选择任何项
        if (owner.selectedIndex == -1) {
            owner.selectedIndex = position;
            adapter.setSelectedPosition(position);
            owner.recyclerView.selectItem(position);
        } else {
            // 已有选中项时取消选择
            owner.selectedIndex = -1;
            // Any tap while a bar is selected clears the selection, so tapping item 3 and then
            // item 5 leaves nothing selected.
            adapter.setSelectedPosition(owner.selectedIndex);
        }
    }
}
