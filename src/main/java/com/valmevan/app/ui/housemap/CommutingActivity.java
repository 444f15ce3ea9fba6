/*
 * Map screen for finding houses by commute, in either sale or rent mode. The mode comes from the
 * "houseType" intent extra and chooses which condition object feeds each ApiClient request.
 * onCreate sets up the map and the filter panel, then opens the commute condition dialog at once.
 * After that, refreshOverlays turns the current zoom into one of three data levels: district
 * counts, plates inside the visible bounds, or houses inside the commute circle. Choices made in
 * the three filter panels, and a location returned from the search screen, are written into the
 * active condition object before the next refresh reads it.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.CountryOverlay;
import com.baidu.mapapi.overlayutil.DistrictOverlay;
import com.baidu.mapapi.overlayutil.HouseOverlay;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.valmevan.app.R;
import com.valmevan.app.animation.DialogSlideAnimator;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.param.RentHouseByMapParams;
import com.valmevan.app.model.param.RentHouseMapParams;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.popview_select.PopSelectExtendView;
import com.valmevan.app.view.popview_select.PopSelectMoreView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

@ContentView(value = R.layout.activity_commuting)
public class CommutingActivity extends BaseBaiduMapActivity implements HouseOverlay.HouseOverLayInterface {
    @ViewInject(value = R.id.smart_condition_select)
    private SmartSelectHouseView smartSelectView;
    @ViewInject(value = R.id.mv_find_house)
    private MapView mapView;
    @ViewInject(value = R.id.pop_view)
    private PopSelectExtendView popView;

    @ViewInject(value = R.id.ll_top_bar)
    private LinearLayout topBarLayout;
    @ViewInject(value = R.id.tv_commuting_condition)
    TextView conditionText;

    /**
     * Only used after a searched location comes back: if it is non-null, enterFromLeft runs 500 ms
     * later while the condition dialog is showing.
     */
    DialogSlideAnimator refreshCallback;
    CustomDialog conditionDialog;

    /**
     * Filter state for rent mode; saleCondition below holds it for sale mode. Only the object that
     * matches houseType is read or written.
     */
    RentHouseMapParams rentCondition;
    RentHouseByMapParams saleCondition;

    HouseOverlay houseOverlay;
    String keyword;
    private NumberFormat numberFormat;
    CountryOverlay countryOverlay;
    DistrictOverlay districtOverlay;

    @ViewInject(value = R.id.header)
    private Toolbar toolbar;

    /**
     * Possible values of houseType. A value other than modeSale or modeRent matches no branch, so
     * loads and filter writes are skipped.
     */
    private final int modeNone = 0;
    private final int modeSale = 1;
    private final int modeRent = 2;
    final static int REQUEST_CODE_SEARCH = 0xc9;

    private final int zoomStepFour = 4;
    private final int zoomStepFive = 5;
    /**
     * Marker titles checked by the click listener: "middle" goes to countryOverlay, "small" to
     * districtOverlay, and any other title or null goes to houseOverlay.
     */
    private final String middleLevelTag = "middle";
    private final String bigLevelTag = "big";
    private final String smallLevelTag = "small";
    private final String houseLevelTag = "house";

    /**
     * Index of the panel opened last, or -1 before any panel opens. Unchecking any box hides this
     * index, not the unchecked box's own index.
     */
    private int selectedIndex = -1;

    /**
     * The first back press calls exitWithTransition and clears this flag. Later presses close the
     * house dialog if it is showing, or fall back to default handling.
     */
    boolean backPending = true;
    String lastText = "";
    final String[] saleCommuteMinutes = {"5", "10", "15", "30","45"};
    final String[] rentCommuteMinutes = {"10", "20", "30", "45", "60"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "通勤找房");
        // Locale.US keeps '.' as the decimal separator, and at most five fraction digits are kept:
        // 116.4039123 is formatted as "116.40391". Coordinates stay below 1000, so no grouping
        // separator appears.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(5);
        initMap();
        initConditions();
        initSelectPanel();
        // Opened straight away, so commute conditions are set before any house data is loaded.
        showSearchDialog();
    }

    /**
     * Zoom bucket in use: 0, 2 or 3. oldZoomLevel holds the previous bucket so a change can be
     * detected.
     */
    private int zoomLevel = 0;
    private int oldZoomLevel = 0;

    final void refreshOverlays() {
        // Zoom is clamped to 12–18 in initMap. For example, 14.9 gives bucket 0, 16.2 gives 2, and
        // 17 or more gives 3.
        float zoom = baiduMap.getMapStatus().zoom;

        if (zoom < 15) {
            zoomLevel = 0;

        } else if (zoom >= 15 && zoom < 17) {
            zoomLevel = 2;
        } else if (zoom >= 17) {
            zoomLevel = 3;
        }

        // All three overlays are removed only when the bucket changes. Within the same bucket, the
        // load below runs without clearing first.
        if (zoomLevel != oldZoomLevel) {
            houseOverlay.removeFromMap();
            countryOverlay.removeFromMap();
            districtOverlay.removeFromMap();
        }

        // The two outer levels close the house dialog, but hideHouseDialog only does so while the
        // top bar is not visible.
        if (zoomLevel == 0) {
            hideHouseDialog();
            loadDistrictData();
        } else if (zoomLevel == 2) {
            hideHouseDialog();
            loadMapBoundData();
        } else if (zoomLevel == 3) {
            loadCommutingHouses();
        }
        oldZoomLevel = zoomLevel;

    }


    private void initConditions() {
        // Falls back to sale mode when the extra is missing.
        houseType = getIntent().getIntExtra("houseType", modeSale);
        smartSelectView.setCheckBoxText("价格", 0);
        smartSelectView.setCheckBoxText("户型", 1);
        smartSelectView.setCheckBoxText("更多", 2);
        smartSelectView.setSmartSelectedIsVisible(false);
        rentCondition = new RentHouseMapParams();
        saleCondition = new RentHouseByMapParams();
    }

    private void initMap() {
        initMap(mapView);
        // The limits keep zoom inside 12–18, so all three buckets in refreshOverlays can be
        // reached.
        baiduMap.setMaxAndMinZoomLevel(18, 12);
        districtOverlay = new DistrictOverlay(baiduMap, this);
        countryOverlay = new CountryOverlay(baiduMap, this);
        houseOverlay = new HouseOverlay(baiduMap, this);
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
        baiduMap.setOnMarkerClickListener(marker -> {

            if (marker.getTitle() != null) {
                if (marker.getTitle().equals(middleLevelTag)) {
                    countryOverlay.onMarkerClick(marker);
                } else if (marker.getTitle().equals(smallLevelTag)) {
                    districtOverlay.onMarkerClick(marker);
                } else {
                    houseOverlay.onMarkerClick(marker);
                    // House markers also move the map so the marker ends up a quarter of the
                    // visible height above the new centre (see offsetCenter).
                    MapStatus ms = new MapStatus.Builder().target(offsetCenter(marker.getPosition())).build();
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                }
            } else {
                houseOverlay.onMarkerClick(marker);
                MapStatus ms = new MapStatus.Builder().target(offsetCenter(marker.getPosition())).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            }
            // Returning true marks the click as consumed.
            return true;
        });
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        baiduMap.setOnMapClickListener(new CommutingMapClickListener(this));
    }

    final void hideHouseDialog() {
        // HouseOverlay sets the top bar's visibility through hideToorBar. The dialog is hidden
        // here only while that bar is gone.
        if (topBarLayout.getVisibility() != View.VISIBLE) {
            houseOverlay.hideDialog();
        }
    }

    @Event(value = R.id.iv_edit)
    private void onEditClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                showSearchDialog();
                break;
        }

    }


    private void initSelectPanel() {
        smartSelectView.setCheckBoxText("价格", 0);
        smartSelectView.setCheckBoxText("户型", 1);
        smartSelectView.setCheckBoxText("更多", 2);
        popView.setSmartView(smartSelectView);

        // One listener serves all three checkboxes and tells them apart by view id.
        final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            switch (buttonView.getId()) {
                case R.id.cb_first_select_condition:
                    if (isChecked) {
                        // Price options depend on the mode and use Constants.DEFAULT_CITY_NAME.
                        // The panel is filled, bound and shown inside the async callback, so
                        // selectedIndex changes only after the options arrive.
                        CityDataLoader.queryOptions(houseType == modeSale ? CityDataLoader.OptionType.SALE_PRICE : CityDataLoader.OptionType.RENT_PRICE, Constants.DEFAULT_CITY_NAME, list -> {
                            PopSingleSelectView con = (PopSingleSelectView) popView.getFirstView();
                            con.setItems(list, true);
                            // Picking an item writes the price into the active condition, reloads
                            // the current zoom level and closes panel 0.
                            popView.bindSingleItemClick(0, (index, item) -> {
                                if (houseType == modeSale) {
                                    saleCondition.price = item.getParam();
                                } else if (houseType == modeRent) {
                                    rentCondition.price = item.getParam();
                                }
                                refreshOverlays();
                                popView.hidePanel(0);
                            });
                            popView.showPanel(0);
                            selectedIndex = 0;
                        });
                    } else popView.hidePanel(selectedIndex);
                    break;
                case R.id.cb_second_select_condition:
                    if (isChecked) {
                        // House-type options are queried with an empty city. A pick is stored as
                        // broom, after which the map reloads.
                        CityDataLoader.queryOptions(houseType == modeSale ? CityDataLoader.OptionType.SALE_HOUSE_TYPE : CityDataLoader.OptionType.RENT_HOUSE_TYPE, "", list -> {
                            PopSingleSelectView con = (PopSingleSelectView) popView.getSecondView();
                            con.setItems(list, true);
                            popView.bindSingleItemClick(1, (index, item) -> {
                                if (houseType == modeSale) {
                                    saleCondition.broom = item.getParam();
                                } else if (houseType == modeRent) {
                                    rentCondition.broom = item.getParam();
                                }
                                refreshOverlays();
                                popView.hidePanel(1);
                            });
                            popView.showPanel(1);
                            selectedIndex = 1;
                        });
                    } else popView.hidePanel(selectedIndex);
                    break;
                case R.id.cb_third_select_condition:
                    if (isChecked) {
                        popView.setCurrentHouseType(houseType);
                        // The fields are mapped differently per mode. Sale takes tag from
                        // houseCharact and floortype from heatType. Rent takes tag from
                        // houseSpecialType, decoratetype from houseYear and floortype from
                        // houseStyleType. The map reloads and the panel closes only when isCommit
                        // is true.
                        popView.setOnConfirmBtnClickListener((police, decorate, houseTypes, reserve, houseArea, rentType, toward, houseAge, houseCharact, houseSubsiy, houseYear, serve, heatType, lowFloor, houseStyleType, propertyRight, eleLadder, liveYears, houseSpecialType, houseMaterial, isCommit, searchResult) -> {
                            if (houseType == modeSale) {
                                saleCondition.buildarea = houseArea;
                                saleCondition.heading = toward;
                                saleCondition.buildyear = houseYear;
                                saleCondition.tag = houseCharact;
                                saleCondition.housetype = houseSpecialType;
                                saleCondition.lift = eleLadder;
                                saleCondition.decoratetype = houseStyleType;
                                saleCondition.floortype = heatType;
                            } else if (houseType == modeRent) {
                                rentCondition.heading = toward;
                                rentCondition.buildarea = houseArea;
                                rentCondition.tag = houseSpecialType;
                                rentCondition.heattype = heatType;
                                rentCondition.housetype = houseTypes;
                                rentCondition.lift = eleLadder;
                                rentCondition.decoratetype = houseYear;
                                rentCondition.floortype = houseStyleType;
                            }
                            if (isCommit) {
                                refreshOverlays();
                                popView.hidePanel(2);
                            }
                        });
                        // If no third-panel content is selected, the filters are reset before the
                        // saved keyword bean for the current mode is applied.
                        if (!smartSelectView.getThirdContentSelect()) {
                            ((PopSelectMoreView) popView.getThirdView()).resetFilters();
                        }
                        if (houseType == modeRent) {
                            ((PopSelectMoreView) popView.getThirdView()).applySavedFilter( houseType,popView.getCurrentRentKeyWordBean(), smartSelectView);
                        } else if (houseType == modeSale) {
                            ((PopSelectMoreView) popView.getThirdView()).applySavedFilter( houseType,popView.getCurrentSecondKeyWordBean(), smartSelectView);
                        }

                        popView.showPanel(2);
                        selectedIndex = 2;
                    } else popView.hidePanel(selectedIndex);
                    break;

            }
        };
        smartSelectView.setCheckChangeListener(listener, 0);
        smartSelectView.setCheckChangeListener(listener, 1);
        smartSelectView.setCheckChangeListener(listener, 2);
        smartSelectView.getLlSortHouselist().setVisibility(View.GONE);
        // Sets the layouts of the three panels, then tells the popup which mode is active.
        popView.setupViews(PopSelectView.FIRST_SINGLE_PRICE, PopSelectView.SECOND_SINGLE_CLEAR_ALT, PopSelectView.THIRD_MORE_LAYOUT_B);
        popView.onSelectionChanged(houseType);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPending) {
                exitWithTransition();
                backPending = false;
            } else {
                if (houseOverlay.isDialogShowing()) {
                    hideHouseDialog();
                } else
                    result = super.onKeyDown(keyCode, event);
            }
        } else result = super.onKeyDown(keyCode, event);
        return result;
    }

    private void showSearchDialog() {
        // A new dialog is built on every call. conditionDialog always points to the latest one,
        // which onActivityResult checks.
        conditionDialog = new CustomDialog(this, R.layout.dialog_commuting_search);
        conditionDialog.setCancelable(true);
        conditionDialog.setCallback(new CommuteConditionDialog(this));
        conditionDialog.showWithStatusBarOffset();
    }


    private void loadCommutingHouses() {
        if (houseType == modeSale) {
            loadSaleCircleHouses();
        } else if (houseType == modeRent) {
            loadRentCircleHouses();
        }
    }

    int houseType = modeSale;

    /**
     * District-level counts. Sale mode sends buildyear, while rent mode sends an empty string in
     * the third filter slot plus othertype. Both use CommuteAreasCallback with tag 0.
     */
    private void loadDistrictData() {
        if (houseType == modeSale) {
            ApiClient
                    .INSTANCES
                    .generateInterface(ApiClient.INSTANCES.generateRequest()
                            .map_exchangeAreaList(Constants.SUCCESS_CODE, Constants.API_VERSION, saleCondition.price, saleCondition.broom,
                                    saleCondition.buildarea, saleCondition.heading, saleCondition.buildyear,
                                    saleCondition.tag, saleCondition.housetype, saleCondition.lift,
                                    saleCondition.decoratetype, saleCondition.floortype, saleCondition.getTempNub()))
                    .execute(new CommuteAreasCallback(this), this, 0);

        } else if (houseType == modeRent) {
            ApiClient
                    .INSTANCES
                    .generateInterface(ApiClient.INSTANCES.generateRequest()
                            .getRentMapAreas(Constants.SUCCESS_CODE, Constants.API_VERSION, rentCondition.price, rentCondition.broom,
                                    "", rentCondition.housetype, rentCondition.buildarea, rentCondition.heading,
                                    rentCondition.decoratetype, rentCondition.heattype, rentCondition.floortype,
                                    rentCondition.lift, rentCondition.tag, rentCondition.getTempNub(), rentCondition.othertype))
                    .execute(new CommuteAreasCallback(this), this, 0);

        }
    }

    /**
     * Drops districts with a zero count in place, through the iterator so that removing during the
     * loop is allowed. For example, counts [3, 0, 5] leave two entries. A toast appears if nothing
     * is left. On null or empty input, countryOverlay gets no new data but is still added to the
     * map with whatever it already holds.
     */
    void applyDistrictData(ArrayList<DistrictData> data) {

        if (data == null || data.size() <= 0) {
            AppUtils.showToast("没有符合条件的房源");
        } else {
            Iterator<DistrictData> itr = data.iterator();
            while (itr.hasNext()) {
                DistrictData next = itr.next();
                if (next.getCount() == 0)
                    itr.remove();
            }
            if (data.size() <= 0) {
                AppUtils.showToast("没有符合条件的房源");
            }
            countryOverlay.setDistrictData(data);
        }
        districtOverlay.removeFromMap();
        houseOverlay.removeFromMap();
        countryOverlay.addToMap();
    }

    private void loadMapBoundData() {
        // Sends the map centre and the northeast corner of the visible bounds, formatted by
        // numberFormat, as the search area. Results go to CommutePlatesCallback with tag 1.
        MapStatus ms = baiduMap.getMapStatus();
        if (houseType == modeSale) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getExchangeMapSqList(Constants.SUCCESS_CODE, Constants.API_VERSION, numberFormat.format(ms.target.longitude),
                            numberFormat.format(ms.target.latitude),
                            numberFormat.format(ms.bound.northeast.longitude),
                            numberFormat.format(ms.bound.northeast.latitude),
                            saleCondition.price, saleCondition.broom,
                            saleCondition.buildarea, saleCondition.heading,
                            saleCondition.buildyear, saleCondition.tag, saleCondition.housetype,
                            saleCondition.lift, saleCondition.decoratetype, saleCondition.floortype)).execute(new CommutePlatesCallback(this), this, 1);
        } else if (houseType == modeRent) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentMapSqList(Constants.SUCCESS_CODE, Constants.API_VERSION, numberFormat.format(ms.target.longitude),
                            numberFormat.format(ms.target.latitude),
                            numberFormat.format(ms.bound.northeast.longitude),
                            numberFormat.format(ms.bound.northeast.latitude),
                            rentCondition.price, rentCondition.broom, "",
                            rentCondition.housetype, rentCondition.buildarea, rentCondition.heading,
                            rentCondition.decoratetype, rentCondition.heattype, rentCondition.floortype,
                            rentCondition.lift, rentCondition.tag, rentCondition.othertype)).execute(new CommutePlatesCallback(this), this, 1);
        }
    }

    private void loadSaleCircleHouses() {
        // Houses inside the commute circle, queried by the stored lon, lat, manner and time plus
        // the sale filters. Tag 2.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getExchangeMapCommute(Constants.SUCCESS_CODE, Constants.API_VERSION, saleCondition.lon,
                        saleCondition.lat, saleCondition.manner, saleCondition.time,
                        saleCondition.price, saleCondition.broom, saleCondition.buildarea,
                        saleCondition.heading, saleCondition.buildyear,
                        saleCondition.housetype, saleCondition.decoratetype, saleCondition.floortype,
                        saleCondition.lift, saleCondition.tag)).execute(new SaleCircleHousesCallback(this), this, 2);
    }

    /**
     * 绘制通勤圈
     */
    final void drawCommutingCircle() {
        // clear removes every overlay, including the previous circle, before the new one is drawn.
        baiduMap.clear();
        int commuteMode = 1;
        int commuteTime = 0;
        LatLng center = new LatLng(0, 0);
        if (houseType == modeSale) {
            // manner and time must be integer strings and lat and lon must be numeric strings;
            // otherwise valueOf throws NumberFormatException.
            commuteMode = Integer.valueOf(saleCondition.manner);
            commuteTime = Integer.valueOf(saleCondition.time);
            center = new LatLng(Double.valueOf(saleCondition.lat), Double.valueOf(saleCondition.lon));
        } else if (houseType == modeRent) {
            commuteMode = Integer.valueOf(rentCondition.manner);
            commuteTime = Integer.valueOf(rentCondition.time);
            center = new LatLng(Double.valueOf(rentCondition.lat), Double.valueOf(rentCondition.lon));
        }
        // manner 1 uses 83 and 1.25; any other manner uses 417 and 1.4. For example, manner 1 with
        // time 15 gives 83*15/1.25 = 996. Manner 2 with time 30 gives 12510/1.4 ≈ 8935 after
        // truncation.
        int baseSpeed = commuteMode == 1 ? 83 : 417;
        double dynamic = commuteMode == 1 ? 1.25 : 1.4;


        int radius = (int) (baseSpeed * commuteTime / dynamic);

        // The radius is passed in metres, as the SDK's CircleOptions takes it. The fill is the
        // stroke colour with partial alpha.
        CircleOptions circle = new CircleOptions().center(center)
                .fillColor(Color.parseColor("#73fdc915")).stroke(new Stroke(2, Color.parseColor("#fdc915")))
                .radius(radius);
        Overlay overlay = baiduMap.addOverlay(circle);


        // Both overlays receive the same circle object.
        countryOverlay.setCommutingCircle(overlay);
        districtOverlay.setCommutingCircle(overlay);

    }

    @Override
    public void onRequestFinished(int type) {
        // Every finished request clears the original data held by all three overlays.
        super.onRequestFinished(type);
        countryOverlay.clearOrgData();
        districtOverlay.clearOrgData();
        houseOverlay.clearOrgData();
    }

    private void loadRentCircleHouses() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRentMapCommute(Constants.SUCCESS_CODE, Constants.API_VERSION, rentCondition.lon,
                        rentCondition.lat, rentCondition.manner, rentCondition.time,
                        rentCondition.price, rentCondition.broom, "",
                        rentCondition.housetype, rentCondition.buildarea, rentCondition.heading,
                        rentCondition.decoratetype, rentCondition.heattype, rentCondition.floortype,
                        rentCondition.lift, rentCondition.tag, rentCondition.othertype)).execute(new RentCircleHousesCallback(this), this, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the search screen is handled. That screen returns only
        // suggestions whose pt is non-null. The coordinates are stored as plain string
        // concatenations, not through numberFormat, so all digits are kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH) {
                SuggestionResult.SuggestionInfo suggestionInfo = data.getParcelableExtra("info");
                if (houseType == modeSale) {
                    saleCondition.lat = suggestionInfo.pt.latitude + "";
                    saleCondition.lon = suggestionInfo.pt.longitude + "";
                } else if (houseType == modeRent) {
                    rentCondition.lat = suggestionInfo.pt.latitude + "";
                    rentCondition.lon = suggestionInfo.pt.longitude + "";
                }
                // If the condition dialog is still open, its tv_dis text shows the chosen keyword.
                // refreshCallback runs half a second later.
                if (conditionDialog.isShowing()) {
                    TextView text = (TextView) conditionDialog.getDialog().getWindow().findViewById(R.id.tv_dis);
                    text.setText(suggestionInfo.key);
                    new Handler().postDelayed(() -> {
                        if (refreshCallback != null)
                            refreshCallback.enterFromLeft();
                    }, 500);
                }
            }
        }
    }

    private LatLng offsetCenter(LatLng target) {
        // Moves the centre south by a quarter of the visible latitude span. With a span of 0.08,
        // the centre lands 0.02 south of the marker, which leaves the marker a quarter of the
        // screen height above the centre.
        LatLng ne = baiduMap.getMapStatus().bound.northeast;
        LatLng sw = baiduMap.getMapStatus().bound.southwest;
        double latOffsetDelta = (ne.latitude - sw.latitude) / 4;
        LatLng newCenter = new LatLng(target.latitude - latOffsetDelta, target.longitude);
        return newCenter;
    }

    public RentHouseByMapParams getSaleCondition() {
        return saleCondition;
    }

    public RentHouseMapParams getRentCondition() {
        return rentCondition;
    }

    @Override
    public int getOrHeight() {
        // Height of the toolbar plus the filter bar plus 1 dp, reported to HouseOverlay.
        return toolbar.getMeasuredHeight() + smartSelectView.getMeasuredHeight() + AppUtils.dipToPx(this, 1);
    }

    @Override
    public void setToorBarChange(int num) {
        // Moves the top bar vertically by the offset that HouseOverlay passes in.
        topBarLayout.setTranslationY(num);
    }

    @Override
    public void hideToorBar(boolean isHide) {
        topBarLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }
}
