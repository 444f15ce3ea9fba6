/*
 * Drives a RecyclerView of info items for the top of a housing detail page. Each item's getType
 * value is used as its view type, and the type picks both the layout and which views the holder
 * looks up.
 */
package com.valmevan.app.adapter.housingdetails;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.housingdetails.HousingDetailTopFragment;

import java.util.ArrayList;

/**
 * describe:顶部信息
 */

public class HousingInformationAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the list passed to the constructor. The item count and each row's type are
     * read from it whenever RecyclerView asks.
     */
    private ArrayList<HousingDetailTopFragment.InfoItem> items;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HousingInformationViewHolder holders = (HousingInformationViewHolder) holder;
        bindItem(holders, position);

    }

    public HousingInformationAdapter(ArrayList<HousingDetailTopFragment.InfoItem> infoItems) {
        this.items = infoItems;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HousingInformationViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 inflates the grid-cell layout, type 2 inflates layout_item_line, and any other
        // value inflates the arrow-row layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_houses_gridview, parent, false);

        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_line, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_houses_jiantou, parent, false);
        }
        return new HousingInformationViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据index返回当前的类型
     *
     * @param position
     * @return 返回当前展示的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item. Any value other than 1 or 2 falls into the
        // arrow-row branch in buildViewHolder.
        return items.get(position).getType();

    }

    public void bindItem(HousingInformationViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {

        }
    }


    class HousingInformationViewHolder extends RecyclerView.ViewHolder {

        /**
         * nameView and contentView are looked up only for type 1. For every other type they stay
         * null, and titleView and detailView are looked up instead.
         */
        private TextView nameView;
        private TextView contentView;

        private TextView titleView;
        private TextView detailView;


        public HousingInformationViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                nameView = (TextView) itemView.findViewById(R.id.item_share_houses_tv_name);
                contentView = (TextView) itemView.findViewById(R.id.item_share_houses_tv_content);
            } else {
                titleView = (TextView) itemView.findViewById(R.id.item_jiantou_tv_name);
                detailView = (TextView) itemView.findViewById(R.id.item_jiantou_tv_content);
            }
        }
    }
}
