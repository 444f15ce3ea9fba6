/*
 * Shows the agent search screen, prefilled with a keyword passed under editSearch, above a list of
 * saved search history. History rows are read from the database for the cityId value
 * Constants.SUCCESS_CODE, ordered by time, trimmed to ten rows and shown in a RecyclerView with a
 * footer that clears them; with no rows the empty layout replaces the list. Cancel, touch on the
 * field, the editor action, footer clicks and history taps each go to a separate listener class
 * that is given this activity.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.agent.SearchHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索经纪人界面
 */
@org.xutils.view.annotation.ContentView(value = R.layout.activity_agent_search)
public class AgentSearchActivity extends BaseActivity {

    @org.xutils.view.annotation.ViewInject(value = R.id.header_search)
    private Toolbar headerToolbar;
    @org.xutils.view.annotation.ViewInject(value = R.id.rv_search_list)
    private RecyclerView resultList;
    @org.xutils.view.annotation.ViewInject(value = R.id.et_search)
    EditText searchEdit;
    @org.xutils.view.annotation.ViewInject(value = R.id.layout_empty)
    private RelativeLayout emptyLayout;
    // 搜索关键字
    private String keyword = "";
    private UniversalAdapterWrapper<SearchHistory> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra gives null when the extra is absent.
        keyword = getIntent().getStringExtra("editSearch");
        final EditText mSearchView = setupSearchToolbar(headerToolbar, false);
        mSearchView.setHint("请输入经纪人相关信息搜索");

        // Prefills the field and places the cursor at the end, e.g. at position 5 for a
        // five-character keyword.
        if (!AppUtils.isEmptyOrNull(keyword)) {
            mSearchView.setText(keyword);
            mSearchView.setSelection(keyword.length());
        }
        // The right toolbar button labelled 取消 is handled by SearchBackClickListener.
        setRightButton(0,"取消",new SearchBackClickListener(this));
        // Touch and editor-action handling go on the injected searchEdit field, not on the view
        // returned by setupSearchToolbar above.
        searchEdit.setOnTouchListener(new SearchClearTouchListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The layout manager is set once here; loadHistory only sets or refills the adapter.
        resultList.setLayoutManager(new LinearLayoutManager(this));
        loadHistory();
    }

    /**
     * 初始化 搜索历史列表
     */
    void loadHistory(){
            try {
                // Only rows whose cityId equals Constants.SUCCESS_CODE are read, ordered by time.
                List<SearchHistory> historyList = DatabaseManager.INSTANCE.selectSome(SearchHistory.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .orderBy("time", true)
                        .findAll();
                if(historyList==null){
                    historyList = new ArrayList<>();
                }
                // With no rows the empty layout and the no-history prompt are shown and the
                // adapter is left untouched.
                if (historyList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    helper.showNoSearchHistory();
                    return;
                }
                while (historyList.size() > 10) {
                    // Above 10 rows, the last row of the ordered list is deleted and the list is
                    // read again, until at most 10 rows remain.
                    DatabaseManager.INSTANCE.delete(SearchHistory.class, "id", "" + historyList.get(historyList.size() - 1).getId());
                    historyList = DatabaseManager.INSTANCE.selectSome(SearchHistory.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE)
                            .orderBy("time", true)
                            .findAll();
                }

                // The adapter, footer and item listener are built on the first call only; later
                // calls keep them and just replace the items.
                if (historyAdapter == null) {
                    SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, historyList, this);
                    historyAdapter = new UniversalAdapterWrapper<>(adapter);
                    // Full-width footer 50 dp tall; a click runs ClearSearchHistoryListener.
                    View footerView = LayoutInflater.from(this).inflate(R.layout.footer_empty_history, null);
                    footerView.setOnClickListener(new ClearSearchHistoryListener(this));
                    footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                    historyAdapter.setFooterView(footerView);
                    historyAdapter.setOnItemClickListener(new SearchHistoryItemClickListener(this));
                } else {
                    historyAdapter.setItems(historyList);
                }
                resultList.setAdapter(historyAdapter);

            } catch (org.xutils.ex.DbException e) {
                e.printStackTrace();
            }
    }
}
