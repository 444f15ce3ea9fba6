/*
 * Search screen for areas and communities. At start it lists the current city's saved searches
 * from the local database, newest first, with a footer view that clears them. A text watcher and
 * an editor-action listener drive two kinds of remote requests: suggestions through searchRemote
 * and full results through showSearchResults. The results adapter is built on first use. Choosing
 * an entry is expected to go through saveHistory, which inserts a new row or updates the row for
 * the same keyword. refreshHistory then trims the list to ten rows and swaps the history adapter
 * back into the shared RecyclerView.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.broker.MarketSearch;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomEditText;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

@ContentView(R.layout.activity_maeket_search_history)
public class MaeketSearchHistoryActivity extends BaseActivity {


    @ViewInject(R.id.header_search)
    Toolbar toolbar;
    /**
     * Field returned by the toolbar setup, which gets the listeners. It is separate from
     * searchEdit, which only gets the hint text.
     */
    EditText editText;
    @ViewInject(R.id.rv_search_market_list)
    RecyclerView marketList;
    @ViewInject(R.id.et_search)
    CustomEditText searchEdit;
    UniversalAdapter<HouseSearchBean> resultAdapter; //搜索结果
    private UniversalAdapterWrapper historyWrapper; //搜索历史记录
    /**
     * Looked up by id in initViews instead of injected, so it is null until initViews runs.
     */
    RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editText = setupSearchToolbar(toolbar, false);
        initViews();
    }

    private void initViews() {
        setRightButton(0,"取消", new SearchBackClickListener(this));

        marketList.setLayoutManager(new LinearLayoutManager(this));
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        refreshHistory();
        editText.addTextChangedListener(new SearchTextWatcher(this));

        searchEdit.setHint("请输入城区、片区或小区名称");
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Asks suggestExactHome for matches to the keyword in the current city; SearchResultCallback
     * gets the reply.
     */
    void searchRemote(String keyword) {
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .suggestExactHome(Constants.SUCCESS_CODE, Constants.API_VERSION, keyword))
                .execute(new SearchResultCallback(this), this);
    }


    /**
     * 显示搜索结果
     *
     * @param searchInputWord 搜索关键字
     */
    void showSearchResults(String searchInputWord) {
        // The results adapter and its click listener are created once, on an empty list. Later
        // calls only send a new searchHome request, with type "4", whose reply goes to
        // SearchListCallback.
        if (resultAdapter == null) {
            resultAdapter = new HouseSearchAdapter(this, new ArrayList<>(), this);
            marketList.setAdapter(resultAdapter);
            resultAdapter.setOnItemClickListener(new HouseSearchItemClickListener(this));
        }

        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .searchHome(Constants.SUCCESS_CODE, Constants.API_VERSION, searchInputWord, "4"))
                .execute(new SearchListCallback(this), this);
    }

    /**
     * Matches on keyword among this city's rows. A hit only gets a new timestamp, and its other
     * fields are kept from the first save.
     */
    void saveHistory(String keyword, String searchId, int searchType, int regionId, String parentName) {
        try {
            List<MarketSearch> histories = DatabaseManager.INSTANCE.selectSome(MarketSearch.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
            if (histories == null) {
                histories = new ArrayList<>();
            }
            boolean contain = false;
            MarketSearch saveItem = null;
            for (int i = 0; i < histories.size(); i++) {
                if (histories.get(i).getKeyword().equals(keyword)) {
                    saveItem = histories.get(i);
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                saveItem = new MarketSearch();
                saveItem.setKeyword(keyword);
                saveItem.setCityId(Constants.SUCCESS_CODE);
                // Type 1 parses searchId as a region id, type 2 as a trading-area id and type 3
                // stores it as a community id. Other types only get the common fields below.
                switch (searchType) {
                    case 1:
                        if (!AppUtils.isEmptyOrNull(searchId)) {
                            saveItem.setRegionId(Integer.valueOf(searchId));
                        }
                        break;
                    case 2:
                        if (!AppUtils.isEmptyOrNull(searchId)) {
                            saveItem.setTradingAreaId(Integer.valueOf(searchId));
                        }
                        break;
                    case 3:
                        saveItem.setCommunityId(searchId);
                        break;
                }
                saveItem.setSearchId(searchId);
                saveItem.setSearchType(searchType);
                // The regionId argument is written after the switch, so it is the region value
                // that gets stored, even for type 1.
                saveItem.setRegionId(regionId);
                saveItem.setParentName(parentName);
            }
            // The fresh timestamp moves the entry to the top, because history is read in
            // descending time order.
            saveItem.setTime(System.currentTimeMillis());
            DatabaseManager.INSTANCE.insertOrUpdate(saveItem);
            AppUtils.hideSoftInput(this);
            LogUtil.e("历史记录：" + keyword);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新搜索历史记录
     */
    final void refreshHistory() {
        try {
            // Sorted newest first, so the last element is the oldest entry.
            List<MarketSearch> historyList = DatabaseManager.INSTANCE.selectSome(MarketSearch.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
            if (historyList != null) {
                // Each pass deletes by the oldest entry's time and re-queries, so 12 rows take two
                // passes and leave 10.
                while (historyList.size() > 10) {
                    DatabaseManager.INSTANCE.delete(MarketSearch.class, "time", historyList.get(historyList.size() - 1).getTime() + "");
                    historyList = DatabaseManager.INSTANCE.selectSome(MarketSearch.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                }

            }
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            // The wrapper, footer and click listener are built only once; later refreshes just
            // give it the new list.
            if (historyWrapper == null) {
                SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, historyList, this);
                historyWrapper = new UniversalAdapterWrapper<>(historyAdapter);
                View view = LayoutInflater.from(this).inflate(R.layout.footer_empty_history, null);
                view.setOnClickListener(new SearchHistoryClearListener(this));
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50));
                view.setLayoutParams(params);
                historyWrapper.setFooterView(view);
                historyWrapper.setOnItemClickListener(new SearchHistoryItemClickListener(this));
            } else {
                historyWrapper.setItems(historyList);
            }
            // Swapping the adapter puts the history back in place of any search results shown in
            // the same list.
            marketList.swapAdapter(historyWrapper, true);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
