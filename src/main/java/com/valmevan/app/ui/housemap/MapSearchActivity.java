/*
 * Shows a keyword search screen for map house listings, keeps recent searches per house type in
 * local tables, and sends a picked entry back to the caller. houseType, read from the launching
 * intent, picks the table: 1 uses SecondHouseKeywordBean and 2 uses RentHouseKeyword. loadHistory
 * fills the list on the calling thread from up to ten newest rows whose cityId equals
 * Constants.SUCCESS_CODE. saveHistory writes on a background thread: it refreshes a duplicate, or
 * trims the table to ten rows before inserting. requestKeyword sends a keyword search through the
 * ApiClient queue, which onCreate opens and onDestroy closes.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.UniversalAdapterWrapper;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.search.RentHouseKeyword;
import com.valmevan.app.search.SecondHouseKeywordBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomEditText;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_map_search)
public class MapSearchActivity extends BaseActivity {
    @ViewInject(R.id.header_search)
    private Toolbar headerSearch;
    @ViewInject(R.id.tv_left_item)
    private TextView leftItemText;
    @ViewInject(R.id.et_search)
    private CustomEditText searchEdit;
    @ViewInject(R.id.rv_search_list)
    RecyclerView searchList;
    @ViewInject(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    /**
     * 1 selects the SecondHouseKeywordBean table and 2 the RentHouseKeyword table. Any other value
     * loads an empty history and makes saveHistory do nothing. It is also sent to the search API
     * as text.
     */
    int houseType;

    /**
     * Built once, on the first load that finds rows, and reused afterwards.
     */
    UniversalAdapterWrapper<BaseSearchBean> historyWrapper;
    UniversalAdapter<HouseSearchBean> historyAdapter;

    /**
     * Holds only the latest search request, since each requestKeyword call overwrites it.
     */
    Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSearchToolbar(headerSearch, true);
        // Opens the request queue that requestKeyword posts to, so it must run before any search
        // is sent. onDestroy closes it again.
        ApiClient.INSTANCES.beginQueue();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ApiClient.INSTANCES.finishQueue();
    }

    private void initViews() {
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Falls back to 1 when the extra is absent, so such a launch shows SecondHouseKeywordBean
        // history.
        houseType = getIntent().getExtras().getInt("houseType", 1);
        leftItemText.setVisibility(View.GONE);
        searchEdit.setHint("请输入小区或地段名称");
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchList.setLayoutManager(new LinearLayoutManager(this));

        // Runs only after houseType is set, because the queried table depends on it.
        loadHistory();
    }

    /**
     * The type and bean class must match: houseType 2 needs a RentHouseKeyword and 1 a
     * SecondHouseKeywordBean, otherwise nothing is saved. The database work runs on a new thread,
     * so the write can finish after this method returns, and the shown list is not refreshed here.
     */
    void saveHistory(final int houseType, final Serializable keywordBean) {
        if (houseType == 2) {
            if (keywordBean instanceof RentHouseKeyword) {

                new Thread(() -> {
                    try {
                        final RentHouseKeyword bean = (RentHouseKeyword) keywordBean;
                        // Reads every stored row, not just this city's, newest first, so the last
                        // index holds the oldest entry.
                        List<RentHouseKeyword> list = DatabaseManager.INSTANCE.selectSome(RentHouseKeyword.class).orderBy("time", true).findAll();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            RentHouseKeyword historyBean = list.get(i);
                            // A keyword that is already stored is not inserted again. Its time is
                            // bumped and its type is copied from the new bean, which moves it to
                            // the top of the next load.
                            if (bean.getHistoryTxt().equals(historyBean.getHistoryTxt())) {
                                historyBean.setTime(System.currentTimeMillis());
                                historyBean.setType(bean.getType());
                                DatabaseManager.INSTANCE.insertOrUpdate(historyBean);
                                return;
                            }
                        }

                        // Keeps at most ten rows. With 10 stored, one is dropped and the insert
                        // brings the count back to 10. With 12 stored, three are dropped to reach
                        // 9 before the insert.
                        while (list != null && list.size() >= 10) {
                            // 删除最旧的记录
                            DatabaseManager.INSTANCE.delete(RentHouseKeyword.class, "time", list.get(list.size() - 1).getTime() + "");
                            list.remove(list.size() - 1);
                        }

                        // Stamped just before the insert so the new keyword sorts as newest.
                        bean.setTime(System.currentTimeMillis());
                        DatabaseManager.INSTANCE.insertOrUpdate(bean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }).start();



            }
        } else if (houseType == 1) {
            // Repeats the dedupe, trim and insert steps of the houseType 2 branch on the
            // SecondHouseKeywordBean table.
            if (keywordBean instanceof SecondHouseKeywordBean) {

                new Thread(() -> {
                    try {
                        SecondHouseKeywordBean bean = (SecondHouseKeywordBean) keywordBean;
                        List<SecondHouseKeywordBean> list = DatabaseManager.INSTANCE.selectSome(SecondHouseKeywordBean.class).orderBy("time", true).findAll();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            SecondHouseKeywordBean historyBean = list.get(i);
                            if (bean.getHistoryTxt().equals(historyBean.getHistoryTxt())) {
                                historyBean.setTime(System.currentTimeMillis());
                                historyBean.setType(bean.getType());
                                DatabaseManager.INSTANCE.insertOrUpdate(historyBean);
                                return;
                            }
                        }

                        while (list != null && list.size() >= 10) {
                            // 删除最旧的记录
                            DatabaseManager.INSTANCE.delete(SecondHouseKeywordBean.class, "time", list.get(list.size() - 1).getTime() + "");
                            list.remove(list.size() - 1);
                        }

                        bean.setTime(System.currentTimeMillis());
                        DatabaseManager.INSTANCE.insertOrUpdate(bean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }).start();


            }
        }
    }

    /**
     * Can be called again to refresh the list. A DbException is only printed, so the views stay as
     * they were last set.
     */
    final void loadHistory() {
        try {
            List list;
            if (houseType == 1) {
                // Newest first, capped at ten, and limited to rows whose cityId equals
                // Constants.SUCCESS_CODE.
                list = DatabaseManager.INSTANCE.selectSome(SecondHouseKeywordBean.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).limit(10).findAll();
            } else if (houseType == 2) {
                list = DatabaseManager.INSTANCE.selectSome(RentHouseKeyword.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).limit(10).findAll();
            } else {
                list = new ArrayList<>();
            }


            // Treats a null query result like an empty one so the size check below cannot fail.
            if (list == null) {
                list = new ArrayList<>();
            }

            // With no history the loading view is hidden and the no-data view is shown. The
            // early return means the list never gets an adapter.
            if (list.size() == 0) {
                hideLoading();
                noDataLayout.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
                return;
            } else {
                noDataLayout.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
            }

            if (historyWrapper == null) {
                SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(this, list, this);
                historyWrapper = new UniversalAdapterWrapper<>(searchHistoryAdapter);

                // The wrapper's footer sends its clicks to ClearHistoryListener. Its height is
                // 50dp, converted to pixels for this screen.
                View footerView = LayoutInflater.from(this).inflate(R.layout.footer_empty_history, null);
                footerView.setOnClickListener(new ClearHistoryListener(this));
                footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(context, 50)));
                historyWrapper.setFooterView(footerView);

                // Picking a row ends the screen. The chosen bean and the current houseType go back
                // to the caller in a RESULT_OK intent, under "HouseKeyWordBean" and "houseType".
                historyWrapper.setOnItemClickListener((value, itemView) -> {
                    String rule = value.getKeyword();

                    Bundle extras = new Bundle();
                    extras.putSerializable("HouseKeyWordBean", value);
                    extras.putInt("houseType", houseType);
                    Intent result = new Intent();
                    result.putExtras(extras);
                    MapSearchActivity.this.setResult(RESULT_OK, result);
                    exitWithTransition();

                });
            } else {
                // Later loads only swap the data, so the existing footer and click handler stay in
                // place.
                historyWrapper.setItems(list);
            }

            // Set on every load that finds rows, which also reattaches the wrapper after setItems.
            searchList.setAdapter(historyWrapper);


        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the keyword together with houseType as a string. SearchResultCallback, which holds
     * this activity, handles the outcome, and the returned Disposable replaces requestDisposable.
     */
    void requestKeyword(String keyword) {
        requestDisposable = ApiClient.INSTANCES.generateQueueInterface(
                1,
                ApiClient.INSTANCES.generateRequest().searchHome(
                        Constants.SUCCESS_CODE, Constants.API_VERSION, keyword, "" + houseType))
                .execute(new SearchResultCallback(this), this, 0);

    }



}
