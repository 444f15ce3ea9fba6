/*
 * Shows the communities the user has browsed. loadVillages reads the stored community ids from the
 * local database, newest first, joins them into a comma list and requests their details; with no
 * ids it clears historyList and shows the empty state. showVillages binds historyList into a new
 * CommunityAdapter and restores the saved scroll position. Receivers are registered in onCreate,
 * before onActivityCreated starts the first load, and are unregistered in onDestroy.
 * listUpdateReceiver calls VillageRefreshListener, and updateReceiver is handed to the adapter.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.persioncenter.CommunityAdapter;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.BrowseHistory;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我看过的小区浏览历史Fragment
 */
@ContentView(R.layout.fragment_my_look_village)
public class VillageLookFragment extends BaseFragment {

    @ViewInject(R.id.xlv_house_list_my_care_history)
    ListView villageList;

    @ViewInject(R.id.ll_delete_all_village) //删除栏
    private LinearLayout deleteAllLayout;
    @ViewInject(R.id.cb_my_look_select_all_village) //全选
    private CheckBox selectAllCheck;         //全选
    @ViewInject(R.id.btn_delete)
    private Button deleteButton;             //删除按钮

    @ViewInject(R.id.no_data)                //空状态布局
    private LinearLayout emptyLayout;
    @ViewInject(R.id.tv_noData)
    private TextView emptyText;

    private HeapDeleteReceiver updateReceiver;
    private HeapDeleteReceiver listUpdateReceiver;
    private CommunityAdapter villageAdapter;

    /**
     * The list that showVillages binds; loadVillages clears it when there are no stored ids.
     */
    List<BrowseHistory.BrowsedVillage> historyList = new ArrayList<>();

    /**
     * Refresh type passed to loadVillages and from there to the callback and the adapter.
     */
    int loadType = 0;

    /**
     * Position and pixel offset passed to setSelectionFromTop after each rebind, so a reload keeps
     * the list's place.
     */
    int savedPosition = 0;
    int savedOffset = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化界面
     */
    private void initData() {
        villageList.setEmptyView(emptyLayout);
        //设置滑动事件监听
        villageList.setOnScrollListener(new VillageScrollListener(this));
        loadVillages(loadType);
        //监听全选按钮
        selectAllCheck.setOnCheckedChangeListener(new VillageCheckListener(this));
    }


    /**
     * 获取浏览过的小区列表
     *
     * @param type 刷新类型
     */
    void loadVillages(final int type) {

        // Stays empty when the table has no rows, every id is blank, or the query throws, and that
        // sends the load to the empty state.
        String categoryIds = "";

        try {
            // orderBy with true sorts by time descending, so the most recently browsed ids come
            // first.
            List<EstatesCookiesId> estatesCookiesIds =
                    DatabaseManager.INSTANCE.selectSome(EstatesCookiesId.class).orderBy("time", true).findAll();

            if (estatesCookiesIds != null && !(estatesCookiesIds.size() == 0)) {

                // The loop stops before the last record, skipping blank ids. The last id is
                // appended without a trailing comma when it is not blank; otherwise the trailing
                // comma is dropped. With a single record, the loop body never runs.
                for (int i = 0; i < estatesCookiesIds.size() - 1; i++) {
                    if (estatesCookiesIds.get(i).getHouse_id() != null && !"".equals(estatesCookiesIds.get(i).getHouse_id())) {
                        categoryIds = categoryIds + estatesCookiesIds.get(i).getHouse_id() + ",";
                    }
                }
                // Example: ids "5", "", "7" give "5," from the loop and then "5,7"; ids "5", ""
                // give "5," and the trailing comma is cut, leaving "5".
                String lastId = estatesCookiesIds.get((estatesCookiesIds.size() - 1)).getHouse_id();
                if (lastId != null && !"".equals(lastId)) {
                    categoryIds = categoryIds + lastId;
                } else if (categoryIds.endsWith(",")) {
                    categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The callback receives the refresh type, so the same type reaches showVillages after the
        // response.
        if (!"".equals(categoryIds)) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .browseCommunities(Constants.API_VERSION, categoryIds)
            ).execute(new VillageListCallback(this, type), getActivity());
        } else { //初始化没有小区id的情况
            historyList.clear();
            showVillages(type);
        }
    }

    /**
     * 显示小区列表，无数据时显示空状态
     *
     * @param type 刷新类型
     */
    final void showVillages(int type) {
        // Each load builds a new adapter, passing it the delete bar, the select-all box and the
        // delete button.
        if (historyList.size() != 0) {
            //绑定数据源
            villageAdapter = new CommunityAdapter(getActivity(), historyList, "小区", updateReceiver,
                    deleteAllLayout, selectAllCheck, deleteButton, type);
            villageList.setAdapter(villageAdapter);
            villageList.setSelectionFromTop(savedPosition, savedOffset);
        } else {
            showEmptyState(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onActivityCreated loads data, means updateReceiver already
        // exists when showVillages passes it to the adapter.
        registerReceivers();
    }

    @Override
    public void onDestroy() { //取消广播注册
        super.onDestroy();
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
        getActivity().unregisterReceiver(listUpdateReceiver);
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        // Both receivers accept the first action, but only listUpdateReceiver also accepts the
        // second one and has a refresh callback set.
        updateReceiver = new HeapDeleteReceiver();
        listUpdateReceiver = new HeapDeleteReceiver();
        IntentFilter filter = new IntentFilter();
        IntentFilter listFilter = new IntentFilter();
        filter.addAction("gengxin小区");
        listFilter.addAction("gengxin小区");
        listFilter.addAction("gengxin更新小区列表");
        getActivity().registerReceiver(updateReceiver, filter);
        getActivity().registerReceiver(listUpdateReceiver, listFilter);
        listUpdateReceiver.setCallback(new VillageRefreshListener(this));
    }

    /**
     * 显示空状态信息
     *
     * @param stateCode 类型，1，没有历史记录，2，小区列表请求失败，3，网络错误
     */
    final void showEmptyState(int stateCode) {
        // Codes other than 1 to 3 leave the text unchanged but still show the empty layout.
        switch (stateCode) {
            case 1:
                emptyText.setText("您暂时没有浏览过的小区记录");
                break;
            case 2:
                emptyText.setText("网络请求失败");
                break;
            case 3:
                emptyText.setText("网络错误");
                break;
        }
        // The list is also hidden here, in addition to the setEmptyView link made in initData.
        emptyLayout.setVisibility(View.VISIBLE);
        villageList.setVisibility(View.GONE);
    }
}
