/*
 * Shows the second-hand houses the user has browsed. loadBrowsedHouses reads HouseCareRecord rows
 * from the local database ordered by "time", joins their house ids and asks browseExchangeHouses
 * for details. SecondHouseListCallback receives the result with the edit mode. When there are no
 * ids, the list is cleared and refreshAdapter falls through to the empty message. Two receivers
 * are registered in onCreate and unregistered in onDestroy.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.persioncenter.LookHouseAdapter;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.ExchangeBrowseResult;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_my_look_second_house)
public class SecondHouseLookFragment extends BaseFragment {

    @ViewInject(R.id.xlv_house_list_my_care_history)
    ListView houseListView;
    private LookHouseAdapter adapter;
    /**
     * Listens only for "gengxin二手房" and is passed to each LookHouseAdapter.
     */
    private HeapDeleteReceiver updateReceiver;
    private HeapDeleteReceiver switchoverReceiver;
    /**
     * The rows shown. It is cleared when no browsed ids exist.
     */
    List<ExchangeBrowseResult.LookHouse> houses = new ArrayList<>();
    @ViewInject(R.id.no_data)
    private LinearLayout emptyLayout;
    @ViewInject(R.id.ll_delete_all_second)
    private LinearLayout deleteAllLayout;

    @ViewInject(R.id.tv_noData)
    private TextView emptyTextView;
    @ViewInject(R.id.cb_my_look_select_all_second)
    private CheckBox selectAllCheckBox;
    @ViewInject(R.id.btn_delete)
    private Button deleteButton;
    /**
     * Used as the edit mode of the first load in initViews.
     */
    int currentPage = 0;
    /**
     * Restored after each adapter rebuild so the list keeps its place.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews();
    }

    private void initViews() {
        this.houseListView.setEmptyView(this.emptyLayout);
        this.houseListView.setOnScrollListener(new SecondHouseScrollListener(this));
        this.loadBrowsedHouses(this.currentPage);
        this.selectAllCheckBox.setOnCheckedChangeListener(new SecondHouseCheckListener(this));
    }

    /**
     * editMode is not sent to the server. It goes to the callback, or to refreshAdapter when there
     * is nothing to fetch.
     */
    void loadBrowsedHouses(int editMode) {
        String houseIds = "";
        try {
            List list = DatabaseManager.INSTANCE.selectSome(HouseCareRecord.class).orderBy("time", true).findAll();
            if (list != null && list.size() != 0) {
                houseIds = "";

                // comma-separated ids, skipping empty ones
                for (int index = 0; index < list.size(); ++index) {
                    houseIds = ((HouseCareRecord) list.get(index)).getHouse_id() != null
                            && !"".equals(((HouseCareRecord) list.get(index)).getHouse_id())
                            ? houseIds + ((HouseCareRecord) list.get(index)).getHouse_id() + "," : houseIds;
                }

                // The trailing comma is removed. Records "11", "", "12"
                // give "11,12", and a single record "7" gives "7".
                if (houseIds.endsWith(",")) {
                    houseIds = houseIds.substring(0, houseIds.length() - 1);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        Log.d("浏览二手房数据", "net: " + houseIds.toString());
        if (!"".equals(houseIds)) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().browseExchangeHouses(Constants.API_VERSION, houseIds)).execute(new SecondHouseListCallback(this, editMode), this.getActivity());
        } else {
            // With no ids, no request is made, and refreshAdapter then shows empty-state message
            // 1.
            this.houses.clear();
            this.refreshAdapter(editMode);
        }

    }

    /**
     * Unlike the rented-house version, there is no null check, so houses must not be null here.
     */
    final void refreshAdapter(int editMode) {
        if (this.houses.size() != 0) {
            Log.d("浏览二手房数据", "datas.size()添加数据前: " + this.houses.size());
            this.adapter = new LookHouseAdapter(this.getActivity(), this.houses, "二手房", this.updateReceiver, this.deleteAllLayout, this.selectAllCheckBox, this.deleteButton, editMode);
            this.houseListView.setAdapter(this.adapter);
            this.houseListView.setSelectionFromTop(this.scrollPosition, this.scrollOffset);
        } else {
            this.showEmptyMessage(1);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.updateReceiver != null) {
            this.getActivity().unregisterReceiver(this.updateReceiver);
        }

        this.getActivity().unregisterReceiver(this.switchoverReceiver);
    }

    /**
     * Both filters hold "gengxin二手房", so that broadcast reaches both receivers. The switchover
     * receiver also takes "gengxin更新二手房列表", and its callback is set after registering.
     */
    private void registerReceivers() {
        this.updateReceiver = new HeapDeleteReceiver();
        this.switchoverReceiver = new HeapDeleteReceiver();
        IntentFilter updateFilter = new IntentFilter();
        IntentFilter switchoverFilter = new IntentFilter();
        updateFilter.addAction("gengxin二手房");
        switchoverFilter.addAction("gengxin二手房");
        switchoverFilter.addAction("gengxin更新二手房列表");
        this.getActivity().registerReceiver(this.updateReceiver, updateFilter);
        this.getActivity().registerReceiver(this.switchoverReceiver, switchoverFilter);
        this.switchoverReceiver.setCallback(new SecondHouseActionListener(this));
    }

    /**
     * Codes 1 to 3 choose the text, and any other code keeps the old text. Every code shows the
     * empty layout and hides the list.
     */
    final void showEmptyMessage(int stateCode) {
        switch (stateCode) {
            case 1:
                this.emptyTextView.setText("您暂时没有浏览过的二手房记录");
                break;
            case 2:
                this.emptyTextView.setText("网络请求失败");
                break;
            case 3:
                this.emptyTextView.setText("网络错误");
        }

        this.emptyLayout.setVisibility(View.VISIBLE);
        this.houseListView.setVisibility(View.GONE);
    }
}
