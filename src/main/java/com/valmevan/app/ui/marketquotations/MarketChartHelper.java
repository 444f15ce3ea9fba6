/*
 * Builds five monthly chart series from market statistics and switches a RecyclerViewChartView
 * between them. The constructor pads the records to twelve months, and buildSeries reverses them,
 * fills missing average prices per series and shows series 0. showSeries and the axis setters
 * share the carry-forward array and the total-series maxima. Static helpers open the market dialog
 * through DialogInitializer, build the ranking list with MarketRankingAdapter and
 * DistrictClickListener, and attach DrawableTouchListener to an icon.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketChartHelper {

    /**
     * Either view may be null and is only touched after a null check.
     */
    private RelativeLayout emptyView;
    private LinearLayout container;
    private RecyclerViewChartView chartView;

    /**
     * Per-series memory of the most recent non-zero average price during buildSeries; a 0 entry
     * means nothing seen yet.
     */
    private double[] avgPrices;
    /**
     * Fallback axis ranges taken from the total series, used when a chosen series' maximum is
     * below 1.
     */
    private int rightMax;
    private double leftMax;

    /**
     * Filled in month order, earliest first. totalSeries reads the unsuffixed getters and seriesN
     * the getters suffixed _N.
     */
    private List<TransferData> totalSeries = new ArrayList<>();
    private List<TransferData> series1 = new ArrayList<>();
    private List<TransferData> series2 = new ArrayList<>();
    private List<TransferData> series3 = new ArrayList<>();
    private List<TransferData> series4 = new ArrayList<>();

    public MarketChartHelper(RecyclerViewChartView chartView, LinearLayout container, RelativeLayout emptyView, List<HousePriceStats.MonthlyStats> monthlyList) {
        this.chartView = chartView;
        this.container = container;
        this.emptyView = emptyView;
        // An empty list leaves every series empty and does not touch the container or the empty
        // view.
        if (monthlyList.size() > 0) {
            // Appends entries to the caller's list until it holds twelve, each one month before
            // the current last and wrapping 1 to 12. For example, ten entries ending at month 2
            // gain 1 and then 12. Only the month is set on these entries.
            while (monthlyList.size() < 12) {
                HousePriceStats.MonthlyStats data = new HousePriceStats.MonthlyStats();
                int month = monthlyList.get(monthlyList.size() - 1).getMonth() - 1;
                if (month == 0) {
                    month = 12;
                }
                data.setMonth(month);
                monthlyList.add(data);
            }
            buildSeries(monthlyList);
        }
    }

    private void buildSeries(List<HousePriceStats.MonthlyStats> data) {
        avgPrices = new double[5];
        // Mutates the caller's list. Because padding added earlier months at the end, reversing
        // puts the earliest month first, the order the carry-forward and forward scan need.
        Collections.reverse(data);
        for (int i = 0; i < data.size(); i++) {
            HousePriceStats.MonthlyStats stat = data.get(i);
            // lookupPrice also writes avgPrices, so processing order across months matters.
            double avgPrice1 = lookupPrice(0, stat.getLastm_avg_price(), data);
            double avgPrice2 = lookupPrice(1, stat.getLastm_avg_price_1(), data);
            double avgPrice3 = lookupPrice(2, stat.getLastm_avg_price_2(), data);
            double avgPrice4 = lookupPrice(3, stat.getLastm_avg_price_3(), data);
            double avgPrice5 = lookupPrice(4, stat.getLastm_avg_price_4(), data);

            totalSeries.add(new TransferData(stat.getMonth(), stat.getLastm_turnover(), avgPrice1, stat.getDate_id()));
            series1.add(new TransferData(stat.getMonth(), stat.getLastm_turnover_1(), avgPrice2, stat.getDate_id()));
            series2.add(new TransferData(stat.getMonth(), stat.getLastm_turnover_2(), avgPrice3, stat.getDate_id()));
            series3.add(new TransferData(stat.getMonth(), stat.getLastm_turnover_3(), avgPrice4, stat.getDate_id()));
            series4.add(new TransferData(stat.getMonth(), stat.getLastm_turnover_4(), avgPrice5, stat.getDate_id()));
        }
        if (totalSeries.size() != 0) {
            if (container != null)
                container.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            // Recorded once, before showSeries(0), so later series switches can fall back to them.
            this.rightMax = AppUtils.maxTurnover(totalSeries);
            this.leftMax = AppUtils.maxAvgPrice(totalSeries);
            showSeries(0);
        }
    }

    /**
     * A non-zero price is used directly, and a zero price takes the last non-zero one seen in this
     * series. If none has been seen yet, the method scans the column from index 1 for its first
     * non-zero value. For example, prices 0, 0, 4800, 0 yield 4800 for all four months.
     */
    private double lookupPrice(int seriesIndex, double price, List<HousePriceStats.MonthlyStats> data) {
        double result = carryForwardPrice(seriesIndex, price);
        if (result == 0) {
            int j = 0;
            double nextPrice = 0;
            while (result == 0) {
                j++;
                // Ends the scan at the list's end, returning 0 when the column holds no non-zero
                // price.
                if (j >= data.size()) {
                    break;
                }
                HousePriceStats.MonthlyStats stat = data.get(j);
                switch (seriesIndex) {
                    case 0:
                        nextPrice = stat.getLastm_avg_price();
                        break;
                    case 1:
                        nextPrice = stat.getLastm_avg_price_1();
                        break;
                    case 2:
                        nextPrice = stat.getLastm_avg_price_2();
                        break;
                    case 3:
                        nextPrice = stat.getLastm_avg_price_3();
                        break;
                    case 4:
                        nextPrice = stat.getLastm_avg_price_4();
                        break;
                }
                // The found price is stored as well, so later zero months repeat it.
                result = carryForwardPrice(seriesIndex, nextPrice);
            }
        }
        return result;
    }

    /**
     * A non-zero price is remembered and returned. A zero price returns the remembered one if it
     * is positive, or 0 otherwise.
     */
    private double carryForwardPrice(int seriesIndex, double price) {
        if (price != 0) {
            avgPrices[seriesIndex] = price;
            return price;
        }
        if (avgPrices[seriesIndex] > 0)
            return avgPrices[seriesIndex];
        else
            return price;
    }

    /**
     * Each case sets the right then the left axis, then the data; an unlisted index leaves the
     * chart unchanged. Exceptions are only printed, so the chart can be left partly updated.
     */
    public void showSeries(int seriesIndex) {
        try {
            switch (seriesIndex) {
                case 0:
                    setRightAxis(AppUtils.maxTurnover(totalSeries));
                    setLeftAxis(AppUtils.maxAvgPrice(totalSeries));
                    chartView.setDataLists(totalSeries);
                    break;
                case 1:
                    setRightAxis(AppUtils.maxTurnover(series1));
                    setLeftAxis(AppUtils.maxAvgPrice(series1));
                    chartView.setDataLists(series1);
                    break;
                case 2:
                    setRightAxis(AppUtils.maxTurnover(series2));
                    setLeftAxis(AppUtils.maxAvgPrice(series2));
                    chartView.setDataLists(series2);
                    break;
                case 3:
                    setRightAxis(AppUtils.maxTurnover(series3));
                    setLeftAxis(AppUtils.maxAvgPrice(series3));
                    chartView.setDataLists(series3);
                    break;
                case 4:
                    setRightAxis(AppUtils.maxTurnover(series4));
                    setLeftAxis(AppUtils.maxAvgPrice(series4));
                    chartView.setDataLists(series4);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A maximum below 1 falls back to leftMax when that is positive; for example, 0.5 with leftMax
     * 4800 sets 4800.
     */
    private void setLeftAxis(double max) {
        if (max < 1 && leftMax > 0) {
            chartView.setLeftData(leftMax);
        } else {
            chartView.setLeftData(max);
        }
    }

    /**
     * A maximum below 1 falls back to rightMax when that is positive; for example, 0 with rightMax
     * 90 sets 90, while 12 stays 12.
     */
    private void setRightAxis(int max) {
        if (max < 1 && rightMax > 0) {
            chartView.setRightData(rightMax);
        } else {
            chartView.setRightData(max);
        }
    }

    /**
     * Returns the widest turnover measured in characters of its string form. For example, 9, 1500
     * and 40 give 4, and an empty list gives 0.
     */
    public static int maxDigitLength(List<HousePriceStats.CommunityPriceItem> dataList) {
        int max = 0;
        for (int i = 0; i < dataList.size(); i++) {
            String data = dataList.get(i).getLastm_turnover() + "";
            if (max < data.length()) {
                max = data.length();
            }
        }
        return max;
    }

    /**
     * Returns max minus data's length in tabs: max 4 and "40" give two tabs. A non-positive max,
     * or data of length max or more, gives "".
     */
    public static String padTabs(int max, String data) {
        String tab = "";
        String tab1 = "\t";
        if (max <= 0) {
            return tab;
        }
        int temp = max - data.length();
        while (temp > 0) {
            temp--;
            tab += tab1;
        }
        return tab;
    }

    public static void showMessageDialog(Activity context) {
        showMessageDialog(context, "", "");
    }

    /**
     * The title becomes the dialog's first text and the content its second, through
     * DialogInitializer.
     */
    public static void showMessageDialog(Activity context, String title, String content) {
        CustomDialog dialog = new CustomDialog(context, R.layout.layout_dialog_market);
        dialog.setCancelable(true);
        dialog.setCallback(new DialogInitializer(title, content, dialog));
        dialog.show();
    }

    /**
     * The same list serves as the adapter data and as the reference for scaling bars. Rows open
     * clazz with the district extras, and the layout manager does not scroll vertically.
     */
    public static void setupRankingList(UniversalAdapter<HousePriceStats.CountryPriceItem> adapter, List<HousePriceStats.CountryPriceItem> rankList, Activity activity, Class clazz, RecyclerView rankings) {
        adapter = new MarketRankingAdapter(rankList, activity, rankList);
        adapter.setOnItemClickListener(new DistrictClickListener(activity, clazz));
        rankings.setLayoutManager(new MarketRankingLayoutManager(activity));
        rankings.setAdapter(adapter);
    }

    /**
     * Rounds the absolute value to two decimals, so -0.125 gives "0.12" under the default
     * half-even rounding. The separator depends on the default locale.
     */
    public static String formatTwoDecimals(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Math.abs(num));
    }

    public static void setEndDrawable(Context context, int res, TextView view) {
        setEndDrawable(context, res, view, 2);
    }

    /**
     * A res of 0 clears every compound drawable; otherwise the icon goes in the right slot alone.
     * Bounds come from the minimum size because setCompoundDrawables keeps the drawable's own
     * bounds. The padding is converted with AppUtils.dipToPx.
     */
    public static void setEndDrawable(Context context, int res, TextView view, int tintPadding) {
        if (res != 0) {
            Drawable drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
            view.setCompoundDrawablePadding(AppUtils.dipToPx(context, tintPadding));
        } else view.setCompoundDrawables(null, null, null, null);
    }

    // 在右侧显示提示图标，点击图标时弹出说明对话框
    public static void bindClearAction(TextView editText, Activity activity) {
        // Uses a wider padding of 6 than the default 2.
        setEndDrawable(activity, R.mipmap.mark_white, editText, 6);
        // Replaces any earlier touch listener. Presses on the icon open the default dialog, and
        // other touches pass through.
        editText.setOnTouchListener(new DrawableTouchListener(editText, activity));
    }

}
