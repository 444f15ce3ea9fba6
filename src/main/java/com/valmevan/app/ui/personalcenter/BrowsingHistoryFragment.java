/*
 * Shows one browsing-history list whose kind comes from the "TYPE" argument, also stored as the
 * root view's tag. For TYPE_HOUSE, loadData uses a CommunityManageAdapter over houseList and the
 * community browse endpoints. For other types it uses a SecondRentalAdapter over browseList and
 * the house browse endpoint, filtered by the type string. A clear request arrives as
 * onArgsReady(null) and a single delete as onCareAction from the adapters. Both branch on the same
 * tag, and every reply goes to a callback built with this fragment.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.CommunityActionListener;
import com.valmevan.app.adapter.personal.CommunityManageAdapter;
import com.valmevan.app.adapter.personal.SecondRentalAdapter;
import com.valmevan.app.push.payload.CommunityFavorites.CommunityBean;
import com.valmevan.app.model.history.HouseListData.HouseItem;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 浏览记录
 */

@ContentView(R.layout.fragment_myconcern)
public class BrowsingHistoryFragment extends BaseFragment implements CommunityActionListener {
    @ViewInject(R.id.mCheckBoxArea)
    CheckBox areaCheckBox;
    @ViewInject(R.id.mLayoutArea)
    RelativeLayout areaLayout;
    @ViewInject(R.id.mCheckBoxHouseType)
    CheckBox houseTypeCheckBox;
    @ViewInject(R.id.mLayoutHouseType)
    RelativeLayout houseTypeLayout;
    @ViewInject(R.id.mCheckBoxHouseTag)
    CheckBox houseTagCheckBox;
    @ViewInject(R.id.mLayoutHouseTag)
    RelativeLayout houseTagLayout;
    @ViewInject(R.id.mLayoutTopChoose)
    LinearLayout topChooseLayout;
    @ViewInject(R.id.mXListView)
    ListView listView;
    @ViewInject(R.id.mCheckBoxAll)//全选
            CheckBox selectAllCheckBox;
    @ViewInject(R.id.mBtnDelete)//删除
            Button deleteButton;
    @ViewInject(R.id.mLayoutbottomDel)
    LinearLayout bottomDeleteLayout;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    TextView noDataText;
    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;


    public int type;


    /**
     * Sale and rent records; each new SecondRentalAdapter is given this same list instance.
     */
    ArrayList<HouseItem> browseList = new ArrayList<>();

    /**
     * TYPE_HOUSE records; each new CommunityManageAdapter is given this same list instance.
     */
    ArrayList<CommunityBean> houseList = new ArrayList<>();

    SecondRentalAdapter listAdapter;
    CommunityManageAdapter houseAdapter;

    /**
     * Kept so later methods can read the type back from its tag.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @ViewInject fields to this root before topChooseLayout is used below.
        x.view().inject(this, rootView);

        // Arguments must exist and are set by the activity's adapter; without "TYPE" getInt
        // returns 0, which matches none of the three types.
        type = getArguments().getInt("TYPE");
        // The filter bar in the shared layout is hidden for history lists.
        topChooseLayout.setVisibility(View.GONE);
        // Stored as an Integer, so later reads unbox it with an (int) cast.
        rootView.setTag(type);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        noDataText.setText("您暂时没有关注的房源");
        // Tapping the empty view goes through the retry listener, which gets this fragment.
        emptyLayout.setOnClickListener(new BrowsingHistoryRetryListener(this));
        loadData();
    }

    /**
     * 刷新当前页面
     */
    public void refresh() {
        loadData();
    }

    final void loadData() {
        // Clears the empty state and shows loading before the request, so each reload starts from
        // the loading view.
        emptyLayout.setVisibility(View.GONE);
        viewHelper.showLoading();
        if (type == BrowsingHistoryActivity.TYPE_HOUSE) {
            // A new adapter is built on every load, including refresh, but always over the same
            // list object.
            houseAdapter = new CommunityManageAdapter(getActivity(), houseList);
            houseAdapter.setShowDelete(true);
            houseAdapter.setListener(this);
            listView.setAdapter(houseAdapter);
            loadHouseHistory();
        } else {
            listAdapter = new SecondRentalAdapter(getActivity(), browseList);
            listAdapter.setListener(this);
            // Passes the tag value, for example 1 for rent, so the adapter knows which kind of
            // house it lists.
            listAdapter.setHouseType((int) rootView.getTag());
            listAdapter.setDeleteMode(true);
            listView.setAdapter(listAdapter);
            loadBrowseList();
        }
    }

    @Override
    public void onArgsReady(Bundle bundle) {
        super.onArgsReady(bundle);
        // BaseFragment also hands over the fragment's own arguments at its first start; only the
        // clear dialog's call (without arguments) clears.
        if (bundle != null) {
            return;
        }
        // Each branch sends one clear request for this tab's type; a tag outside the three values
        // sends nothing.
        int housType = (int) rootView.getTag();
        if (BrowsingHistoryActivity.TYPE_SALE == housType) {
            loadRecordsByType(String.valueOf(BrowsingHistoryActivity.TYPE_SALE));
        } else if (BrowsingHistoryActivity.TYPE_RENT == housType) {
            loadRecordsByType(String.valueOf(BrowsingHistoryActivity.TYPE_RENT));
        } else if (BrowsingHistoryActivity.TYPE_HOUSE == housType) {
            loadHouseRecords();
        }


    }

    @Override
    public void onSelectionChanged() {

    }

    @Override
    public void onCareAction(String action, String recordId, Object object) {
        int housType = (int) rootView.getTag();
        if (BrowsingHistoryActivity.TYPE_SALE == housType) {
            deleteRecordsByType(String.valueOf(BrowsingHistoryActivity.TYPE_SALE), recordId, object);
        } else if (BrowsingHistoryActivity.TYPE_RENT == housType) {
            deleteRecordsByType(String.valueOf(BrowsingHistoryActivity.TYPE_RENT), recordId, object);
        } else if (BrowsingHistoryActivity.TYPE_HOUSE == housType) {
            deleteHouseRecords(recordId, object);
        }
    }

    @Override
    public void onItemSelected(HouseItem house) {

    }

    /**
     * 加载浏览记录
     */

    private void loadBrowseList() {
        // Maps tag 2 to "2", tag 1 to "1" and anything else to an empty string; from loadData the
        // tag is 1 or 2 as the activity sets it.
        int housType = (int) rootView.getTag();
        String requestType = "";
        if (housType == BrowsingHistoryActivity.TYPE_SALE) {
            requestType = String.valueOf(BrowsingHistoryActivity.TYPE_SALE);
        } else if (housType == BrowsingHistoryActivity.TYPE_RENT) {
            requestType = String.valueOf(BrowsingHistoryActivity.TYPE_RENT);
        } else {
            requestType = "";
        }

        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .getHouseBrowse(Constants.API_VERSION, String.valueOf(getUserSession().getUid()), requestType))
                .execute(new BrowsingHistoryListCallback(this), getActivity());
    }

    /**
     * 加载小区浏览记录
     */
    private void loadHouseHistory() {

        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .getCommunityBrowse(Constants.API_VERSION, String.valueOf(getUserSession().getUid()))
        ).execute(new BrowsingRecordCallback(this), getActivity());

    }

    /**
     * 清空浏览记录
     */
    private void loadRecordsByType(String type) {
        // Despite its name, this sends clearHouseBrowse for the given type string. The uid comes
        // from UserInfo.getUserInfo(), not from getUserSession() as in the load methods.
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .clearHouseBrowse(Constants.API_VERSION, userId, type))
                .execute(new BrowsingHistoryClearCallback(this), getContext());
    }

    /**
     * 清空小区记录
     */
    private void loadHouseRecords() {
        // Clears all TYPE_HOUSE records through clearCommunityBrowse, with the uid taken from
        // UserInfo.
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .clearCommunityBrowse(Constants.API_VERSION, userId))
                .execute(new BrowsingRecordClearCallback(this), getContext());
    }

    /**
     * 删除浏览记录
     */
    private void deleteRecordsByType(String type, String recordId, Object object) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        // Deletes one record of the given type by its id; the reply goes to
        // BrowsingHistoryDeleteCallback with the adapter's object.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .deleteHouse(Constants.API_VERSION, userId, type, recordId))
                .execute(new BrowsingHistoryDeleteCallback(this, object), getContext());
    }

    /**
     * 删除小区记录
     */
    private void deleteHouseRecords(String recordId, Object object) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .deleteCommunityFavorite(Constants.API_VERSION, userId, recordId))
                .execute(new BrowsingRecordDeleteCallback(this, object), getContext());
    }
}
