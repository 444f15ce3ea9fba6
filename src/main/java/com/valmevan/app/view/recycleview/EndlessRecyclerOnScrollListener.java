/*
 * Calls onLoadMore with a rising page number when a list laid out by a LinearLayoutManager scrolls
 * near its end, then blocks further calls until the item count grows.
 */
package com.valmevan.app.view.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public abstract void onLoadMore(int current_page);

    private int previousTotal = 0;
    /**
     * Starts true, so nothing fires until data raises the item count above previousTotal; if a
     * load adds no items, it stays true and no more pages are requested.
     */
    private boolean loading = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Incremented before each call, so the first request passes page 2.
     */
    private int current_page = 1;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Fires once the number of off-screen items is no more than the first visible index; with
        // 20 items and 5 visible, it fires when the first visible position reaches 15.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }
}
