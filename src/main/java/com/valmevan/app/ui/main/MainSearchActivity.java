/*
 * Lets the user search houses in one of two categories, second-hand (houseType 1) or rental
 * (houseType 2), starting from the type in the launch extras. Pressing the keyboard search key
 * wraps the trimmed keyword in a record bean of the current category and opens HouseListActivity
 * with it. The label popup switches category, clears the input and reloads history. loadHistory
 * reads up to 10 stored records of the current category for the fixed city id and shows them in a
 * wrapped adapter with a clear-history footer, or shows the no-data layout when none exist. The
 * ApiClient queue is begun in onCreate and finished in onDestroy, and searchHouses sends requests
 * through it.
 */
package com.valmevan.app.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.ThingsPopupHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主页面顶部搜索框搜索
 */
@ContentView(value = R.layout.activity_main_search)
public class MainSearchActivity extends BaseActivity {

    /**
     * Passed to setupSearchToolbar in onCreate.
     */
    @ViewInject(value = R.id.header_search)
    private Toolbar toolbar;
    /**
     * Shows the current category label and serves as the anchor the category popup is shown
     * against.
     */
    @ViewInject(value = R.id.tv_left_item)
    private TextView leftItemText;
    @ViewInject(value = R.id.et_search)
    private EditText searchEdit;

    UniversalAdapter<HouseSearchBean> historyAdapter;
    /**
     * Built on the first non-empty history load; later loads only swap its items, so the footer
     * and click listener are attached once.
     */
    UniversalAdapterWrapper<BaseSearchBean> historyWrapper;
    @ViewInject(value = R.id.layout_no_data)
    RelativeLayout noDataLayout;
    @ViewInject(value = R.id.rv_search_list)
    RecyclerView searchList;
    /**
     * 1 means second-hand and 2 means rental; it picks the label, the keyword bean class, the
     * history table and the search parameter.
     */
    int houseType;
    /**
     * Holds the disposable returned by the request issued in searchHouses.
     */
    io.reactivex.disposables.Disposable searchRequest;
    /**
     * Created on the first label tap and reused afterwards.
     */
    ThingsPopupHelper filterPopup;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSearchToolbar(toolbar, false);
        // Falls back to 1 (second-hand) when the extras lack "type".
        houseType = getIntent().getExtras().getInt("type", 1);
        // Paired with finishQueue in onDestroy, so queued requests live only as long as this
        // screen.
        ApiClient.INSTANCES.beginQueue();
        setRightButton(0, "取消", new SearchClickListener(this));
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.INSTANCES.finishQueue();
    }

    @Event(value ={R.id.tv_left_item},type = View.OnClickListener.class)
    private void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_left_item:
                showTypePicker();
                break;
            default:
                break;
        }
    }

    private void setupViews() {
        // Any value other than 1 shows the rental label.
        leftItemText.setText(houseType == 1 ? "二手房" : "租房");
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returns true only for the search action; other actions return false so the
                // default editor handling still runs.
                boolean result = true;
                // Trimmed, so input of only spaces counts as empty and triggers the toast below.
                String keyword = view.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keyword)) {
                        //输入搜索内容为空
                        AppUtils.showToast("无法搜索空字符");
                    } else {
                        // Both branches build the same bundle layout ("HouseKeyWordBean",
                        // "houseType", "houseListInterfaceSelect") and differ only in the bean
                        // class, so HouseListActivity can tell the category apart.
                        if (houseType == 2) {//租房
                            RentHouseKeywordBean bean1 = new RentHouseKeywordBean();
                            bean1.setType(RentHouseKeywordBean.KEYWORD_SEARCH);
                            bean1.setKeyword(keyword);
                            bean1.setTime(System.currentTimeMillis());
                            bean1.setShowInEditText(true);
                            bean1.setCityId(Constants.SUCCESS_CODE);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HouseKeyWordBean", bean1);
                            bundle.putInt("houseType", houseType);
                            // The value 20482 is passed as is under this key for the list screen
                            // to read.
                            bundle.putInt("houseListInterfaceSelect", 20482);

                            openActivityWithExtras(HouseListActivity.class, bundle);
                            AppUtils.hideSoftInput(MainSearchActivity.this);
                        } else if (houseType == 1) {//二手房
                            SecondHouseSearchHistory bean = new SecondHouseSearchHistory();
                            bean.setType(SecondHouseSearchHistory.KEYWORD_SEARCH);
                            bean.setKeyword(keyword);
                            bean.setTime(System.currentTimeMillis());
                            bean.setShowInEditText(true);
                            bean.setCityId(Constants.SUCCESS_CODE);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HouseKeyWordBean", bean);
                            bundle.putInt("houseType", houseType);
                            bundle.putInt("houseListInterfaceSelect", 20482);
                            AppUtils.hideSoftInput(MainSearchActivity.this);
                            openActivityWithExtras(HouseListActivity.class, bundle);
                        }
                    }
                } else {
                    result = false;
                }
                return result;
            }
        });

        // Set before loadHistory so the adapter it attaches has a layout manager.
        searchList.setLayoutManager(new LinearLayoutManager(this));
        loadHistory();
    }

    private void showTypePicker() {
        // The popup and its listener are built only once; the current houseType is pushed into it
        // on every tap instead.
        if (filterPopup == null) {
            filterPopup = new ThingsPopupHelper(this, buildTypeList(), leftItemText)
                    .setPosition(ThingsPopupHelper.POSITION_BELOW)
                    .show();
            // Matches on the same name strings that buildTypeList creates, so renaming one side
            // breaks the switch.
            filterPopup.setListener((item) -> {
                switch (item.getName()) {
                    case "二手房":
                        // Picking the category already in use does nothing; a real change clears
                        // the input first, then switches type and reloads the other table's
                        // history.
                        if (houseType != 1) {
                            //若修改了houseType，则清空searchEdit,
                            searchEdit.setText("");
                            houseType = 1;
                            loadHistory();
                        }
                        break;
                    case "租房":
                        if (houseType != 2) {
                            searchEdit.setText("");
                            houseType = 2;
                            loadHistory();
                        }
                        break;
                    default:
                        break;
                }
            });
        }
        // Runs on every tap, so the popup reflects a type changed since it was built.
        filterPopup.setHouseType(houseType);
        filterPopup.showPopup();
    }

    /**
     * Ids follow list order: 0 for second-hand, 1 for rental.
     */
    private List<SearchFilter> buildTypeList() {
        List<SearchFilter> typeList = new ArrayList<>();
        String[] names = new String[]{"二手房", "租房"};
        for (int i = 0; i < names.length; i++) {
            SearchFilter item = new SearchFilter();
            item.setId(i);
            item.setName(names[i]);
            typeList.add(item);
        }
        return typeList;
    }

    final void loadHistory() {
        try {
            // Raw List because the two branches return lists of different bean classes.
            List items = null;
            if (houseType == 1) {
                items = DatabaseManager.INSTANCE.selectSome(SecondHouseSearchHistory.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .orderBy("time", true)
                        .limit(10)
                        .findAll();
            } else if (houseType == 2) {
                items = DatabaseManager.INSTANCE.selectSome(RentHouseKeywordBean.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .orderBy("time", true)
                        .limit(10)
                        .findAll();
            }
            // Stays null when houseType is neither 1 nor 2 or the query returns null; an empty
            // list then takes the no-data path.
            if (items == null) {
                items = new ArrayList<>();
            }
            if (items.size() == 0) {
                hideLoading();
                searchList.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                if (historyWrapper == null) {
                    // The activity is passed twice, as context and as a second argument the
                    // adapter receives.
                    SearchHistoryAdapter historyListAdapter = new SearchHistoryAdapter(this, items, this);
                    historyWrapper = new UniversalAdapterWrapper<>(historyListAdapter);
                    View footer = LayoutInflater.from(this).inflate(R.layout.footer_empty_history, null);
                    footer.setOnClickListener(new ClearHistoryClickListener(this));
                    // Footer height is 50 dp converted to pixels, spanning the full width.
                    footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                    historyWrapper.setFooterView(footer);
                    historyWrapper.setOnItemClickListener(new KeywordClickListener(this));
                } else {
                    // Reuses the existing wrapper, keeping its footer and item click listener.
                    historyWrapper.setItems(items);
                }
                // Reassigned on every non-empty load, including the first, when the wrapper was
                // just built.
                searchList.setAdapter(historyWrapper);
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestFinished(int code) {

    }

    /**
     * Sends the keyword with houseType as a string (houseType 2 becomes "2") through the queue
     * begun in onCreate; results go to SearchResultCallback.
     */
    void searchHouses(String keyword) {
        searchRequest = ApiClient.INSTANCES.generateQueueInterface(1,
                ApiClient.INSTANCES.generateRequest().searchHome(Constants.SUCCESS_CODE,
                        Constants.API_VERSION, keyword, houseType + ""))
                .execute(new SearchResultCallback(this), this, 0);
    }

    /**
     * Same view switch as the empty-history branch of loadHistory.
     */
    final void showNoData() {
        hideLoading();
        searchList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

}
