/*
 * Builds timeline rows for a community's trade records. Every row inflates the same layout, and
 * the view type is passed to TimeLineViewHolder to mark where the row sits on the line.
 */
package com.valmevan.app.adapter.housingdetails;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.R;
import com.valmevan.app.model.detail.TradeRecord;

import java.util.List;

/**
 * 小区详情》交易线
 */
public class HousRecordTimeAdapter extends RecyclerView.Adapter {
    private List<TradeRecord> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a TimeLineViewHolder.
        TimeLineViewHolder holders = (TimeLineViewHolder) holder;
        bindItem(holders, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HousRecordTimeAdapter(List<TradeRecord> items) {
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {
        // The single-record check comes first, so a lone row gets 16 rather than 4. For three
        // records the types are 4, 0 and 8: first, middle and last.
        int positionNum = items.size() - 1;
        if (positionNum == 0) {
            return 16;
        }
        if (position == 0) {
            return 4;
        }
        if (position == positionNum) {
            return 8;
        }
        return 0;

    }

    public TimeLineViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comm_record_time, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    public void bindItem(TimeLineViewHolder holder, int position) {


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
