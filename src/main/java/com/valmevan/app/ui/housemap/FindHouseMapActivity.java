/*
 * Shows houses for sale (houseType 1) or for rent (houseType 2) on a map as count markers whose
 * grain follows the zoom: district markers below 15, plate markers from 15 to under 17, community
 * markers from 17 up. When the map has loaded, locateCityByName finds the city centre, and then
 * initFromIntent or applyListParams picks the house type, fills the filters and moves the camera.
 * refreshByZoom then sends the request for the current grain, and the callback objects fill the
 * overlays. The filter panels write into secondHandParam or rentParam, which every request reads.
 * In draw mode, map gestures are off and one finger stroke becomes a polygon whose houses are
 * counted by the server.
 */
package com.valmevan.app.ui.housemap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.CountryOverlay;
import com.baidu.mapapi.overlayutil.DistrictOverlay;
import com.baidu.mapapi.overlayutil.HouseOverlay;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.model.param.RentHouseByMapParams;
import com.valmevan.app.model.param.RentHouseMapParams;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.RentHouseKeyword;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.search.SecondHouseKeywordBean;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.ui.houselist.SubwayDataReceiver;

import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.view.ThingsPopupHelper;
import com.valmevan.app.view.popview_select.PopSelectExtendView;
import com.valmevan.app.view.popview_select.PopSelectMoreView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static com.valmevan.app.utils.AppUtils.round;
import static com.valmevan.app.utils.Constants.API_VERSION;
import static com.valmevan.app.utils.Constants.SUCCESS_CODE;

/**
 * 地图找房
 */
@ContentView(R.layout.activity_find_house_map)
public class FindHouseMapActivity extends BaseBaiduMapActivity implements HouseOverlay.HouseOverLayInterface {

    /**
     * Passed as the request type to execute for the card lookups in loadFavoriteStatus; the value
     * 6 falls to the default branch of clearOverlayData, so it clears no overlay data.
     */
    private static final int SECOND_HAND_FAVORITE_TYPE = 6;
    /**
     * Request type for the rent card lookup; like 6, it is outside the 0 to 2 range that
     * clearOverlayData acts on.
     */
    private static final int RENT_FAVORITE_TYPE = 7;
    /**
     * District-level overlay; it also receives clicks on the polygon count marker and on markers
     * titled smallTitle.
     */
    DistrictOverlay districtOverlay;
    /**
     * Community-level overlay; it owns the house dialog that onKeyDown and hideHouseDialog close,
     * and it calls back into this activity through HouseOverLayInterface.
     */
    HouseOverlay houseOverlay;
    @ViewInject(R.id.ll_top_bar)
    private LinearLayout topBar;
    @ViewInject(R.id.header)
    private Toolbar toolbar;
    @ViewInject(R.id.mv_find_house)
    private MapView mapView;
    @ViewInject(R.id.tv_location)
    private TextView locationText;
    @ViewInject(R.id.rb_two_hand)
    private RadioButton twoHandRadio;
    @ViewInject(R.id.rb_rent_house)
    private RadioButton rentRadio;
    @ViewInject(R.id.btn_by_line)
    private Button byLineButton;
    @ViewInject(R.id.btn_subway)
    private Button subwayButton;
    @ViewInject(R.id.ll_bottom_function)
    private LinearLayout bottomLayout;
    @ViewInject(R.id.v_more_line)
    private View moreLineView;
    @ViewInject(R.id.pop_view)
    PopSelectExtendView popView;
    @ViewInject(R.id.ll_sign_save_houselist)
    private LinearLayout signSaveLayout;
    @ViewInject(R.id.smart_condition_select)
    SmartSelectHouseView smartSelectView;
    private BaseActivity.ActionButton searchButton;
    private BaseActivity.ActionButton messageButton;
    private ThingsPopupHelper thingsPopupHelper;
    private OptionsPickerView pickerView;
    /**
     * Screen point of the finger-down that starts a polygon stroke.
     */
    private Point touchPoint;
    /**
     * Polygon vertices in map coordinates, recreated on every ACTION_DOWN while drawingPolygon is
     * set; loadHousesInPolygon and polygonPointsString both read the latest stroke.
     */
    private List<LatLng> touchPoints;
    /**
     * US locale so coordinates always use '.' as the decimal mark; with at most five fraction
     * digits, 116.4073963 is sent as "116.4074".
     */
    private NumberFormat numberFormat;
    /**
     * Null until SubwayDataReceiver first delivers lines; openSubwayPicker shows a toast instead
     * of the picker while it is null or empty.
     */
    private ArrayList<SubWayLineBean> subwayLines;
    private SubwayDataReceiver subwayReceiver;
    //二手房和出租房的搜索历史条件
    RentSearchHistory rentHistory;
    SecondHandSmartSelectHistory secondHandHistory;
    /**
     * Set to (0, 0) when offline or when the district search returns null, and
     * ConnectivityReceiver treats a longitude of 0.0 as "not found yet".
     */
    LatLng cityCenter; //城市中心点
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Index 0 holds the longitude and index 1 the latitude, matching the LatLng(searchLatLng[1],
     * searchLatLng[0]) built in applyListParams.
     */
    private double[] searchLatLng;//查找的经纬度
    /**
     * applyListParams maps it to a zoom: 1 gives 14, 2 gives 16, 4 gives 19 and any other value
     * 15, while 3 moves to a fixed point and requests the location.
     */
    private int searchType;//1 行政区 2 板块 3 附近 4 小区
    /**
     * Where the polygon count marker is placed; set when a stroke of at least three points ends.
     */
    private LatLng circleCenter;//当前画圈圈中心点
    /**
     * Compared by identity in the marker click listener, so it must be cleared whenever
     * baiduMap.clear() drops the marker.
     */
    private Marker smallMarker;//画圈找到的房源数标注
    private SearchFilter storeInfo;
    //draw polygon
    private Overlay polygonOverlay;//多边形
    private PopupWindow storePopup;
    private View storePopupView;
    /**
     * Rent filters written by the filter panels and sent with every rent request.
     */
    RentHouseMapParams rentParam;//出租选择条件
    /**
     * Second-hand filters, written and read the same way as rentParam.
     */
    RentHouseByMapParams secondHandParam;//二手房选择条件
    @ViewInject(R.id.btn_draw_circle)
    Button drawCircleButton;
    //map layers
    PoiOverlay poiOverlay;
    CountryOverlay countryOverlay;
    /**
     * True while draw mode is on; gestures stay disabled for the whole mode, even after the stroke
     * ends.
     */
    boolean drawingCircle = false;
    /**
     * True while the next touch stroke should be captured; ACTION_UP resets it, so each draw mode
     * captures one polygon until the mode is toggled again.
     */
    boolean drawingPolygon = false;

    private boolean hasPendingChange = false;
    /**
     * Grain of the markers on screen, as set by refreshByZoom: 0 district, 2 plate, 3 community.
     */
    int zoomLevel = 0;
    /**
     * Grain at the previous refresh; a change makes refreshByZoom clear the map before loading the
     * new grain.
     */
    private int lastZoomLevel = 0;
    /**
     * The marker titles below are compared in the click listener to pick the overlay that handles
     * a click.
     */
    private final String middleTitle = "middle";
    private final String bigTitle = "big";
    private final String smallTitle = "small";
    private final String houseTitle = "house";
    private final String poiMarkerTitle = "poiMarker";

    /**
     * Request codes matched in onActivityResult; login uses the literal 1101.
     */
    private final int searchRequestCode = 225;//搜索
    private final int conditionRequestCode = 226;//条件
    private final int historyRequestCode = 227;
    private final int historyRequestCode2 = 228;
    private final int signRequestCode = 229;
    private final int rentRequestCode = 230;
    /**
     * 1 second-hand, 2 rent; it chooses the params, the request and the history object in every
     * load and submit path.
     */
    int houseType = 2;
    /**
     * Index 0, 1 or 2 of the open filter panel, or -1 before any panel has been opened.
     */
    private int selectedTab = -1;//当前选中的筛选条件,也可能都没选中
    private final int MODE_NONE = 0;
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final int MODE_FOUR = 4;
    private final int MODE_FIVE = 5;
    private boolean needRefresh = false;
    private float defaultZoom = 11;
    /**
     * The next call of onTabChecked consumes this flag and does nothing else.
     */
    private boolean ignoreCheckChange = false;//是否忽略切换
    private boolean useSmartSelect = false;//是否使用了智能筛选，由找房列表进入的时候要用到
    /**
     * When true, a successful sign result always adds a new card; it is set to false only for
     * results of historyRequestCode.
     */
    private boolean isSecondHandList = true;
    /**
     * Set after the network comes back; initFromIntent then calls selectSecondHand or selectRent
     * directly, because checking a radio that is already checked fires no change callback.
     */
    private boolean restoreFlag = false; // 网络恢复后重新定位城市
    /**
     * The state from the last connectivity broadcast, so only a change from disconnected to
     * connected triggers a new city lookup.
     */
    private boolean networkAvailable = true;

    boolean houseOverlayHidden = false;
    /**
     * Count shown in the polygon count marker; while it is -1, refreshByZoom does not show the
     * marker.
     */
    int houseCount = -1;
    /**
     * Read from result extras and used only by checkSaveCondition.
     */
    private boolean resetCondition = false; // 是否重置过筛选条件
    /**
     * Cleared once the district search succeeds; ConnectivityReceiver retries the lookup only
     * while it is still true.
     */
    private boolean needCityLookup = true;//需要查找城市

    public FindHouseMapActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.initMap runs before the overriding initMap, which creates the overlays on baiduMap
        // and registers every map listener.
        super.onCreate(savedInstanceState);
        // Coordinates go to the server through this formatter in loadDistrictMarkers and
        // loadCommunityMarkers.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(5);
        super.initMap(mapView);
        initMap(mapView);
        // Must precede setupToolbarWithActions, which receives the two ActionButtons that
        // initTopButtons creates.
        initTopButtons();
        initParams();
        setupToolbarWithActions(toolbar, "", new BaseActivity.ActionButton[]{messageButton, searchButton});
        // Any message broadcast only updates the unread dot on the message button.
        registerMessageReceiver((BaseActivity.IntentCallback) intent -> {
            refreshMessageButton();
        });
        initSmartSelect();
        // The receiver is kept so onDestroy can unregister it; lines reach the picker through
        // applySubwayLines.
        subwayReceiver = SubwayDataReceiver.register(this, this::applySubwayLines);
    }

    /**
     * The lines from the database or the server, for the subway picker. Each station list opens
     * with "不限" (id -1, the whole line), as SubwayMapActivity expects; the lines given stay as
     * they are, since they are also being stored.
     */
    private void applySubwayLines(List<SubWayLineBean> lines) {
        // A new list replaces the old one on every delivery, so repeated deliveries never add
        // duplicate lines.
        subwayLines = new ArrayList<>();
        for (SubWayLineBean line : lines) {
            List<SubWayStationBean> stations = new ArrayList<>();
            // Entry 0 of each station list is always this whole-line choice, so picker option2 = 0
            // means the whole line.
            stations.add(new SubWayStationBean("不限", -1, line.getLineid()));
            if (line.getStationlist() != null) {
                stations.addAll(line.getStationlist());
            }
            // Only the copy gets the extra entry; the lines passed in keep their own station
            // lists.
            SubWayLineBean copy = new SubWayLineBean(line.getId(), line.getCityId(), line.getName(), stations);
            copy.setLineid(line.getLineid());
            subwayLines.add(copy);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The receiver instance is reused across starts; it is registered here and unregistered in
        // onStop, so it only listens while the activity is visible.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessageButton();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connectivityReceiver = null;
        unregisterReceiver(subwayReceiver);
        // Location updates stop with the activity; requestLocation starts them again on the next
        // visit.
        LocationHelper.INSTANCE.stopLocation();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
    }

    //返回键先关闭房源弹窗
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open house dialog and consumes the key; only when no dialog is
        // showing does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (houseOverlay.isDialogShowing()) {
                hideHouseDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void refreshMessageButton() {
        // For a logged-out user the dot is left as it is; for a logged-in one it follows whether
        // the unread-message string is empty.
        if (UserManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(UserManager.getInstance().getUnreadMessage())) {
                messageButton.getUnreadView().setVisibility(View.GONE);
            } else {
                messageButton.getUnreadView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Event(value = {R.id.rb_two_hand, R.id.rb_rent_house},
            type = CompoundButton.OnCheckedChangeListener.class)
    private void onTabChecked(CompoundButton button, boolean checked) {
        // Lets applyListParams check a radio without this handler switching the house type again.
        if (ignoreCheckChange) {
            ignoreCheckChange = false;
            return;
        } else if (checked) {
            switch (button.getId()) {
                case R.id.rb_two_hand:
                    // After the switch, the "more" panel is filled with the saved keyword bean of
                    // the new type, so its choices match the list the user came from.
                    selectSecondHand();
                    ((PopSelectMoreView) popView.getThirdView())
                            .applySavedFilter(houseType, popView.getCurrentSecondKeyWordBean(), smartSelectView);
                    break;
                case R.id.rb_rent_house:
                    selectRent();
                    ((PopSelectMoreView) popView.getThirdView())
                            .applySavedFilter(houseType, popView.getCurrentRentKeyWordBean(), smartSelectView);
                    break;
                default:
                    break;
            }
        }
    }

    @Event(value = {R.id.btn_draw_circle, R.id.btn_by_line, R.id.btn_subway, R.id.tv_location, R.id.v_more_line},
            type = View.OnClickListener.class)
    private void onToolClick(View view) {
        switch (view.getId()) {
            case R.id.btn_draw_circle:
                // 画圈是靠地图缩放级别
                if (!drawingCircle && baiduMap.getMapStatus().zoom < 11) {
                    AppUtils.showToast("范围太大，请放大地图重新选择");
                } else {
                    // false means toggle, so the same button both starts and ends draw mode.
                    clearAndReload(false);
                }
                break;
            case R.id.btn_by_line:
                openCommuting();
                break;
            case R.id.btn_subway:
                openSubwayPicker();
                break;
            case R.id.tv_location:
                requestLocation(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initMap(MapView mapView) {
        // All four overlays share baiduMap, so a baiduMap.clear() elsewhere also removes their
        // markers.
        poiOverlay = new PoiOverlay(baiduMap, this);
        districtOverlay = new DistrictOverlay(baiduMap, this);
        countryOverlay = new CountryOverlay(baiduMap, this);
        houseOverlay = new HouseOverlay(baiduMap, this);
        // Start at zoom 11, which is district grain in refreshByZoom.
        MapStatus mapStatus = new MapStatus.Builder().zoom(defaultZoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // Touches are captured only while drawingPolygon is set; draw mode also turns off scroll
        // and zoom gestures, so the stroke does not pan the map.
        baiduMap.setOnMapTouchListener(event -> {
            if (drawingPolygon) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // A new stroke discards the vertices of the previous one.
                        touchPoints = new ArrayList<>();
                        touchPoint = new Point(x, y);
                        LatLng latLng = baiduMap.getProjection().fromScreenLocation(touchPoint);
                        touchPoints.add(latLng);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = (int) event.getX();
                        y = (int) event.getY();
                        Point point = new Point(x, y);
                        latLng = baiduMap.getProjection().fromScreenLocation(point);
                        touchPoints.add(latLng);
                        // The map is cleared and the whole polyline redrawn on each move, so the
                        // visible stroke grows with the finger and other markers disappear while
                        // drawing.
                        baiduMap.clear();
                        PolylineOptions ooPolyline = new PolylineOptions().points(touchPoints).color(Color.parseColor("#fffdc915"));
                        baiduMap.addOverlay(ooPolyline);
                        break;
                    case MotionEvent.ACTION_UP:
                        x = (int) event.getX();
                        y = (int) event.getY();
                        point = new Point(x, y);
                        latLng = baiduMap.getProjection().fromScreenLocation(point);
                        touchPoints.add(latLng);
                        // The clear also removes the count marker, so the reference is dropped to
                        // keep marker clicks and showSearchCountMarker from using a marker that is
                        // gone.
                        baiduMap.clear();
                        smallMarker = null;
                        // Fewer than three points cannot form a polygon; such a tap only ends the
                        // capture, and loadHousesInPolygon returns at once for it.
                        if (touchPoints.size() >= 3) {
                            drawPolygon(touchPoints);
                            countryOverlay.drawCircle(touchPoints);
                            districtOverlay.drawCircle(touchPoints);
                            houseOverlay.drawCircle(touchPoints);
                            //zoom to polygon area
                            circleCenter = getPolygonCenterOrFallback(touchPoints);
                            // Below community grain the camera jumps to zoom 17 at the polygon
                            // centre, the threshold refreshByZoom treats as community level; at
                            // community grain it fits the polygon bounds instead.
                            if (zoomLevel != 3) {
                                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(circleCenter, 17);
                                baiduMap.animateMapStatus(msUpdate);
                            } else {
                                LatLngBounds.Builder polylineBuilder = new LatLngBounds.Builder();
                                for (LatLng p : touchPoints) {
                                    polylineBuilder.include(p);
                                }
                                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(polylineBuilder.build());
                                baiduMap.animateMapStatus(msUpdate);
                            }
                        }
                        // Counts houses inside the new polygon; false is passed through to the
                        // count callbacks.
                        loadHousesInPolygon(false);
                        // Capture stops after one stroke, but drawingCircle stays set, so gestures
                        // remain disabled until the mode is toggled.
                        drawingPolygon = false;
                        break;
                    default:
                        break;
                }
            }
        });
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        // map loaded callback
        baiduMap.setOnMapLoadedCallback(() -> {
            locateCity();//算出需要的城市中心点
            requestLocation(false);
        });
        //地图点击隐藏开关
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        //标注点击事件
        baiduMap.setOnMarkerClickListener(marker -> {
            //将点击的Marker置于所有Marker的最上层
            marker.setToTop();
            // Tested before the title checks, so the polygon count marker always goes to the
            // district overlay whatever its title.
            if (marker == smallMarker) {
                districtOverlay.onMarkerClick(marker);
            } else if (marker.getTitle() != null && marker.getTitle().equals(middleTitle)) {
                countryOverlay.onMarkerClick(marker);
            } else if (marker.getTitle() != null && marker.getTitle().equals(smallTitle)) {
                districtOverlay.onMarkerClick(marker);
            } else if (marker.getTitle() != null && marker.getTitle().equals(houseTitle)) {
                houseOverlay.onMarkerClick(marker);
                //将地图向下移移动,以便显示不被遮挡
                MapStatus shiftedStatus = new MapStatus.Builder()
                        .target(shiftTargetUp(marker.getPosition()))
                        .build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(shiftedStatus));
            } else if (marker.getTitle() != null && marker.getTitle().equals(poiMarkerTitle)) {
                if (storeInfo != null && storeInfo.getId() == 0) {
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    // The popup is built once and reused on later clicks.
                    if (storePopup == null) {
                        storePopupView = layoutInflater.inflate(R.layout.item_to_store, null);
                        storePopup = new PopupWindow(storePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        storePopup.setFocusable(true);
                        storePopup.setOutsideTouchable(true);
                        // A background drawable is needed for setOutsideTouchable to dismiss the
                        // popup on older Android versions.
                        storePopup.setBackgroundDrawable(new BitmapDrawable());
                    }
                    storePopupView.findViewById(R.id.tv_title);
                    storePopupView.findViewById(R.id.ll_store_map_phone);
                    storePopupView.findViewById(R.id.ll_store_map_navigation);
                    storePopupView.findViewById(R.id.tv_store_map_intro);
                    // Shown at the bottom of the window of the anchor view.
                    storePopup.showAtLocation(subwayButton, Gravity.BOTTOM, 0, 0);
                } else {
                    poiOverlay.onMarkerClick(marker);
                }
            }
            // Returning true marks every marker click as handled, so the map runs no default
            // marker behaviour.
            return true;
        });
    }

    //初始化参数
    private void initParams() {
        // Both filter sets start empty; the panels and applyParam fill them later.
        secondHandParam = new RentHouseByMapParams();
        rentParam = new RentHouseMapParams();
        searchLatLng = new double[2];
    }

    /**
     * 画多边形
     *
     * @param points
     */
    private void drawPolygon(List<LatLng> points) {
        // A null list does not draw anything; it turns on stroke capture instead, which is what
        // refreshByZoom relies on when the district overlay has no polygon.
        if (points != null) {
            // Removing the old overlay first keeps at most one polygon on the map.
            if (polygonOverlay != null)
                polygonOverlay.remove();
            OverlayOptions polygonOption = new PolygonOptions()
                    .points(points)
                    .fillColor(Color.parseColor("#73fdc915"))
                    .stroke(new Stroke(2, Color.parseColor("#fdc915")));
            polygonOverlay = baiduMap.addOverlay(polygonOption);
        } else {
            drawingPolygon = true;
        }

    }

    private void initTopButtons() {
        messageButton = new BaseActivity.ActionButton(R.mipmap.v1_map_find_message);
        searchButton = new BaseActivity.ActionButton(R.mipmap.v1_map_find_search);
        // Opening messages also closes any open filter panel; a logged-out user goes to login, and
        // the 1101 result reopens messages after a successful login.
        messageButton.setClickListener((View v) -> {
            //点击消息收起下拉筛选条件
            popView.hidePanel(selectedTab);
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            } else {
                openActivityForResult(LoginActivity.class, 1101);
            }
        });
        searchButton.setClickListener(v -> {
            //点击搜索意味这收起下拉筛选条件、 跳转搜索、不需要判断登录信息
            setCircleMode(true);
            popView.hidePanel(selectedTab);
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", houseType);
            openActivityForResultWithExtras(MapSearchActivity.class, searchRequestCode, bundle);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from login opens messages only if the login succeeded.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            }
        } else if (requestCode == signRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A card made from a history entry with a non-zero cardid is updated; in every
                // other case, for example one first entered from the list, a new card is added.
                if (isSecondHandList) {
                    submitHistory();
                } else if ((houseType == 1 && secondHandHistory.getCardid() != 0)
                        || (houseType == 2 && rentHistory.getCardid() != 0)) { //修改条件之后刊登
                    saveHistoryAndSubmit();
                } else {
                    submitHistory();
                }
            }
        } else if (requestCode == searchRequestCode) { // 地图搜索
            if (resultCode == Activity.RESULT_OK) {
                LatLng latLng = null;
                int type = 0;
                // A HouseSearchBean takes precedence over a keyword bean; its y is the latitude
                // and its x the longitude.
                if (data.getExtras().getSerializable("HouseSearchBean") != null) {
                    HouseSearchBean searchBean = (HouseSearchBean) AppUtils.cast(data.getExtras().getSerializable("HouseSearchBean"));
                    type = searchBean.getSearchType();
                    latLng = new LatLng(searchBean.getY(), searchBean.getX());
                } else if (data.getExtras().getSerializable("HouseKeyWordBean") != null) {//租房以及二手房
                    if (data.getExtras().getInt("houseType") == 1) {//二手房
                        SecondHouseKeywordBean keywordBean = (SecondHouseKeywordBean) AppUtils.cast(data.getExtras().getSerializable("HouseKeyWordBean"));
                        type = keywordBean.getSearchType();
                        latLng = new LatLng(keywordBean.getY(), keywordBean.getX());
                        // Coordinates of exactly (0, 0) mean the keyword had no location, so the
                        // screen stops with a toast before clearing the map.
                        if (keywordBean.getX() == 0 && keywordBean.getY() == 0) {
                            AppUtils.showToast("无搜索结果");
                            return;
                        }
                    } else {//出租房
                        RentHouseKeyword keywordBean = (RentHouseKeyword) AppUtils.cast(data.getExtras().getSerializable("HouseKeyWordBean"));
                        type = keywordBean.getSearchType();
                        latLng = new LatLng(keywordBean.getY(), keywordBean.getX());
                        if (keywordBean.getX() == 0 && keywordBean.getY() == 0) {
                            AppUtils.showToast("无搜索结果");
                            return;
                        }

                    }
                }
                // The map is cleared before the camera moves so markers of the old grain do not
                // stay on screen.
                baiduMap.clear();
                // The search type sets the zoom: 1 gives 15 (plate grain), 2 gives 17 and 3 gives
                // 19 (both community grain in refreshByZoom); any other type leaves the camera
                // where it was.
                switch (type) {
                    case 1:
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
                        refreshByZoom();
                        break;
                    case 2:
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
                        refreshByZoom();
                        break;
                    case 3:
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 19));
                        refreshByZoom();
                        break;
                    default:
                        break;
                }
            }
        } else if (requestCode == conditionRequestCode || requestCode == historyRequestCode
                || requestCode == historyRequestCode2||requestCode == rentRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Kept for checkSaveCondition; it stays false when the result carries no
                    // extras.
                    resetCondition = bundle.getBoolean("isResetHouseConditionSet", false);
                }
            }
            // Result code 8194 replaces the history of the current type, shows its conditions in
            // the bar and reloads that type.
            if (resultCode == 8194) {
                if (houseType == 1) {
                    secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(data.getExtras().getSerializable(
                            "SecondHandHouseHistoryBean"));
                    smartSelectView.showSelectedCondition(secondHandHistory, houseType);
                    selectSecondHand();
                } else {
                    rentHistory = (RentSearchHistory) AppUtils.cast(data.getExtras().getSerializable(
                            "RentHouseHistoryBean"));
                    smartSelectView.showSelectedCondition(rentHistory, houseType);
                    selectRent();
                }
            } else if (resultCode == 9473
                    || resultCode == 9477) {
                if (houseType == 1) {
                    secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(data.getExtras().getSerializable(
                            "SecondHandHouseHistoryBean"));
                    smartSelectView.showSelectedCondition(secondHandHistory, houseType);
                    if (requestCode == historyRequestCode)
                        isSecondHandList = false;
                    else
                        isSecondHandList = true;
                    selectSecondHand();
                } else {
                    rentHistory = (RentSearchHistory) AppUtils.cast(data.getExtras().getSerializable(
                            "RentHouseHistoryBean"));
                    // A missing rent history leaves everything as it was and returns without the
                    // calls below.
                    if (rentHistory == null) {
                        return;
                    }
                    smartSelectView.showSelectedCondition(rentHistory, houseType);
                    if (requestCode == historyRequestCode)
                        isSecondHandList = false;
                    else
                        isSecondHandList = true;
                    selectRent();
                }
            }
            checkSaveCondition();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 条件是否需要保存
     */
    private void checkSaveCondition() {
        if (houseType == 2) {
            if ((rentHistory != null && (rentHistory == null || rentHistory
                    .isOneSelect())) && !resetCondition && rentHistory.isSaveServer()) {
            }
        } else if (houseType == 1) {
            if (secondHandHistory != null
                    && (secondHandHistory == null || secondHandHistory.isOneSelect())
                    && !resetCondition && secondHandHistory.isSaveServer()) {
            }
        }
    }

    private void initSmartSelect() {
        // Links the filter bar to the panel view so the panels can read and update the bar's
        // checkboxes.
        popView.setSmartView(smartSelectView);
        // Checkbox index 0, 1 and 2 matches panel index 0 (price), 1 (house type) and 2 (more).
        smartSelectView.setCheckBoxText("价格", 0);
        smartSelectView.setCheckBoxText("户型", 1);
        smartSelectView.setCheckBoxText("更多", 2);
        // One listener serves all three checkboxes and chooses the panel by view id.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            switch (buttonView.getId()) {
                case R.id.cb_first_select_condition:
                    //单项选择
                    if (isChecked) {
                        // Option lists load asynchronously, so the panel opens and selectedTab
                        // changes only after the options have arrived.
                        CityDataLoader.queryOptions(
                                houseType == 1 ? CityDataLoader.OptionType.SALE_PRICE : CityDataLoader.OptionType.RENT_PRICE,
                                Constants.DEFAULT_CITY_NAME, list -> {
                                    PopSingleSelectView select = ((PopSingleSelectView) popView.getFirstView());
                                    select.setItems((List) list, true);
                                    // The item click is bound again each time the panel opens, so
                                    // it always writes into the params of the current house type.
                                    popView.bindSingleItemClick(0, (position, item) -> {
                                        //价格栏点击之后
                                        if (houseType == 1) {
                                            secondHandParam.price = item.getParam();
                                        } else if (houseType == 2) {
                                            rentParam.price = item.getParam();
                                        }
                                        // In draw mode the polygon is counted again, and at
                                        // community grain the markers are also reloaded; otherwise
                                        // the layer of the current grain is reloaded with
                                        // resetCurrent set.
                                        if (drawingCircle) {//画圈
                                            loadHousesInPolygon(true);
                                            if (zoomLevel == 3) {
                                                refreshByZoom();
                                            }
                                        } else {//画圈之前
                                            if (zoomLevel == 0) {
                                                loadSecondHandHouses(true);
                                            } else if (zoomLevel == 2) {
                                                loadDistrictMarkers(true);
                                            } else if (zoomLevel == 3) {
                                                loadCommunityMarkers(true);
                                            }
                                        }
                                        // Closing the panel after the choice has already started
                                        // the reload.
                                        popView.hidePanel(0);
                                    });
                                    //显示面板
                                    popView.showPanel(0);
                                    selectedTab = 0;
                                });

                    } else {
                        // Unchecking closes whichever panel was last opened.
                        popView.hidePanel(selectedTab);
                    }
                    break;
                case R.id.cb_second_select_condition:
                    if (isChecked) {
                        CityDataLoader.queryOptions(
                                houseType == 1 ? CityDataLoader.OptionType.SALE_HOUSE_TYPE : CityDataLoader.OptionType.RENT_HOUSE_TYPE,
                                "", list -> {
                                    PopSingleSelectView select = ((PopSingleSelectView) popView.getSecondView());
                                    select.setItems((List) list, true);
                                    popView.bindSingleItemClick(1, new FilterSelectListener(this));
                                    popView.showPanel(1);
                                    selectedTab = 1;
                                });

                    } else {
                        popView.hidePanel(selectedTab);
                    }
                    break;
                case R.id.cb_third_select_condition:
                    //多选更多控件
                    if (isChecked) {
                        popView.setCurrentHouseType(houseType);
                        // The confirm callback passes an id and a name for each slot of the "more"
                        // panel; only the ids are copied into the params.
                        popView.setOnConfirmBtnClickListener((broomId, broom, areaId, area, houseAreaId, houseArea, headingId, heading,
                                                              tagId, tag, buildYearId, buildYear, floorId, floor, decorateId, decorate, liftId, lift, houseTypeId, houseTypeName, hasNew, countNew) -> {
                            if (houseType == 1) {
                                secondHandParam.buildarea = houseAreaId;
                                secondHandParam.heading = headingId;
                                secondHandParam.buildyear = buildYearId;
                                secondHandParam.tag = tagId;
                                secondHandParam.housetype = houseTypeId;
                                secondHandParam.lift = liftId;
                                secondHandParam.decoratetype = decorateId;
                                secondHandParam.floortype = floorId;
                            } else if (houseType == 2) {
                                rentParam.heading = headingId;
                                rentParam.buildarea = houseAreaId;
                                rentParam.tag = houseTypeId;
                                rentParam.heattype = floorId;
                                rentParam.housetype = areaId;
                                rentParam.lift = liftId;
                                rentParam.decoratetype = buildYearId;
                                rentParam.floortype = decorateId;
                                rentParam.othertype = tagId;
                            }
                            // When nothing changed, no request is sent and the panel stays open.
                            if (hasNew) {
                                if (drawingCircle) {//画圈
                                    loadHousesInPolygon(true);
                                    if (zoomLevel == 3) {
                                        refreshByZoom();
                                    }
                                } else {//画圈之前
                                    if (zoomLevel == 0) {
                                        loadSecondHandHouses(true);
                                    } else if (zoomLevel == 2) {
                                        loadDistrictMarkers(true);
                                    } else if (zoomLevel == 3) {
                                        loadCommunityMarkers(true);
                                    } else if (zoomLevel == 0) {
                                    }
                                }
                                //关闭更多面板
                                popView.hidePanel(2);
                            }
                        });
                        // With no "more" condition selected in the bar, the panel is reset before
                        // the saved filter of the current type is applied.
                        if (!(smartSelectView.getThirdContentSelect())) {
                            ((PopSelectMoreView) popView.getThirdView()).resetFilters();
                        }
                        if (houseType == 2) {
                            ((PopSelectMoreView) popView.getThirdView())
                                    .applySavedFilter(houseType, popView.getCurrentRentKeyWordBean(), smartSelectView);
                        } else if (houseType == 1) {
                            ((PopSelectMoreView) popView.getThirdView())
                                    .applySavedFilter(houseType, popView.getCurrentSecondKeyWordBean(), smartSelectView);
                        }
                        popView.showPanel(2);
                        selectedTab = 2;
                    } else {
                        popView.hidePanel(selectedTab);
                    }
                    break;
                default:
                    break;
            }
        };
        smartSelectView.setCheckChangeListener(listener, 0);
        smartSelectView.setCheckChangeListener(listener, 1);
        smartSelectView.setCheckChangeListener(listener, 2);
        smartSelectView.getLlSortHouselist().setOnClickListener(v -> openHouseCondition());
        // Chooses the layouts of the three panels: single price, single house type, multi-select
        // more.
        popView.setupViews(PopSelectView.FIRST_SINGLE_PRICE, PopSelectView.SECOND_SINGLE_CLEAR_ALT, PopSelectView.THIRD_MORE_LAYOUT_B);
    }

    //画圈清空重新打底
    private void clearAndReload(boolean reset) {
        // reset = true always ends draw mode; false toggles it.
        setCircleMode(reset);
        baiduMap.clear();
        // Leaving draw mode reloads the normal layer at once; entering it leaves the map empty
        // until a polygon is drawn.
        if (!drawingCircle) {
            refreshByZoom();
        }
    }

    private void setCircleMode(boolean reset) {
        if (reset) {
            drawingCircle = false;
        } else {
            drawingCircle = !drawingCircle;
        }
        if (drawingCircle) {
        }
        // The location button is disabled and grayed while drawing, and gestures are turned off so
        // finger strokes reach the touch listener.
        updateLocationButton(drawingCircle);
        setMapGestures(!drawingCircle);
        // Capture starts as soon as the mode turns on and stops when it turns off.
        drawingPolygon = drawingCircle;
    }

    private void updateLocationButton(boolean enabled) {
        // true means draw mode is on, which disables the location text.
        locationText.setEnabled(!enabled);
        if (enabled) {
            drawCircleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_draw_circle_close, 0, 0, 0);
            locationText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.v1_location_gray, 0, 0);
        } else {
            drawCircleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_circle_find, 0, 0, 0);
            // Leaving draw mode makes each overlay drop the polygon it was given.
            houseOverlay.clearCirlclePyon();
            districtOverlay.clearCirlclePyon();
            countryOverlay.clearCirlclePyon();
            locationText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.v1_location, 0, 0);
        }
    }

    private void updateToolButtons(boolean enabled) {
        // true disables the draw, line, subway and search buttons and shows gray icons; false
        // restores them.
        drawCircleButton.setEnabled(!enabled);
        byLineButton.setEnabled(!enabled);
        subwayButton.setEnabled(!enabled);
        searchButton.getRootView().setEnabled(!enabled);
        if (enabled) {
            drawCircleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_draw_circle_close, 0, 0, 0);
            subwayButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_subway_gray, 0, 0, 0);
            byLineButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_by_bus_gray, 0, 0, 0);
        } else {
            drawCircleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_circle_find, 0, 0, 0);
            subwayButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_subway_find, 0, 0, 0);
            byLineButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.v1_line_find, 0, 0, 0);
        }
    }

    private void setMapGestures(boolean enable) {
        // Only panning and pinch zoom are switched; other gestures keep their setting.
        UiSettings settings = baiduMap.getUiSettings();
        settings.setScrollGesturesEnabled(enable);
        settings.setZoomGesturesEnabled(enable);
    }

    private void openCommuting() {
        // Draw mode is forced off before leaving for the commute screen; -1 asks for no result.
        clearAndReload(true);
        Bundle bundle = new Bundle();
        bundle.putInt("houseType", houseType);
        openActivityForResultWithExtras(CommutingActivity.class, -1, bundle);
    }

    private void openSubwayPicker() {
        // Draw mode is forced off before the picker opens, even when there is no data to show.
        clearAndReload(true);
        pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            Bundle bundle = new Bundle();
            // options1 indexes subwayLines and options2 the station list of that line, whose entry
            // 0 is the whole-line choice added in applySubwayLines.
            bundle.putSerializable("subway", subwayLines.get(options1));
            bundle.putSerializable("station", (Serializable) (subwayLines.get(options1).getStationlist().get(options2)));
            bundle.putSerializable("subwayall", subwayLines);
            bundle.putInt("houseType", houseType);
            bundle.putInt("option1", options1);
            bundle.putInt("option2", options2);
            openActivityWithExtras(SubwayMapActivity.class, bundle);
        }).setCancelColor(Color.parseColor("#b9b9b9"))
                .setSubmitColor(Color.parseColor("#1c2627"))
                .setTitleBgColor(Color.WHITE)
                .setCyclic(false)
                .build();
        if (subwayLines == null || subwayLines.isEmpty()) {
            AppUtils.showToast("暂无地铁数据");
            return;
        }
        // Second-level lists parallel the lines, so the picker shows the stations of the line
        // chosen in the first column.
        List<List<SubWayStationBean>> stations = new ArrayList<>();
        for (SubWayLineBean line : subwayLines) {
            stations.add(line.getStationlist());
        }
        pickerView.setPicker(subwayLines, stations);
        pickerView.show();
    }

    final void selectSecondHand() {//二手房选中
        // Switching type always ends draw mode and clears the map before the new type is loaded.
        setCircleMode(true);
        baiduMap.clear();
        houseType = 1;
        popView.hidePanel(selectedTab);
        // When the bar reports a type switch, the panels are rebuilt for the new type and the
        // filters of both types are cleared.
        if (smartSelectView.getSwitchHouseType()) {//切换页面
            popView.onSelectionChanged(houseType);
            smartSelectView.onResultReceived(1, 12290);
            //先清除所有搜索条件
            secondHandParam.clear();
            rentParam.clear();
        }
        zoomLevel = 0;
        needRefresh = true;
        // If the camera already sits on the city centre at the default zoom (coordinates compared
        // through round(5, …)), the data loads at once; otherwise MapZoomRunnable is posted, and
        // nothing happens while cityCenter is null.
        if (cityCenter != null
                && baiduMap.getMapStatus().target != null
                && round(5, cityCenter.latitude) == round(5, baiduMap.getMapStatus().target.latitude)
                        && round(5, cityCenter.longitude) == round(5, baiduMap.getMapStatus().target.longitude)
                        && defaultZoom == baiduMap.getMapStatus().zoom) {
            refreshByZoom();
        } else {
            if (cityCenter != null)
                mapView.post(new MapZoomRunnable(this));
        }
    }

    final void selectRent() {//出租房选中
        setCircleMode(true);
        baiduMap.clear();
        houseType = 2;
        // Here the panel closes only on a type switch, whereas selectSecondHand closes it every
        // time.
        if (smartSelectView.getSwitchHouseType()) {
            //切换页面
            popView.hidePanel(selectedTab);
            popView.onSelectionChanged(houseType);
            smartSelectView.onResultReceived(2, 12290);
            //先清除所有搜索条件
            secondHandParam.clear();
            rentParam.clear();
        }
        zoomLevel = 0;
        needRefresh = true;
        if (cityCenter != null
                && baiduMap.getMapStatus().target != null
                && round(5, cityCenter.latitude) == round(5, baiduMap.getMapStatus().target.latitude)
                        && round(5, cityCenter.longitude) == round(5, baiduMap.getMapStatus().target.longitude)
                        && defaultZoom == baiduMap.getMapStatus().zoom) {
            baiduMap.clear();
            refreshByZoom();
        } else {
            // Instead of posting a runnable, the rent path animates the camera back to the city
            // centre at the default zoom.
            if (cityCenter != null) {
                //先恢复到市区界别
                MapStatus mapStatus = new MapStatus.Builder()
                        .zoom(defaultZoom)
                        .target(cityCenter)
                        .build();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
    }

    private void selectRentRefresh() {
    }

    /**
     * 返回落在多边形内的标注
     */
    private List<OverlayOptions> filterMarkersInPolygon(List<OverlayOptions> layers, List<LatLng> polygon) {
        // Every element of layers must be a MarkerOptions; the ones whose position lies inside the
        // polygon are returned in their original order.
        List<OverlayOptions> markers = new ArrayList<>();
        for (int i = 0; i < layers.size(); i++) {
            MarkerOptions option = (MarkerOptions) layers.get(i);
            if (SpatialRelationUtil.isPolygonContainsPoint(polygon, option.getPosition()))
                markers.add(option);
        }
        return markers;
    }

    /**
     * 查询当前地图显示区域的markers
     *
     * @param zoomLevel
     */
    private void queryMarkersInView(int zoomLevel) {
        LatLngBounds bounds = baiduMap.getMapStatus().bound;
        baiduMap.getMarkersInBounds(bounds);
    }

    /**
     * 按行政区加载房源数据
     */
    void loadSecondHandHouses(boolean resetCurrent) {
        // Handles both house types despite its name; request type 0 makes onRequestFinished clear
        // the country overlay data, and a houseType other than 1 or 2 sends nothing.
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(
                    ApiClient.INSTANCES.generateRequest().map_exchangeAreaList(SUCCESS_CODE, API_VERSION,
                            secondHandParam.price, secondHandParam.broom,
                            secondHandParam.buildarea,
                            secondHandParam.heading,
                            secondHandParam.buildyear,
                            secondHandParam.tag,
                            secondHandParam.housetype, secondHandParam.lift,
                            secondHandParam.decoratetype, secondHandParam.floortype, secondHandParam.getTempNub()))
                    .execute(new SaleAreaOverlayCallback(this, resetCurrent), this, 0);
        } else if (houseType == 2)
            ApiClient.INSTANCES.generateInterface(
                    ApiClient.INSTANCES.generateRequest().getRentMapAreas(SUCCESS_CODE, API_VERSION,
                            rentParam.price, rentParam.broom, "", rentParam.housetype,
                            rentParam.buildarea, rentParam.heading,rentParam.decoratetype,
                            rentParam.heattype, rentParam.floortype, rentParam.lift, rentParam.tag,rentParam.getTempNub(), rentParam.othertype)).execute(new RentAreaOverlayCallback(this, resetCurrent), this, 0);
    }

    //获取区域结果
    final void handleLoadHouseOverlayList(ArrayList<DistrictData> data, boolean alert) {
        // Finer layers are removed first so only district markers stay on screen.
        districtOverlay.removeFromMap();
        houseOverlay.removeFromMap();
        poiOverlay.removeFromMap();
        // With no data the toast appears only when alert is set, and the district layer is removed
        // as well.
        if (data == null || data.size() <= 0) {
            if (alert) {
                AppUtils.showToast("没有符合条件的房源");
            }
            countryOverlay.removeFromMap();
        } else {
            // Districts with a count of 0 are removed from the caller's list in place; counts [12,
            // 0, 5] leave two markers.
            Iterator<DistrictData> iterator = data.iterator();
            while (iterator.hasNext()) {
                DistrictData value = iterator.next();
                if (value.getCount() == 0) {
                    iterator.remove();
                }
            }
            // If every district was 0, the toast shows whatever alert is, and the empty list still
            // replaces the overlay data.
            if (data.size() <= 0) {
                AppUtils.showToast("没有符合条件的房源");
            }
            countryOverlay.setDistrictData(data);
            countryOverlay.addToMap();
        }
    }

    final void refreshByZoom() {
        // The zoom is turned into a grain: 14.9 gives 0, 16.5 gives 2 and 17 or more gives 3; the
        // value 1 is never produced.
        float zoom = baiduMap.getMapStatus().zoom;
        if (zoom < 15) {
            zoomLevel = 0;
        } else if (zoom >= 15 && zoom < 17) {//大板块
            zoomLevel = 2;
        } else if (zoom >= 17) {//住宅小区
            zoomLevel = 3;
        }
        // In draw mode, community markers are removed below community grain, and the count marker
        // is shown once a count is known.
        if (drawingCircle) {
            if (zoomLevel != 3) {
                houseOverlayHidden = true;
                houseOverlay.removeFromMap();
                if (houseCount != -1) { // 画圈使用
                    showSearchCountMarker(false);
                }
            } else {
                houseOverlayHidden = false;
                // 画圈，缩放级别跟新
                if (lastZoomLevel != 3 && smallMarker != null) {
                    smallMarker.remove();
                    smallMarker = null;
                }
                loadCommunityMarkers(false);
            }
            lastZoomLevel = zoomLevel;
        } else {
            // The map is cleared only when the grain changed, so panning at the same grain keeps
            // old markers until the reload replaces them.
            if (zoomLevel != lastZoomLevel) {
                baiduMap.clear();
            }
            if (drawingCircle) {
                drawPolygon(districtOverlay.getCirclePyon());
            }
            // District and plate grains close the house dialog before loading; community grain
            // leaves it open.
            if (zoomLevel == 0) {//区 行政区划
                hideHouseDialog();
                loadSecondHandHouses(false);
            } else if (zoomLevel == 2) {
                //板块
                hideHouseDialog();
                loadDistrictMarkers(false);
            } else if (zoomLevel == 3) {//小区
                loadCommunityMarkers(false);
            } else if (zoomLevel == 0) {
                locateCity();
            }
            lastZoomLevel = zoomLevel;
        }
    }

    //显示搜到的房源数
    void showSearchCountMarker(boolean update) {
        // The marker is created once at circleCenter; later calls re-render its icon only when
        // update is set, so a count of 23 shows "共找到\n23套房源".
        if (smallMarker == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.marker_small, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("共找到\n" + houseCount + "套房源");
            ((TextView) view.findViewById(R.id.tv_content)).setVisibility(View.GONE);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            // Anchored at its centre so the marker sits over the polygon centre.
            OverlayOptions option = new MarkerOptions()
                    .position(circleCenter)
                    .anchor(0.5f, 0.5f)
                    .icon(descriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            smallMarker = (Marker) baiduMap.addOverlay(option);
        } else if (update) {
            View view = LayoutInflater.from(this).inflate(R.layout.marker_small, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("共找到\n" + houseCount + "套房源");
            ((TextView) view.findViewById(R.id.tv_content)).setVisibility(View.GONE);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            smallMarker.setIcon(descriptor);
        }
    }

    final void hideHouseDialog() {
        // topBar is hidden through hideToorBar, one of the HouseOverlay callbacks; the dialog is
        // closed only while the bar is hidden.
        if (topBar.getVisibility() != View.VISIBLE) {
            houseOverlay.hideDialog();
        }
    }

    /**
     * 缩放到板块级别的时候
     */
    void loadDistrictMarkers(boolean resetCurrent) {
        // Sends the camera target and the north-east corner of the visible bounds, formatted by
        // numberFormat; request type 1 pairs with the district case of clearOverlayData.
        MapStatus status = baiduMap.getMapStatus();
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeMapSqList(SUCCESS_CODE, API_VERSION,
                 numberFormat.format(status.target.longitude),
                    numberFormat.format(status.target.latitude),
                    numberFormat.format(status.bound.northeast.longitude),
                    numberFormat.format(status.bound.northeast.latitude),secondHandParam.price, secondHandParam.broom,
                    secondHandParam.buildarea,
                    secondHandParam.heading,
                    secondHandParam.buildyear,
                    secondHandParam.tag,
                    secondHandParam.housetype, secondHandParam.lift,
                    secondHandParam.decoratetype, secondHandParam.floortype)).execute(new SalePlateOverlayCallback(this, resetCurrent), this, 1);
        } else if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentMapSqList(SUCCESS_CODE, API_VERSION,
                    numberFormat.format(status.target.longitude),
                    numberFormat.format(status.target.latitude),
                    numberFormat.format(status.bound.northeast.longitude),
                    numberFormat.format(status.bound.northeast.latitude), rentParam.price, rentParam.broom,
                    "", rentParam.housetype, rentParam.buildarea,
                    rentParam.heading, rentParam.decoratetype, rentParam.heattype, rentParam.floortype, rentParam.lift, rentParam.tag, rentParam.othertype)).execute(new RentPlateOverlayCallback(this, resetCurrent), this, 1);
        }
    }

    /**
     * 缩放到小区级别的时候
     */
    void loadCommunityMarkers(boolean resetCurrent) {
        // Same centre and corner as the plate request; request type 2 makes onRequestFinished
        // clear the house overlay data.
        MapStatus status = baiduMap.getMapStatus();
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeMapCommunities(SUCCESS_CODE, API_VERSION,
                    numberFormat.format(status.target.longitude),
                    numberFormat.format(status.target.latitude),
                    numberFormat.format(status.bound.northeast.longitude),
                    numberFormat.format(status.bound.northeast.latitude),secondHandParam.price, secondHandParam.broom,
                    secondHandParam.buildarea,
                    secondHandParam.heading,
                    secondHandParam.buildyear,
                    secondHandParam.tag,
                    secondHandParam.housetype, secondHandParam.lift,
                    secondHandParam.decoratetype, secondHandParam.floortype)).execute(new SaleCommunityOverlayCallback(this, resetCurrent), this, 2);
        } else if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentMapCommunities(SUCCESS_CODE, API_VERSION,
                    numberFormat.format(status.target.longitude),
                    numberFormat.format(status.target.latitude),
                    numberFormat.format(status.bound.northeast.longitude),
                    numberFormat.format(status.bound.northeast.latitude),
                    rentParam.price, rentParam.broom,  "", rentParam.housetype, rentParam.buildarea,
                    rentParam.heading, rentParam.decoratetype, rentParam.heattype, rentParam.floortype, rentParam.lift, rentParam.tag, rentParam.othertype)).execute(new RentCommunityOverlayCallback(this, resetCurrent), this, 2);
        }
    }

    /**
     * 定位到城市
     */
    private void locateCity() {
        locateCityByName();
    }

    //画圈画多边形加载
    void loadHousesInPolygon(final boolean isCurrentResult) {
        // Needs a stroke of at least three points, which also keeps polygonPointsString from
        // running on an empty list.
        if (touchPoints == null || touchPoints.size() < 3) {
            return;
        }
        // Sends the south-west and north-east corners of the bounds of the stroke together with
        // every vertex; unlike the grain loads, no request type is passed.
        final LatLngBounds polygonBounds = buildBounds(touchPoints);
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeMapCount(
                    SUCCESS_CODE,
                    API_VERSION,
                    polygonBounds.southwest.longitude,
                    polygonBounds.southwest.latitude,
                    polygonBounds.northeast.longitude,
                    polygonBounds.northeast.latitude ,
                    polygonPointsString(), secondHandParam.price, secondHandParam.broom,
                    secondHandParam.buildarea, secondHandParam.heading, secondHandParam.buildyear, secondHandParam.tag, secondHandParam.housetype,
                    secondHandParam.lift, secondHandParam.decoratetype, secondHandParam.floortype))
                    .execute(new SalePolygonCountCallback(this, isCurrentResult), context);
        } else {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentMapCount(SUCCESS_CODE, API_VERSION,
                    polygonBounds.southwest.longitude,
                    polygonBounds.southwest.latitude,
                    polygonBounds.northeast.longitude,
                    polygonBounds.northeast.latitude, polygonPointsString(), rentParam.price,
                    rentParam.broom, "", rentParam.housetype,
                    rentParam.buildarea, rentParam.heading,
                    rentParam.decoratetype, rentParam.heattype,
                    rentParam.floortype, rentParam.lift, rentParam.tag, rentParam.othertype)).execute(new RentPolygonCountCallback(this, isCurrentResult), context);
        }
    }

    private String polygonPointsString() {
        // Builds "lng,lat#lng,lat…" with full double precision; (116.4, 39.9) and (116.5, 39.8)
        // give "116.4,39.9#116.5,39.8".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < touchPoints.size(); i++) {
            LatLng latLng = touchPoints.get(i);
            builder.append(String.valueOf(latLng.longitude));
            builder.append(",");
            builder.append(String.valueOf(latLng.latitude));
            builder.append("#");
        }
        // Drops the '#' after the last vertex; this needs at least one point, which the caller
        // guarantees.
        builder.deleteCharAt(builder.length() - 1);
        LogUtil.d("拼接的点是" + builder.toString());
        return builder.toString();
    }


    @Override
    public void onRequestFinished(int requestType) {
        // After the base handling, the cached data of the layer matching the request type is
        // dropped.
        super.onRequestFinished(requestType);
        clearOverlayData(requestType);
    }

    @Override
    public void onNetworkError(int requestType) {
        super.onNetworkError(requestType);
        //出现网络异常，不显示任何覆盖物
        removeAllOverlays();
    }

    /**
     * @param type 0-country 1-district 2-house
     */
    private void clearOverlayData(int type) {
        switch (type) {
            case 0:
                countryOverlay.clearOrgData();
                break;
            case 1:
                districtOverlay.clearOrgData();
                break;
            case 2:
                houseOverlay.clearOrgData();
                break;
            default:
                break;
        }
    }

    private void removeAllOverlays() {
        // Only the four layer overlays are removed; the drawn polygon and the count marker are
        // separate map objects.
        districtOverlay.removeFromMap();
        countryOverlay.removeFromMap();
        houseOverlay.removeFromMap();
        poiOverlay.removeFromMap();
    }


    private LatLng shiftTargetUp(LatLng target) {
        LatLng northeast = baiduMap.getMapStatus().bound.northeast;
        LatLng southwest = baiduMap.getMapStatus().bound.southwest;
        // Moves the target south by a quarter of the visible latitude span; with bounds from 39.80
        // to 40.00 the span is 0.05, so a marker at 39.90 gets target 39.85 and appears above the
        // centre.
        double span = (northeast.latitude - southwest.latitude) / 4;
        return new LatLng(target.latitude - span, target.longitude);
    }

    public void loadFavoriteStatus() {
        // Loads the user's cards of the current type; the uid is sent as a string.
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findExchangeCards(API_VERSION,
                    "" + getCurrentUser().getUid(), SUCCESS_CODE)).execute(new SaleDemandSwitchCallback(this), context, SECOND_HAND_FAVORITE_TYPE);
        } else {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findRentCards(API_VERSION,
                    "" + getCurrentUser().getUid(), SUCCESS_CODE)).execute(new RentDemandSwitchCallback(this), context, RENT_FAVORITE_TYPE);
        }
    }

    //弹出条件
    private void openHouseCondition() {
        // A logged-in user first has the cards loaded and handled by the callbacks; a logged-out
        // user goes straight to the condition screen, whose result returns through
        // conditionRequestCode.
        if (isLoggedIn()) {
            if (houseType == 1) {
                ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findExchangeCards(API_VERSION, getCurrentUser().getUidStr(), SUCCESS_CODE)).execute(new SaleConditionCardCallback(this), this);
            } else {
                ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findRentCards(API_VERSION, getCurrentUser().getUidStr(), SUCCESS_CODE)).execute(new RentConditionCardCallback(this), context);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", houseType);
            bundle.putBoolean("isNeedStartHouseListActivity", false);
            openActivityForResultWithExtras(HouseConditionActivity.class, conditionRequestCode, bundle);
        }
    }

    //有改动条件之后进行刊登保存提交
    private void saveHistoryAndSubmit() {
        // Updates the existing card named by cardid; only the rent history gets a new time before
        // sending.
        if (houseType == 2) {
            if (rentHistory != null) {
                rentHistory.setTime(System.currentTimeMillis());
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().updateRentCard(API_VERSION,
                                rentHistory.getCardid(), rentHistory.getUid(),
                                rentHistory.getRentType(), rentHistory.getPrice(), rentHistory.getBroom(),
                                rentHistory.getBuildarea(), rentHistory.getDistrictids(),
                                rentHistory.getDistrictnames(), rentHistory.getSqids(), rentHistory.getSqnames(),
                                rentHistory.getLineid(), rentHistory.getLineName(),
                                rentHistory.getStationid(), rentHistory.getStationName(),
                                rentHistory.getTags(),
                                rentHistory.getCount(), rentHistory.getPushmsg(), rentHistory.getCompanysid(),
                                rentHistory.getRenttypename(), rentHistory.getPricename(),
                                rentHistory.getBroomname(), rentHistory.getBuildareaname(), rentHistory.getTagNames()))
                        .execute(new RentSmartCardEditCallback(this), this);
            }
        } else if (houseType == 1) {
            if (secondHandHistory != null) {
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().updateExchangeHouse(API_VERSION, secondHandHistory.getCardid(),
                                secondHandHistory.getUid(),
                                secondHandHistory.getPrice(),
                                secondHandHistory.getBroom(),
                                secondHandHistory.getBuildarea(),
                                secondHandHistory.getLineid(),
                                secondHandHistory.getLineName(),
                                secondHandHistory.getStationid(),
                                secondHandHistory.getStationName(),
                                secondHandHistory.getDistrictid(), secondHandHistory.getDistrictname(),
                                secondHandHistory.getSqid(), secondHandHistory.getSqnames(),
                                secondHandHistory.getHeading(),
                                secondHandHistory.getBuildyear(),
                                secondHandHistory.getExchangeneed(),
                                secondHandHistory.getTag(),
                                secondHandHistory.getCount(), secondHandHistory.getPushmsg(),
                                secondHandHistory.getCompanysid(),
                                secondHandHistory.getPricename(),
                                secondHandHistory.getBroomname(),
                                secondHandHistory.getBuildareaname(),
                                secondHandHistory.getExchangeneedNames(),
                                secondHandHistory.getTagNames(),
                                secondHandHistory.getHeadingname(),
                                secondHandHistory.getBuildyearname())).execute(
                        new SaleSmartCardEditCallback(this), this);
            }
        }
    }

    //新增刊登提交
    private void submitHistory() {
        // Adds a new card under the current user's uid built from the history of the current type;
        // with no history nothing is sent.
        if (houseType == 2) {
            if (rentHistory != null) {
                rentHistory.setTime(System.currentTimeMillis());
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().addRentHouse(API_VERSION, "" + getCurrentUser().getUid(),
                                rentHistory.getRenttype(), rentHistory.getPrice(),
                                rentHistory.getBroom(), rentHistory.getBuildarea(),
                                rentHistory.getDistrictids(), rentHistory.getDistrictnames(),
                                rentHistory.getSqids(), rentHistory.getSqname(),
                                rentHistory.getLineid(), rentHistory.getLineName(),
                                rentHistory.getStationid(), rentHistory.getStationName(),
                                rentHistory.getTags(),
                                rentHistory.getCount(), Constants.SUCCESS_CODE,
                                rentHistory.getRenttypename(), rentHistory.getPricename(),
                                rentHistory.getBroomname(), rentHistory.getBuildareaname(),
                                rentHistory.getTagNames())).execute(new RentSmartCardAddCallback(this), this);
            }
        } else if (houseType == 1) {
            if (secondHandHistory != null) {
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().addExchangeHouse(API_VERSION, "" + getCurrentUser().getUid(),
                                secondHandHistory.getPrice(), secondHandHistory.getBroom(),
                                secondHandHistory.getBuildarea(), secondHandHistory.getLineid(),
                                secondHandHistory.getLineName(), secondHandHistory.getStationid(),
                                secondHandHistory.getStationName(), secondHandHistory.getDistrictid(),
                                secondHandHistory.getDistrictname(), secondHandHistory.getSqid(),
                                secondHandHistory.getSqnames(), secondHandHistory.getHeading(),
                                secondHandHistory.getBuildyear(), secondHandHistory.getExchangeneed(), secondHandHistory.getTag(),
                                secondHandHistory.getCount(), Constants.SUCCESS_CODE,
                                secondHandHistory.getPricename(), secondHandHistory.getBroomname(),
                                secondHandHistory.getBuildareaname(), secondHandHistory.getExchangeneedNames(), secondHandHistory.getTagNames(),
                                secondHandHistory.getHeadingname(), secondHandHistory.getBuildyearname())).execute(
                        new SaleSmartCardAddCallback(this), this);

            }
        }
    }

    //初始化页面option条件
    private void initFromIntent() {
        ArrayList<String> list = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Either extra means the map was opened from a house list, which carries its own type and
        // filters.
        if (bundle != null && (bundle.getSerializable("SmartHouseListParam") != null || bundle.getSerializable("houselistKeyword") != null)) {//由列表进入的地图
            applyListParams();
        } else {
            // Without list extras the type comes from the intent and defaults to 1.
            houseType = getIntent().getIntExtra("houseType", 1);//由条件点击进入的地图
            if (houseType == 1) {
                if (restoreFlag == false)
                    twoHandRadio.setChecked(true);
                else
                    selectSecondHand();
            } else {
                if (restoreFlag == false)
                    rentRadio.setChecked(true);
                else
                    selectRent();
            }
        }
    }

    //查找城市中心点，然后初始化页面
    private void locateCityByName() {
        // Offline, the screen starts anyway with a (0, 0) centre, and needCityLookup stays true so
        // the connectivity receiver can retry.
        if (!AppUtils.isNetworkConnected((Context) this)) {
            AppUtils.showToast("网络异常");
            cityCenter = new LatLng(0.0, 0.0);
            initFromIntent();
        } else {
            DistrictSearch districtSearch = DistrictSearch.newInstance();
            districtSearch.setOnDistrictSearchListener((DistrictResult result) -> {
                // The search object is released as soon as its single result arrives.
                districtSearch.destroy();
                // A null result sets the (0, 0) centre and skips initFromIntent, so the page waits
                // for a later lookup.
                if (result == null) {
                    AppUtils.showToast("获取城市信息失败");
                    cityCenter = new LatLng(0.0, 0.0);
                } else {
                    needCityLookup = false;
                    cityCenter = result.getCenterPt();
                    initFromIntent();
                }
            });
            // The search always uses the default city name.
            districtSearch.searchDistrict(new DistrictSearchOption().cityName(Constants.DEFAULT_CITY_NAME));
        }
    }

    //根据板块、行政区或小区确定地图定位点
    private void locateFromDistrict(String rentAreaId, String rentDistrictId, String communityId, double longitude, double latitude, boolean isNearby) {
        // Nearby wins over any id and leaves searchLatLng untouched.
        if (isNearby) {
            searchType = 3;
        } else {
            // Reset to zeros, so when no id matches, applyListParams falls back to the city
            // centre.
            searchLatLng = new double[2];
            try {
                // Ids are tried in order plate, then district, then community; the first non-empty
                // id decides, even when its database lookup finds nothing.
                if (!TextUtils.isEmpty(rentAreaId)) {
                    DistrictData.SqlistBean searchBean = DatabaseManager.INSTANCE.selectSome(DistrictData.SqlistBean.class)
                            .where("id", "=", rentAreaId).and("cityId", "=", Constants.SUCCESS_CODE).findFirst();
                    if (searchBean != null) {
                        searchLatLng[0] = searchBean.getX();
                        searchLatLng[1] = searchBean.getY();
                        searchType = 2;
                    }
                } else if (!TextUtils.isEmpty(rentDistrictId)) {
                    DistrictData districtData =
                            DatabaseManager.INSTANCE.selectSome(DistrictData.class)
                                    .where("id", "=", rentDistrictId).and("cityId", "=", Constants.SUCCESS_CODE).findFirst();
                    if (districtData != null) {
                        searchLatLng[0] = districtData.getX();
                        searchLatLng[1] = districtData.getY();
                        searchType = 1;
                    }
                } else if (!AppUtils.isEmptyOrNull(communityId)) {
                    searchLatLng[0] = longitude;
                    searchLatLng[1] = latitude;
                    searchType = 4;
                }
            } catch (DbException e) {
                // A database failure leaves searchType and the zero coordinates as they were.
                e.printStackTrace();
            }
        }
    }

    //从列表进行
    private void applyListParams() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A houseType other than 1 or 2 skips both branches and goes straight to the camera step.
        if (bundle.getInt("houseType") == 1) {//二手房
            houseType = 1;
            // Makes the radio check below skip onTabChecked, since the type and filters are set
            // here.
            ignoreCheckChange = true;
            // The list passes either a smart-select history or a keyword bean; only the keyword
            // path fills the panels and params.
            if (bundle.getBoolean("isUseSmartSelect")) {
                useSmartSelect = true;
                secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(bundle
                        .getSerializable("SmartHouseListParam"));
                if (secondHandHistory == null)
                    secondHandHistory = new SecondHandSmartSelectHistory();
                smartSelectView.showSelectedCondition(secondHandHistory, houseType);
                locateFromDistrict(secondHandHistory.getSqid(), secondHandHistory.getDistrictid(),
                        secondHandHistory.getCommunityId(), secondHandHistory.getCommunityLon(),
                        secondHandHistory.getCommunityLat(), false);
            } else {
                SecondHouseSearchHistory secondHouseKeywordBean = (SecondHouseSearchHistory) AppUtils.cast(
                        bundle.getSerializable("houselistKeyword"));
                //二手房
                popView.setSecondHouseKeyWordBean(secondHouseKeywordBean);
                // The options load asynchronously; the list's price and house type choices are
                // applied only after each option list has arrived.
                CityDataLoader.queryOptions(
                        CityDataLoader.OptionType.SALE_PRICE,
                        Constants.DEFAULT_CITY_NAME, list -> {
                            PopSingleSelectView select = ((PopSingleSelectView) popView.getFirstView());
                            select.setItems((List) list, true);
                            ((PopSingleSelectView) popView.getFirstView())
                                    .applyPriceParam(0, 1, secondHouseKeywordBean, smartSelectView);
                        });
                CityDataLoader.queryOptions(
                        CityDataLoader.OptionType.SALE_HOUSE_TYPE,
                        "", list -> {
                            PopSingleSelectView select = ((PopSingleSelectView) popView.getSecondView());
                            select.setItems((List) list, true);
                            ((PopSingleSelectView) popView.getSecondView())
                                    .applyParamObject(1, secondHouseKeywordBean, smartSelectView);
                        });
                ((PopSelectMoreView) popView.getThirdView()).applySavedFilter(1, secondHouseKeywordBean, smartSelectView);
                // Copies the keyword bean into secondHandParam so the first load uses the list's
                // filters.
                applyParam(secondHouseKeywordBean, 1, false);
                // A null community id is passed as null, and a non-null nearby value switches to
                // nearby mode.
                locateFromDistrict(secondHouseKeywordBean.getSqId(), secondHouseKeywordBean.getDistrictId(),
                        secondHouseKeywordBean.getCommunityId() == null ? null : String.valueOf(secondHouseKeywordBean.getCommunityId()),
                        secondHouseKeywordBean.getCommunityLon(), secondHouseKeywordBean.getCommunityLat(),
                        secondHouseKeywordBean.getNearby() != null);
            }
            if (restoreFlag == false)
                twoHandRadio.setChecked(true);
            else
                selectSecondHand();
        } else if (bundle.getInt("houseType") == 2) {//租房
            houseType = 2;
            ignoreCheckChange = true;
            if (bundle.getBoolean("isUseSmartSelect")) {
                useSmartSelect = true;
                rentHistory = (RentSearchHistory) AppUtils.cast(
                        bundle.getSerializable("SmartHouseListParam"));
                if (rentHistory == null)
                    rentHistory = new RentSearchHistory();
                smartSelectView.showSelectedCondition(rentHistory, houseType);
                locateFromDistrict(rentHistory.getSqids(), rentHistory.getDistrictids(),
                        rentHistory.getCommunityid(), rentHistory.getCommunityLon()
                        , rentHistory.getCommunityLat(), false);
            } else {
                RentHouseKeywordBean rentHouseKeywordBean = (RentHouseKeywordBean) AppUtils.cast(
                        bundle.getSerializable("houselistKeyword"));
                //租房
                popView.setRentHouseKeyWordBean(rentHouseKeywordBean);
                CityDataLoader.queryOptions(
                        CityDataLoader.OptionType.RENT_PRICE,
                        Constants.DEFAULT_CITY_NAME, list -> {
                            PopSingleSelectView select = ((PopSingleSelectView) popView.getFirstView());
                            select.setItems((List) list, true);
                            ((PopSingleSelectView) popView.getFirstView())
                                    .applyPriceParam(0, 2, rentHouseKeywordBean, smartSelectView);
                        });
                CityDataLoader.queryOptions(
                        CityDataLoader.OptionType.RENT_HOUSE_TYPE,
                        "", list -> {
                            PopSingleSelectView select = ((PopSingleSelectView) popView.getSecondView());
                            select.setItems((List) list, true);
                            ((PopSingleSelectView) popView.getSecondView())
                                    .applyParamObject(2, rentHouseKeywordBean, smartSelectView);
                        });
                ((PopSelectMoreView) popView.getThirdView()).applySavedFilter(2, rentHouseKeywordBean, smartSelectView);
                applyParam(rentHouseKeywordBean, 2, false);
                locateFromDistrict(rentHouseKeywordBean.getSqId(), rentHouseKeywordBean.getDistrictId(),
                        String.valueOf(rentHouseKeywordBean.getCommunityId()),
                        rentHouseKeywordBean.getCommunityLon(), rentHouseKeywordBean.getCommunityLat(),
                        rentHouseKeywordBean.getNearby() != null);
            }

            if (restoreFlag == false)
                rentRadio.setChecked(true);
            else
                selectRent();
        }
        // Nearby moves the camera to the fixed coordinates in Constants at the default zoom and
        // then asks for the current location.
        if (searchType == 3) {
            double longitude = Constants.LONGITUDE;
            double latitude = Constants.LATITUDE;
            LatLng latLng = new LatLng(latitude, longitude);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(defaultZoom).target(latLng).build()));
            requestLocation(true);
        } else {
            // A match sets the zoom by type, for example a district at 14 (district grain) or a
            // community at 19 (community grain); searchLatLng is then set to null.
            if (searchLatLng != null && searchLatLng[0] != 0 && searchLatLng[1] != 0) {
                LatLng latLng = new LatLng(searchLatLng[1], searchLatLng[0]);
                int zoom = 15;
                if (searchType == 2) {
                    zoom = 16;
                } else if (searchType == 4) {
                    zoom = 19;
                } else if (searchType == 1) {
                    zoom = 14;
                }
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).target(latLng).build()));
                searchLatLng = null;
            } else {
                // Without a match the same city-centre test as selectSecondHand decides between
                // loading now and moving the camera.
                if (cityCenter != null) {
                    if (round(5, cityCenter.latitude) == round(5, baiduMap.getMapStatus().target.latitude)
                            && round(5, cityCenter.longitude) == round(5, baiduMap.getMapStatus().target.longitude)
                            && defaultZoom == baiduMap.getMapStatus().zoom) {
                        refreshByZoom();
                    } else {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(defaultZoom).target(cityCenter).build()));
                    }
                }
            }
        }
    }

    /**
     * Returns the same object as getRentHouseByMapParams.
     */
    public RentHouseByMapParams getSecondHandParamValue() {
        return secondHandParam;
    }

    public SecondHandSmartSelectHistory getSecondHandHistory() {
        return secondHandHistory;
    }

    public RentSearchHistory getRentHistory() {
        return rentHistory;
    }

    public RentHouseMapParams getRentParam() {
        return rentParam;
    }

    /**
     * 应用列表传入的搜索参数
     *
     * @param serializable
     * @param houseType
     * @param isHistory
     */
    private void applyParam(Serializable serializable, int houseType, boolean isHistory) {
        // isHistory replaces the stored history object; otherwise generParam merges the keyword
        // bean into the current params.
        if (houseType == 1) {
            if (isHistory) {
                secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(serializable);
            } else {
                secondHandParam.generParam((SecondHouseSearchHistory) serializable);

            }

        } else {
            if (isHistory) {
                rentHistory = (RentSearchHistory) AppUtils.cast(serializable);
            } else {
                rentParam.generParam((RentHouseKeywordBean) serializable);
            }
        }
    }

    public RentHouseByMapParams getRentHouseByMapParams() {
        return secondHandParam;
    }

    public RentHouseMapParams getRentHouseMapParams() {
        return rentParam;
    }

    @Override
    public int getOrHeight() {

       // Adds 1 dp, converted by dipToPx, to the measured toolbar and filter bar heights; at
       // density 3, 168 + 120 + 3 = 291 px, and both heights are 0 before the first layout.
       return  toolbar.getMeasuredHeight() + smartSelectView.getMeasuredHeight() + AppUtils.dipToPx(this, 1);
    }

    @Override
    public void setToorBarChange(int offset) {
        // Moves the top bar by the offset the house overlay reports, without changing the layout.
        topBar.setTranslationY(offset);
    }

    @Override
    public void hideToorBar(boolean hide) {
        // Hiding uses GONE, the state hideHouseDialog checks before closing the dialog.
        topBar.setVisibility(hide?View.GONE:View .VISIBLE);
    }

    /**
     * Listens only while the activity is started, as set up in onStart and onStop.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean netState = AppUtils.isNetworkConnected(context);
                // Retries the city lookup only when connected, still needing a lookup, with no
                // centre or a zero longitude, and only if the previous broadcast said
                // disconnected.
                if (netState && needCityLookup
                        && (cityCenter == null || cityCenter.longitude == 0.0)) { // 网络已联通
                    if (networkAvailable == false) {
                        // restoreFlag makes initFromIntent call the select method directly once
                        // the lookup succeeds.
                        restoreFlag = true;
                        locateCityByName();
                    }
                }
                // Recorded on every connectivity broadcast, so a later reconnect is seen as a
                // change.
                networkAvailable = netState;
            }
        }
    }
}
