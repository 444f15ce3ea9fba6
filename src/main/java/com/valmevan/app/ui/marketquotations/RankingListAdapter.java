/*
 * Binds CountryPriceItem rows into the ranking list. Each row draws its turnover as a bar scaled
 * against the first entry of rankings, then shows the name, the truncated average price and the
 * turnover count. The divider is hidden on the last row.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.view.ChartView;

import java.util.List;

final class RankingListAdapter extends UniversalAdapter<HousePriceStats.CountryPriceItem> {

    final List rankings;

    RankingListAdapter(List data, Context context, List rankings) {
        super(data, context);
        this.rankings = rankings;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_market_quotations_rankings;
    }

    @Override
    public void convert(UniversalVH holder, HousePriceStats.CountryPriceItem data, int position) {
        // The first ranking entry counts as 100%: with turnovers of 200 first and 50 here, pro is
        // 0.25. An empty rankings list throws here, and a first turnover of 0 gives Infinity or
        // NaN.
        double pro = Double.valueOf(data.getLastm_turnover()) / ((HousePriceStats.CountryPriceItem) rankings.get(0)).getLastm_turnover();
        ChartView chartView = (ChartView) holder.findView(R.id.item_market_quotations_rankings_chart);
        chartView.setAnimRate(10);
        chartView.setProgress(pro);
        chartView.setRateBackgroundColor("#fdc915");
        chartView.setOrientation(0);
        holder.setText(R.id.item_market_quotations_rankings_name, data.getArea_name());
        // The cast drops the fraction, so 35678.9 shows as 35678.
        int number = (int) data.getLastm_avg_price();
        holder.setText(R.id.item_market_quotations_rankings_price, number + "");
        holder.setText(R.id.item_market_quotations_rankings_num, data.getLastm_turnover() + "套");
        View line = holder.findView(R.id.line);
        // This compares against rankings.size() rather than the adapter's data, so the divider
        // disappears on the true last row only when both lists have the same length.
        if (position == rankings.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
