/*
 * Shows monthly turnover and average price as a horizontally scrolling chart. Each RecyclerView
 * item is a bar whose height is turnover times barScale, and ChartItemDecoration draws the price
 * dots and joining line, month labels, axis lines and the selected month's bubble over the items.
 * setDataLists turns TransferData into ChartPoints, derives the maxima and both scales, resets the
 * selection and scrolls to the last point; setLeftData and setRightData fill the axis labels
 * separately. The adapter and both listeners write the selection to selectedIndex, and it is
 * mirrored in the adapter's selectedPosition.
 */
package com.valmevan.app.view.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewChartView extends FrameLayout {
    /**
     * Pixel height given to the largest turnover; set in init and recomputed in setDataLists as
     * 100 dp, or 200 dp for small maxima.
     */
    private int maxBarHeight;
    /**
     * Pixel height above baselineY reached by the highest average price; set once in init to 110
     * dp.
     */
    private int maxPriceHeight;
    private Context context;
    private List<ChartPoint> dataList;

    /**
     * Largest turnover among the current points, which setDataLists may raise to 5 or 10 before
     * deriving barScale from it.
     */
    private double maxTurnover = 0;
    private double maxAvgPrice = 0;

    CustomRecycleView1 recyclerView;
    MRcyViewAdapter adapter;
    private List<TransferData> monthlyData;
    private List<Integer> indexList;
    // 比例尺
    private double barScale = 1;
    /**
     * Pixels per unit of average price; it keeps its previous value (1 at start) when every price
     * is 0.
     */
    private double priceScale = 1;

    /**
     * Holds 200 as a dp value until init converts it to pixels; from then on it is the y of the
     * chart's bottom line, and price points are measured upward from it.
     */
    private int baselineY = 200;
    /**
     * Position of the selected point, or -1 for none; package-visible so the listeners can change
     * it, and read by the decoration to place the bubble.
     */
    int selectedIndex = -1;
    /**
     * Set by setDataLists; when true, the decoration skips the price dots and line but still draws
     * the labels and axes.
     */
    private boolean hideTrendLine = false;

    private TextView leftLabel0,leftLabel5,leftLabel4,leftLabel3,leftLabel2,leftLabel1;
    private TextView rightLabel0,rightLabel5,rightLabel4,rightLabel3,rightLabel2,rightLabel1;
    private LinearLayout rightContainer;

    // 定义手势检测器实例
    GestureDetectorCompat gestureDetector;

    public RecyclerViewChartView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public RecyclerViewChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public RecyclerViewChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout under this FrameLayout, so the label
        // and RecyclerView lookups below find its views.
        View view = LayoutInflater.from(context).inflate(R.layout.market_chart1, this, true);
        bindLeftLabels(view);
        bindRightLabels(view);

        // This is converted only once, because each constructor calls init exactly once.
        baselineY = AppUtils.dipToPx(this.context, baselineY);
        maxBarHeight = AppUtils.dipToPx(this.context, 100);
        maxPriceHeight = AppUtils.dipToPx(this.context, 110);

        dataList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets dataList itself, so clearing or refilling it in setDataLists changes
        // what the adapter shows after its next notify.
        adapter = new MRcyViewAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        // Draws the axes, labels, dots and bubble over the bar items.
        recyclerView.addItemDecoration(new ChartItemDecoration());

        // 初始化手势检测器
        ChartGestureListener gestureListener = new ChartGestureListener(this);
        gestureDetector = new GestureDetectorCompat(this.context, gestureListener);
        // Touch events reach the gesture detector through this listener while the RecyclerView
        // keeps handling them; a single tap there clears the selection.
        recyclerView.setOnTouchListener(new ChartTouchListener(this));


    }

    private void bindLeftLabels(View view) {
        leftLabel0 = view.findViewById(R.id.tv_chart_left_0);
        leftLabel1 = view.findViewById(R.id.tv_chart_left_1);
        leftLabel2 = view.findViewById(R.id.tv_chart_left_2);
        leftLabel3 = view.findViewById(R.id.tv_chart_left_3);
        leftLabel4 = view.findViewById(R.id.tv_chart_left_4);
        leftLabel5 = view.findViewById(R.id.tv_chart_left_5);
    }

    private void bindRightLabels(View view) {
        rightContainer = view.findViewById(R.id.ll_chart_right);
        rightLabel5 = view.findViewById(R.id.tv_chart_right_5);
        rightLabel4 = view.findViewById(R.id.tv_chart_right_4);
        rightLabel3 = view.findViewById(R.id.tv_chart_right_3);
        rightLabel2 = view.findViewById(R.id.tv_chart_right_2);
        rightLabel1 = view.findViewById(R.id.tv_chart_right_1);
        rightLabel0 = view.findViewById(R.id.tv_chart_right_0);
    }

    /**
     * Empty input only clears the points, stores the list and resets the selection. The maxima
     * and scales keep their previous values.
     */
    public void setDataLists(List<TransferData> data) {
        // The list is cleared in place rather than replaced because the adapter holds this same
        // object.
        dataList.clear();
        monthlyData = data;
        // data must not be null: size() is called after dataList has already been cleared and
        // monthlyData set.
        if (data.size() == 0) {
            adapter.setItems(dataList);
            return;
        }
        // For non-empty input the maxima are rebuilt from zero, so an earlier, larger data set
        // does not shrink the new bars.
        maxTurnover = 0;
        maxAvgPrice = 0;

        try {

            AppUtils.maxTurnover(monthlyData);
            double mMaxAvgPrice = AppUtils.maxAvgPrice(monthlyData);
            // Each point keeps its list index, the month's turnover and the average price
            // truncated to int; the maxima are taken over these converted values.
            for (int i = 0; i < monthlyData.size(); i++) {
                int cntNum = 0;
                dataList.add(new ChartPoint(i, monthlyData.get(i).getLastm_turnover(), (int) (monthlyData.get(i).getLastm_avg_price() + cntNum)));
                maxTurnover = Math.max(maxTurnover, dataList.get(i).turnover);
                maxAvgPrice = Math.max(maxAvgPrice, dataList.get(i).avgPrice);
            }
            // Small maxima are raised to a fixed axis top and get twice the bar height. For
            // example, a maximum of 3 becomes 5 with 200 dp, so a turnover of 3 is drawn 120 dp
            // tall. These tops match the 0 to 5 and 0 to 10 labels that setRightData builds for
            // maxima under 4 and under 8.
            if (maxTurnover != 0) {
                if (maxTurnover < 4) {
                    maxTurnover = 5;
                    maxBarHeight = AppUtils.dipToPx(this.context, 100) * 2;
                } else if (4 <= maxTurnover && maxTurnover < 8) {
                    maxTurnover = 10;
                    maxBarHeight = AppUtils.dipToPx(this.context, 100) * 2;
                } else {
                    maxBarHeight = AppUtils.dipToPx(this.context, 100);
                }
                // An int is divided by a double, so barScale keeps its fraction. For example, 100
                // dp at density 2 is 200 px, and a maximum of 20 gives 10 px per unit. When every
                // turnover is 0 this step is skipped and the old scale stays, though all bars are
                // then 0 tall.
                barScale = maxBarHeight / maxTurnover;
            }
            // The highest price is drawn maxPriceHeight above baselineY. For example, a top price
            // of 22000 with 220 px gives 0.01 px per unit, so a price of 11000 sits 110 px above
            // the line.
            if (maxAvgPrice != 0)
                priceScale = maxPriceHeight / maxAvgPrice;
            // The trend line is hidden when AppUtils.maxAvgPrice returns less than 1.
            if (mMaxAvgPrice < 1) {
                hideTrendLine = true;
            } else {
                hideTrendLine = false;
            }
            // Resets the selection and notifies a full rebind, so every bar re-reads the new
            // barScale.
            adapter.setItems(dataList);
            // Brings the newest point into view; data.size() is at least 1 here, so the index is
            // valid.
            recyclerView.scrollToPosition(dataList.size() - 1);
        } catch (Exception e) {
            // After an exception the adapter is not notified, the selection is not reset, and
            // dataList may hold only the points added so far.
            e.printStackTrace();
        }
    }

    /**
     * Draws over the bars: the bottom and side axis lines once per frame, a month label and price
     * dot for each visible item, segments joining neighbouring dots, and the selected item's
     * bubble. One Paint is shared by all of these, so each step sets the colour, stroke, size or
     * alignment it needs.
     */
    class ChartItemDecoration extends RecyclerView.ItemDecoration {
        int itemSpacing = AppUtils.dipToPx(context, 13);
        int textSize = AppUtils.spToPx(context, 12.0F);
        int dotRadius = AppUtils.dipToPx(context, 4);
        int strokeWidth = AppUtils.dipToPx(context, 2);
        int lineWidth = AppUtils.dipToPx(context, 1);
        int text1Color = Color.parseColor("#a1a2a4");
        int text2Color = Color.parseColor("#ff6d18");
        /**
         * Labels placed before the bubble's two values; the wider of their measured widths sets
         * the bubble's label column.
         */
        String text1 = "月成交均价:";
        String text2 = "月成交量:";
        Rect textBound1 = new Rect();
        int maxWidth = 0;
        int startX = 0;
        /**
         * A 0 dp margin, so it adds nothing to the bubble width.
         */
        int box = AppUtils.dipToPx(context, 0);
        int text1Y4 = AppUtils.dipToPx(context, 4);
        int leftX;
        int rightX;
        // 实例化气泡宽度变量
        int calculatedBubbleWidth;
        int calculatedBubbleHeight;
        Bitmap bitmap;
        private boolean needsRedraw = false;
        private int recyclerHeight;
        private int maxAvgWidth;
        Paint paint;

        public ChartItemDecoration() {
            leftX = startX;
            rightX = startX;
            calculatedBubbleWidth = 0;
            calculatedBubbleHeight = 0;
            // 添加画笔对象
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setTextSize(textSize);

            // 比较两段文字宽度，得到较大值
            paint.getTextBounds(text1, 0, text1.length(), textBound1);
            maxWidth = Math.max(maxWidth, textBound1.width());
            // Taken when only text1 has been measured, so it is text1's width alone.
            maxAvgWidth = Math.max(maxWidth, textBound1.width());
            // maxWidth holds only text1's width at this point, so startX is dipToPx of minus half
            // of it; drawBubble copies startX into leftX and rightX.
            startX = AppUtils.dipToPx(context, -maxWidth / 2);
            // After this, textBound1 holds text2's bounds, whose height drawBubble uses, and
            // maxWidth becomes the wider of the two labels.
            paint.getTextBounds(text2, 0, text2.length(), textBound1);
            maxWidth = Math.max(maxWidth, textBound1.width());
        }

        // 抽取气泡
        private void drawBubble(Canvas canvas, int x, int y, int right, int bottom, TransferData data, int itemPosition) {
            // 根据bitmap为null或者needsRedraw为true判断是否需要绘制气泡，
            if (bitmap != null && !needsRedraw)
                return;
            leftX = startX;
            rightX = startX;
            Rect textBound = new Rect();
            String text3;
            String text4;
            // A turnover of 0 shows the no-data text on both lines, even when a price exists.
            if (data.getLastm_turnover() == 0) {
                text3 = "暂无数据";
                text4 = "暂无数据";
            } else {
                text3 = data.getLastm_turnover() + "套";
                // The price is truncated to an int, so 12345.9 shows as 12345.
                text4 = (int) data.getLastm_avg_price() + "元/㎡";
            }
            paint.getTextBounds(text4, 0, text4.length(), textBound);
            int bubbleTextWidth = Math.max(0, textBound.width());
            paint.getTextBounds(text3, 0, text3.length(), textBound);
            bubbleTextWidth = Math.max(bubbleTextWidth, textBound.width());
            // box is 0, so the width is the wider value text plus the wider label. For example,
            // values of 60 px and labels of 70 px give 130 px before the 15 dp padding added on
            // each side.
            calculatedBubbleWidth = bubbleTextWidth + (box * 2 + maxWidth) + box;
            // Two 4 dp gaps, plus twice the height of text2's bounds kept in textBound1, plus the
            // height of text3, the last string measured into textBound.
            calculatedBubbleHeight = (text1Y4 * 2) + (textBound1.height() * 2) + (textBound.height());
            paint.setColor(Color.parseColor("#fd7f36"));
            // Points 2 to size-3 get a bubble centred on x; the first two extend right from x and
            // the last two extend left, so the bubble stays inside the view near the ends. The
            // left-edge test runs first, so with 3 points item 1 extends right and item 2 extends
            // left; with 4 or fewer points no item is centred.
            if (itemPosition > 1 && itemPosition < dataList.size() - 2) {
                canvas.drawRoundRect(new RectF(x - calculatedBubbleWidth / 2 - AppUtils.dipToPx(context, 15), 0, calculatedBubbleWidth / 2 + x + AppUtils.dipToPx(context, 15), calculatedBubbleHeight), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 4), paint);
                Path path = new Path();
                // A downward triangle, 10 dp wide and 6 dp tall, under the bubble's bottom edge
                // points at x.
                path.moveTo(x - AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x + AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x, calculatedBubbleHeight + AppUtils.dipToPx(context, 6));
                path.close();
                canvas.drawPath(path, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setTextSize(AppUtils.spToPx(context, 12.0F));
                canvas.drawText(data.getMomth() + text1 + text4, x - calculatedBubbleWidth / 2 - AppUtils.dipToPx(context, 5), textBound.height() * 2 - AppUtils.dipToPx(context, 5), paint);
                canvas.drawText(data.getMomth() + text2 + text3, x - calculatedBubbleWidth / 2 - AppUtils.dipToPx(context, 5), calculatedBubbleHeight - textBound.height() + AppUtils.dipToPx(context, 5), paint);
                // 最左边两块特殊处理
            } else if (itemPosition == 0 || itemPosition == 1) {
                // The rectangle starts 15 dp left of x and spans the full bubble width to the
                // right.
                canvas.drawRoundRect(new RectF(x - AppUtils.dipToPx(context, 15), 0, calculatedBubbleWidth + x + AppUtils.dipToPx(context, 15), calculatedBubbleHeight), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 4), paint);
                Path path = new Path();
                path.moveTo(x - AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x + AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x, calculatedBubbleHeight + AppUtils.dipToPx(context, 6));
                path.close();
                canvas.drawPath(path, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setTextSize(AppUtils.spToPx(context, 12.0F));
                canvas.drawText(data.getMomth() + text1 + text4, x - 5, textBound.height() * 2 - AppUtils.dipToPx(context, 5), paint);
                canvas.drawText(data.getMomth() + text2 + text3, x - 5, calculatedBubbleHeight - textBound.height() + AppUtils.dipToPx(context, 5), paint);
                // 最右边两块特殊处理
            } else if (itemPosition == dataList.size() - 1 || itemPosition == dataList.size() - 2) {
                // The rectangle ends 15 dp right of x and spans the full bubble width to the left.
                canvas.drawRoundRect(new RectF(x - calculatedBubbleWidth - AppUtils.dipToPx(context, 15), 0, AppUtils.dipToPx(context, 15) + x, calculatedBubbleHeight), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 4), paint);
                Path path = new Path();
                path.moveTo(x - AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x + AppUtils.dipToPx(context, 5), calculatedBubbleHeight);
                path.lineTo(x, calculatedBubbleHeight + AppUtils.dipToPx(context, 6));
                path.close();
                canvas.drawPath(path, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setTextSize(AppUtils.spToPx(context, 12.0F));
                canvas.drawText(data.getMomth() + text1 + text4, x - calculatedBubbleWidth - 5, textBound.height() * 2 - AppUtils.dipToPx(context, 5), paint);
                canvas.drawText(data.getMomth() + text2 + text3, x - calculatedBubbleWidth - 5, calculatedBubbleHeight - textBound.height() + AppUtils.dipToPx(context, 5), paint);
            }
            // 渲染完成之后不需要重新绘制
            needsRedraw = false;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            // 这里可以绘制在item之前的内容
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            // Only attached children are visited, so dots, lines and labels are drawn just for
            // visible points; i is the child index, not the data position.
            int childCount = parent.getChildCount();
            int previousX = 0;
            int previousY = 0;
            recyclerHeight = parent.getHeight();
            for (int i = 0; i < childCount; i++) {
                int y, x;
                View child = parent.getChildAt(i);
                // Used only for the bottom line, when the last child is reached: three child
                // widths past that child's left edge.
                x = child.getLeft() + child.getWidth() * 3;
                // More than five children means the chart is scrolling, so the bottom line ends at
                // x. A single child gets x*6, and two to five children get the full width.
                if (i == childCount - 1) { // 绘制底部线条 和左右边界线条
                    paint.setColor(text1Color);
                    paint.setStrokeWidth(lineWidth);
                    // 即滚动页面时
                    if (childCount > 5)
                        canvas.drawLine(0, baselineY, x, baselineY, paint); // 底部线
                        // 这里是除了页面滚动的另外一种情况
                    else {
                        if (i == 0) {
                            canvas.drawLine(0, baselineY, x * 6, baselineY, paint); // 底部线
                        } else {
                            canvas.drawLine(0, baselineY, parent.getWidth(), baselineY, paint); // 底部线
                        }
                    }
                    // The side lines are drawn once per frame, at x 0 and at the parent's width,
                    // and afterwards the stroke is restored for the price segments.
                    canvas.drawLine(0, 5, 0, baselineY, paint); // 左边线
                    canvas.drawLine(parent.getWidth(), 0.5f, parent.getWidth(), baselineY, paint); // 右边线
                    paint.setStrokeWidth(strokeWidth);
                }
                // Labels are positioned against the parent's bottom edge; drawCenteredText lifts
                // them inside it.
                int bottom = parent.getHeight();
                // 绘制位置
                int drawX = child.getLeft() + child.getWidth() / 2;
                paint.setColor(text1Color);
                // Month 12 is prefixed with one less than AppUtils.getCurrentYearShort() and a
                // dash, while other months show only the number. Nothing is drawn while
                // monthlyData is null.
                if (monthlyData != null && monthlyData.get(parent.getChildLayoutPosition(child)).getMomth() == 12) {
                    drawCenteredText(canvas, paint, (AppUtils.getCurrentYearShort() - 1) + "-" + monthlyData.get(parent.getChildLayoutPosition(child)).getMomth() + "月", drawX, bottom);
                } else if (monthlyData != null) {
                    drawCenteredText(canvas, paint, monthlyData.get(parent.getChildLayoutPosition(child)).getMomth() + "月", drawX, bottom);
                }
                // The layout position indexes dataList and monthlyData alike, since setDataLists
                // builds one point per TransferData, in order.
                ChartPoint data = dataList.get(parent.getChildLayoutPosition(child));
                // Returning here also skips the remaining children and the bubble, not just this
                // point.
                if (data == null)
                    return;
                // Screen y grows downward, so higher prices are drawn farther above baselineY.
                y = (int) (baselineY - data.avgPrice * priceScale);
                if (!hideTrendLine) {
                    paint.setColor(Color.parseColor("#febf9a"));
                    // A light ring 3 px larger than dotRadius, then a filled dot 3 px smaller in
                    // the line colour.
                    canvas.drawOval(new RectF(drawX - dotRadius - 3, y - dotRadius - 3, dotRadius + drawX + 3, dotRadius + y + 3), paint);
                    paint.setColor(text2Color);
                    canvas.drawOval(new RectF(drawX - dotRadius + 3, y - dotRadius + 3, dotRadius + drawX - 3, dotRadius + y - 3), paint);
                    // The first visible child has no previous point, so no segment starts from the
                    // initial (0, 0).
                    if (i > 0) {
                        canvas.drawLine(previousX, previousY, drawX, y, paint);
                    }

                }
                previousX = drawX;
                previousY = y;
            }

            // 绘制选中项的气泡
            if (selectedIndex != -1 && parent.getChildCount() > 0) {
                // The bubble's x is derived from the first visible child, so it follows the
                // selected slot even when that item has no child view.
                View firstChild = parent.getChildAt(0);
                View secondChild = parent.getChildCount() == 1 ? parent.getChildAt(0) : parent.getChildAt(1);
                // Spacing between neighbouring centres; with one child it is 0, and drawX stays at
                // that child's centre.
                int widthDifference = secondChild.getLeft() - firstChild.getLeft();
                int drawX = firstChild.getLeft() + firstChild.getWidth() / 2;
                int firstVisibleItem = parent.getChildLayoutPosition(firstChild);
                // For example, first visible position 4 centred at 30 px, spacing 50 px and
                // selectedIndex 6 give 30 + 2 * 50 = 130 px.
                drawX = drawX + (selectedIndex - firstVisibleItem) * widthDifference;
                int y = (int) (baselineY - dataList.get(selectedIndex).avgPrice * priceScale);
                // selectedIndex indexes both lists, so it must be below dataList.size(); setItems
                // resets it to -1 whenever the data changes.
                drawBubble(canvas, drawX, y, parent.getWidth(), baselineY, monthlyData.get(selectedIndex), selectedIndex);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 13 dp on both sides of each item, so neighbouring bar centres are an item width
            // plus 26 dp apart.
            outRect.set(itemSpacing, 0, itemSpacing, 0);
        }
    }

    /**
     * Binds one bar per ChartPoint and tracks which position is highlighted; every change of
     * selection or items triggers a full rebind.
     */
    public class MRcyViewAdapter extends RecyclerView.Adapter {
        private int selectedPosition = -1;
        private List<ChartPoint> items;

        // 构造函数用于数据传递
        public MRcyViewAdapter(List<ChartPoint> newData) {
            this.items = newData;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Resets both the outer selectedIndex and selectedPosition to -1, so a bubble never points
         * at an index from older data.
         */
        public void setItems(List<ChartPoint> newItems) {
            this.items = newItems;
            selectedIndex = -1;
            setSelectedPosition(selectedIndex);
        }

        // 创建 ViewHolder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 加载item布局文件
            return createItemViewHolder(parent, viewType);
        }

        // 绑定数据到 ViewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 根据数据对 ViewHolder 进行赋值操作
            bindItem((ChartViewHolder) holder, position);
        }

        // 获取 item 数量
        @Override
        public int getItemCount() {
            // Counts dataList rather than items; setDataLists passes dataList into setItems, so
            // the two are the same list.
            return dataList.size();
        }

        /**
         * 创建ViewHolder
         *
         * @param parent   父布局
         * @param viewType 视图类型
         * @return 创建的ChartViewHolder对象
         */
        public ChartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart1, parent, false);
            return new ChartViewHolder(v);
        }

        /**
         * 将数据绑定到视图
         *
         * @param holder   与数据绑定的视图持有者
         * @param position 数据在列表中的位置
         */
        public void bindItem(ChartViewHolder holder, final int position) {
            // items must hold at least position+1 entries; a null entry gets a 2 px bar instead of
            // a scaled one.
            ChartPoint data = items.get(position);
            if (data == null) {
                holder.valueText.setHeight(2);
                return;
            }
            // The height in pixels is turnover times barScale, truncated; for example, a turnover
            // of 3 at 24 px per unit gives 72 px.
            holder.valueText.setHeight((int) (data.turnover * barScale));

            // 设置数据
            if (selectedPosition == position) {
                // The selected bar gets the highlight colour and its line image; every other bar
                // is reset, because holders are reused.
                holder.valueText.setBackgroundColor(getResources().getColor(R.color.select_house_yellow2));
                holder.lineImage.setVisibility(VISIBLE);
            } else {
                holder.valueText.setBackgroundColor(getResources().getColor(R.color.mycolor));
                holder.lineImage.setVisibility(GONE);
            }

            // A new listener captures this bind-time position; the full rebind on each selection
            // change keeps it current.
            holder.itemView.setOnClickListener(new ItemClickListener(RecyclerViewChartView.this, this, position));
        }

    }

    class ChartViewHolder extends RecyclerView.ViewHolder {
        private TextView valueText;
        private ImageView lineImage;

        public ChartViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_value);
            lineImage = itemView.findViewById(R.id.iv_line);
        }
    }

    /**
     * The input is divided by 10000 and doubled, and the labels step by a fifth of the result. For
     * example, 50000 becomes 10, so the labels read 0, 2, 4, 6, 8 and 10 万, each non-zero step
     * passed through AppUtils.round with 1.
     */
    public void setLeftData(double max){
        max = max/10000*2;
        double avg = max/5;
        leftLabel0.setText("0"+"万");
        leftLabel1.setText(AppUtils.round(1,avg)+"万");
        leftLabel2.setText(AppUtils.round(1,avg*2)+"万");
        leftLabel3.setText(AppUtils.round(1,avg*3)+"万");
        leftLabel4.setText(AppUtils.round(1,avg*4)+"万");
        leftLabel5.setText(AppUtils.round(1,avg*5)+"万");
    }

    /**
     * The step is 1 below 4 and 2 from 4 to 7, matching the axis tops of 5 and 10 that
     * setDataLists uses. Otherwise integer division gives max*2/5: 20 yields 8 and labels 0 to 40,
     * while 9 yields 3 and a top of 15.
     */
    public void setRightData(int max){
        int avg = 0;
        if(max < 4){
            avg = 1;
        }else if(max >= 4 && max < 8){
            avg = 2;
        }else{
            avg = (max*2)/5;
        }

        rightLabel0.setText("0"+"套");
        rightLabel1.setText((avg*1)+"套");
        rightLabel2.setText((avg*2)+"套");
        rightLabel3.setText((avg*3)+"套");
        rightLabel4.setText((avg*4)+"套");
        rightLabel5.setText((avg*5)+"套");
    }

    public void hideRightContainer() {
        if (rightContainer != null) {
            rightContainer.setVisibility(GONE);
        }
    }
    /**
     * Text bounds are measured from the baseline, so centerY is negative for text that sits above
     * it. Adding it raises the baseline, which keeps labels drawn at the bottom edge inside the
     * view. It also leaves the shared Paint centre-aligned.
     */
    private void drawCenteredText(Canvas canvas, Paint paint, String text, int x, int y) {
        Rect textBound = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBound);
        paint.setTextAlign(Paint.Align.CENTER);
        // 为了保证文字实际出现在点下方，坐标得调整
        canvas.drawText(text, x, y + textBound.centerY(), paint);
    }
}
