/*
 * Builds a white panel with two four-column option grids, build age through TabSelectAdapter and
 * community type through FeatureAdapter, above reset and confirm buttons. Both adapters start
 * empty; the constructor then starts the two option queries, each with a callback given this view.
 * Confirm hands the current selections of both adapters to the listener. Reset only tells the
 * listener; the grids themselves are cleared through clearSelection or resetFilters.
 * applySearchHistory selects the entries saved in a history row.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.adapter.houselist.FeatureAdapter;
import com.valmevan.app.adapter.houselist.TabSelectAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The community list's "更多" panel: build age (option type 8) and community type (option type
 * 23), with reset and confirm buttons.
 */
public class PopCommunityMoreView extends FrameLayout implements View.OnClickListener {

    /**
     * onConfirm gets ids and names in the order build age, then floor style; onReset gets no
     * values.
     */
    public interface OnConfirmBtnClickListener {
        void onConfirm(String buildAgeId, String buildAgeName, String floorStyleId, String floorStyleName);

        void onReset();
    }

    /**
     * Package-visible, so code in this package can reach the grids and adapters directly.
     */
    final Context context;
    TabSelectAdapter tabAdapter;
    MyGridView tabListView;
    FeatureAdapter featureAdapter;
    MyGridView featureListView;
    private Button resetBtn;
    private Button confirmBtn;
    private OnConfirmBtnClickListener listener;

    public PopCommunityMoreView(Context context) {
        this(context, null);
    }

    public PopCommunityMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabAdapter = new TabSelectAdapter(context, new ArrayList<SearchFilter>(), true);
        featureAdapter = new FeatureAdapter(context, new ArrayList<SearchFilter>());
        tabListView = addSection(root, "楼龄");
        tabListView.setAdapter(tabAdapter);
        featureListView = addSection(root, "楼型");
        featureListView.setAdapter(featureAdapter);
        LinearLayout buttons = new LinearLayout(context);
        resetBtn = new Button(context);
        resetBtn.setText("重置");
        confirmBtn = new Button(context);
        confirmBtn.setText("确定");
        buttons.addView(resetBtn, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resetBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The queries start last, once both grids already have their adapters.
        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_HOUSE_AGE, "", new CommunityListCallback(this));
        CityDataLoader.queryOptions(CityDataLoader.OptionType.COMMUNITY_TYPE, "", new PriceListCallback(this));
    }

    private MyGridView addSection(LinearLayout root, String title) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        root.addView(titleView);
        MyGridView grid = new MyGridView(getContext());
        // Four options per row, under the section title.
        grid.setNumColumns(4);
        root.addView(grid);
        return grid;
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        tabAdapter.clearSelection();
        featureAdapter.resetStates();
    }

    /** Clears both option lists (the filter bar's reset). */
    public void resetFilters() {
        // Same as clearSelection; neither notifies the listener.
        clearSelection();
    }

    /** Selects the saved build age and community type of a history row. */
    public void applySearchHistory(CommSearchHistory history, SmartSelectHouseView view) {
        // A null row changes nothing; otherwise the saved ids are matched in each adapter, and the
        // floor style is also matched against the given view.
        if (history != null) {
            tabAdapter.selectByParams(history.getBuildAgeId());
            featureAdapter.selectByParamsInView(history.getFloorStyleId(), view);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons do nothing, not even clear the grids.
        if (listener == null) {
            return;
        }
        if (v == confirmBtn) {
            listener.onConfirm(tabAdapter.getSelectedParams(), tabAdapter.getSelectedNames(),
                    featureAdapter.getSelectedParams(), featureAdapter.getSelectedNames());
        } else if (v == resetBtn) {
            listener.onReset();
        }
    }
}
