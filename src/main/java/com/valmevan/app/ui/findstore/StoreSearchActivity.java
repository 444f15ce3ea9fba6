/*
 * Lets the user type a store keyword, shows suggestions from the server and keeps a history of
 * past keywords in the local database under cityId Constants.SUCCESS_CODE. On open it loads up to
 * ten history entries, newest first, with a footer for clearing them; when there are none it shows
 * an empty state. SearchInputWatcher handles typing and SearchEditorListener handles the search
 * key, recording the keyword here and returning it to the caller. showResults, loadHistory and
 * showState take turns deciding what the shared list and empty-state views show.
 */
package com.valmevan.app.ui.findstore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.store.StoreItem;
import com.valmevan.app.store.StoreSearch;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomEditText;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_store_search)
public class StoreSearchActivity extends BaseActivity {

    /**
     * 视图
     */
    @ViewInject(R.id.et_jump_search)
    CustomEditText searchInput;
    /**
     * 取消
     */
    @ViewInject(R.id.tv_jump_search_abolish)
    private TextView cancelButton;
    /**
     * 搜索列表或历史记录
     */
    @ViewInject(R.id.rv_search_list_find_store)
    RecyclerView searchList;

    /**
     * 空状态
     */
    @ViewInject(R.id.tv_no_data_text)
    private TextView noDataText;
    /**
     * Shown in place of searchList by showState and hidden again when history loads with entries.
     */
    @ViewInject(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    /**
     * 数据适配器
     */
    private UniversalAdapter<StoreItem> resultAdapter;
    /**
     * Wraps the history adapter so a footer can be added; it is built once and then refilled.
     */
    private UniversalAdapterWrapper<StoreSearch> historyAdapter;

    /**
     * 数据库获取的历史记录列表
     */
    private List<StoreSearch> history;

    /**
     * 进入来源（Intent参数key）
     */
    private int entryMode = 1;

    /**
     * 从何种模式进入
     */
    int searchType;

    /**
     * getExtras is used without a null check, so this screen must be started with extras holding
     * "key"; OpenSearchClickListener sends 2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle= this.getIntent().getExtras();
        entryMode = bundle.getInt("key");
        initViews();
    }

    /**
     * Pre-fills the input from "StoreSearchKeyWord", reads FindStoreSearchType, wires the cancel,
     * text and editor listeners, then shows the history.
     */
    private void initViews() {
        cancelButton.setOnClickListener(new BackClickListener(this));
        searchInput.addTextChangedListener(new SearchInputWatcher(this));
        // 根据传过来的参数填充搜索框
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String s = bundle.getString("StoreSearchKeyWord");
            if (!TextUtils.isEmpty(s)) {
                searchInput.setText(s);
                // Using the length as the selection puts the cursor after the last character;
                // "tea" gives 3.
                int index = s.length();
                // 设置光标位置
                searchInput.setSelection(index);
            }
            searchType = bundle.getInt("FindStoreSearchType");
        }
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        searchList.setLayoutManager(new LinearLayoutManager(this));
        loadHistory();
    }


    /**
     * The stored entries are read newest first, and the oldest are deleted by time until fewer
     * than ten remain, so with the new item at most ten are kept. For example, with ten stored,
     * the oldest one is removed and the new item brings the count back to ten. A database error is
     * printed and the item is then not saved.
     */
    void saveHistory(StoreSearch item) {
        try {
            List<StoreSearch> result = DatabaseManager.INSTANCE.selectSome(StoreSearch.class)
                    .where("cityId", "=", Constants.SUCCESS_CODE)
                    .orderBy("time", true).findAll();
            // Removing the last element keeps the loop's count in step with the rows just deleted.
            while (result!=null&&result.size() >= 10) {
                DatabaseManager.INSTANCE.delete(StoreSearch.class,
                        "time", result.get(result.size() - 1).getTime() + "");
                result.remove(result.size() - 1);
            }
            item.setCityId(Constants.SUCCESS_CODE);
            DatabaseManager.INSTANCE.insertOrUpdate(item);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * state 0 means no results, 1 a network error, 2 a server error and 3 no history; 0 to 2 use
     * the helper's net-error view with different text. Any value, even one outside 0 to 3, hides
     * the list and shows the empty layout.
     */
    final void showState(int state) {
        if (state == 0) {
            helper.showNetError();
            noDataText.setText("没有找到你想要的内容\n请确认后重新输入");
        } else if (state == 1) {
            helper.showNetError();
            noDataText.setText("网络错误");
        } else if (state == 2) {
            helper.showNetError();
            noDataText.setText("服务器错误");
        } else if (state == 3) {
            helper.showNoSearchHistory();
        }
        searchList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Each search sends a new list to SearchResultCallback along with the suggestion request for
     * keyWord.
     */
    void search(String keyWord) {
        List<StoreItem> list = new ArrayList<>();
        requestSearch(list, keyWord);
    }

    private void requestSearch(final List<StoreItem> result, String sc) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .suggestStores(Constants.SUCCESS_CODE, Constants.API_VERSION, sc)).execute(
                new SearchResultCallback(this, result), this);
    }

    /**
     * 展示结果
     */
    void showResults(List<StoreItem> result) {
        // The result adapter is created on the first call and refilled on later ones. Setting it
        // on searchList switches the list from history to results.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(this, result, this);
        } else {
            resultAdapter.setItems(result);
        }
        searchList.setAdapter(resultAdapter);
        // A new click listener is set on each call.
        resultAdapter.setOnItemClickListener(new SearchResultClickListener(this));
    }

    /**
     * Refreshes the time of every loaded history entry whose keyword equals keyword, so it sorts
     * first on the next load. A null keyword changes nothing.
     */
    void touchHistory(String keyword) {
        for (int i = 0; keyword != null && i < history.size(); i++) {
            StoreSearch item = history.get(i);
            if (keyword.equals(item.getKeyword())) {
                item.setTime(System.currentTimeMillis());
                item.setCityId(Constants.SUCCESS_CODE);
                DatabaseManager.INSTANCE.insertOrUpdate(item);
            }
        }
    }

    /**
     * 加载历史记录
     */
    final void loadHistory() {
        // Loads up to ten entries, newest first. history is reset to an empty list before the
        // result is checked, so hasKeyword and touchHistory see no entries when none are stored.
        try {
            List<StoreSearch> result = DatabaseManager.INSTANCE.selectSome(StoreSearch.class)
                    .where("cityId", "=", Constants.SUCCESS_CODE)
                    .orderBy("time", true).limit(10).findAll();
            history = new ArrayList<>();
            if (result != null && result.size() > 0) {
                history = result;
                searchList.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // The adapter, the footer and its click listeners are built only on the first load
                // that finds entries; later loads just swap the items.
                if (historyAdapter == null) {
                    SearchHistoryAdapter adapter = new SearchHistoryAdapter(
                            this, history, this);
                    historyAdapter = new UniversalAdapterWrapper<>(adapter);
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.footer_empty_history, null);
                    view.setOnClickListener(new ClearHistoryClickListener(this));
                    // The footer spans the full width and is 50dp tall.
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                    historyAdapter.setFooterView(view);
                    historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
                } else {
                    historyAdapter.setItems(result);
                }
                searchList.setAdapter(historyAdapter);
            } else {
                // With no history, the empty-state view for no history is shown.
                showState(3);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否有相同历史记录
     */
    boolean hasKeyword(String keyword) {
        // Exact, case-sensitive match against the loaded history; returns false when history is
        // null or empty.
        boolean flag = false;
        if (history != null && history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                if (keyword.equals(history.get(i).getKeyword())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Back finishes with a slide animation and consumes the key. Other keys return false without
     * calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_left_recome,
                    R.anim.slide_left_out);
            return true;
        }
        return false;
    }
}
