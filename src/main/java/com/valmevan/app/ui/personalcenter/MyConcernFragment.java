/*
 * Shows one page of followed items: either second-hand or rental listings with area, room-type and
 * tag filters, or followed communities. The page type comes from the TYPE argument and is also
 * stored as the root view's tag, which the request methods read. reloadData, run from onResume
 * unless editing, builds a new adapter over the shared lists and starts the matching request;
 * filter callbacks update the three filter ids and re-request. The activity's edit toggle reaches
 * onArgsReady, which switches the adapter's select mode and the bottom delete bar, and the delete
 * button sends the selected ids for batch removal.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.CommunityActionListener;
import com.valmevan.app.adapter.personal.CommunityAdapter;
import com.valmevan.app.adapter.personal.ConcernHouseAdapter;
import com.valmevan.app.model.history.CommunityHouseList;
import com.valmevan.app.model.history.HouseListData.HouseItem;
import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.FilterPopupWindow;
import com.valmevan.app.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的关注
 */

@ContentView(R.layout.fragment_myconcern)
public class MyConcernFragment extends BaseFragment implements CommunityActionListener, FilterPopupWindow.FilterSelectListener {
    /**
     * Starts as the TYPE argument, but onArgsReady overwrites it with the activity's "tag"; the
     * root view tag keeps the original type.
     */
    public int listType;

    View rootView;
    @ViewInject(R.id.mCheckBoxArea)
    CheckBox areaCheck;
    @ViewInject(R.id.mLayoutArea)
    RelativeLayout areaLayout;
    @ViewInject(R.id.mCheckBoxHouseType)
    CheckBox houseTypeCheck;
    @ViewInject(R.id.mLayoutHouseType)
    RelativeLayout houseTypeLayout;
    @ViewInject(R.id.mCheckBoxHouseTag)
    CheckBox houseTagCheck;
    @ViewInject(R.id.mLayoutHouseTag)
    RelativeLayout houseTagLayout;
    @ViewInject(R.id.mLayoutTopChoose)
    LinearLayout topChooseLayout;
    @ViewInject(R.id.mXListView)
    ListView listView;
    @ViewInject(R.id.mCheckBoxAll)
    CheckBox allCheck;
    @ViewInject(R.id.mLayoutbottomDel)
    LinearLayout bottomDelLayout;


    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    TextView noDataText;

    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;

    FilterPopupWindow filterPopup;

    ArrayList<CommunityHouseList> areaList = new ArrayList<>();
    ArrayList<HouseItem> houseList = new ArrayList<>();
    /**
     * The same list objects are handed to every adapter built in reloadData, and onActivityResult
     * edits houseList in place.
     */
    ArrayList<CommunityFavorites.CommunityBean> communityItems = new ArrayList<>();

    ConcernHouseAdapter houseAdapter;
    CommunityAdapter communityAdapter;

    /**
     * An empty string means no filter; requestHouseList sends each value as it stands.
     */
    public String areaId = "";
    public String houseTypeId = "";
    public String houseTagId = "";

    /**
     * Set from onArgsReady's isEdit; while true, onResume skips reloadData so a resume does not
     * rebuild the adapter and drop the edit selection.
     */
    private boolean editing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        org.xutils.x.view().inject(this, rootView);
        // The arguments must hold TYPE, which ConcernPagerAdapter sets on every page; storing it
        // on rootView lets requestHouseList and requestList read the page type even after listType
        // changes.
        listType = getArguments().getInt("TYPE");
        rootView.setTag(listType);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!editing) {
            reloadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        noDataText.setText("您暂时没有关注的房源");
        areaCheck.setOnCheckedChangeListener(new ConcernHouseCheckListener(this));
        houseTypeCheck.setOnCheckedChangeListener(new ConcernCommunityCheckListener(this));
        houseTagCheck.setOnCheckedChangeListener(new ConcernSortCheckListener(this));
        //总布局点击事件
        emptyLayout.setOnClickListener(new ConcernRefreshClickListener(this));
    }

    public void refreshData() {
        reloadData();
    }

    final void reloadData() {
        emptyLayout.setVisibility(View.GONE);
        viewHelper.showLoading();
        // Community pages hide the filter bar and use CommunityAdapter; both other types share
        // ConcernHouseAdapter, with setListMode telling it which type it shows.
        if (listType == MyConcernActivity.TYPE_COMMUNITY) {
            topChooseLayout.setVisibility(View.GONE);
            communityAdapter = new CommunityAdapter(getActivity(), communityItems);
            communityAdapter.setListener(this);
            listView.setAdapter(communityAdapter);
            requestCommunityList();
        } else {
            topChooseLayout.setVisibility(View.VISIBLE);
            houseAdapter = new ConcernHouseAdapter(getActivity(), houseList);
            houseAdapter.setSelectionListener(this);
            houseAdapter.setListMode(listType);
            listView.setAdapter(houseAdapter);
            requestHouseList(areaId, houseTypeId, houseTagId);
        }
    }

    public void showFilterPopup(int id, View anchor, List<SearchFilter> items) {
        // Created once and reused; type, listener and content are set again on every show, so one
        // popup serves all three filters.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(getActivity());
        }
        filterPopup.showAsDropDown(anchor);
        filterPopup.setType(id);
        filterPopup.setListener(this);
        // Type 1 is the community filter, fed from areaList; types 2 and 3 take the caller's
        // option list.
        if (id == 1) {
            filterPopup.setCommunities(areaList);
        } else {
            filterPopup.setOptions(items);
        }

    }

    @Override
    public void onUnlimitedSelected(int type) {
        // Types match the filter bars: 1 area, 2 room type, 3 tag; unchecking the matching box is
        // the only effect here.
        switch (type) {
            case 1:
                areaCheck.setChecked(false);
                break;
            case 2:
                houseTypeCheck.setChecked(false);
                break;
            case 3:
                houseTagCheck.setChecked(false);
                break;
        }
    }

    @Override
    public void onArgsReady(Bundle bundle) {
        super.onArgsReady(bundle);
        // BaseFragment also hands over the fragment's own arguments at its first start; only the
        // activity's edit button carries "tag".
        if (bundle == null || !bundle.containsKey("tag")) {
            return;
        }
        boolean show = bundle.getBoolean("show");
        editing = bundle.getBoolean("isEdit");
        listType = bundle.getInt("tag");
        // The select-all box is cleared both when entering and when leaving edit mode.
        allCheck.setChecked(false);
        if (show) {
            bottomDelLayout.setVisibility(View.VISIBLE);
            if (listType == MyConcernActivity.TYPE_COMMUNITY) {
                if (communityAdapter != null) {
                    communityAdapter.setEditMode(true);
                    // Entering edit mode starts with nothing selected.
                    communityAdapter.checkAll(false);
                }
            } else {
                // houseAdapter has no null check, so for house pages this needs reloadData to have
                // run first, which onResume does.
                houseAdapter.setSelectMode(true);
                houseAdapter.setAllChecked(false);
            }
        } else {
            bottomDelLayout.setVisibility(View.GONE);
            if (listType == MyConcernActivity.TYPE_COMMUNITY) {
                if (communityAdapter != null) {
                    communityAdapter.setEditMode(false);

                }
            } else {
                houseAdapter.setSelectMode(false);
            }
        }

    }

    @Event({R.id.mCheckBoxAll, R.id.mBtnDelete, R.id.mLayoutbottomDel, R.id.mLayoutTopChoose})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCheckBoxAll:
                if (listType == MyConcernActivity.TYPE_COMMUNITY) {
                    // Uses the box's new checked state, already toggled by the click.
                    communityAdapter.setAllSelected(allCheck.isChecked());
                } else {
                    houseAdapter.selectAll(allCheck.isChecked());
                }

                break;
            case R.id.mBtnDelete:
                if (listType == MyConcernActivity.TYPE_COMMUNITY) {
                    // Community deletion sends the fixed type "3", the TYPE_COMMUNITY code, while
                    // house deletion sends the adapter's listMode as the type string.
                    if (communityAdapter != null && communityAdapter.selectedList != null && communityAdapter.selectedList.size() > 0) {
                        requestCancelConcern(communityAdapter.getSelectedIds(), "3");
                    } else {
                        AppUtils.showToast("请选择要删除的小区");
                    }
                } else {
                    if (houseAdapter != null && houseAdapter.deleteItemList != null && houseAdapter.deleteItemList.size() > 0) {
                        requestCancelConcern(houseAdapter.getSelectedIds(), String.valueOf(houseAdapter.listMode));
                    } else {
                        // With nothing selected no request is sent; the toast wording depends on
                        // whether this is the second-hand or rental page.
                        if (listType == MyConcernActivity.TYPE_SECOND_HAND) {
                            AppUtils.showToast("请选择要删除二手房");
                        } else {
                            AppUtils.showToast("请选择要删除的租房信息");
                        }

                    }
                }

                break;
        }
    }

    //item选中回调
    @Override
    public void onSelectionChanged() {
        // Select-all follows the item selection: 3 of 5 selected clears it and 5 of 5 checks it;
        // with an empty list 0 < 0 is false, so it ends up checked.
        if (listType == MyConcernActivity.TYPE_COMMUNITY) {
            if (communityAdapter.selectedList.size() < communityAdapter.getCount()) {
                allCheck.setChecked(false);
            } else {
                allCheck.setChecked(true);

            }
        } else {
            if (houseAdapter.deleteItemList.size() < houseAdapter.getCount()) {

                allCheck.setChecked(false);
            } else {
                allCheck.setChecked(true);
            }
        }
    }

    @Override
    public void onCareAction(String houseId, String houseType, Object care) {
        // care is not sent with the request; it is passed on to ConcernCancelCallback.
        requestConcernChange(houseId, houseType, care);
    }

    @Override
    public void onItemSelected(HouseItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BEAN", item);
        // Request code 1000; the edited item comes back through onActivityResult, which does not
        // check the code.
        startPageForResultWithBundle(AddRemarkActivity.class, 1000, bundle);
    }

    @Override
    public void onCommunitySelected(CommunityHouseList data) {
        // A null community is the "unlimited" choice: the label returns to "小区", the normal color
        // is restored and areaId becomes empty.
        if (data == null) {
            areaCheck.setText("小区");
            areaId = "";
            areaCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
        } else {
            areaCheck.setTextColor(getResources().getColor(R.color.select_house_yellow));
            areaCheck.setText(data.getCommunityname());
            areaId = String.valueOf(data.getCommunityid());
        }

        // The popup exists here because this fragment is registered as its listener only in
        // showFilterPopup, after it has been created.
        filterPopup.dismiss();
        // Every selection re-requests with all three current filters, so choosing a community
        // keeps the chosen room type and tag.
        requestHouseList(areaId, houseTypeId, houseTagId);
    }

    @Override
    public void onOptionSelected(SearchFilter option, int type) {
        // Type 2 is room type and type 3 is tag, and a null option clears that filter; any other
        // type changes no filter but still dismisses and re-requests.
        if (type == 2) {//房型选择
            if (option != null) {
                houseTypeCheck.setTextColor(getResources().getColor(R.color.select_house_yellow));
                houseTypeCheck.setText(option.getName());
                houseTypeId = option.getParam();
            } else {
                houseTypeCheck.setText("房型");
                houseTypeId = "";
                houseTypeCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
            }
        } else if (type == 3) {//标签选择
            if (option != null) {
                houseTagCheck.setTextColor(getResources().getColor(R.color.select_house_yellow));
                houseTagCheck.setText(option.getName());
                houseTagId = option.getParam();
            } else {
                houseTagCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
                houseTagCheck.setText("标签");
                houseTagId = "";
            }
        }
        filterPopup.dismiss();
        requestHouseList(areaId, houseTypeId, houseTagId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as an edited listing, so data must carry a HouseItem under
        // "BEAN".
        if (resultCode == Activity.RESULT_OK) {
            HouseItem item = (HouseItem) data.getSerializableExtra("BEAN");
            if (houseList != null && houseList.size() > 0) {
                for (int i = 0; i < houseList.size(); i++) {
                    HouseItem houseItem = houseList.get(i);
                    // The returned item takes the place of the first entry with the same housesid,
                    // at the same index: a match at index 2 is removed and the edited item is
                    // inserted at 2.
                    if (item.getHousesid() == houseItem.getHousesid()) {
                        int position = houseList.indexOf(houseItem);
                        houseList.remove(houseItem);
                        houseList.add(position, item);
                        break;
                    }
                }
                houseAdapter.setItems(houseList);
            }
        }
    }

    /**
     * 请求二手房，出租关注房源列表
     */
    private void requestHouseList(String areaId, String houseTypeId, String paixu) {
        LogUtil.d("getDataSecondHouse" + listType);
        String method = "";
        // The type comes from the root view tag, not listType, so it stays the page's TYPE
        // argument; for the community type neither branch matches and method stays empty.
        int type = (Integer) rootView.getTag();

        if (type == MyConcernActivity.TYPE_SECOND_HAND) {
            method = "exchangehouselist";
        } else if (type == MyConcernActivity.TYPE_RENT) {
            method = "renthouselist";
        }
        LogUtil.d("metho==" + method);
        // Every caller passes houseTagId as the third filter, which this method names paixu.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().
                getUserHouseByMethod(Constants.API_VERSION, method, String.valueOf(getUserSession()
                        .getUid()), areaId, houseTypeId, paixu)).execute(new HouseConcernCallback(this), getActivity());
    }

    /**
     * 小区关注
     */

    private void requestCommunityList() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getUserCommunityFavorites(
                        Constants.API_VERSION, String.valueOf(getUserSession().getUid()))).execute(new CommunityConcernCallback(this), getActivity());
    }

    /**
     * 我关注的列表
     */
    final void requestList() {
        Log.d("wh", "netList" + rootView.getTag());
        // Without a connection nothing is sent and no callback runs.
        if (AppUtils.isNetworkConnected(getActivity())) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().
                    getSelectCommunities(Constants.API_VERSION, String.valueOf(getUserSession().getUid()),
                            (Integer) rootView.getTag())).execute(new HouseConcernListCallback(this), getActivity());

        }
    }

    private void requestConcernChange(String houseId, String houseType, Object care) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        // unfocusHouse takes Constants.SUCCESS_CODE ahead of the version, and the user id here
        // comes from UserInfo rather than getUserSession.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION, userId, houseId, houseType)).execute(new ConcernCancelCallback(this, care), getContext());
    }

    /**
     * 批量取消我的关注
     */
    private void requestCancelConcern(String houseId, String houseType) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        // deleteCommonItems takes the type before the ids, the reverse of this method's parameters.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .deleteCommonItems(Constants.API_VERSION, userId, houseType, houseId)).execute(new ConcernBatchDeleteCallback(this, houseType), getContext());
    }
}
