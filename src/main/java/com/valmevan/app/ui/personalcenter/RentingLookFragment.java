/*
 * Lists the rental houses the user has browsed. loadRecords reads the stored house ids from the
 * local database, joins them into a comma-separated string and asks the server for those houses,
 * with RentingLookDataCallback handling the reply; with no ids it clears the list and shows the
 * empty state instead. showRecords rebuilds a LookCareAdapter from rentingHouses and restores the
 * saved scroll position. Two broadcast receivers are registered in onCreate, before the views are
 * set up, because the adapter is given refreshReceiver and updateReceiver carries
 * RentingLookActionListener. Both are unregistered in onDestroy.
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
import com.valmevan.app.adapter.persioncenter.LookCareAdapter;
import com.valmevan.app.model.history.RentHouseCookiesId;
import com.valmevan.app.model.history.RentBrowseResult.RentingHouse;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_my_look_renting)
public class RentingLookFragment extends BaseFragment{


    @ViewInject(R.id.xlv_house_list_my_care_history)
    ListView listView;
    // 无数据显示
    @ViewInject(R.id.no_data)
    private LinearLayout noDataLayout;

    @ViewInject(R.id.tv_noData)
    private TextView noDataText;

    @ViewInject(R.id.cb_my_look_select_renting)
    private CheckBox selectAllCheckBox;
    // 适配器
    private LookCareAdapter rentingAdapter;
    // 广播接收者，交给适配器
    private HeapDeleteReceiver refreshReceiver;
    // 广播接收者，收到后回调
    private HeapDeleteReceiver updateReceiver;
    // 全部删除
    @ViewInject(R.id.ll_delete_all)
    private LinearLayout deleteAllLayout;
    @ViewInject(R.id.btn_delete)
    private Button deleteButton;
    // 装数据的容器
    List<RentingHouse> rentingHouses = new ArrayList<RentingHouse>();
    // 全选按钮的状态
    private boolean allSelected = false;
    // 加载方式
    int loadMode = 0;
    // listview的位置
    int scrollPosition = 0;
    // listview偏移量
    int scrollOffset = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * The empty view is set before the first load so an empty adapter falls back to noDataLayout.
     * The scroll listener and the select-all listener receive this fragment.
     */
    private void initViews() {
        listView.setEmptyView(noDataLayout);
        listView.setOnScrollListener(new RentingLookScrollListener(this));
        loadRecords(loadMode);
        selectAllCheckBox.setOnCheckedChangeListener(new RentingLookCheckListener(this));
    }

    /**
     * loadMode is passed through unchanged to the data callback, or straight to showRecords when
     * there are no ids.
     */
    void loadRecords(int loadMode) {
        String houseIds = "";
        try {
            // Rows are ordered by the "time" column with the descending flag set, so the joined
            // ids follow that order.
            List<RentHouseCookiesId> list = DatabaseManager.INSTANCE.selectSome(RentHouseCookiesId.class).orderBy("time", true).findAll();
            if (list != null && list.size() !=0) {
                // All entries except the last are joined with a trailing comma, and null or empty
                // ids are skipped. The last entry, if not null or empty, is appended without a
                // comma; otherwise the trailing comma is dropped. For ids "12", "",
                // "34" the result is "12,34".
                for (int i = 0; i < list.size() - 1; i++) {
                    if (list.get(i).getHouse_id() != null && !"".equals(list.get(i).getHouse_id())) {
                        houseIds += list.get(i).getHouse_id() + ",";
                    }
                }
                String lastId = list.get(list.size() - 1).getHouse_id();
                if (lastId != null && !"".equals(lastId)) {
                    houseIds += lastId;
                } else if (houseIds.endsWith(",")) {
                    houseIds = houseIds.substring(0, houseIds.length() - 1);
                }
            }
        } catch (DbException e) {
            // A database error leaves houseIds empty, so the code below takes the empty-list path.
            e.printStackTrace();
        }
        // An empty id string, whether from no rows, only empty ids or a database error, skips the
        // request and shows the no-records state.
        if (!"".equals(houseIds)) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .browseRentHouses(
                            Constants.API_VERSION,
                            houseIds))
                    .execute(new RentingLookDataCallback(this, loadMode), getActivity());
        } else {
            rentingHouses.clear();
            showRecords(loadMode);
        }
    }

    final void showRecords(int loadMode) {

        // A new adapter is built on every call, wired to refreshReceiver, the delete-all layout,
        // the select-all box and the delete button.
        if (rentingHouses.size() != 0) {
            rentingAdapter = new LookCareAdapter(getActivity(),
                    rentingHouses,
                    "租房",
                    refreshReceiver,
                    deleteAllLayout,
                    selectAllCheckBox,
                    deleteButton,
                    loadMode);

            // Setting a new adapter resets the list position, so scrollPosition and scrollOffset
            // are applied again right after.
            listView.setAdapter(rentingAdapter);
            // 重归位置
            listView.setSelectionFromTop(scrollPosition, scrollOffset);
        }else {

            // Code 1 is the no-browsing-records message.
            showEmptyState(1);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onActivityCreated runs initViews, means refreshReceiver already
        // exists when showRecords passes it to the adapter.
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        // Both receivers were registered in onCreate, so both are released here.
        getActivity().unregisterReceiver(updateReceiver);
    }

    /**
     * Both receivers listen to the same two actions; only updateReceiver gets the callback that
     * passes events back to this fragment.
     */
    private void registerReceivers() {
        refreshReceiver = new HeapDeleteReceiver();
        updateReceiver = new HeapDeleteReceiver();
        IntentFilter filter = new IntentFilter();
        // 两个接收者注册同一组动作
        filter.addAction("gengxin租房");
        filter.addAction("gengxin更新租房列表");
        getActivity().registerReceiver(refreshReceiver, filter);
        getActivity().registerReceiver(updateReceiver, filter);
        updateReceiver.setCallback(new RentingLookActionListener(this));
    }

    /**
     * Code 1 means no records, 2 means the request failed and 3 means a network error. Any other
     * code keeps the previous text but still shows the empty layout and hides the list.
     */
    final void showEmptyState(int stateCode) {
        switch (stateCode){
            case 1:

                noDataText.setText("您暂时没有浏览过的租房记录");
                break;

            case 2:

                noDataText.setText("网络请求失败");

                break;

            case 3:

                noDataText.setText("网络错误");

                break;
        }
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

}
