/*
 * Shows stores on a Baidu map: either one shop from the launching intent, or a group of shops as
 * markers. A panel gives the chosen shop's name, address and distance. MyLocationListener fills
 * currentPosition and recentres the map, and that position is both the navigation start point and
 * the centre for area store queries. Tapping the search field opens StoreSearchActivity, and its
 * OK result clears the map and loads stores near the current position. Separate listener classes
 * handle marker, map and button taps, reading and changing the package-visible fields declared
 * here.
 */
package com.valmevan.app.ui.findstore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.valmevan.app.R;
import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreMapActivity extends BaseActivity {
    /**
     * Request code passed when OpenSearchClickListener opens StoreSearchActivity.
     */
    public static int SEARCH_REQUEST_CODE = 200;
    private TextView nameView,distanceView, addressView;
    public LinearLayout bottomLayout;
    LinearLayout backButton, phoneButton, navigationButton,shopPanel;
    private EditText searchEntry;

    /**
     * 地图相关
     */
    MapView mapView = null;
    BaiduMap baiduMap = null;

    String phone;
    LatLng currentPosition; // 当前的位置
    LatLng destination; // 店铺的位置
    /**
     * Static, so it is shared by every instance of this activity; it is reset to null when a
     * search result arrives.
     */
    static Marker selectedMarker = null;
    /**
     * 地图覆盖物
     */
    private Marker marker;
    /**
     * Icons swapped onto markers by MapClickListener and MarkerClickListener; onCreate loads both
     * before initViews registers those listeners.
     */
    BitmapDescriptor unselectedIcon;
    BitmapDescriptor selectedIcon;
    /**
     * Reassigned by MyLocationListener on each successful fix.
     */
    BitmapDescriptor myLocationIcon;
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 店铺列表
     */
    public List<StoreListBean.StoreListItem> shops = null;

    // 页数
    private int page = 1;
    private BitmapDescriptor icon;
    private Bundle savedState;
    /**
     * 上次搜索信息
     */
    private int lastType;
    private String lastKeyword;

    /**
     * 模式
     */
    private boolean listMode = false; // 默认单个模式
    /**
     * MapClickListener and MarkerClickListener read this to choose which icon each marker gets.
     */
    int navigationMode; // 1为多个，其他为单个

    /**
     * 多个商铺
     */
    HashMap<Integer, Marker> markerById = new HashMap<>();
    /**
     * Gets one entry per shop passed to addMarkers, pairing that slot in markers with the shop's
     * position.
     */
    List<MarkerInfo> markerInfos = new ArrayList<>();
    /**
     * 多请求
     */
    Marker[] markers;
    private Marker tempMarker;
    private Marker lastMarker;
    private LatLng tempPosition;
    private LatLng shopPosition;
    private MarkerInfo markerInfo;

    /**
     * Pairs a marker slot with the map position of the shop it belongs to.
     */
    class MarkerInfo {
        private Marker marker;
        private LatLng position;
        MarkerInfo(Marker marker, LatLng position) {
            this.marker = marker;
            this.position = position;
        }

        public void setMarker(Marker marker) {
            this.marker = marker;
        }

        LatLng getPosition() {
            return position;
        }

        public Marker getMarker() {
            return marker;
        }
    }


    /**
     * The order matters. baiduMap and both icons must exist before initViews registers the map
     * listeners, and the panel views must be found before initFromIntent fills them. Location is
     * requested before the intent is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_map);
        // 创建地图
        mapView = (MapView) findViewById(R.id.mv_store);
        baiduMap = mapView.getMap();
        //定制Maker坐标点
        unselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.store_map_miss_select);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.store_map_select);

        initViews();
        startLocation();
        initFromIntent();
    }


    /**
     * Remembers count and id as the last search, then requests one page of stores near
     * currentPosition. Nothing is requested before the first location fix. The position is sent longitude first,
     * e.g. LatLng(39.9, 116.4) becomes "116.4,39.9". Results go to StoreMapDataCallback.
     */
    private void loadStores(int count, String id) {
        // count and id are stored before the null check, so they are kept as the last search even
        // when no request is sent.
        lastType = count;
        lastKeyword = id;
        if (currentPosition == null) {
            return;
        }
        String location = currentPosition.longitude + "," + currentPosition.latitude;
        // The page is the field page, which starts at 1. The remaining filter arguments are null
        // or empty, and the response is handled by StoreMapDataCallback.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                .generateRequest().getStoresListByArea(Constants.SUCCESS_CODE,
                        Constants.API_VERSION, page, count, location,
                        null, null, id, "")).execute(new StoreMapDataCallback(this), this);
    }

    /**
     * 读取Intent参数并显示店铺
     */
    private void initFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is shown until a search result arrives.
        if (extras != null) {
            navigationMode = extras.getInt("navigation"); // 1为多个，其他为单个
            if (navigationMode == 1) {
                listMode = true;
                // In multi mode "message" holds the whole store list. markers is sized to that
                // list before showMarkers, so addMarkers can index it by the same position.
                shops = (List<StoreListBean.StoreListItem>) extras.getSerializable("message");
                assert shops != null;
                markers = new Marker[shops.size()];
                showMarkers(shops);
            } else {
                // Any other navigation value, including a missing one (which getInt reads as 0),
                // treats "message" as a single store.
                showShop((StoreListBean.StoreListItem) extras.getSerializable("message"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("wh", "dsadsadsa");
        // Only RESULT_OK is acted on; count defaults to 5 when the result carries none.
        if (resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            int count = data.getIntExtra("count", 5);
            data.getStringExtra("keyword");

            // The panel is hidden and all overlays are cleared before the new query, so no shop
            // from the previous view stays on screen.
            shopPanel.setVisibility(View.GONE);
            baiduMap.clear();
            selectedMarker = null;
            // markers is resized to the requested count for the stores about to load.
            markers = new Marker[count];
            loadStores(count, id);
        }
    }

    /**
     * Places one selected-icon marker at the store, makes it the navigation destination and fills
     * the panel. The store's Y is used as latitude and X as longitude, so X 116.4 and Y 39.9 give
     * LatLng(39.9, 116.4). It also starts another location request so that a start point for
     * navigation arrives. The marker carries no extra info, so tapping it leaves the panel text as
     * set here.
     */
    private void showShop(StoreListBean.StoreListItem item) {
        startLocation();
        shopPosition = new LatLng(item.getY(), item.getX());
        destination=shopPosition;
        icon= BitmapDescriptorFactory.fromResource(R.drawable.store_map_select);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(shopPosition)
                .icon(icon).zIndex(9).draggable(true);
        baiduMap.addOverlay(option);
        nameView.setText(item.getShopsname());
        addressView.setText(item.getShopsaddress());
        distanceView.setText(item.getDistance());
        phone = item.getShopstell();
    }

    private boolean isAppInstalled(String packagename) {
        File file = new File("/data/data/" + packagename);
        return file.exists();
    }

    /**
     * Does nothing while startPosition is null, i.e. before the first location fix. If the map app
     * cannot navigate, the user is told so.
     */
    void startNavigation(String city, LatLng startPosition, LatLng endPosition) {
        if (startPosition != null) {
            AppUtils.showToast("正在打开百度地图");
            NaviParaOption para = new NaviParaOption().startPoint(startPosition).endPoint(endPosition);
            try {
                BaiduMapNavigation.openBaiduMapNavi(para, this);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                AppUtils.showToast("当前百度地图版本不支持导航");
            }
        }
    }

    /**
     * Finds the panel and button views and wires their click listeners, then registers the marker
     * and map click listeners; baiduMap must already be set.
     */
    private void initViews() {
        nameView = (TextView) findViewById(R.id.text_store_name_pup);
        distanceView = (TextView) findViewById(R.id.tv_store_map_distance_pup);
        addressView = (TextView) findViewById(R.id.tv_store_map_pup);
        backButton = (LinearLayout) findViewById(R.id.ll_store_map_back);
        phoneButton = (LinearLayout) findViewById(R.id.ll_store_map_phone);
        navigationButton = (LinearLayout) findViewById(R.id.ll_store_map_navigation);
        shopPanel = (LinearLayout) findViewById(R.id.ll_find_store_miss_and_show);
        bottomLayout = (LinearLayout)findViewById(R.id.mLayoutbottom);

        backButton.setOnClickListener(new StoreBackClickListener(this));
        phoneButton.setOnClickListener(new StoreNavigateClickListener(this));
        navigationButton.setOnClickListener(new NavigateClickListener(this));

        searchEntry = (EditText) findViewById(R.id.et_store_map_back);
        // The search entry opens the search screen on click instead of being typed into here.
        searchEntry.setOnClickListener(new OpenSearchClickListener(this));

        // 点击处理事件
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * Switches the map to the normal base type and then adds one marker per shop.
     */
    void showMarkers(List<StoreListBean.StoreListItem> shops) {
        //设置底图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //传入marker族
        addMarkers(shops);
    }

    /**
     * 在地图上对应shops位置添加一组maker
     *
     * @param shops 要显示的店铺
     */
    void addMarkers(List<StoreListBean.StoreListItem> shops) {
        // Reads markers[i] for each shop, so markers must have at least shops.size() slots;
        // initFromIntent sizes it to match.
        for (int i = 0; i < shops.size(); i++) {
            //遍历获取位置
            tempPosition = new LatLng(shops.get(i).getY(), shops.get(i).getX());
            //创建MarkerInfo,并添加到MarkerInfos,方便后期检索
            markerInfo=new MarkerInfo(markers[i], tempPosition);

            markerInfos.add(markerInfo);
        }
        //获取MarkerInfos中所有Maker添加到地图
        for (int i = 0; i < markerInfos.size(); i++) {
            // 设置marker
            addMarker(markerInfos.get(i).getPosition(), shops.get(i));
        }
    }

    /**
     * Adds one unselected-icon marker at position and stores the shop in its extra info under
     * "message". showShopFromBundle reads that entry back when the marker is tapped.
     */
    private void addMarker(LatLng position, StoreListBean.StoreListItem item) {
        //根据图片生成地图描绘覆盖物
        icon = BitmapDescriptorFactory
                .fromResource(R.drawable.store_map_miss_select);
        //生成子对象
        OverlayOptions option = new MarkerOptions().position(position)
                .icon(icon).zIndex(9).draggable(true);
        // The field marker only keeps the most recently added marker.
        marker = (Marker) baiduMap.addOverlay(option);
        //获取子对象详细信息
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", item);
        marker.setExtraInfo(bundle);
    }

    /**
     * Fills and shows the shop panel from a marker's extra info. A null bundle or a missing
     * "message" entry leaves the panel text as it was.
     */
    void showShopFromBundle(Bundle extraInfo) {
        if (extraInfo != null) {
            StoreListBean.StoreListItem item=(StoreListBean.StoreListItem) extraInfo.getSerializable("message");
            if (item!=null){
                addressView.setText(item.getShopsaddress());
                nameView.setText(item.getShopsname());
                distanceView.setText(item.getDistance());
                shopPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reloadLocation() {
        startLocation();
    }

    /**
     * Each lifecycle call is forwarded to the MapView so the map pauses, resumes and is destroyed
     * along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Centres the map on point by applying a new map status with only its target set.
     */
    void moveMapTo(LatLng point) {
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * A new MyLocationListener is set as LocationHelper's current listener before the request
     * starts, so the fix is delivered to this activity.
     */
    private void startLocation() {
        MyLocationListener listener = new MyLocationListener(this);
        LocationHelper.INSTANCE.setCurrentListener(listener);
        LocationHelper.INSTANCE.startLocation();
    }

    /**
     * Back finishes with a slide animation and consumes the key. Other keys return false without
     * calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_left_recome,
                    R.anim.slide_left_out);
            return true;
        }
        return false;
    }
}
