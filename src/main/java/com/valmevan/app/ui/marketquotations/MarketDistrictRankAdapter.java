/*
 * Binds the community price ranking rows for the business-district screen into one item layout,
 * showing the name, the last-month average price and the last-month turnover count.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;

import java.util.List;

/**
 * Community price ranking rows; the first five carry a rank icon.
 */
class MarketDistrictRankAdapter extends UniversalAdapter<HousePriceStats.CommunityPriceItem> {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictRankAdapter(MarketBusinessDistrictActivity activity, List items, Context context) {
        super(items,context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_market_xiaoqu_paihang;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, HousePriceStats.CommunityPriceItem item, int position) {
        // Positions 0 to 4 index pdImgRes directly, so that array needs at least five entries;
        // from position 5 on, resource 0 is passed instead.
        holder.setImageResource(R.id.img_num, position < 5 ? activity.pdImgRes[position] : 0);
        holder.setText(R.id.tv_name,item.getArea_name());
        // The average price is cast to int, which drops the fraction: 12345.9 shows as 12345.
        holder.setText(R.id.tv_price,""+(int)item.getLastm_avg_price());
        // padTabs gets rankDigitLength and the turnover text, and its result goes in front of the
        // number and the 套 unit.
        holder.setText(R.id.tv_tao,MarketChartHelper.padTabs(activity.rankDigitLength,""+item.getLastm_turnover())+item.getLastm_turnover()+"套");
    }
}
