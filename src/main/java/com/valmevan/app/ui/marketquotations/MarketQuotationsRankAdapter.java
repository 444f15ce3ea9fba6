/*
 * Binds the community ranking rows for the quotations screen. The adapter is raw-typed, so convert
 * casts each item to CommunityPriceItem and passes it to bindItem, which fills in the rank icon,
 * the name, the truncated average price and the padded turnover.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;

import java.util.List;

class MarketQuotationsRankAdapter extends UniversalAdapter {
    final MarketQuotationsActivity activity;

    MarketQuotationsRankAdapter(MarketQuotationsActivity activity, List items, Context context) {
        super(items,context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_market_xiaoqu_paihang;
    }

    @Override
    public void convert(UniversalVH holder, Object item, int position) {
        // A list item of any other type fails here with ClassCastException.
        bindItem(holder,(HousePriceStats.CommunityPriceItem)item,position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The generic holder is cast to UniversalVH and routed to the overload below, which leaves
        // the binding to the superclass.
        onBindViewHolder((UniversalVH) holder, position);
    }

    public void onBindViewHolder(@NonNull UniversalVH holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * rankIcons must hold at least five entries, since positions 0 to 4 index it directly.
     */
    public void bindItem(UniversalVH holder , HousePriceStats.CommunityPriceItem item ,int position) {
        // Only the first five rows carry a rank icon.
        holder.setImageResource(R.id.img_num, position < 5 ? activity.rankIcons[position] : 0);
        holder.setText(R.id.tv_name,item.getArea_name());
        // The price is cast to int, which drops the fraction: 8999.7 shows as 8999.
        holder.setText(R.id.tv_price,""+(int)item.getLastm_avg_price());
        // Padding is based on chainCount here, where the district screen uses rankDigitLength.
        holder.setText(R.id.tv_tao, MarketChartHelper.padTabs(activity.chainCount, ""+item.getLastm_turnover()) +item.getLastm_turnover()+"套" );
    }
}
