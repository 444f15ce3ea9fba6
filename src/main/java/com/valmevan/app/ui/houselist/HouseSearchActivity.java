/*
 * Shows a keyword search screen for house listings. When the box is empty it lists saved history
 * keywords for the current house type; when it has text it sends that text to the search API.
 * houseType comes from the launching intent and selects the history table: 1 uses
 * SecondHouseSearchHistory rows and 2 uses RentHouseKeywordBean rows. It is also sent with each
 * search request. A keyboard search, a history tap or a result tap all add a bundle to the
 * launching intent, return it with result code 4098 and interface select 20482, and finish with a
 * slide animation. The request queue opens in initSearch and is finished in onDestroy.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.view.CustomEditText;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 房源列表模块的关键字搜索Activity
 */
@ContentView(R.layout.activity_house_search)
public class HouseSearchActivity extends BaseActivity {

    @ViewInject(R.id.et_search)
    private CustomEditText searchEditText;

    @ViewInject(R.id.rv_search_houselist)
    RecyclerView searchRecyclerView;

    @ViewInject(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    @ViewInject(R.id.tv_no_data_text)
    private TextView noDataText;

    /**
     * Result-list adapter, created on the first loadSearchResults call and reused for every later
     * search.
     */
    UniversalAdapter<HouseSearchBean> searchAdapter;
    /**
     * Despite its name, holds the houseType 1 history (SecondHouseSearchHistory rows) with a
     * clear-history footer. It is built once in loadHistory, and later calls only give it new
     * items.
     */
    private UniversalAdapterWrapper<SecondHouseSearchHistory> rentHistoryAdapter;
    /**
     * Despite its name, holds the houseType 2 history (RentHouseKeywordBean rows). It is built and
     * reused the same way as rentHistoryAdapter.
     */
    private UniversalAdapterWrapper<RentHouseKeywordBean> secondHistoryAdapter;

    /**
     * Only the values 1 and 2 are acted on anywhere in this class. It defaults to 1 when the
     * launching intent lacks the extra.
     */
    int houseType;//房源类型

    /**
     * Subscription of the most recent search request. Each loadSearchResults call overwrites the
     * previous reference.
     */
    io.reactivex.disposables.Disposable queueSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar=(Toolbar)findViewById(R.id.header_search);
        setupSearchToolbar(toolbar,false);
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        setRightButton(0, "取消", view -> {
            AppUtils.hideSoftInput(HouseSearchActivity.this);
            exitWithTransition();
        });

        initSearch();
    }

    private void initSearch() {
        // The launching intent must carry extras, because fromBundle is used without a null check.
        Bundle fromBundle = getIntent().getExtras();
        houseType = fromBundle.getInt("houseType", 1);
        String keywordForSsearch = fromBundle.getString("keywordForSsearch", "");
        // A preset keyword fills the box with the cursor at its end, so "abc" puts the cursor at
        // index 3. Without one, only the hint shows.
        if (!TextUtils.isEmpty(keywordForSsearch)) {
            searchEditText.setText(keywordForSsearch);
            searchEditText.setSelection(keywordForSsearch.length());
        } else {
            searchEditText.setHint("请输入小区或片区名称");
            searchEditText.setSelection(0);
        }

        // Search requests built in loadSearchResults go through this queue, and onDestroy finishes
        // it.
        ApiClient.INSTANCES.beginQueue();
        searchEditText.setFocusable(true);//是否设置他有编辑焦点
        searchEditText.setFocusableInTouchMode(true);//是否可编辑
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // All spaces are stripped before the emptiness check, so "   " counts as empty and
            // shows a toast. Returning false hands the action back to default handling.
            if (TextUtils.isEmpty(v.getText().toString().replaceAll(" ", ""))) {
                AppUtils.showToast("输入为空");
                return false;
            }
            switch (actionId) {
                // Only the search action is consumed; every other action reaches the final return
                // false.
                case EditorInfo.IME_ACTION_SEARCH:
                    final Bundle bundle = new Bundle();
                    // The keyword is stored with every space removed, so "ab c" becomes "abc". It
                    // is marked KEYWORD_SEARCH and stamped with the current time. For a houseType
                    // other than 1 or 2 no result is set, but the keyboard is still hidden and
                    // true is returned.
                    if (houseType == 2) {
                        RentHouseKeywordBean keywordBean = new RentHouseKeywordBean();
                        keywordBean.setKeyword(v.getText().toString().replaceAll(" ", ""));
                        keywordBean.setType(RentHouseKeywordBean.KEYWORD_SEARCH);
                        keywordBean.setTime(System.currentTimeMillis());
                        keywordBean.setShowInEditText(true);
                        bundle.putSerializable("HouseKeyWordBean", keywordBean);
                        bundle.putInt("houseListInterfaceSelect", 20482);
                        bundle.putInt("houseType", houseType);
                        // The launching intent itself is the result data, so its original extras
                        // travel back together with the new ones.
                        setResult(4098, getIntent().putExtras(bundle));
                        finish();
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    } else if (houseType == 1) {
                        SecondHouseSearchHistory secondHouseSearchHistory = new SecondHouseSearchHistory();
                        secondHouseSearchHistory.setKeyword(v.getText().toString().replaceAll(" ", ""));
                        secondHouseSearchHistory.setType(SecondHouseSearchHistory.KEYWORD_SEARCH);
                        secondHouseSearchHistory.setTime(System.currentTimeMillis());
                        secondHouseSearchHistory.setShowInEditText(true);
                        bundle.putSerializable("HouseKeyWordBean", secondHouseSearchHistory);
                        bundle.putInt("houseListInterfaceSelect", 20482);
                        bundle.putInt("houseType", houseType);
                        setResult(4098, getIntent().putExtras(bundle));
                        finish();
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);

                    }
                    // Runs after finish() in both branches, because finish only schedules the
                    // close.
                    AppUtils.hideKeyboard(HouseSearchActivity.this, searchEditText);
                    return true;
                default:
                    break;
            }
            return false;
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The initial box content decides the first screen: empty shows history, otherwise a
        // search runs right away.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            loadHistory();
        } else {
            loadSearchResults(searchEditText.getText().toString());
        }
    }

    /**
     * Loads at most ten history rows whose cityId equals Constants.SUCCESS_CODE, ordered by time.
     * No rows, or a null query result, switches to the empty state through showState(3).
     */
    final void loadHistory() {
        List<SecondHouseSearchHistory> list;
        try {
            if (houseType == 1) {
                list = DatabaseManager.INSTANCE.selectSome(SecondHouseSearchHistory.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .orderBy("time", true)
                        .limit(10)
                        .findAll();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0) {
                    showState(3);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // The first non-empty load builds the wrapper, its footer and its click
                    // handling. Later loads swap the same wrapper back in, because a search may
                    // have replaced the list's adapter, and then set the fresh rows.
                    if (rentHistoryAdapter == null) {
                        SearchHistoryAdapter adapter = new SearchHistoryAdapter(HouseSearchActivity.this, list, this);
                        rentHistoryAdapter = new UniversalAdapterWrapper<>(adapter);
                        View footerView = LayoutInflater.from(HouseSearchActivity.this).inflate(R.layout.footer_empty_history, null);
                        // The footer deletes all history rows of the current type for this city
                        // and reloads. With no rows left, the reload shows the empty state.
                        footerView.setOnClickListener(v -> {
                            if (houseType == 2) {
                                DatabaseManager.INSTANCE.delete(RentHouseKeywordBean.class, "cityId", "=", Constants.SUCCESS_CODE);
                                loadHistory();
                            } else if (houseType == 1) {
                                DatabaseManager.INSTANCE.delete(SecondHouseSearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
                                loadHistory();
                            }
                        });
                        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                        rentHistoryAdapter.setFooterView(footerView);
                        searchRecyclerView.setAdapter(rentHistoryAdapter);
                        // A tapped row is returned as the stored bean itself under
                        // HouseKeyWordBean. Its keyword is also written into the box.
                        rentHistoryAdapter.setOnItemClickListener((item, view) -> {

                            AppUtils.hideKeyboard(HouseSearchActivity.this, searchEditText);
                            searchEditText.setText(item.getKeyword());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HouseKeyWordBean", item);
                            bundle.putInt("houseType", houseType);
                            bundle.putInt("houseListInterfaceSelect", 20482);
                            setResult(4098, getIntent().putExtras(bundle));
                            finish();
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                        });
                    } else {
                        // swapAdapter with true discards the views the previous adapter had
                        // created before the history rows are set.
                        searchRecyclerView.swapAdapter(rentHistoryAdapter, true);
                        rentHistoryAdapter.setItems(list);
                    }
                }
            } else if (houseType == 2) {
                List<RentHouseKeywordBean> sHList = DatabaseManager.INSTANCE.selectSome(RentHouseKeywordBean.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .orderBy("time", true)
                        .limit(10)
                        .findAll();
                if (sHList == null) {
                    sHList = new ArrayList<>();
                }
                if (sHList.size() == 0) {
                    showState(3);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // Same build-once-then-swap logic as the houseType 1 branch, but for
                    // RentHouseKeywordBean rows.
                    if (secondHistoryAdapter == null) {
                        SearchHistoryItemAdapter itemAdapter = new SearchHistoryItemAdapter(HouseSearchActivity.this, sHList, this);
                        secondHistoryAdapter = new UniversalAdapterWrapper<>(itemAdapter);
                        View footerView = LayoutInflater.from(HouseSearchActivity.this).inflate(R.layout.footer_empty_history, null);
                        footerView.setOnClickListener(v -> {
                            if (houseType == 2) {
                                DatabaseManager.INSTANCE.delete(RentHouseKeywordBean.class, "cityId", "=", Constants.SUCCESS_CODE);
                                loadHistory();
                            } else if (houseType == 1) {
                                DatabaseManager.INSTANCE.delete(SecondHouseSearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
                                loadHistory();
                            }
                        });
                        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                        secondHistoryAdapter.setFooterView(footerView);
                        searchRecyclerView.setAdapter(secondHistoryAdapter);
                        secondHistoryAdapter.setOnItemClickListener((item, view) -> {

                            AppUtils.hideKeyboard(HouseSearchActivity.this, searchEditText);
                            searchEditText.setText(item.getKeyword());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HouseKeyWordBean", item);
                            bundle.putInt("houseType", houseType);
                            bundle.putInt("houseListInterfaceSelect", 20482);
                            setResult(4098, getIntent().putExtras(bundle));
                            finish();
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                        });
                    } else {
                        searchRecyclerView.swapAdapter(secondHistoryAdapter, true);
                        secondHistoryAdapter.setItems(sHList);
                    }
                }

            }
        } catch (DbException e) {
            // A database error is only logged, and the list keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created with an empty list and attached to the list only on the first call.
     * The response goes to a HouseSearchCallback that holds this activity.
     */
    void loadSearchResults(String keyword) {
        if (searchAdapter == null) {
            searchAdapter = new HouseSearchResultAdapter(HouseSearchActivity.this, new ArrayList<>(), this);
            searchRecyclerView.setAdapter(searchAdapter);
            // A tapped result is returned under HouseSearchBean, unlike keyboard and history
            // picks, which use HouseKeyWordBean.
            searchAdapter.setOnItemClickListener((item, view) -> {
                AppUtils.hideKeyboard(HouseSearchActivity.this, searchEditText);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HouseSearchBean", item);
                bundle.putInt("houseType", houseType);
                bundle.putInt("houseListInterfaceSelect", 20482);
                setResult(4098, getIntent().putExtras(bundle));
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            });
        }
        // The request carries the city code, the API version, the raw keyword and houseType as a
        // string, for example "2" for rent, on queue 1.
        queueSubscription = ApiClient.INSTANCES.generateQueueInterface(1, ApiClient.INSTANCES.generateRequest()
                .searchHome(Constants.SUCCESS_CODE, Constants.API_VERSION, keyword, "" + houseType))
                .execute(new HouseSearchCallback(this), this, 0);
    }

    /*设置页面的状态*/

    final void showState(int reason) {

        // Reasons 0 (no match), 1 (network) and 2 (server) all use the net-error view with
        // different text, and 3 shows the no-history view. Any other code only hides the list and
        // shows the empty layout.
        if (reason == 0) {
            helper.showNetError();
            noDataText.setText("没有找到你想要的内容\n请确认后重新输入");
        } else if (reason == 1) {//网络错误
            helper.showNetError();
            noDataText.setText("网络错误");
        } else if (reason == 2) {//服务器错误
            helper.showNetError();
            noDataText.setText("服务器错误");
        } else if (reason == 3) {//空
            helper.showNoSearchHistory();
        }
        searchRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishes the queue begun in initSearch, after the base teardown.
        ApiClient.INSTANCES.finishQueue();
    }
}
