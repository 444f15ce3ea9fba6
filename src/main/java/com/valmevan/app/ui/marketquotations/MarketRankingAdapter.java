/*
 * Binds each district ranking row: a horizontal bar scaled against the first ranking's turnover,
 * the area name, the average price as a whole number and the turnover with a unit suffix. The
 * divider under the last row is hidden. setupRankingList passes one list as both the data and
 * rankings.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.view.ChartView;

import java.util.List;

final class MarketRankingAdapter extends UniversalAdapter<HousePriceStats.CountryPriceItem> {
    final List rankings;

    MarketRankingAdapter(List list, Context mContext, List rankings) {
        super(list, mContext);
        this.rankings = rankings;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_market_quotations_rankings;
    }

    @Override
    public void convert(UniversalVH holder, HousePriceStats.CountryPriceItem ranking, int position) {
        // The bar length is this row's turnover over the first entry's, computed in floating
        // point; 50 against 200 gives 0.25. A first turnover of 0 yields Infinity, or NaN if this
        // row is also 0.
        double progress = Double.valueOf(ranking.getLastm_turnover()) / ((HousePriceStats.CountryPriceItem)rankings.get(0)).getLastm_turnover();
        ChartView chartView = (ChartView) holder.findView(R.id.item_market_quotations_rankings_chart);
        chartView.setAnimRate(10);
        chartView.setProgress(progress);
        chartView.setRateBackgroundColor("#fdc915");
        chartView.setOrientation(0);
        holder.setText(R.id.item_market_quotations_rankings_name, ranking.getArea_name());
        // The int cast truncates toward zero, so 5234.9 shows as 5234.
        holder.setText(R.id.item_market_quotations_rankings_price, "" + (int) ranking.getLastm_avg_price());
        holder.setText(R.id.item_market_quotations_rankings_num, ranking.getLastm_turnover() + "套");
        View line = holder.findView(R.id.line);
        // The check is made against rankings; when built through setupRankingList this is the
        // adapter's own list, so only the final row loses its line.
        if (position == rankings.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
