/*
 * Binds community ranking rows for MarketAreaActivity. Each row shows a rank icon for the first
 * five positions, the community name, and the average price cut to an integer. The turnover is
 * shown with a padTabs prefix based on the activity's chainCount, followed by the count and 套.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;

import java.util.List;

/**
 * 小区排名适配器
 */
class RankingAdapter extends UniversalAdapter<HousePriceStats.CommunityPriceItem> {
    final MarketAreaActivity activity;

    RankingAdapter(MarketAreaActivity activity, List data, Context context) {
        super(data, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_market_xiaoqu_paihang;
    }
    @Override
    public void convert(UniversalVH holder, HousePriceStats.CommunityPriceItem item, int position) {
        //前5名设置图片，后面设置为空
        if (position < 5) {
            // Positions 0 to 4 index activity.rankIcons. Later rows get resource id 0, which
            // clears an image left on a reused holder.
            holder.setImageResource(R.id.img_num, activity.rankIcons[position]);
        } else {
            holder.setImageResource(R.id.img_num, 0);
        }
        holder.setText(R.id.tv_name, item.getArea_name());
        // The cast drops any fraction, so an average price of 9876.5 shows as 9876.
        holder.setText(R.id.tv_price, (int) item.getLastm_avg_price() + "");
        holder.setText(R.id.tv_tao, MarketChartHelper.padTabs(activity.chainCount , item.getLastm_turnover() + "") + item.getLastm_turnover() + "套");
    }


}
