/*
 * Shows a property's location on a Baidu map with a marker and an optional name label, and
 * searches nearby places of one category picked from a radio group. onCreate reads the coordinates
 * and name from the intent and centres the map at zoom 18. It then creates the PoiSearch whose
 * results go to PoiSearchListener, and may preselect a category from the mapType extra.
 * openBaiduNavi opens the Baidu Map app when it is installed and otherwise starts a location fix
 * through LocationHelper.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valmevan.app.R;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.LocationHelper;

/**
 * 物业地图周边Activity
 */
@org.xutils.view.annotation.ContentView(value = R.layout.activity_map_periphery)
public class MapPeripheryActivity extends BaseBaiduMapActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * mapView, toolbar and categoryGroup are never assigned in this class; they depend on xUtils
     * view injection from these annotations.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.map_detail_location) private MapView mapView;
    BaiduMap baiduMap2;
    @org.xutils.view.annotation.ViewInject(value = R.id.header) private Toolbar toolbar;
    @org.xutils.view.annotation.ViewInject(value = R.id.rg_map_detail_layout) private RadioGroup categoryGroup;

    /**
     * Kept non-null: onCreate replaces a null or empty name with an empty string.
     */
    String commName = "";
    /**
     * Centre point for the marker and for every nearby search.
     */
    LatLng location;
    private PoiSearch poiSearch;
    double longitude,latitude;
    /**
     * Category code shared with the mapType extra: 1 school, 2 bank, 3 hospital, 4 shopping, 5
     * subway, 6 bus, 7 food.
     */
    int mapType = 0;

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbarWithActions(toolbar, "位置及周边");
        setRightButton(0, "导航", new PeripheryClickListener(this));

        initMap(mapView);

        categoryGroup.setOnCheckedChangeListener(this);

        Intent intent = getIntent();
        // Extras x and y hold longitude and latitude, and default to 0 when absent.
        if(intent.getExtras() != null){
            longitude = intent.getExtras().getDouble("x",0);
            latitude = intent.getExtras().getDouble("y",0);
            commName = intent.getExtras().getString("CommName");
        } else {
            longitude = intent.getDoubleExtra("x",0);
            latitude = intent.getDoubleExtra("y",0);
            commName = intent.getStringExtra("CommName");
        }

        baiduMap2 = mapView.getMap();

        if(AppUtils.isEmptyOrNull(commName))
            commName = "";

        org.xutils.common.util.LogUtil.w("坐标：" + longitude +" -- " + latitude);
        // LatLng takes latitude first, so y goes before x: x 116.4 and y 39.9 give LatLng(39.9,
        // 116.4).
        location = new LatLng(latitude, longitude);
        addCenterMarker(location);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(location).zoom(18.0f);
        baiduMap2.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        // The search and its listener must exist before the mapType switch below, because
        // onCheckedChanged uses poiSearch.
        poiSearch = PoiSearch.newInstance();
        PoiSearchListener listener = new PoiSearchListener(this);
        poiSearch.setOnGetPoiSearchResultListener(listener);

        mapType = getIntent().getIntExtra("mapType",0);
        // Only codes 1, 4, 5 and 7 preselect a tab. Any other value, including the default 0,
        // selects none and runs no search.
        switch (mapType) {
            case 1:     //学校
                categoryGroup.check(R.id.rb_school);
                onCheckedChanged(categoryGroup,R.id.rb_school);
                break;
            case 4:     //购物
                categoryGroup.check(R.id.rb_shopping);
                onCheckedChanged(categoryGroup,R.id.rb_shopping);
                break;
            case 5:     //地铁
                categoryGroup.check(R.id.rb_subway);
                onCheckedChanged(categoryGroup,R.id.rb_subway);
                break;
            case 7:     //美食
                categoryGroup.check(R.id.rb_food);
                onCheckedChanged(categoryGroup,R.id.rb_food);
                break;
        }
    }

    void addCenterMarker(LatLng latLng){
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_maker);

        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        baiduMap2.addOverlay(option);

        View infoView;
        //有楼盘名，使用布局显示名称
        if(!AppUtils.isEmptyOrNull(commName)){
            // The label is added only when a name was given; without one, only the marker is
            // drawn.
            infoView = LayoutInflater.from(context).inflate(R.layout.pop_info_window,null,false);
            TextView infoTextview = (TextView)infoView.findViewById(R.id.tv_info);
            infoTextview.setText(commName);
            ImageView imageView = (ImageView)infoView.findViewById(R.id.iv_bottom_arrow);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            // Pins the arrow to the bottom centre of the label.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(params);
            // The window is anchored at the marker position with a vertical offset of -24dp
            // converted to pixels.
            InfoWindow mapInfoWindow = new InfoWindow(infoView,latLng,AppUtils.dipToPx(context,-24));
            baiduMap2.showInfoWindow(mapInfoWindow);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these cases leaves the keyword empty and mapType unchanged, and the search
        // still runs.
        String keyword = "";
        switch (checkedId){
            case R.id.rb_school :
                keyword = "学校";
                mapType = 1;
                break;
            case R.id.rb_hospital:
                keyword = "医院";
                mapType = 3;
                break;
            case R.id.rb_food :
                keyword = "美食";
                mapType = 7;
                break;
            case R.id.rb_shopping :
                keyword = "购物";
                mapType = 4;
                break;
            case R.id.rb_subway :
                keyword = "地铁";
                mapType = 5;
                break;
            case R.id.rb_transit:
                keyword = "公交";
                mapType = 6;
                break;
            case R.id.rb_bank :
                keyword = "银行";
                mapType = 2;
                break;
        }
        org.xutils.common.util.LogUtil.w("关键字："+keyword);
        // Asks for up to 15 results within 5*1000 = 5000 metres of the property.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(location).keyword(keyword).pageCapacity(15).radius(5*1000));
    }

    /**
     * 打开百度地图，规划路线
     * 起点：地理位置，终点：楼盘位置
     */
    final void openBaiduNavi(String lat,String lng){
        try{

            if(isPackageInstalled(this,BAIDU_MAP_PACKAGE)){
                Intent intent= new Intent();
                intent.setData(Uri.parse("baidumap://map/navi?location="+lat+","+lng));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AppUtils.showToast("打开百度地图");
            } else {
                // Without the app, navigation starts from a location fix instead.
                locateAndNavigate(lat,lng);
            }
        } catch (Exception ignored){
            // Any exception, such as no activity handling the URI, only shows a failure toast.
            AppUtils.showToast("打开百度地图失败");
            ignored.printStackTrace();
        }

    }

    protected void locateAndNavigate(String latitude,String longitude){
        // The listener carrying the destination is set before startLocation, so it is already in
        // place when the first result arrives.
        LocationHelper.INSTANCE.setCurrentListener(new DirectionLocationListener(this, latitude, longitude));
        LocationHelper.INSTANCE.startLocation();
    }


    /**
     * 判断APP是否安装
     * @param packagename 包名
     * @return 是否安装
     */
    private boolean isPackageInstalled(Context context,String packagename) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which this method turns into false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PoiSearch created in onCreate.
        if(poiSearch != null)
            poiSearch.destroy();
    }
}
