/*
 * Shows InfoItem key/value pairs in a RecyclerView. Every row is inflated from the same layout and
 * filled with the item's key and values. The item's type is used as the view type and passed to
 * CommInfoViewHolder at creation. When the adapter is attached to a GridLayoutManager, it installs
 * a CommInfoSpanSizeLookup built from this adapter.
 */
package com.valmevan.app.adapter.community;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.R;
import com.valmevan.app.model.detail.InfoItem;

import java.util.List;

public class CommInfoAdapter extends RecyclerView.Adapter {
    private List<InfoItem> items;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createInfoHolder.
        bindInfoHolder((CommInfoViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInfoHolder(parent, viewType);
    }

    public CommInfoAdapter(List<InfoItem> items) {
        this.items = items;

    }

    /**
     * The view type is taken straight from the item, so rows with different types get separate
     * holders and recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        InfoItem item = items.get(position);
        return item.getType();
    }

    /**
     * Swaps the list reference and redraws every row, since no finer change is reported.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public CommInfoViewHolder createInfoHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_comm_detail_info, parent, false);
        return new CommInfoViewHolder(view, viewType);
    }

    public void bindInfoHolder(CommInfoViewHolder holder, int position) {
        holder.keyView.setText(items.get(position).getKey());
        holder.valueView.setText(items.get(position).getValues());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Linear or other layout managers get no span lookup, and every row keeps its default
        // width.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new CommInfoSpanSizeLookup(this));
        }
    }
}
