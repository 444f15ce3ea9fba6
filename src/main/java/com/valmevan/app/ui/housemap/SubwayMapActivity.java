/*
 * Shows one subway line on the map and lets the user filter houses for sale (houseType 1) or rent
 * (houseType 2) along it. onCreate reads the intent extras, builds the three filter panels, whose
 * choices are written into sellParam or rentParam, and then wires the map listeners. Choosing a
 * line, from the intent, a saved keyword or the picker, starts a POI search on the line name,
 * which clears the map first. Filter changes go through refreshSearch, and mapState decides what
 * it draws or requests. The map listener and network callback objects are built with this
 * activity, and fields such as mapState, mapStatus and filteredStations are package-private.
 */
package com.valmevan.app.ui.housemap;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.HouseOverlay;
import com.baidu.mapapi.overlayutil.SubwayOverlay;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.model.param.RentHouseByMapParams;
import com.valmevan.app.model.param.RentHouseMapParams;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.popview_select.PopSelectExtendView;
import com.valmevan.app.view.popview_select.PopSelectMoreView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The code after super.onCreate reads the injected views below, so it relies on the xUtils binding
 * having run by then.
 */
@ContentView(R.layout.activity_subwaymap)
public class SubwayMapActivity extends BaseBaiduMapActivity implements HouseOverlay.HouseOverLayInterface {
    @ViewInject(R.id.header)
    Toolbar headerToolbar;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerMiddleTitle;
    @ViewInject(R.id.ll_header_right)
    LinearLayout headerRightLayout;

    @ViewInject(R.id.iv_header_right)
    ImageView headerRightIcon;
    @ViewInject(R.id.tv_header_right)
    TextView headerRightText;
    @ViewInject(R.id.tv_sub_title)
    TextView subTitleText;
    @ViewInject(R.id.smart_condition_select)
    SmartSelectHouseView smartSelectView;
    @ViewInject(R.id.line_above_listview)
    View lineAboveListView;
    @ViewInject(R.id.mv_find_house)
    MapView findHouseMapView;
    @ViewInject(R.id.tv_location)
    TextView locationText;
    @ViewInject(R.id.tv_subway_line)
    TextView subwayLineText;
    @ViewInject(R.id.pop_view)
    PopSelectExtendView popView;
    @ViewInject(R.id.fl_container)
    FrameLayout containerLayout;
    HouseOverlay houseOverlay;
    SubwayOverlay subwayOverlay;
    /**
     * requestHouseList reads the centre and the north-east corner from this field, and this class
     * never assigns it, so it must be set before refreshSearch runs while mapState is 6.
     */
    MapStatus mapStatus;
    private OptionsPickerView pickerView;
    /**
     * Holds the index of the last opened filter panel and starts at -1. Unchecking any tab hides
     * this panel, not the one whose checkbox changed.
     */
    private int lastCheckedTab = -1;
    private List<SubWayLineBean> subwayList;
    private SubWayLineBean subway;
    private SubWayStationBean station;
    /**
     * Together with selectedStationIndex, this restores the picker's two wheels every time
     * showSubwayPicker runs.
     */
    private int selectedLineIndex;
    private int selectedStationIndex;
    /**
     * Starts at 0 and becomes 11 once the map has loaded; refreshSearch and clearOverlays act only
     * on 4, 5 and 6.
     */
    int mapState = 0;
    int houseType = 1;
    private RentHouseMapParams rentParam;
    private RentHouseByMapParams sellParam;
    /**
     * When non-null, showSubwayOverlay draws this list instead of the line's own stations;
     * choosing a line in the picker resets it to null.
     */
    List<SubWayStationBean> filteredStations;
    /**
     * The US locale keeps a dot as the decimal separator whatever the device locale is, and five
     * fraction digits are kept, so a latitude of 39.9087234 is sent as "39.90872".
     */
    private NumberFormat numberFormat;

    /**
     * Holds the single line-name marker; null means none has been added, and addTopLineMarker adds
     * one only then.
     */
    private Overlay topLineOverlay;
    private int tempIndex;
    /**
     * At most one search is held: it is destroyed before it is replaced and again in onDestroy.
     */
    private PoiSearch poiSearch;

    @ViewInject(R.id.ll_top_bar)
    LinearLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(headerToolbar, "地铁找房");
        // The formatter must exist before anything can trigger requestHouseList.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(5);
        // Intent data comes first because initSelectView reads houseType and fills the parameter
        // objects created there.
        initIntentData();
        initSelectView();
        // The map is set up last so it sees the subway and station that loadSelection may have
        // replaced during initSelectView.
        initMap();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the house dialog shows, and closing it goes through
            // dismissHouseDialog and its top-bar check.
            if (houseOverlay.isDialogShowing()) {
                dismissHouseDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The POI search is released before the base class tears down the map.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    @Event({R.id.tv_location, R.id.tv_subway_line})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // The true argument is passed on to the base class's location request.
                requestLocation(true);
                break;
            case R.id.tv_subway_line:
                showSubwayPicker();
                break;
        }
    }

    final void dismissHouseDialog() {
        // The dialog is hidden only while the top bar is not visible; showTopBarForMarker makes
        // the bar visible.
        if (topBar.getVisibility() != View.VISIBLE) {
            houseOverlay.hideDialog();
        }
    }

    private void initIntentData() {
        // Intent values are cast through AppUtils.cast; missing indices default to 0 and a missing
        // house type defaults to sale (1).
        subwayList = (List<SubWayLineBean>) AppUtils.cast(getIntent().getSerializableExtra("subwayall"));
        subway = (SubWayLineBean) AppUtils.cast(getIntent().getSerializableExtra("subway"));
        station = (SubWayStationBean) AppUtils.cast(getIntent().getSerializableExtra("station"));
        selectedLineIndex = getIntent().getIntExtra("option1", 0);
        selectedStationIndex = getIntent().getIntExtra("option2", 0);
        houseType = getIntent().getIntExtra("houseType", 1);
        smartSelectView.setCheckBoxText("价格", 0);
        smartSelectView.setCheckBoxText("户型", 1);
        smartSelectView.setCheckBoxText("更多", 2);
        smartSelectView.setSmartSelectedIsVisible(false);
        // Both parameter objects are created whatever houseType is, but each request reads only
        // the one that matches houseType.
        rentParam = new RentHouseMapParams();
        sellParam = new RentHouseByMapParams();
    }

    private void setupPriceSelect() {
        // Panel 0 writes the chosen price into rentParam when houseType is 2 and into sellParam
        // otherwise, reruns the search and closes the panel. It is bound only after the price
        // options have loaded.
        popView.bindSingleItemClick(0, (position, bean) -> {
            if (houseType == 2) rentParam.price = bean.getParam();
            else sellParam.price = bean.getParam();
            refreshSearch();
            popView.hidePanel(0);
            subwayLineText.setSingleLine();
        });
    }

    /**
     * Handles panel 1 (room count) the same way as the price panel; in this class it is called
     * only from the rent branch of initSelectView, once the room options have arrived.
     */
    final void setupBroomSelect() {
        popView.bindSingleItemClick(1, (position, bean) -> {
            if (houseType == 2) rentParam.broom = bean.getParam();
            else sellParam.broom = bean.getParam();
            refreshSearch();
            popView.hidePanel(1);
            subwayLineText.setSingleLine();
        });
    }

    private void initMap() {
        initMap(findHouseMapView);
        // Both overlays draw on baiduMap, which initMap(MapView) in the base class provides.
        houseOverlay = new HouseOverlay(baiduMap, this);
        subwayOverlay = new SubwayOverlay(baiduMap, this);
        baiduMap.setOnMarkerClickListener(marker -> {
            // Markers are told apart by their title; returning true marks each click as handled.
            switch (marker.getTitle()) {
                case "house":
                    houseOverlay.onMarkerClick(marker);
                    // offsetCenter moves the target south by a quarter of the visible height, so
                    // the clicked house is shown above the screen centre, leaving room for its
                    // dialog.
                    MapStatus status = new MapStatus.Builder()
                            .target(offsetCenter(marker.getPosition()))
                            .build();
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
                    break;
                case "sub_blue": // 地铁站蓝色点
                    marker.setToTop();
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
                    break;
                // A yellow station dot passes the click to the overlay and makes that marker's
                // station the current one when its extra bundle is present.
                case "sub_yellow": // 地铁站地图显示时，点击圆点，显示站名
                    marker.setToTop();
                    subwayOverlay.onMarkerClick(marker);
                    if (marker.getExtraInfo() != null)
                        station = (SubWayStationBean) marker.getExtraInfo().getSerializable("station");
                    break;
                case "top_line": // 线路名标记
                    marker.setToTop();
                    // Clicking the line label zooms to level 13 around it.
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(), 13.0F));
                    break;
            }
            return true;
        });

        baiduMap.setOnMapClickListener(new SubwayMapClickListener(this));

        baiduMap.setOnMapStatusChangeListener(new SubwayMapStatusListener(this));
        // A line known at start-up, from the intent or from loadSelection, starts the station POI
        // search at once.
        if (subway != null) {
            searchSubwayStations();
        }
        // Once the map has loaded, the camera is framed: a placeholder station (id -1) frames the
        // middle of the line at zoom 13, and a real station is framed at zoom 17.
        baiduMap.setOnMapLoadedCallback(() -> {
            mapState = 11;
            if (station != null) {
                LatLng ll;
                if (station.getId() == -1) {
                    // This branch reads subway without a null check, so it relies on a placeholder
                    // station arriving together with its line.
                    if (subway.getStationlist() != null && subway.getStationlist().size() > 0) {
                        List<SubWayStationBean> stations = subway.getStationlist();
                        // The local variable shadows the field, so the field keeps the placeholder
                        // station. The middle index is size/2 - 1 for even sizes and size/2 for
                        // odd ones, so 6 stations pick index 2 and 7 pick index 3, with the
                        // placeholder at index 0 included in the count.
                        SubWayStationBean station;
                        if (stations.size() % 2 == 0) {
                            station = stations.get(stations.size() / 2 - 1);
                        } else {
                            station = stations.get(stations.size() / 2);
                        }
                        // The Y value is used as latitude and X as longitude, matching LatLng's
                        // (latitude, longitude) order.
                        ll = new LatLng(station.getY(), station.getX());
                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newLatLngZoom(ll, 13));
                    }
                } else {
                    ll = new LatLng(station.getY(), station.getX());
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newLatLngZoom(ll, 17));
                }
            } else {

                // With no station given, the same middle-station framing at zoom 13 is used when a
                // line is known.
                if (subway != null) {
                    if (subway.getStationlist() != null && subway.getStationlist().size() > 0) {
                        List<SubWayStationBean> stations = subway.getStationlist();
                        SubWayStationBean station;
                        if (stations.size() % 2 == 0) {
                            station = stations.get(stations.size() / 2 - 1);
                        } else {
                            station = stations.get(stations.size() / 2);
                        }
                        LatLng ll = new LatLng(station.getY(), station.getX());
                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newLatLngZoom(ll, 13));
                    }
                }
            }
        });
    }

    /**
     * Overlays are cleared first, based on the current mapState. State 4 re-adds the line label,
     * state 5 asks for per-line data with the subway overlay in mode 2, and state 6 asks for
     * communities in the visible bounds. Any other state, such as 11 after loading, changes
     * nothing, so a filter change made then shows no effect.
     */
    final void refreshSearch() {
        clearOverlays();
        if (mapState == 4) {
            dismissHouseDialog();
            addTopLineMarker();
        } else if (mapState == 5) {
            dismissHouseDialog();
            subwayOverlay.setFlag(2);
            requestSubwayHouses();
        } else if (mapState == 6) {
            requestHouseList();
        }
    }

    final void showSubwayOverlay() {
        // Mode 1 is the mode that clearOverlays keeps on the map in state 6.
        subwayOverlay.setFlag(1);
        if (filteredStations == null) {
            subwayOverlay.setSubwayData(subway.getStationlist(), houseType);
        } else {
            subwayOverlay.setSubwayData(filteredStations, houseType);
        }
        subwayOverlay.addToMap();
    }

    private void clearOverlays() {
        // In states 5 and 6 the line label is removed. In state 4 it stays, so addTopLineMarker
        // finds it non-null and does not add a second one.
        if ((mapState == 5 || mapState == 6) && topLineOverlay != null) {
            topLineOverlay.remove();
            topLineOverlay = null;
        }
        if (mapState == 5 || mapState == 4)
            houseOverlay.removeFromMap();
        if (mapState == 4)
            subwayOverlay.removeFromMap();
        // The subway overlay survives a refresh only when its mode matches the state: mode 1 in
        // state 6, mode 2 in state 5. In state 4 it is always removed.
        if (mapState == 6 && subwayOverlay.getFlag() != 1)
            subwayOverlay.removeFromMap();
        if (mapState == 5 && subwayOverlay.getFlag() != 2)
            subwayOverlay.removeFromMap();
    }

    /**
     * Connects the three filter tabs to panels 0–2, loads the option lists, and restores the
     * filters saved in the intent's keyword bean into both the panels and the parameter objects.
     */
    private void initSelectView() {
        popView.setSmartView(smartSelectView);
        smartSelectView.setCheckBoxText("价格", 0);
        smartSelectView.setCheckBoxText("户型", 1);
        smartSelectView.setCheckBoxText("更多", 2);

        // Checking a tab opens its panel and records its index; unchecking hides the recorded
        // panel.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            switch (buttonView.getId()) {
                case R.id.cb_first_select_condition: // 价格
                    if (isChecked) {
                        popView.showPanel(0);
                        lastCheckedTab = 0;
                    } else {
                        popView.hidePanel(lastCheckedTab);
                    }
                    break;
                case R.id.cb_second_select_condition: // 户型
                    if (isChecked) {
                        popView.showPanel(1);
                        lastCheckedTab = 1;
                    } else {
                        popView.hidePanel(lastCheckedTab);
                    }
                    break;
                case R.id.cb_third_select_condition: // 更多
                    if (isChecked) {
                        popView.setCurrentHouseType(houseType);
                        // A new confirm listener is set each time the tab opens. Sale and rent
                        // fill different parameters from the panel's arguments (rent takes tag
                        // from houseKind and heattype from floortype), so any change to the
                        // panel's argument order must be matched here.
                        popView.setOnConfirmBtnClickListener((price, broom, roomType, roomTypeText, buildarea, buildareaText, heading, headingText, tag, tagText, buildyear, buildyearText, floortype, floortypeText, decoratetype, decoratetypeText, lift, liftText, houseKind, houseKindText, closePanel, extra) -> {
                            if (houseType == 1) {
                                sellParam.buildarea = buildarea;
                                sellParam.heading = heading;
                                sellParam.buildyear = buildyear;
                                sellParam.tag = tag;
                                sellParam.housetype = houseKind;
                                sellParam.lift = lift;
                                sellParam.decoratetype = decoratetype;
                                sellParam.floortype = floortype;
                            } else if (houseType == 2) {
                                rentParam.heading = heading;
                                rentParam.buildarea = buildarea;
                                rentParam.tag = houseKind;
                                rentParam.heattype = floortype;
                                rentParam.housetype = roomType;
                                rentParam.lift = lift;
                                rentParam.decoratetype = buildyear;
                                rentParam.floortype = decoratetype;
                            }
                            // Only a confirm with closePanel set runs the search and closes the
                            // panel; otherwise the parameters change silently and apply to the
                            // next search.
                            if (closePanel) {
                                // 确定搜索
                                refreshSearch();
                                // 关闭面板
                                popView.hidePanel(2);
                            }
                        });
                        // 当没有进行筛选操作的时候，重置筛选Item的UI与参数
                        if (!smartSelectView.getThirdContentSelect()) {
                            ((PopSelectMoreView) (popView.getThirdView())).resetFilters();
                        }

                        // Each opening re-applies the saved keyword filter for the current house
                        // type, after the optional reset above.
                        if (houseType == 2) {
                            ((PopSelectMoreView) (popView.getThirdView())).applySavedFilter(houseType, popView.getCurrentRentKeyWordBean(), smartSelectView);
                        } else if (houseType == 1) {
                            ((PopSelectMoreView) (popView.getThirdView())).applySavedFilter(houseType, popView.getCurrentSecondKeyWordBean(), smartSelectView);
                        }
                        popView.showPanel(2);
                        lastCheckedTab = 2;
                    } else {
                        popView.hidePanel(lastCheckedTab);
                    }
                    break;
            }
        };

        // The same listener handles all three tabs and tells them apart by view id.
        smartSelectView.setCheckChangeListener(checkedChangeListener, 0);
        smartSelectView.setCheckChangeListener(checkedChangeListener, 1);
        smartSelectView.setCheckChangeListener(checkedChangeListener, 2);
        smartSelectView.getLlSortHouselist().setVisibility(View.GONE);
        popView.setupViews(PopSelectView.FIRST_SINGLE_PRICE, PopSelectView.SECOND_SINGLE_CLEAR_ALT, PopSelectView.THIRD_MORE_LAYOUT_B);
        // The panels are switched to the current house type before any option lists are loaded
        // into them.
        popView.onSelectionChanged(houseType);
        // The sale keyword bean seeds sellParam and may replace the line, the station and the
        // picker indices through loadSelection. Option lists load asynchronously, so the price
        // click handler is bound only once its list arrives, and until then price taps do nothing.
        if (houseType == 1) {
            SecondHouseSearchHistory keyWordBean = (SecondHouseSearchHistory) AppUtils
                    .cast(getIntent().getSerializableExtra("houselistKeyword"));
            if (keyWordBean != null) {
                sellParam.generParam(keyWordBean);
                loadSelection(keyWordBean.getSubwayId(), keyWordBean.getStationId());
            }
            CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_PRICE, Constants.DEFAULT_CITY_NAME, list -> {
                ((PopSingleSelectView) popView.getFirstView()).setItems(list, true);
                ((PopSingleSelectView) popView.getFirstView()).applyPriceParam(0, 1, keyWordBean, smartSelectView);
                setupPriceSelect();
            });
            // For sale, the room-type panel is filled through CityOptionsCallback instead of an
            // inline lambda.
            CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_HOUSE_TYPE, "", new CityOptionsCallback(this, keyWordBean));
            ((PopSelectMoreView) (popView.getThirdView())).applySavedFilter(1, keyWordBean, smartSelectView);
        } else if (houseType == 2) {
            // The rent branch mirrors the sale branch, using rentParam and RentHouseKeywordBean
            // and binding both panel handlers inline once their lists arrive.
            RentHouseKeywordBean keywordBean = (RentHouseKeywordBean) AppUtils.cast(getIntent().getSerializableExtra("houselistKeyword"));
            if (keywordBean != null) {
                rentParam.generParam(keywordBean);
                loadSelection(keywordBean.getSubwayId(), keywordBean.getStationId());
            }
            CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_PRICE, Constants.DEFAULT_CITY_NAME, list -> {
                ((PopSingleSelectView) popView.getFirstView()).setItems(list, true);
                ((PopSingleSelectView) popView.getFirstView()).applyPriceParam(0, 2, keywordBean, smartSelectView);
                setupPriceSelect();
            });
            CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_HOUSE_TYPE, "", list -> {
                ((PopSingleSelectView) popView.getSecondView()).setItems(list, true);
                ((PopSingleSelectView) popView.getSecondView()).applyParamObject(2, keywordBean, smartSelectView);
                setupBroomSelect();
            });
            ((PopSelectMoreView) (popView.getThirdView())).applySavedFilter(2, keywordBean, smartSelectView);
        }
    }

    /**
     * The station is read from the database by id, and the line by lineid together with its
     * stations. Every line list is then reloaded, each with a "不限" placeholder of id -1 at index
     * 0, and the picker indices are found. Because of the placeholder, station index 0 means the
     * whole line. If the station id is not found, selectedStationIndex keeps its intent value.
     */
    private void loadSelection(String subwayId, String stationId) {
        // --------------------------------------以下代码逻辑是为了要通过getX()和getY()获取到站点的精准坐标--------------------------
        if (!AppUtils.isEmptyOrNull(stationId)) {
            try {
                station = DatabaseManager.INSTANCE.getManager()
                        .selector(SubWayStationBean.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .where("id", "=", stationId)
                        .findFirst();
            } catch (DbException e) {
                // On a database error the stack trace is printed and the station field keeps its
                // earlier value.
                e.printStackTrace();
            }
        }

        if (!AppUtils.isEmptyOrNull(subwayId)) {
            try {
                subway = DatabaseManager.INSTANCE.getManager().selector(SubWayLineBean.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE)
                        .and("lineid", "=", subwayId).findFirst();
                if (subway != null) {
                    List<SubWayStationBean> stationBeans = DatabaseManager.INSTANCE.getManager().selector(SubWayStationBean.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE)
                            .and("parentId", "=", subwayId + "").findAll();
                    // The placeholder gets id -1, which the map-loaded callback and the picker
                    // treat as "frame the whole line".
                    stationBeans.add(0, new SubWayStationBean("不限", -1, Integer.valueOf(subwayId)));
                    subway.setStationlist(stationBeans);
                }
                subwayList = DatabaseManager.INSTANCE.getManager().selector(SubWayLineBean.class).where("cityId", "=", Constants.SUCCESS_CODE).findAll();
                for (int i = 0; i < subwayList.size(); i++) {
                    SubWayLineBean subway = subwayList.get(i);
                    List<SubWayStationBean> stationBeans = DatabaseManager.INSTANCE.getManager().selector(SubWayStationBean.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE)
                            .and("parentId", "=", subway.getId() + "").findAll();
                    stationBeans.add(0, new SubWayStationBean("不限", -1, Integer.valueOf(subway.getId() + "")));
                    subway.setStationlist(stationBeans);
                }
                if (subwayList != null && subwayList.size() > 0) {
                    for (int i = 0; i < subwayList.size(); i++) {
                        SubWayLineBean bean = subwayList.get(i);
                        // The outer loop has no break, so if several lines match, the last one
                        // sets selectedLineIndex.
                        if (String.valueOf(bean.getLineid()).equals(subwayId)) {
                            selectedLineIndex = i;
                            List<SubWayStationBean> stations = bean.getStationlist();
                            for (int j = 0; j < stations.size(); j++) {
                                if (String.valueOf(stations.get(j).getId()).equals(stationId)) {
                                    selectedStationIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (DbException e) {
                // A failure stops the rest of this block, so the lists and indices may be only
                // partly updated.
                e.printStackTrace();
            }
        }
        // The label changes only when a line has been resolved; otherwise it keeps its previous
        // text.
        if (subway != null)
            subwayLineText.setText(subway.getName());
    }

    private void showSubwayPicker() {
        // A new picker is built on every tap. Choosing an entry replaces the line and station,
        // drops filteredStations, relabels, starts a new POI search, and frames the middle station
        // at zoom 13 for the placeholder or the station itself at zoom 17.
        pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            subway = subwayList.get(options1);
            station = subwayList.get(options1).getStationlist().get(options2);
            filteredStations = null;
            selectedLineIndex = options1;
            selectedStationIndex = options2;
            subwayLineText.setText(subway.getName());
            searchSubwayStations();

            // 移动到所选线路或站点处
            LatLng ll;
            if (station.getId() == -1) {
                List<SubWayStationBean> stations = subway.getStationlist();
                SubWayStationBean station;
                if (stations.size() % 2 == 0) {
                    station = stations.get(stations.size() / 2 - 1);
                } else {
                    station = stations.get(stations.size() / 2);
                }
                ll = new LatLng(station.getY(), station.getX());
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(ll, 13));
            } else {
                ll = new LatLng(station.getY(), station.getX());
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(ll, 17));
            }
        }).setCancelColor(Color.parseColor("#b9b9b9"))
                .setSubmitColor(Color.parseColor("#1c2627"))
                .setTitleBgColor(Color.WHITE)
                .setCyclic(false)
                .build();
        // The second-level lists are index-aligned with subwayList, so options1 and options2 map
        // straight back to a line and one of its stations.
        List<List<SubWayStationBean>> stationList = new ArrayList<>();
        for (int i = 0; i < subwayList.size(); i++) {
            stationList.add(subwayList.get(i).getStationlist());
        }
        pickerView.setPicker(subwayList, stationList);
        // The wheels reopen at the last choice, whether it came from the intent, loadSelection or
        // the picker.
        pickerView.setSelectOptions(selectedLineIndex, selectedStationIndex);
        pickerView.show();
    }

    public void searchSubwayStations() {
        // Every overlay on the map is cleared before the search, so markers from the previous line
        // do not remain.
        baiduMap.clear();
        if (poiSearch != null) {
            // The previous search is destroyed so that only one result listener is active at a
            // time.
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new SubwayPoiSearchListener(this));
        // The line's name is used as the POI keyword in the default city, and
        // SubwayPoiSearchListener handles the result.
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(Constants.DEFAULT_CITY_NAME)
                .keyword(subway.getName()));
    }

    private void requestHouseList() {
        // The query sends the map centre and the north-east corner, formatted with numberFormat,
        // together with the sale filters.
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getExchangeMapCommunities(Constants.SUCCESS_CODE,
                            Constants.API_VERSION,
                            numberFormat.format(mapStatus.target.longitude),
                            numberFormat.format(mapStatus.target.latitude),
                            numberFormat.format(mapStatus.bound.northeast.longitude),
                            numberFormat.format(mapStatus.bound.northeast.latitude),
                            sellParam.price,
                            sellParam.broom,
                            sellParam.buildarea,
                            sellParam.heading,
                            sellParam.buildyear,
                            sellParam.tag,
                            sellParam.housetype,
                            sellParam.lift,
                            sellParam.decoratetype,
                            sellParam.floortype))
                    .execute(new SaleSubwayHousesCallback(this), this, 2);
        } else if (houseType == 2) {
            // The rent query sends an empty string in its third filter position and adds
            // othertype, so its argument order differs from the sale query.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentMapCommunities(Constants.SUCCESS_CODE,
                            Constants.API_VERSION,
                            numberFormat.format(mapStatus.target.longitude),
                            numberFormat.format(mapStatus.target.latitude),
                            numberFormat.format(mapStatus.bound.northeast.longitude),
                            numberFormat.format(mapStatus.bound.northeast.latitude),
                            rentParam.price,
                            rentParam.broom,
                            "",
                            rentParam.housetype,
                            rentParam.buildarea,
                            rentParam.heading,
                            rentParam.decoratetype,
                            rentParam.heattype,
                            rentParam.floortype,
                            rentParam.lift,
                            rentParam.tag,
                            rentParam.othertype))
                    .execute(new RentSubwayHousesCallback(this), this, 2);
        }
    }

    /**
     * Line query keyed by subway.getId(). The rent request passes othertype; the sale request
     * does not.
     */

    private void requestSubwayHouses() {
        // The filter order here (housetype before decoratetype) differs from requestHouseList, so
        // each call has to follow its own API's parameter order.
        if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getExchangeSubwayLineList(Constants.SUCCESS_CODE,
                            Constants.API_VERSION,
                            subway.getId() + "",
                            sellParam.price,
                            sellParam.broom,
                            sellParam.buildarea,
                            sellParam.heading,
                            sellParam.buildyear,
                            sellParam.housetype,
                            sellParam.decoratetype,
                            sellParam.floortype,
                            sellParam.lift,
                            sellParam.tag))
                    .execute(new SaleSubwayStationsCallback(this), this, 1);
        } else if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentSubwayLineList(Constants.SUCCESS_CODE,
                            Constants.API_VERSION,
                            subway.getId() + "",
                            rentParam.price,
                            rentParam.broom,
                            rentParam.housetype,
                            rentParam.buildarea,
                            rentParam.heading,
                            rentParam.heattype,
                            rentParam.decoratetype,
                            rentParam.floortype,
                            rentParam.lift,
                            rentParam.tag,
                            rentParam.othertype))
                    .execute(new RentSubwayStationsCallback(this), this, 2);
        }
    }

    public void showTopBarForMarker(Marker marker) {
        // The move is immediate rather than animated. While the bar is visible, dismissHouseDialog
        // no longer hides the house dialog.
        topBar.setVisibility(View.VISIBLE);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
    }

    private void addTopLineMarker() {
        // The label sits at station index 1, which is the first real station when the list has the
        // placeholder at index 0; the list therefore needs at least two entries.
        if (topLineOverlay == null) {
            final View markerView = LayoutInflater.from(this).inflate(R.layout.marker_middle, null);
            TextView textView = (TextView) markerView.findViewById(R.id.tv_title);
            textView.setText(subway.getName());
            markerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(subway.getStationlist().get(1).getY(), subway.getStationlist().get(1).getX()))
                    .icon(bitmapDescriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .title("top_line");
            topLineOverlay = baiduMap.addOverlay(options);
        }
    }

    /**
     * Example: visible latitudes from 39.90 to 39.98 give a height of 0.08 and an offset of 0.02,
     * so a marker at 39.95 gives a target of 39.93 and shows a quarter-screen above the centre.
     * Longitude is unchanged.
     */
    private LatLng offsetCenter(LatLng center) {
        LatLng northeast = baiduMap.getMapStatus().bound.northeast;
        LatLng southwest = baiduMap.getMapStatus().bound.southwest;
        double height = northeast.latitude - southwest.latitude;
        double offset = height / 4;
        LatLng target = new LatLng(center.latitude - offset, center.longitude);
        return target;
    }

    public RentHouseByMapParams getSellParam() {
        return sellParam;
    }

    public RentHouseMapParams getRentParam() {
        return rentParam;
    }

    @Override
    public int getOrHeight() {
        // The measured heights are 0 before the first layout pass, so this sum holds only after
        // the views have been measured; the extra 1dp matches the divider line.
        return headerToolbar.getMeasuredHeight() +
                smartSelectView.getMeasuredHeight() +
                AppUtils.dipToPx(this, 1);
    }

    @Override
    public void setToorBarChange(int currentValue) {
        // The value is used as-is as a pixel translation of the top bar.
        topBar.setTranslationY(currentValue);
    }

    @Override
    public void hideToorBar(boolean flag) {
        // true hides the top bar completely and false shows it again.
        topBar.setVisibility(flag ? View.GONE : View.VISIBLE);
    }


}
