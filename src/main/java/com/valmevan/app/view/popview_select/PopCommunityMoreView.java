package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    public interface OnConfirmBtnClickListener {
        void onConfirm(String buildAgeId, String buildAgeName, String floorStyleId, String floorStyleName);

        void onReset();
    }

    private TabSelectAdapter ageAdapter;
    private TabSelectAdapter typeAdapter;
    private Button resetBtn;
    private Button confirmBtn;
    private OnConfirmBtnClickListener listener;

    public PopCommunityMoreView(Context context) {
        this(context, null);
    }

    public PopCommunityMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        ageAdapter = new TabSelectAdapter(context, new ArrayList<SearchFilter>(), true);
        typeAdapter = new TabSelectAdapter(context, new ArrayList<SearchFilter>(), true);
        addSection(root, "楼龄", ageAdapter);
        addSection(root, "楼型", typeAdapter);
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
        CityDataLoader.queryOptions(8, "", new OptionsLoaded(ageAdapter));
        CityDataLoader.queryOptions(23, "", new OptionsLoaded(typeAdapter));
    }

    private void addSection(LinearLayout root, String title, TabSelectAdapter adapter) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        root.addView(titleView);
        MyGridView grid = new MyGridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        root.addView(grid);
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        ageAdapter.clearSelection();
        typeAdapter.clearSelection();
    }

    /** Clears both option lists (the filter bar's reset). */
    public void resetFilters() {
        clearSelection();
    }

    /** Selects the saved build age and community type of a history row. */
    public void applySearchHistory(CommSearchHistory history, SmartSelectHouseView view) {
        if (history != null) {
            ageAdapter.selectByParams(history.getBuildAgeId());
            typeAdapter.selectByParams(history.getFloorStyleId());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == confirmBtn) {
            listener.onConfirm(ageAdapter.getSelectedParams(), ageAdapter.getSelectedNames(),
                    typeAdapter.getSelectedParams(), typeAdapter.getSelectedNames());
        } else if (v == resetBtn) {
            listener.onReset();
        }
    }

    static class OptionsLoaded implements CityDataLoader.ResultCallback {
        final TabSelectAdapter adapter;

        OptionsLoaded(TabSelectAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onResult(List<SearchFilter> searchFilters) {
            if (searchFilters != null) {
                adapter.appendItems(searchFilters);
            }
        }
    }
}
