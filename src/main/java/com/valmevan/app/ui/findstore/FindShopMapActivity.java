/*
 * Shows shops on a Baidu map, with a bottom card for one shop that offers calling it and
 * navigating to it. The "type" extra picks the start: 2 shows the single shop in "bean" and
 * centers on it, and 1 takes the list from the shop list screen and centers on its first shop or
 * on the default city's center found by DistrictSearch. onLocationResult handles a location fix
 * and, for any type but 2, recenters and calls loadNearbyShops, which queries the map API with the
 * visible center and southwest corner. Results from StoreSearchActivity come back through
 * onActivityResult and reload through loadShopsByKeyword. The field origin is shared state that
 * both navigation and the nearby search need.
 */
package com.valmevan.app.ui.findstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.overlayutil.FindShopOverlay;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.valmevan.app.R;
import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.view.CustomEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.activity_findshopmap)
public class FindShopMapActivity extends BaseBaiduMapActivity {
    /**
     * Static and not final; it is the same value FindShopActivity uses when it opens this screen,
     * and it also tags searches started from here.
     */
    public static int searchRequestCode = 200;
    /**
     * If this app's data directory exists, navigation opens the installed Baidu Map app; otherwise
     * it opens the web navigation page.
     */
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    @ViewInject(R.id.tv_header_left)
    TextView backText;
    @ViewInject(R.id.et_search)
    CustomEditText searchEdit;
    @ViewInject(R.id.header_search)
    Toolbar headerToolbar;
    EditText searchInput;
    /**
     * Uses the US locale so the decimal separator is always "." and keeps at most five fraction
     * digits, so 31.2304164 becomes "31.23042".
     */
    private NumberFormat numberFormat;
    ArrayList<StoreListBean.StoreListItem> shops = new ArrayList<>();
    FindShopOverlay shopOverlay;
    BitmapDescriptor myLocationIcon, selectedIcon, unselectedIcon;
    /**
     * origin is the start point for navigation and the center sent with the nearby search, and
     * destination is the shop the map was last centered on.
     */
    LatLng origin, destination;
    /**
     * type is 1 for a list and 2 for a single shop; searchType is set by handleSearchResult to
     * 1001 for a keyword search or 2001 for a shop-id search.
     */
    int type, searchType;
    /**
     * Only one search marker exists at a time; showMarker removes the old one before adding a new
     * one.
     */
    Overlay marker;
    @ViewInject(R.id.mMapView)
    MapView mapView;
    @ViewInject(R.id.mLayoutbottom)
    LinearLayout bottomLayout;
    @ViewInject(R.id.mTextShopName)
    TextView shopNameText;
    @ViewInject(R.id.mTextAddress)
    TextView addressText;
    @ViewInject(R.id.mTextPhone)
    TextView phoneText;
    @ViewInject(R.id.mTextDistance)
    TextView distanceText;
    @ViewInject(R.id.mTextNavigation)
    TextView navigateText;
    String locationParam = "";
    boolean autoLocate = true;
    float defaultZoom = 15f;

    /**
     * initMap runs first because initData moves the map and so needs it set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap();
        initData();
    }

    public void initData() {
        // Each getExtras() call assumes the screen was started with extras, as both launchers
        // shown here do.
        type = getIntent().getExtras().getInt("type");
        String newhouse_location_region = getIntent().getExtras().getString("location");
        String searchKeyword = getIntent().getExtras().getString("searchKeyword");
        String districtId = getIntent().getExtras().getString("districtIdKey");
        if (type == 2) {
            showShopFromBean();
            locateAndShow();
        } else if (type == 1) {
            // The cast to ArrayList works because the sender puts an ArrayList under "message".
            List<StoreListBean.StoreListItem> shopParam = (List<StoreListBean.StoreListItem>) getIntent().getExtras().getSerializable(
                                                                  "message");//列表传过来的数据
            if (shopParam != null && shopParam.size() > 0) {
                shops = (ArrayList<StoreListBean.StoreListItem>) shopParam;
                StoreListBean.StoreListItem brokerItem = shopParam.get(0);
                // LatLng takes latitude first, so getY is used as latitude and getX as longitude.
                destination = new LatLng(brokerItem.getY(), brokerItem.getX());
                origin = new LatLng(Constants.LATITUDE, Constants.LONGITUDE);
                baiduMap.animateMapStatus(
                    com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(destination));
                // The city-center search is skipped when a keyword is set, the region string is
                // empty or names the default city, or a district is chosen and the first shop has
                // non-zero coordinates; otherwise the map moves on to the city center after the
                // first shop.
                if (!TextUtils.isEmpty(searchKeyword) || TextUtils.isEmpty(
                        newhouse_location_region) || newhouse_location_region.contains(
                        Constants.DEFAULT_CITY_NAME) || (!TextUtils.isEmpty(
                            districtId) && brokerItem.getX() != 0.0 && brokerItem.getY() != 0.0)) {
                    // the first shop already centers the map
                } else {
                    searchDistrictCenter();
                }
            } else {
                searchDistrictCenter();
            }
        }
        // This format is built before any nearby search can run, because loadNearbyShops formats
        // the bounds with it.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(5);
        myLocationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.v1_location_my_pos);
        unselectedIcon = BitmapDescriptorFactory.fromResource(
                             R.drawable.store_map_miss_select); //未选中的图标点
        selectedIcon = BitmapDescriptorFactory.fromResource(
                           R.drawable.store_map_select);//选中的图标点

        searchInput = setupSearchToolbarWithActions(headerToolbar, true);
        searchInput.addTextChangedListener(new FindShopMapTextWatcher(this));
        // Prefills the box and puts the cursor after the text.
        String storeSearchKeyWord = getIntent().getExtras().getString("StoreSearchKeyWord");
        if (!TextUtils.isEmpty(storeSearchKeyWord)) {
            searchInput.setText(storeSearchKeyWord);
            searchInput.setSelection(storeSearchKeyWord.length());
        }
    }

    public void initMap() {
        initMap(mapView);
        shopOverlay = new FindShopOverlay(baiduMap, this);
        // Starts at zoom 14 and registers the click, marker, status-change and map-loaded
        // listeners, which each get this activity.
        baiduMap.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.zoomTo(14.0f));
        baiduMap.setOnMapClickListener(new FindShopMapClickListener(this));
        baiduMap.setOnMarkerClickListener(new FindShopMarkerClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
    }

    @Event({R.id.tv_header_left, R.id.mTextPhone, R.id.mTextNavigation, R.id.et_search})
    private void onViewClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.tv_header_left:
                exitWithTransition();
                break;
            case R.id.et_search:
                // Search type 300 marks this screen as the caller; the result comes back with
                // searchRequestCode.
                Bundle para = new Bundle();
                para.putInt("key", 1);
                para.putInt("FindStoreSearchType", 300);
                para.putString("StoreSearchKeyWord", searchInput.getText().toString());
                openActivityForResultWithExtras(StoreSearchActivity.class, searchRequestCode, para);
                break;
            case R.id.mTextPhone:
                // Uses the shop stored as the card's tag, which showShopFromBean or
                // showShopFromBundle must have set before the card is tapped.
                AppUtils.dialPhone(this, ((StoreListBean.StoreListItem) bottomLayout.getTag())
                                   .getShopstell());
                break;
            case R.id.mTextNavigation:
                StoreListBean.StoreListItem shop = ((StoreListBean.StoreListItem) bottomLayout
                                                    .getTag());
                // Navigation runs from origin to the card's shop, with latitude from getY and
                // longitude from getX.
                LatLng location = new LatLng(shop.getY(), shop.getX());
                startNavigation(origin, location, shop.getShopsname());
                break;
        }
    }

    /**
     * With no origin yet, it only shows a toast asking to try again later. Otherwise it builds the
     * route and opens the app or the web page, and shows a toast if the installed app version
     * cannot navigate.
     */
    private void startNavigation(LatLng origin, LatLng location, String shopsname) {
        if (origin != null) {
            AppUtils.showToast("正在打开百度地图");
            NaviParaOption para = new NaviParaOption()
            .startPoint(origin).endPoint(location)
            .startName("我的位置").endName(shopsname);
            try {
                if (DeviceUtils.isAppDataDirExists(BAIDU_MAP_PACKAGE)) {
                    BaiduMapNavigation.openBaiduMapNavi(para, this);
                } else {
                    BaiduMapNavigation.openWebBaiduMapNavi(para, this);
                }
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                AppUtils.showToast("当前百度地图版本不支持导航");
            }
        } else {
            AppUtils.showToast("还未获取到位置，请稍后尝试");
        }
    }

    /**
     * Replaces the list with the one shop from "bean" (null is still added) and clears all map
     * overlays; the card is filled and shown only if the shop is non-null.
     */
    final void showShopFromBean() {
        StoreListBean.StoreListItem item = (StoreListBean.StoreListItem) getIntent().getExtras()
                                           .getSerializable("bean");
        shops.clear();
        shops.add(item);
        baiduMap.clear();
        if (item != null) {
            addressText.setText(item.getShopsaddress());
            shopNameText.setText(item.getShopsname());
            distanceText.setText(item.getDistance());
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setTag(item);
        }
    }

    /**
     * Fills the card from the "info" shop without changing the card's visibility.
     */
    void showShopFromBundle(Bundle bundle) {
        if (bundle != null) {
            StoreListBean.StoreListItem item = (StoreListBean.StoreListItem) bundle
                                               .getSerializable("info");
            if (item != null) {
                addressText.setText(item.getShopsaddress());
                shopNameText.setText(item.getShopsname());
                distanceText.setText(item.getDistance());
                bottomLayout.setTag(item);
            }
        }
    }

    /**
     * Type 2 centers on its one shop and listens through MapLocationCallback, but only when that
     * shop is present; every other type listens through NearbyShopLocationCallback.
     */
    final void locateAndShow() {
        if (type == 2) {
            if (shops != null && shops.size() > 0) {
                StoreListBean.StoreListItem brokerItem = shops.get(0);
                destination = new LatLng(brokerItem.getY(), brokerItem.getX());
                baiduMap.animateMapStatus(
                    com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(destination));
                MapLocationCallback callback = new MapLocationCallback(this);
                LocationHelper.INSTANCE.startLocation();
                LocationHelper.INSTANCE.setCurrentListener(callback);
            }
        } else {
            NearbyShopLocationCallback callback = new NearbyShopLocationCallback(this);
            LocationHelper.INSTANCE.startLocation();
            LocationHelper.INSTANCE.setCurrentListener(callback);
        }
    }

    /**
     * Each error type gets its own toast, and any type other than a GPS or network fix also gets
     * the permission toast. Location stops after one result. The fix is not stored in origin here;
     * for types other than 2 the map recenters on the first shop, or on the city center if there
     * are none, and nearby shops are loaded.
     */
    void onLocationResult(BDLocation location) {
        if (location.getLocType() == BDLocation.TypeServerError) {
            AppUtils.showToast("当前网络定位失败");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            AppUtils.showToast("网络异常");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            AppUtils.showToast("定位权限未开启，请开启定位权限");
        } else if (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation) {
            AppUtils.showToast("定位权限未开启，请开启定位权限");
        }
        LocationHelper.INSTANCE.stopLocation();
        if (type != 2) {
            if (shops != null && shops.size() > 0) {
                StoreListBean.StoreListItem brokerItem = shops.get(0);
                destination = new LatLng(brokerItem.getY(), brokerItem.getX());
                baiduMap.animateMapStatus(
                    com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(destination));
            } else {
                searchDistrictCenter();
            }
            // The nearby search reads the bounds at call time, so it may run before the
            // recentering animation ends.
            loadNearbyShops();
        }
    }

    /**
     * Offline, origin becomes (0,0) at once. Online, the search runs asynchronously and its
     * listener destroys the search object first, then sets origin from the result, or to (0,0) if
     * the result has no center.
     */
    private void searchDistrictCenter() {
        boolean isNetworkConnected = AppUtils.isNetworkConnected(this);
        if (!isNetworkConnected) {
            AppUtils.showToast("网络异常");
            origin = new LatLng(0.0, 0.0);
        } else {
            DistrictSearch districtSearch = DistrictSearch.newInstance();
            districtSearch.setOnDistrictSearchListener(result -> {
                districtSearch.destroy();
                if (result == null || result.getCenterPt() == null) {
                    AppUtils.showToast("获取城市信息失败");
                    origin = new LatLng(0.0, 0.0);
                } else {
                    origin = result.getCenterPt();
                    // Writes the city center into the global coordinates, which FindShopActivity
                    // and the keyword search here also read.
                    Constants.LATITUDE = origin.latitude;
                    Constants.LONGITUDE = origin.longitude;
                    baiduMap.setMyLocationEnabled(true);
                    MyLocationData locData = new MyLocationData.Builder().direction(100)
                    .latitude(origin.latitude).longitude(origin.longitude).build();
                    baiduMap.setMyLocationData(locData);
                    MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, false, myLocationIcon);
                    baiduMap.setMyLocationConfigeration(config);
                    baiduMap.setMyLocationEnabled(false);
                    baiduMap.animateMapStatus(
                        com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(origin));
                }
            });
            districtSearch.searchDistrict(new DistrictSearchOption().cityName(Constants.DEFAULT_CITY_NAME));
            //通过cityName属性将区域名称设置为搜索条件
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only searches from this screen are handled; either result switches to list mode and
        // hides the card before reloading.
        if (requestCode == searchRequestCode) {
            if (resultCode == RESULT_OK) {
                type = 1;
                bottomLayout.setVisibility(View.GONE);
                handleSearchResult(data, "keyword");
            } else if (resultCode == 2001 || resultCode == 1001) {
                type = 1;
                bottomLayout.setVisibility(View.GONE);
                handleSearchResult(data, "StoreSearchKeyWord");
            }
        }
    }

    /**
     * A missing id becomes "". An empty id makes a keyword search (1001); an id clears the keyword
     * and searches by id (2001). The request always uses the global Constants coordinates, while
     * locationParam only keeps the result's x,y.
     */
    private void handleSearchResult(Intent data, String keywordKey) {
        String id = data.getStringExtra("id");
        if (id == null) {
            id = "";
        }
        String keyword = data.getStringExtra(keywordKey);
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
        } else {
            keyword = "";
            searchInput.setText("");
        }
        if (data.getStringExtra("x") != null && data.getStringExtra("y") != null) {
            locationParam = data.getStringExtra("x") + "," + data.getStringExtra("y");
        }
        if (TextUtils.isEmpty(id)) {
            id = "";
            searchType = 1001;
        } else {
            keyword = "";
            searchType = 2001;
        }
        loadShopsByKeyword(keyword, id, Constants.LONGITUDE + "," + Constants.LATITUDE);
    }

    public void loadNearbyShops() {
        // bounds holds center longitude, center latitude, southwest longitude and southwest
        // latitude, in that order.
        Double[] bounds = getMapBounds();
        // Without an origin no request is sent and the map keeps its current markers.
        if (origin != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getStoresMapList(Constants.SUCCESS_CODE, Constants.API_VERSION, numberFormat.format(bounds[0]), numberFormat.format(
                      bounds[1]), numberFormat.format(bounds[2]), numberFormat.format(bounds[3]),
                  String.valueOf(origin.longitude), String.valueOf(origin.latitude), "3"))//周边门店搜索
                .execute(new MapSearchCallback(this), this);
        }
    }

    /**
     * fromLLParam is "longitude,latitude", the order handleSearchResult builds.
     */
    public void loadShopsByKeyword(String keywordParam, String id, String fromLLParam) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                          .getStoresByKeywords(Constants.SUCCESS_CODE, Constants.API_VERSION, fromLLParam, keywordParam, id))
                          .execute(new FindShopMapDataCallback(this), this);
    }

    /**
     * location[1] is used as latitude and location[0] as longitude, so {"121.47","31.23"} gives
     * LatLng(31.23, 121.47); the map then zooms to 17 on it.
     */
    void showMarker(String[] location) {
        double x = Double.parseDouble(location[1]);
        double y = Double.parseDouble(location[0]);
        LatLng marLatLng = new LatLng(x, y);
        if (marker != null) {
            marker.remove();
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                                                R.mipmap.icon_maker);
        MarkerOptions mapOptions = new MarkerOptions().position(marLatLng).icon(bitmapDescriptor);
        marker = baiduMap.addOverlay(mapOptions);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(marLatLng).zoom(17f);
        baiduMap.animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(builder
                                  .build()));
    }

    /**
     * Reads the map through mapView and returns the visible center and southwest corner as plain
     * doubles.
     */
    public Double[] getMapBounds() {
        LatLng center = mapView.getMap().getMapStatus().target;
        LatLng southspan = mapView.getMap().getMapStatus().bound.southwest;
        Double[] bounds = {center.longitude, center.latitude, southspan.longitude, southspan.latitude};
        return bounds;
    }
}
