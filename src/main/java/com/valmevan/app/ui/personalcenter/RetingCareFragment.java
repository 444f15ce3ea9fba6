/*
 * Shows the rented houses the user follows and lets the user narrow them with three drop-down
 * filters. loadCareList requests the list from getUserRentHouses and hands the result to
 * RetingCareListCallback along with a select mode. refreshAdapter rebuilds a RentingCareAdapter
 * over the shared houses list and restores the saved scroll position. Each filter checkbox,
 * through onCheckedChanged, turns its option list into popup labels and opens showPopup, and
 * filterHouses prunes houses in place before redrawing. Receivers are registered in onCreate and
 * unregistered in onDestroy, and onStart reloads the list with every filter null.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.persioncenter.RentingCareAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.history.RentHouseListResult;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_my_care_renting)
public class RetingCareFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * initViews gives this list the empty layout as its empty view.
     */
    @ViewInject(R.id.xlv_house_list_my_care_history_renting_fragment)
    ListView houseListView;
    private RentingCareAdapter adapter;
    /**
     * Listens only for "gengxin租房" and is handed to every adapter that refreshAdapter builds, so
     * the adapter and this fragment share one receiver.
     */
    private HeapDeleteReceiver updateReceiver;
    /**
     * Registered for three actions, with RetingCareActionListener as its callback.
     */
    private HeapDeleteReceiver switchoverReceiver;
    /**
     * The rows the adapter shows. filterHouses removes items from this same list, so rows it drops
     * stay gone until the next load replaces the contents.
     */
    List<RentHouseListResult.RentingCareItem> houses = new ArrayList<>();
    @ViewInject(R.id.ll_delete_all_renting_care)
    private LinearLayout deleteAllLayout;
    /**
     * Set by showPopup to 1, 2 or 3, the number of the filter whose popup is open.
     */
    int popupType = 1;
    @ViewInject(R.id.tv_noData)
    private TextView emptyTextView;
    @ViewInject(R.id.no_data_myCare)
    LinearLayout emptyLayout;
    @ViewInject(R.id.cb_first_select_renting)
    private CheckBox firstSelectCheckBox;
    @ViewInject(R.id.cb_second_select_renting)
    private CheckBox secondSelectCheckBox;
    @ViewInject(R.id.cb_third_select_renting)
    private CheckBox thirdSelectCheckBox;
    /**
     * initViews passes filterId, bedroomFilter and communityFilter as the filters of the first
     * list request.
     */
    Integer filterId;
    String communityFilter;
    String bedroomFilter;
    String filterLabel;
    String filterValue;
    @ViewInject(R.id.cb_my_care_select_all_renting)
    private CheckBox selectAllCheckBox;
    @ViewInject(R.id.btn_delete)
    private Button deleteButton;
    @ViewInject(R.id.laoyout_pop)
    private LinearLayout popAnchorLayout;
    /**
     * The filter checkbox whose popup is open, or null when none is open.
     */
    CheckBox currentCheckBox;
    /**
     * Labels for the first filter, cleared in onStart before each reload.
     */
    List<String> firstOptions = new ArrayList<>();
    List<Integer> firstOptionIds = new ArrayList<>();
    List<String> secondOptions = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * The values given to the third filter's popup, matched by index to its labels.
     */
    List<String> secondOptionValues = new ArrayList<>();
    List<String> thirdOptions = new ArrayList<>();
    List<String> thirdOptionValues = new ArrayList<>();
    /**
     * onStart sets this to 2 before reloading.
     */
    int refreshMode = 1;
    /**
     * Passed on as the select mode of each load and adapter rebuild. It stays 0 within this class.
     */
    int currentPage = 0;
    /**
     * Restored with setSelectionFromTop after each adapter rebuild, so the list keeps its place
     * when it is redrawn.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;
    /**
     * Stays -1 unless the arguments carry "chatJumb", and is passed to the adapter.
     */
    private int chatJump = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist they must hold an int under "chatJumb". Bundle.get returns an
            // Object, and the cast unboxes it, which throws if the key is absent.
            this.chatJump = (int) bundle.get("chatJumb");
        }
        this.initViews();
    }

    /**
     * Runs from onCreate, so the fragment must already be attached for getActivity to return the
     * host.
     */
    private void registerReceivers() {
        this.switchoverReceiver = new HeapDeleteReceiver();
        IntentFilter switchoverFilter = new IntentFilter();
        switchoverFilter.addAction("switchover1");
        // This action is also in updateFilter, so one "gengxin租房" broadcast reaches both
        // receivers.
        switchoverFilter.addAction("gengxin租房");
        switchoverFilter.addAction("gengxin更新租房列表");
        this.getActivity().registerReceiver(this.switchoverReceiver, switchoverFilter);
        this.switchoverReceiver.setCallback(new RetingCareActionListener(this));
        this.updateReceiver = new HeapDeleteReceiver();
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("gengxin租房");
        this.getActivity().registerReceiver(this.updateReceiver, updateFilter);
    }

    private void initViews() {
        this.houseListView.setEmptyView(this.emptyLayout);
        this.houseListView.setOnScrollListener(new RetingCareScrollListener(this));
        this.loadCommunityList();
        this.loadCareList(this.filterId, this.bedroomFilter, this.communityFilter, this.currentPage);
        this.selectAllCheckBox.setOnCheckedChangeListener(new RetingCareCheckListener(this));
        this.firstSelectCheckBox.setOnCheckedChangeListener(this);
        this.secondSelectCheckBox.setOnCheckedChangeListener(this);
        this.thirdSelectCheckBox.setOnCheckedChangeListener(this);
        CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_HOUSE_TYPE, "", new RetingCareNameListCallback(this));
        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_LABEL, "", new RetingCareParamListCallback(this));
    }

    final void loadCommunityList() {
        // Without a network no request is made and the community options keep whatever they held.
        if (AppUtils.isNetworkAvailable(this.getActivity())) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getSelectCommunities(Constants.API_VERSION, String.valueOf(this.getUserSession().getUid()), Integer.valueOf(1))).execute(new RetingCareCommunityCallback(this), this.getActivity());
        }
    }

    /**
     * selectMode is not sent to the server. It only travels to the callback.
     */
    void loadCareList(Integer filterCode, String bedroomCode, String communityCode, int selectMode) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getUserRentHouses(Constants.API_VERSION, String.valueOf(this.getUserSession().getUid()), filterCode, bedroomCode, communityCode)).execute(new RetingCareListCallback(this, selectMode), this.getActivity());
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. A null or empty list
     * shows empty-state message 1, which also hides the list view.
     */
    void refreshAdapter(int selectMode) {
        if (this.houses != null && this.houses.size() != 0) {
            Log.d("wh", "selectDatas==" + this.houses.size());
            this.adapter = new RentingCareAdapter(this.getActivity(), this.houses, "租房", this.updateReceiver, this.deleteAllLayout, this.selectAllCheckBox, this.deleteButton, selectMode, this.chatJump);
            this.houseListView.setAdapter(this.adapter);
            this.houseListView.setSelectionFromTop(this.scrollPosition, this.scrollOffset);
        } else {
            this.showEmptyMessage(1);
        }

    }

    /**
     * Each call creates a new full-screen PopupWindow anchored below popAnchorLayout and
     * overwrites the popupWindow field.
     */
    private void showPopup(List<String> data, String[] names, int num) {
        this.popupType = num;
        View popView = LayoutInflater.from(this.getActivity()).inflate(R.layout.popup_my_care, null);
        this.popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView popList = (ListView) popView.findViewById(R.id.lv_my_care);
        ArrayAdapter adapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, names);
        popList.setAdapter(adapter);
        this.popupWindow.showAsDropDown(this.popAnchorLayout);
        // names are the labels shown, and data is what a click is mapped to. For the third filter
        // the labels carry a leading "不限", and so do its values, so label i lines up with value i.
        popList.setOnItemClickListener(new RetingCareItemClickListener(this, names, data));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a box first unchecks the previous one. That unchecking fires this method again
        // with false, which dismisses the old popup and nulls currentCheckBox, so currentCheckBox
        // must be set after it. Unchecking a box relies on popupWindow having been created.
        switch (buttonView.getId()) {
            case R.id.cb_first_select_renting:
                if (isChecked) {
                    if (this.currentCheckBox != null) {
                        this.currentCheckBox.setChecked(false);
                    }

                    this.currentCheckBox = this.firstSelectCheckBox;
                    // Options are joined with "-" and split again. ["A","B"] becomes "A-B-" and
                    // then ["A","B"], because split drops trailing empty strings. An empty list
                    // gives "", which splits to one element and shows the placeholder.
                    String firstJoined = "";
                    if (this.firstOptions.size() != 0) {
                        for (int i = 0; i < this.firstOptions.size(); ++i) {
                            firstJoined = firstJoined + this.firstOptions.get(i) + "-";
                        }
                    }

                    String[] firstSplit = firstJoined.split("-");
                    String[] firstLabels;
                    if (firstSplit.length == 1) {
                        firstLabels = new String[]{"您暂时没有关注的房源"};
                    } else {
                        firstLabels = firstSplit;
                    }

                    // The popup maps a click through firstOptions as its data list.
                    this.showPopup(this.firstOptions, firstLabels, 1);
                    break;
                }
                this.popupWindow.dismiss();
                this.currentCheckBox = null;
                break;
            case R.id.cb_second_select_renting:
                if (isChecked) {
                    if (this.currentCheckBox != null) {
                        this.currentCheckBox.setChecked(false);
                    }

                    this.currentCheckBox = this.secondSelectCheckBox;
                    String secondJoined = "";
                    if (this.secondOptions.size() != 0) {
                        for (int i = 0; i < this.secondOptions.size(); ++i) {
                            secondJoined = secondJoined + this.secondOptions.get(i) + "-";
                        }
                    }

                    String[] secondSplit = secondJoined.split("-");
                    String[] secondLabels;
                    // splitting an empty string yields one empty element
                    if (secondSplit.length == 1 && secondSplit[0].isEmpty()) {
                        secondLabels = new String[]{"无数据"};
                    } else {
                        secondLabels = secondSplit;
                    }

                    this.showPopup(this.secondOptions, secondLabels, 2);
                    break;
                }
                this.popupWindow.dismiss();
                this.currentCheckBox = null;
                break;
            case R.id.cb_third_select_renting:
                if (isChecked) {
                    if (this.currentCheckBox != null) {
                        this.currentCheckBox.setChecked(false);
                    }

                    this.currentCheckBox = this.thirdSelectCheckBox;
                    // The joined text always starts with "不限", so the first label is always "不限".
                    // No options give "不限-", which splits to ["不限"], length 1, and shows "无数据".
                    // The option ["X"] gives ["不限","X"].
                    String thirdJoined = "不限-";
                    if (this.thirdOptions.size() != 0) {
                        for (int i = 0; i < this.thirdOptions.size(); ++i) {
                            thirdJoined = thirdJoined + this.thirdOptions.get(i) + "-";
                        }
                    }

                    String[] thirdSplit = thirdJoined.split("-");
                    String[] thirdLabels;
                    if (thirdSplit.length == 1) {
                        thirdLabels = new String[]{"无数据"};
                    } else {
                        thirdLabels = thirdSplit;
                    }

                    this.showPopup(this.thirdOptionValues, thirdLabels, 3);
                    break;
                }
                this.popupWindow.dismiss();
                this.currentCheckBox = null;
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
     * Narrows the loaded houses with no new request. A null argument skips its step. The loops run
     * from the end, so removing index i does not shift the items still to be checked.
     */
    void filterHouses(String name, String bedroom, String price) {
        List selectData = new ArrayList();
        int i;
        if (name != null) {
            for (i = this.houses.size() - 1; i >= 0; --i) {
                if (!name.equals(this.houses.get(i).getCommunityname())) {
                    this.houses.remove(i);
                }
            }

            // Copying into selectData and back leaves houses with the same items in the same
            // order.
            selectData.addAll(this.houses);
            this.houses.clear();
            this.houses.addAll(selectData);
        }

        String namePrice;
        String select_spot;
        if (bedroom != null) {
            for (i = this.houses.size() - 1; i >= 0; --i) {
                // The bedroom value is turned into text before comparing, so a bedroom of 2
                // matches the argument "2".
                namePrice = "" + this.houses.get(i).getBedroom();
                select_spot = namePrice;
                if (!bedroom.equals(select_spot)) {
                    this.houses.remove(i);
                }
            }
        }

        // Price removes no rows. It only relabels the open filter box, so currentCheckBox must be
        // non-null here.
        if (price != null) {
            namePrice = price;
            if (price.length() > 5) {
                // Labels longer than five characters are cut to their first five, so "1000-2000元"
                // becomes "1000-".
                namePrice = price.substring(0, 5);
            }

            this.currentCheckBox.setText(namePrice);
            this.currentCheckBox.setTextColor(-8680);
            // Unchecking fires onCheckedChanged with false, which dismisses the popup and nulls
            // currentCheckBox.
            this.currentCheckBox.setChecked(false);
        }

        this.refreshAdapter(this.currentPage);
    }

    /**
     * Code 1 means no followed rentals, 2 a failed request and 3 a network error. Any other code
     * keeps the old text but still shows the empty layout and hides the list.
     */
    final void showEmptyMessage(int stateCode) {
        switch (stateCode) {
            case 1:
                this.emptyTextView.setText("您暂时没有关注过的租房记录");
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

    @Override
    public void onStart() {
        super.onStart();
        this.firstOptions.clear();
        this.refreshMode = 2;
        this.loadCareList((Integer) null, (String) null, (String) null, this.currentPage);
    }
}
