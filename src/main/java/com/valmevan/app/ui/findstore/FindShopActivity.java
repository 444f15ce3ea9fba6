/*
 * Shows a list of nearby shops and lets the user narrow it by district, by distance or by a result
 * picked in StoreSearchActivity. Every path ends in requestShops, which sends location, area,
 * keyword and shop id to the store-list API and hands the reply to FindShopListCallback. The
 * fields locationParam, districtId, keyword and shopId hold the current query, which
 * pull-to-refresh sends again. onCreate starts location through LocationHelper, or shows the
 * no-network empty state. The map icon passes the current list and filters to FindShopMapActivity.
 */
package com.valmevan.app.ui.findstore;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.findstore.FindStoreAdapter;
import com.valmevan.app.store.AreaBusyBean;
import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.AreaPopupWindow;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_findshop)
public class FindShopActivity extends BaseActivity implements XListView.OnXListViewListener, AreaPopupWindow.AreaPopupListener {
    public static final String LOCATION_EXTRA_KEY = "location";
    public static final String SEARCH_KEYWORD_KEY = "searchKeyword";
    public static final String DISTRICT_ID_KEY = "districtIdKey";
    /**
     * Static and not final; onActivityResult matches StoreSearchActivity results against this same
     * value.
     */
    public static int searchRequestCode = 100;
    /**
     * Static, so it is shared by every instance; it is sent to the map screen under the "location"
     * key, where it is read as a region string.
     */
    public static String currentLocation = null;
    @ViewInject(R.id.mXListView)
    XListView shopList;
    @ViewInject(R.id.tv_header_left)
    TextView leftText;
    @ViewInject(R.id.iv_header_right)
    ImageView rightImage;
    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;
    @ViewInject(R.id.mCheckBox)
    CheckBox filterCheck;
    @ViewInject(R.id.header_search)
    Toolbar headerToolbar;
    public ArrayList<AreaBusyBean> districts;
    FindStoreAdapter adapter = null;
    /**
     * The adapter holds this same list instance, so setShops and refreshList change it in place
     * rather than replacing it.
     */
    public ArrayList<StoreListBean.StoreListItem> shops = new ArrayList<>();
    /**
     * Holds "longitude,latitude", built in handleSearchResult from the result's x and y extras or
     * from Constants.
     */
    String locationParam = "";
    public String shopId = "";
    String keyword = "";
    String districtId = "";
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    TextView emptyText;
    AreaPopupWindow districtPopup;
    private EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput = setupSearchToolbar(headerToolbar, true);
        // The field never takes keyboard focus; its text is only set from search results in
        // handleSearchResult.
        searchInput.setFocusable(false);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        setupFilterListener();
        setupList();
        leftText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.map);
        HistoryToggleListener.init();
        startLocating();

        shopList.setPullLoadHide();
    }

    /**
     * The listener is registered before location starts, so the first fix reaches
     * ShopLocationCallback; with no network, status 1 shows the no-network text instead.
     */
    private void startLocating() {
        if (!AppUtils.isNetworkConnected(this)) {
            loadingView.setVisibility(View.GONE);
            showEmptyState(1);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            LocationHelper.INSTANCE.setCurrentListener(new ShopLocationCallback(this));
            LocationHelper.INSTANCE.startLocation();
        }
    }

    /**
     * Opens the system app-details page for this package, using request code 120.
     */
    final void openAppSettings() {
        Intent appSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        appSettings.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(appSettings, 120);
    }

    @Event({R.id.layout_empty, R.id.tv_no_data_text, R.id.et_search, R.id.iv_header_right, R.id.iv_no_data})
    private void onViewClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.et_search:
                // Sends the visible search text and search type 100; the result comes back through
                // onActivityResult with searchRequestCode.
                Bundle identifier = new Bundle();
                identifier.putInt("key", 1);
                identifier.putInt("FindStoreSearchType", 100);
                identifier.putString("StoreSearchKeyWord", searchInput.getText().toString());
                openActivityForResultWithExtras(StoreSearchActivity.class, searchRequestCode, identifier);
                break;
            case R.id.iv_header_right:
                // Type 1 tells FindShopMapActivity to take "message" as its shop list; the list is
                // put as an ArrayList, which the map screen casts back to.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("message", shops);
                bundle.putSerializable("location", currentLocation);
                bundle.putString("searchKeyword", searchInput.getText().toString());
                bundle.putString("districtIdKey", districtId);
                openActivityForResultWithExtras(FindShopMapActivity.class, 200, bundle);
                break;
            // Retrying from the empty view restarts location and reloads districts with
            // shouldRefresh false.
            case R.id.tv_no_data_text:
            case R.id.iv_no_data:
                startLocating();
                fetchDistricts(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestShops(locationParam, districtId, keyword, shopId);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRegionSelected(AreaBusyBean selectedArea, AreaBusyBean.AreaBusySub selectedCommerce) {
        // A null area means the whole city: the district id is cleared and the label and colour go
        // back to normal.
        if (selectedArea != null) {
            districtId = String.valueOf(selectedArea.getId());
            filterCheck.setText(selectedArea.getName());
            filterCheck.setTextColor(getResources().getColor(R.color.select_house_yellow));
        } else {
            districtId = "";
            filterCheck.setText("筛选：全市");
            filterCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
        }
        districtPopup.dismiss();
        requestShops(locationParam, districtId, keyword, shopId);
    }

    @Override
    public void onDistanceSelected(String distance) {
        // For example, "3" sets the label to "筛选：3km内" and sends 3000 in the area field, and "0.5"
        // sends 500; an empty distance sends "".
        if (TextUtils.isEmpty(distance)) {
            filterCheck.setText("筛选：全市");
            filterCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
        } else {
            filterCheck.setText("筛选：" + distance + "km内");
            filterCheck.setTextColor(getResources().getColor(R.color.select_house_yellow));
        }
        districtPopup.dismiss();
        // This request sends the distance (in metres, in the area field) and drops the district,
        // keyword and shop id. The stored fields keep their values, so a later pull-to-refresh
        // sends them again.
        requestShops(locationParam, TextUtils.isEmpty(distance) ? "" : String.valueOf(Math.round(Double.parseDouble(distance) * 1000)), "", "");
    }

    @Override
    public void onReset() {
        filterCheck.setChecked(false);
    }

    /**
     * One popup is created and then reused; the listener is set again on each call, and the areas
     * are set after it is shown.
     */
    public void showDistrictPopup(ArrayList<AreaBusyBean> data) {
        if (districtPopup == null) {
            districtPopup = new AreaPopupWindow(this);
        }
        districtPopup.setListener(this);
        districtPopup.showAsDropDown(filterCheck);
        districtPopup.setAreas(data);
    }

    private void setupFilterListener() {
        filterCheck.setOnCheckedChangeListener(new HistoryToggleListener(this));
    }

    public void setupList() {
        adapter = new FindStoreAdapter(this, shops);
        shopList.setAdapter(adapter);
        shopList.setPullLoadEnable(false);
        shopList.setPullEnabled(true);
        shopList.setPullRefreshEnable(true);
        shopList.setXListViewListener(this);
        shopList.setPullLoadHide();
    }

    /**
     * Replaces the contents of the shared list but leaves the adapter alone, so the caller must
     * refresh the view.
     */
    public void setShops(List<StoreListBean.StoreListItem> searchShops) {
        shops.clear();
        shops.addAll(searchShops);
    }

    /**
     * Empties the list and pushes it to the adapter, which clears the rows shown.
     */
    public void refreshList() {
        shops.clear();
        adapter.setItems(shops);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result carries the keyword under "keyword", while result codes 2001 and 1001
        // carry it under "StoreSearchKeyWord".
        if (resultCode == RESULT_OK) {
            if (requestCode == searchRequestCode) {
                handleSearchResult(data, "keyword");
            }
        } else if (resultCode == 2001 || resultCode == 1001) {
            if (requestCode == searchRequestCode) {
                handleSearchResult(data, "StoreSearchKeyWord");
            }
        }
        // Request code 40 is checked whatever the result code; the list reloads only if a location
        // provider is now on, otherwise a toast asks for location to be turned on.
        if (requestCode == 40) {
            Context context = this;
            boolean isEnable = this.isLocationEnabled(context);
            if (isEnable) {
                requestShops(locationParam, districtId, keyword, shopId);
            } else {
                AppUtils.showToast("需要打开定位才能搜索到附近门店");
            }
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled.
     */
    private boolean isLocationEnabled(final Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * A search result resets the district filter and popup selection to the whole city, picks the
     * location, and treats shop id and keyword as exclusive. For example, id "12" with keyword
     * "abc" shows "abc" in the box but sends keyword "" and id "12".
     */
    private void handleSearchResult(Intent data, String keyKey) {
        shopId = data.getStringExtra("id");
        // The extra may be missing, so keyword may be null until the else branch below sets it to
        // "".
        keyword = data.getStringExtra(keyKey);
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
        } else {
            searchInput.setText("");
            keyword = "";
        }
        filterCheck.setText("筛选：全市");
        filterCheck.setChecked(false);
        filterCheck.setTextColor(getResources().getColor(R.color.select_house_normal));
        districtId = "";
        if (districtPopup != null) {
            districtPopup.resetAreaSelection();
        }
        if (data.getStringExtra("x") != null && data.getStringExtra("y") != null) {
            locationParam = data.getStringExtra("x") + "," + data.getStringExtra("y");
        } else {
            // With no coordinates in the result, the global coordinates in Constants are used.
            locationParam = Constants.LONGITUDE + "," + Constants.LATITUDE;
        }
        if (TextUtils.isEmpty(shopId)) {
            shopId = "";
        } else {
            keyword = "";
        }
        // The district is passed as "" directly, matching the districtId just cleared.
        requestShops(locationParam, "", keyword, shopId);
    }

    public void fetchDistricts(final boolean shouldRefresh) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRegionSummary(Constants.SUCCESS_CODE, Constants.API_VERSION))
                .execute(new ShopDistrictsCallback(this, shouldRefresh), this);
    }

    /**
     * The second argument is the area field: either a district id or a distance in metres, as sent
     * by onDistanceSelected.
     */
    public void requestShops(String location, String newhouse_location_region, String searchKeyword, String shopsId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getStoresByLocation(Constants.SUCCESS_CODE, Constants.API_VERSION, location, newhouse_location_region, searchKeyword, shopsId))
                .execute(new FindShopListCallback(this), this);
    }

    /**
     * Clears the list and swaps it for the empty view; statuses 0 and 2 show the same no-data
     * text, 1 shows the network string, and any other value keeps the old text.
     */
    final void showEmptyState(int statusType) {
        refreshList();
        emptyLayout.setVisibility(View.VISIBLE);
        shopList.setVisibility(View.GONE);
        if (statusType == 0) {
            emptyText.setText("暂无数据");
        } else if (statusType == 1) {
            emptyText.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
        } else if (statusType == 2) {
            emptyText.setText("暂无数据");
        }
    }
}
