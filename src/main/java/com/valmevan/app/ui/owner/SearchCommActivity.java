/*
 * Screen for picking a community by name and returning it to the caller. When history rows exist,
 * the list shows up to five recent picks stored in the local database. searchHouses fetches
 * suggestions, which replace the history adapter on the same RecyclerView. Picking a history row
 * or a suggestion saves or updates that pick in history and finishes with its name, id, price,
 * sale count and city id as the result. The helper classes in this package read and change the
 * views and adapters here through package-private fields.
 */
package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.weather.CommunitySuggestResult;
import com.valmevan.app.model.search.SearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：小区名称搜索界面
 */
@org.xutils.view.annotation.ContentView(value = R.layout.activity_search_comm)
public class SearchCommActivity extends BaseActivity {

    @org.xutils.view.annotation.ViewInject(value = R.id.header)
    private Toolbar toolbar;
    /**
     * searchEdit, historyRecycler, searchHintText and emptyLayout are package-private because the
     * listeners and callbacks in this package use them directly.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.et_search)
    EditText searchEdit;
    @org.xutils.view.annotation.ViewInject(value = R.id.recycler_search_history)
    RecyclerView historyRecycler;
    @org.xutils.view.annotation.ViewInject(value = R.id.tv_search_hint)
    TextView searchHintText;
    @org.xutils.view.annotation.ViewInject(value = R.id.layout_empty)
    RelativeLayout emptyLayout;
    /**
     * 搜索历史
     */
    private List<String> historyList;
    /**
     * 历史记录适配器wrapper
     */
    private UniversalAdapterWrapper<SearchHistory> historyWrapper;
    /**
     * 搜索适配器
     */

    UniversalAdapter<CommunitySuggestResult> houseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "小区名称");
        setupSearchListeners();
        historyList = new ArrayList<>();
        historyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The first adapter is a SearchHistoryAdapter over the still empty historyList.
        // refreshHistory swaps in the history wrapper only when rows exist. Otherwise the list is
        // hidden with this adapter still set.
        historyRecycler.setAdapter(new SearchHistoryAdapter(SearchCommActivity.this, historyList, SearchCommActivity.this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // On start, refreshHistory decides whether the empty layout or the history list is
        // visible.
        refreshHistory();
    }

    /**
     * 保存历史记录
     *
     * @param name   搜索词/小区名
     */
    void saveHistory(String name, String id, String price, String sCount) {
        try {
            // Loads this city's history, newest first, only to look for an existing row with the
            // same keyword.
            List<SearchHistory> all = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
            SearchHistory history = null;
            // A null result from findAll is treated as no rows.
            if (all == null) {
                all = new ArrayList<>();
            }
            boolean containsKey = false;
            for (int i = 0; i < all.size(); i++) {
                // The keyword match is exact and case-sensitive. A matched row keeps its stored
                // id, price and sale count, and only its time changes.
                if (all.get(i).getKeyword().equals(name)) {
                    containsKey = true;
                    history = all.get(i);
                    break;
                }
            }
            // A new row gets the given details and cityId Constants.SUCCESS_CODE, so the filter in
            // refreshHistory finds it.
            if (!containsKey) {
                history = new SearchHistory();
                history.setKeyword(name);
                history.setCommunityId(id);
                history.setPrice(price);
                history.setSalecount(sCount);
                history.setCityId(Constants.SUCCESS_CODE);
            }
            // The time is set in both cases. It is the sort key for the history list and decides
            // which rows are dropped when the list is cut to five.
            history.setTime(System.currentTimeMillis());
            DatabaseManager.INSTANCE.insertOrUpdate(history);
            AppUtils.hideSoftInput(this);
            org.xutils.common.util.LogUtil.w("历史记录：" + name);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索相关小区
     */
    void searchHouses(String keyword) {
        // houseAdapter is created once, on the first search, and reused after that.
        // HouseSearchCallback depends on it being set before any response arrives.
        if (houseAdapter == null) {
            houseAdapter = new HouseSearchAdapter(this, new ArrayList<CommunitySuggestResult>(), this);
            // setAdapter shows the empty suggestion list at once in place of the history.
            historyRecycler.setAdapter(houseAdapter);
            houseAdapter.setOnItemClickListener(new HouseItemClickListener(this));
        }
        // Each call sends a new request with the keyword as given.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().suggestCommunity(
                Constants.SUCCESS_CODE, Constants.API_VERSION, keyword)).execute(new HouseSearchCallback(this), this);
    }

    /**
     * 设置监听器：清除按钮，键盘搜索
     */
    private void setupSearchListeners() {
        // The touch listener clears the box through its right icon. The editor listener handles
        // the keyboard search key.
        searchEdit.setOnTouchListener(new ClearTextTouchListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    /**
     * 刷新历史记录
     */
    final void refreshHistory() {
        try {
            // The rows are ordered by time with descending set to true, so the newest row is first
            // and the oldest is last.
            List<SearchHistory> all = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
            if (all == null) {
                all = new ArrayList<>();
            }
            // With no history, only the empty layout shows, in the no-history state set through
            // helper.
            if (all.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                searchHintText.setVisibility(View.GONE);
                historyRecycler.setVisibility(View.GONE);
                helper.showNoSearchHistory();
            } else {
                emptyLayout.setVisibility(View.GONE);
                historyRecycler.setVisibility(View.VISIBLE);
                // Only a GONE hint is made visible. An INVISIBLE hint is left as it is.
                if (searchHintText.getVisibility() == View.GONE) {
                    searchHintText.setVisibility(View.VISIBLE);
                }
                // Cuts the list to five rows by deleting the oldest row and reading the list
                // again. Seven rows, for example, take two passes. The delete is given the last
                // row's time.
                while (all.size() > 5) {
                    DatabaseManager.INSTANCE.delete(SearchHistory.class, "time", "" + all.get(all.size() - 1).getTime());
                    all = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                }
                // The adapter, the wrapper and the clear-history footer are built once. Later
                // refreshes only replace the items.
                if (historyWrapper == null) {
                    HistoryAdapter adapter = new HistoryAdapter(this, all, this);
                    historyWrapper = new UniversalAdapterWrapper<>(adapter);
                    View footer = LayoutInflater.from(this).inflate(R.layout.footer_empty_history, null);
                    footer.setOnClickListener(new ClearHistoryClickListener(this));
                    // The footer spans the full width and has a fixed height of 50dp, converted to
                    // pixels for this device.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50));
                    footer.setLayoutParams(layoutParams);
                    historyWrapper.setFooterView(footer);
                    historyWrapper.setOnItemClickListener(new HistoryItemClickListener(this));
                } else {
                    historyWrapper.setItems(all);
                }
                // swapAdapter runs even when the wrapper is already set, so a suggestion adapter
                // left by a search is replaced by the history again.
                historyRecycler.swapAdapter(historyWrapper, true);
            }
        } catch (org.xutils.ex.DbException e) {
            // A database error is printed, and the views keep their previous state.
            e.printStackTrace();
        }
    }

    /**
     * 设置结果并返回上一页
     */
    void setResultAndFinish(String name, String id, String districtName, String price, String cityId) {
        // Callers pass the sale count as the third argument, and it is stored under
        // community_count. Result code RESULT_COMMUNITY is also what the keyboard search returns.
        Intent i = new Intent();
        i.putExtra("community_name", name);
        i.putExtra("community_id", id);
        i.putExtra("community_price", price);
        i.putExtra("community_count", districtName);
        i.putExtra("city_id", cityId);
        // The result must be set before exitWithTransition so it is in place when this page
        // closes.
        setResult(OwnerSellingActivity.RESULT_COMMUNITY, i);
        exitWithTransition();
    }
}
