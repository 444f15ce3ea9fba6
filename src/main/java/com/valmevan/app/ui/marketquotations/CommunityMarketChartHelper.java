/*
 * Turns a list of monthly market records into five parallel chart series and drives a
 * RecyclerViewChartView with them. The constructor pads the list to twelve months and calls
 * buildSeries. buildSeries reverses the list, fills gaps in each average-price column through
 * lookupPrice and carryForwardPrice, keeps the total series' maxima as axis fallbacks and shows
 * series 0. showSeries later switches between the five series, reading the avgPrices, rightMax and
 * leftMax state left by building. The static helpers format numbers, open a message dialog, wire a
 * ranking list and put a tappable icon at a TextView's right edge.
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
import com.valmevan.app.community.MarketInfo;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityMarketChartHelper {

    /**
     * Either view may be null; buildSeries checks each before changing its visibility.
     */
    private RelativeLayout emptyView;
    private LinearLayout container;
    private RecyclerViewChartView chartView;

    /**
     * Holds, per series, the last non-zero average price met while buildSeries walks the months.
     * Zero means none has been met yet.
     */
    private double[] avgPrices;
    /**
     * Maxima of the total series, used as fallback axis ranges for any series whose own maximum is
     * below 1.
     */
    private int rightMax;
    private double leftMax;

    /**
     * One entry per month, with index 0 the earliest after buildSeries reverses the input.
     * totalSeries reads the unsuffixed columns and seriesN reads the columns ending in _N.
     */
    private List<TransferData> totalSeries = new ArrayList<>();
    private List<TransferData> series1 = new ArrayList<>();
    private List<TransferData> series2 = new ArrayList<>();
    private List<TransferData> series3 = new ArrayList<>();
    private List<TransferData> series4 = new ArrayList<>();

    public CommunityMarketChartHelper(RecyclerViewChartView chartView, LinearLayout container, RelativeLayout emptyView, List<MarketInfo.MonthlyPrice> monthlyList) {
        this.chartView = chartView;
        this.container = container;
        this.emptyView = emptyView;
        // An empty list builds nothing: the series stay empty and the container and empty view
        // keep their visibility.
        if (monthlyList.size() > 0) {
            // Pads the caller's list in place to twelve entries by appending the month before the
            // current last one, wrapping 1 to 12. For example, ten entries ending at month 2 gain
            // months 1 and 12. Appended entries get only a month set, and lists of twelve or more
            // are untouched.
            while (monthlyList.size() < 12) {
                MarketInfo.MonthlyPrice data = new MarketInfo.MonthlyPrice();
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

    private void buildSeries(List<MarketInfo.MonthlyPrice> data) {
        avgPrices = new double[5];
        // Reverses the caller's list in place. Padding appended earlier months at the end, so this
        // puts the earliest month at index 0, the order that the carry-forward and the forward
        // scan in lookupPrice depend on.
        Collections.reverse(data);
        for (int i = 0; i < data.size(); i++) {
            MarketInfo.MonthlyPrice stat = data.get(i);
            // Each call both returns the filled price and updates avgPrices, so the months must be
            // handled in list order.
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
            // Taken once from the total series; setRightAxis and setLeftAxis fall back to these.
            this.rightMax = AppUtils.maxTurnover(totalSeries);
            this.leftMax = AppUtils.maxAvgPrice(totalSeries);
            showSeries(0);
        }
    }

    /**
     * Returns price if it is non-zero, else the last non-zero price already seen in this series.
     * For leading zeros with nothing seen yet, it scans data from index 1 for the column's first
     * non-zero value. For example, column values 0, 0, 5200, 0, 5300 yield 5200, 5200, 5200, 5200,
     * 5300.
     */
    private double lookupPrice(int seriesIndex, double price, List<MarketInfo.MonthlyPrice> data) {
        double result = carryForwardPrice(seriesIndex, price);
        if (result == 0) {
            int j = 0;
            double nextPrice = 0;
            while (result == 0) {
                j++;
                // Stops at the list's end, leaving 0 when the column holds no non-zero value at
                // all.
                if (j >= data.size()) {
                    break;
                }
                MarketInfo.MonthlyPrice stat = data.get(j);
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
                // Routed through carryForwardPrice so the value found is also stored and reused by
                // the following months.
                result = carryForwardPrice(seriesIndex, nextPrice);
            }
        }
        return result;
    }

    /**
     * Stores and returns a non-zero price. For a zero price it returns the stored one when that is
     * positive, otherwise 0.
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
     * Both axes are set before the data is handed over, and indices outside 0 to 4 change nothing.
     * Exceptions are printed and swallowed, so an axis may already be updated when a later call
     * fails.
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
     * A series maximum below 1 is replaced by the total series' maximum when that is positive; for
     * example, 0 with leftMax 5300 sets 5300.
     */
    private void setLeftAxis(double max) {
        if (max < 1 && leftMax > 0) {
            chartView.setLeftData(leftMax);
        } else {
            chartView.setLeftData(max);
        }
    }

    /**
     * The same rule applies to the turnover axis: a series maximum of 0 with rightMax 120 sets
     * 120, while 35 is used as is.
     */
    private void setRightAxis(int max) {
        if (max < 1 && rightMax > 0) {
            chartView.setRightData(rightMax);
        } else {
            chartView.setRightData(max);
        }
    }

    /**
     * Gives the character count of the longest turnover written as a string. For example,
     * turnovers 7, 125 and 40 give 3, and an empty list gives 0.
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
     * Returns one tab for each character data falls short of max; for example, max 3 and "7" give
     * two tabs. Max ≤ 0, or data at least max long, gives an empty string.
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
     * Builds a cancellable dialog from layout_dialog_market whose callback gets the title, the
     * content and the dialog itself.
     */
    public static void showMessageDialog(Activity context, String title, String content) {
        CustomDialog dialog = new CustomDialog(context, R.layout.layout_dialog_market);
        dialog.setCancelable(true);
        dialog.setCallback(new ConfirmDialogHolder(title, content, dialog));
        dialog.show();
    }

    public static void setupRankingList(UniversalAdapter<HousePriceStats.CountryPriceItem> adapter, List<HousePriceStats.CountryPriceItem> rankList, Activity activity, Class clazz, RecyclerView rankings) {
        adapter = new RankingListAdapter(rankList, activity, rankList);
        adapter.setOnItemClickListener(new OpenActivityItemClickListener(activity, clazz));
        rankings.setLayoutManager(new MarketRankingLayoutManager(activity));
        rankings.setAdapter(adapter);
    }

    /**
     * Drops the sign and rounds to two places, so -3.456 gives "3.46". The decimal separator
     * follows the default locale.
     */
    public static String formatTwoDecimals(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Math.abs(num));
    }

    public static void setEndDrawable(Context context, int res, TextView view) {
        setEndDrawable(context, res, view, 2);
    }

    /**
     * Places the drawable in the right-hand compound slot, or clears all four compound drawables
     * when res is 0. Bounds are set to the minimum size because setCompoundDrawables draws with
     * the drawable's existing bounds. tintPadding passes through AppUtils.dipToPx before it
     * becomes the gap beside the icon.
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
        // Uses a padding of 6 instead of the two-argument default of 2.
        setEndDrawable(activity, R.mipmap.mark_white, editText, 6);
        // Replaces any touch listener already set on the view.
        editText.setOnTouchListener(new DrawableClearTouchListener(editText, activity));
    }

}
