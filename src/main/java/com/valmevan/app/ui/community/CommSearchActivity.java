/*
 * Property search screen. With no incoming keyword it shows this city's saved search history;
 * otherwise it fills the box and queries the server. One RecyclerView is shared and switched
 * between the search adapter and the history wrapper. saveHistory writes picks to the local
 * database and loadHistory trims them to ten. The screen closes with a keyword and id through
 * finishWithResult, or with a whole history record through returnSelectedHistory. The request
 * queue opened in initViews is closed in onDestroy.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;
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
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘搜索界面
 */
public class CommSearchActivity extends BaseActivity{
    EditText searchEditText;
    RecyclerView searchRecyclerView;
    RelativeLayout emptyLayout;    //历史搜索记录为空
    private Toolbar searchToolbar;

    /**
     * Built on the first non-empty loadHistory and only refilled after that, so its footer and
     * click listener are set once.
     */
    private UniversalAdapterWrapper<CommSearchHistory> historyAdapterWrapper;
    /**
     * Created by the first search and reused by later ones.
     */
    UniversalAdapter<HouseSearchBean> searchAdapter;
    /**
     * Handle of the latest search request; each search overwrites it.
     */
    io.reactivex.disposables.Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_search);

        initViews();
    }

    private void initViews(){
        searchToolbar = (Toolbar)findViewById(R.id.header_search);
        searchEditText = setupSearchToolbar(searchToolbar,false);
        setRightButton(0, "取消", new SearchBackClickListener(this));
        searchRecyclerView = (RecyclerView)findViewById(R.id.rv_search_comm);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayout = (RelativeLayout)findViewById(R.id.layout_empty);

        // Paired with finishQueue in onDestroy; search requests are built through this queue.
        ApiClient.INSTANCES.beginQueue();

        // A keyword passed in by the caller skips history and searches straight away, with the
        // caret placed after the text.
        String keyword = getIntent().getStringExtra("keyWord");
        if(AppUtils.isEmptyOrNull(keyword))
            loadHistory();
        else {
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
            search(keyword);
        }

        // The watcher is attached after setText above, so the prefilled keyword never reaches it.
        searchEditText.addTextChangedListener(new CommSearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 搜索结果
     */
    void search(String keyword){
        // The adapter and its item listener are set on the RecyclerView only when first created.
        if(searchAdapter == null){
            searchAdapter = new SearchKeywordAdapter(this,new ArrayList<HouseSearchBean>(),this);
            searchRecyclerView.setAdapter(searchAdapter);
            searchAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        }

        // Results go to SearchResultCallback, which holds this activity.
        requestDisposable = ApiClient.INSTANCES.generateQueueInterface(1,
                ApiClient.INSTANCES.generateRequest().searchHome(Constants.SUCCESS_CODE, Constants.API_VERSION, keyword, "3"))
                .execute(new SearchResultCallback(this), this, 0);
    }

    /**
     * 历史搜索存入数据库
     */
    void saveHistory(String keyword, String ID, int searchType){
        // If an entry with the same keyword and searchId exists, it is reused so only its time
        // changes. Otherwise a new record is built for the current city. Either way insertOrUpdate
        // stores it with the current time, which loadHistory sorts and trims by.
        try {
            List<CommSearchHistory> searchHistories = DatabaseManager.INSTANCE.selectSome(CommSearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time",true).findAll();
            if(searchHistories == null) searchHistories = new ArrayList<>();
            boolean duplicateFlag = false;
            CommSearchHistory history = null;
            for(int i = 0 ;i < searchHistories.size() ;i ++){
                if(searchHistories.get(i).getKeyword().equals(keyword) && searchHistories.get(i).getSearchId().equals(ID)){   //已经存入历史搜索
                    duplicateFlag = true;
                    history = searchHistories.get(i);
                    break;
                }
            }
            if(!duplicateFlag){
                history = new CommSearchHistory();
                history.setKeyword(keyword);
                history.setCityId(Constants.SUCCESS_CODE);
                // Type 1 parses ID as a region id and type 2 as a trading-area id, skipping empty
                // ids. Type 3 keeps it as a community id string. Any other type sets none of these
                // but still stores searchId and searchType.
                switch (searchType){
                    case 1 :
                        if(!AppUtils.isEmptyOrNull(ID)) history.setRegionId(Integer.valueOf(ID));
                        break;
                    case 2 :
                        if(!AppUtils.isEmptyOrNull(ID)) history.setTradingAreaId(Integer.valueOf(ID));
                        break;
                    case 3 :
                        history.setCommunityId(ID);
                        break;
                }
                history.setSearchId(ID);
                history.setSearchType(searchType);
            }
            history.setTime(System.currentTimeMillis());
            DatabaseManager.INSTANCE.insertOrUpdate(history);
            AppUtils.hideSoftInput(this);
            org.xutils.common.util.LogUtil.w("历史记录：" + keyword);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载历史搜索
     */
    final void loadHistory(){
        try {
            // With descending set on orderBy("time", true), the list comes back newest first.
            List<CommSearchHistory> searchHistories = DatabaseManager.INSTANCE.selectSome(CommSearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time",true).findAll();
            if(searchHistories == null){
                searchHistories = new ArrayList<>();
            }
            // With no history, the empty layout is shown and the list hidden.
            if(searchHistories.size() == 0){
                emptyLayout.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.GONE);
                helper.showNoSearchHistory();
            } else {
                emptyLayout.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                if(searchHistories.size() > 10){
                    // Each pass deletes the rows whose time equals the last, oldest entry's time,
                    // then reads the list again. With 12 entries, two passes leave 10.
                    for(;searchHistories.size() > 10;){ //删除旧的历史搜索，直到小于等于10条
                        DatabaseManager.INSTANCE.delete(CommSearchHistory.class, "time", ""+searchHistories.get(searchHistories.size() - 1).getTime());
                        searchHistories = DatabaseManager.INSTANCE.selectSome(CommSearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time",true).findAll();
                    }
                }
                // The full-width, 50dp clear-history footer is attached only when the wrapper is
                // first built.
                if (historyAdapterWrapper == null) {
                    SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this,searchHistories,this);
                    historyAdapterWrapper = new UniversalAdapterWrapper<>(historyAdapter);
                    View view = LayoutInflater.from(this).inflate(R.layout.footer_empty_history,null);
                    view.setOnClickListener(new ClearHistoryClickListener(this));
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context,50)));
                    org.xutils.common.util.LogUtil.w("item counts:"+historyAdapterWrapper.getItemCount());
                    historyAdapterWrapper.setFooterView(view);
                    historyAdapterWrapper.setOnItemClickListener(new SearchHistoryItemClickListener(this));
                } else {
                    historyAdapterWrapper.setItems(searchHistories);
                }
                // swapAdapter replaces whatever is showing, such as search results; with true it
                // also removes and recycles the existing item views.
                searchRecyclerView.swapAdapter(historyAdapterWrapper,true);
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    void finishWithResult(String keyword,String ID,int searchType){
        // Without an id, or with a type below 1, only the keyword goes back, under result code
        // 102.
        if(AppUtils.isEmptyOrNull(ID) || searchType < 1){
            Intent intent = new Intent();
            intent.putExtra("keyWord",keyword);
            setResult(102,intent);
            exitWithTransition();
            return;
        }
        // Types 1, 2 and 3 return keyword and searchId under codes 103, 104 and 105. A type above
        // 3 matches no case, so no result is set and the screen stays open.
        switch (searchType){
            case 1 :
                Intent intent = new Intent();
                intent.putExtra("keyWord",keyword);
                intent.putExtra("searchId",ID);
                setResult(103,intent);
                exitWithTransition();
                break;
            case 2 :
                Intent regionIntent = new Intent();
                regionIntent.putExtra("keyWord",keyword);
                regionIntent.putExtra("searchId",ID);
                setResult(104,regionIntent);
                exitWithTransition();
                break;
            case 3 :
                Intent commIntent = new Intent();
                commIntent.putExtra("keyWord",keyword);
                commIntent.putExtra("searchId",ID);
                setResult(105,commIntent);
                exitWithTransition();
                break;
        }
    }

    /**
     * Hands back the whole stored record under code 106 instead of separate extras.
     */
    void returnSelectedHistory(CommSearchHistory history){
        Intent intent = new Intent();
        intent.putExtra("info",history);
        setResult(106,intent);
        exitWithTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the queue opened in initViews.
        ApiClient.INSTANCES.finishQueue();
    }
}
