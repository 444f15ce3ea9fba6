/*
 * Wraps a UniversalAdapter and shows one extra row before its items and one after them, for a
 * header and a footer. Row types come from the position. Item rows are created and bound by the
 * wrapped adapter at the position minus one. List changes go through the wrapper, so the
 * RecyclerView watching it is notified.
 */
package com.valmevan.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class UniversalAdapterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private UniversalAdapter<T> adapter;

    public UniversalAdapterWrapper(UniversalAdapter<T> adapter){
        this.adapter = adapter;
    }


    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 3;

    private View headerView;
    private View footerView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // When no header view is set, an empty View fills the row, so the first row always
                // exists.
                return new HeaderViewHolder(this,headerView == null ? new View(parent.getContext()) : headerView);
            case TYPE_FOOTER:
                return new FooterViewHolder(this,footerView == null ? new View(parent.getContext()) : footerView);
            case TYPE_ITEM:
                return adapter.createItemViewHolder(parent,viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 items the count is 5. Position 0 is the header, positions 1 to 3 bind items 0 to
        // 2, and position 4 is the footer, which is skipped.
        if (position != 0 && position != adapter.getItemCount() + 1) {
            adapter.bindViewHolder((UniversalAdapter.UniversalVH) holder, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : position == adapter.getItemCount() + 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 2;
    }

    /**
     * Header and footer views are read only when holders are created, so set them before the list
     * first lays out.
     */
    public UniversalAdapterWrapper setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public UniversalAdapterWrapper setFooterView(View footerView) {
        this.footerView = footerView;
        return this;
    }

    /**
     * Delegates, because the item list lives in the wrapped adapter. The wrapper is the adapter
     * the list observes, so it notifies too.
     */
    public void setItems(List<T> items) {
        adapter.setItems(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        adapter.addItems(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        adapter.setOnItemClickListener(listener);
    }

}
