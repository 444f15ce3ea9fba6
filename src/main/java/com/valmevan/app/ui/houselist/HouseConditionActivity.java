/*
 * Collects a house search filter for either a rental listing (houseType 2) or a second-hand sale
 * (houseType 1). The filter covers rent type, price and area ranges, room count, district or
 * subway stations, buying needs and feature tags. initData reads the type and any saved history
 * bean from the launching intent and builds each section's adapter. It then loads price ranges,
 * tags, districts and subway lines from the local database, a background service or the network,
 * and restores the history's selections. A ProgressIndicator moves up or down by fixed steps as
 * sections gain or lose a selection, and the *Checked flags record which sections currently count
 * toward it. The search button packs every section's params and names into the matching history
 * bean, hands it to DataSaveIntentService, and either opens HouseListActivity or returns it as a
 * result before calling exitWithTransition.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.DistrictListViewAdapter;
import com.valmevan.app.adapter.houselist.SubWayListViewAdapter;
import com.valmevan.app.adapter.houselist.TabSelectAdapter;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.ProgressIndicator;
import com.valmevan.app.view.rangebar.RangeBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView and ViewInject annotations. The three
 * listener interfaces route district, subway and grid tab selection changes back into the progress
 * bookkeeping at the end of the class.
 */
@ContentView(value = R.layout.activity_house_condition)
public class HouseConditionActivity extends BaseActivity implements DistrictListViewAdapter.OnSelectListener, SubWayListViewAdapter.OnSubWaySelectListener, TabSelectAdapter.OnTabSelectListener {

    @ViewInject(value = R.id.header)
    private Toolbar toolbar;
    @ViewInject(value = R.id.progress_indicator_house_condition)
    private ProgressIndicator progressIndicator;
    @ViewInject(value = R.id.tv_renttype_housecondition)
    private TextView rentTypeTitle;
    @ViewInject(value = R.id.ll_renttype_housecondition)
    private LinearLayout rentTypeLayout;
    @ViewInject(value = R.id.cb_joint_rent_housecondition)
    private CheckBox jointRentCheckBox;
    @ViewInject(value = R.id.cb_whole_rent_housecondition)
    private CheckBox wholeRentCheckBox;
    @ViewInject(value = R.id.line_rent_housecondition)
    private View rentLine;
    @ViewInject(value = R.id.tv_pricerange_housecondition)
    private TextView priceRangeTitle;
    @ViewInject(value = R.id.tv_housetype_housecondition)
    private TextView houseTypeTitle;
    @ViewInject(value = R.id.rangebar_price_housecondition)
    private RangeBarLayout priceRangeBar;
    @ViewInject(value = R.id.line_buyneed_housecondition)
    private View buyNeedLine;
    @ViewInject(value = R.id.tv_buyneed_housecondition)
    private TextView buyNeedTitle;
    @ViewInject(value = R.id.gridview_buyneed_housecondition)
    private MyGridView buyNeedGridView;
    @ViewInject(value = R.id.gv_room_housecondition)
    private MyGridView roomGridView;
    @ViewInject(value = R.id.rangebar_area_housecondition)
    RangeBarLayout areaRangeBar;
    @ViewInject(value = R.id.tv_district_housecondition)
    private TextView districtTitle;
    @ViewInject(value = R.id.rb_gateway_district_housecondition)
    private RadioButton gatewayDistrictRadio;
    @ViewInject(value = R.id.rb_commercial_district_housecondition)
    private RadioButton commercialDistrictRadio;
    @ViewInject(value = R.id.rv_district_house_condition)
    private RecyclerView districtRecyclerView;
    @ViewInject(value = R.id.rv_subway_house_condition)
    private RecyclerView subwayRecyclerView;
    @ViewInject(value = R.id.gridview_character_house_condition)
    private MyGridView characterGridView;
    @ViewInject(value = R.id.sv_house_condition)
    ScrollView scrollView;
    @ViewInject(value = R.id.activity_house_condition)
    private RelativeLayout rootLayout;
    /**
     * Selects the flow: 2 is the rental flow and 1 is the second-hand flow. Any other value skips
     * most of the type-specific branches below. It stays 1 when the intent carries no value.
     */
    private int houseType = 1;
    private Map<Integer, String> tagMap = new HashMap<>();
    /**
     * These flags record whether each section currently counts toward the progress indicator. The
     * selection callbacks and onRentTypeChecked read them to decide whether a change should add or
     * remove points, and clearFilters sets them all back to false.
     */
    private boolean roomChecked = false;
    private boolean buyNeedChecked = false;
    private boolean characterChecked = false;
    private boolean subwayChecked = false;
    private boolean districtChecked = false;
    /**
     * Passed as the limit to the district and subway adapters each time their rows are built.
     */
    private int selectLimit = 4;
    /**
     * Only the bean that matches houseType is read from the intent. The search button creates it
     * when it is still null, fills it and sends it on.
     */
    private RentSearchHistory rentHistory;
    private SecondHandSmartSelectHistory secondHandHistory;
    /**
     * Set in startDistrictLoad and unregistered in onDestroy. receiver comes from
     * SubwayDataReceiver.register, and districtDbReceiver listens for the "getDistrictDataFromDb"
     * action.
     */
    private BroadcastReceiver receiver;
    private BroadcastReceiver districtDbReceiver;
    private DistrictListViewAdapter districtAdapter;
    private SubWayListViewAdapter subwayAdapter;
    private TabSelectAdapter roomAdapter;
    private TabSelectAdapter buyNeedAdapter;
    TabSelectAdapter characterAdapter;
    /**
     * When true, search starts HouseListActivity with the filter; otherwise the filter goes back
     * to the caller through setResult with code 9473.
     */
    private boolean needStartHouseList = false;
    /**
     * Starts from the intent flag and is recomputed on save from the history's saveServer flag and
     * card id, then forwarded as isResetHouseConditionSet.
     */
    private boolean resetHouseCondition = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right-hand "清空" button wipes every section through clearFilters. initData must run
        // afterwards because it reads the intent and fills every view.
        setupToolbarWithActions(toolbar, "设定选房卡", new BaseActivity.ActionButton[0]);
        setRightButton(0, "清空", (view -> clearFilters()));
        initData();
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if startDistrictLoad registered it. The field is then
        // nulled so a second pass cannot unregister it again.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = null;
        if (districtDbReceiver != null) {
            unregisterReceiver(districtDbReceiver);
        }
        districtDbReceiver = null;

    }

    private void initData() {

        //初始化intent
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // When getExtras() returns null the intent has no extras at all, so this branch ends with
        // the defaults: type 1, both flags false and no history bean. The else branch reads the
        // same keys from the bundle.
        if (bundle == null) {
            houseType = intent.getIntExtra("houseType", 1);
            resetHouseCondition = intent.getBooleanExtra("isResetHouseConditionSet", false);
            needStartHouseList = intent.getBooleanExtra("isNeedStartHouseListActivity", false);
            if (houseType == 2) {
                rentHistory = (RentSearchHistory) intent.getSerializableExtra("RentHouseHistoryBean");
            } else if (houseType == 1) {
                secondHandHistory = (SecondHandSmartSelectHistory) intent.getSerializableExtra("SecondHandHouseHistoryBean");
            }
        } else {
            houseType = bundle.getInt("houseType", 1);
            resetHouseCondition = bundle.getBoolean("isResetHouseConditionSet", false);
            needStartHouseList = bundle.getBoolean("isNeedStartHouseListActivity", false);
            if (houseType == 2) {
                rentHistory = (RentSearchHistory) bundle.getSerializable("RentHouseHistoryBean");
            } else if (houseType == 1) {
                secondHandHistory = (SecondHandSmartSelectHistory) bundle.getSerializable("SecondHandHouseHistoryBean");
            }
        }
        if (rentHistory != null) {
            rentHistory.setNameEmpty();
        }
        if (secondHandHistory != null) {
            secondHandHistory.setNameEmpty();
        }

        // Hiding sections for the chosen type also resets the progress indicator to 0. Every later
        // restore step adds its points on top of that zero.
        updateVisibilityByType(houseType);

        //初始化价格
        if (houseType == 2) {
            // loadPriceRange queries the stored price options and resets the bar from its
            // callback. The type's default range set just below is what the bar shows until that
            // callback applies its own range.
            loadPriceRange(rentHistory == null ? null : rentHistory.getPrice(), rentHistory != null ? rentHistory.getPricename() : null, CityDataLoader.OptionType.RENT_PRICE, houseType, Constants.DEFAULT_CITY_NAME);
            //默认
            priceRangeBar.setRangeWithAnimation(Constants.RENT_PRICE_MIN, Constants.RENT_PRICE_MAX, "不限", Constants.RENT_PRICE_STEP);
            // setTypeTxt receives a different constant for rent price, sale price and area. The
            // bar uses it for its own text, which the shown code does not reveal.
            priceRangeBar.setTypeTxt(16386);
        } else if (houseType == 1) {
            loadPriceRange(secondHandHistory == null ? null : secondHandHistory.getPrice(), secondHandHistory != null ? secondHandHistory.getPricename() : null, CityDataLoader.OptionType.SALE_PRICE, houseType, Constants.DEFAULT_CITY_NAME);
            priceRangeBar.setRangeWithAnimation(Constants.SALE_PRICE_MIN, Constants.SALE_PRICE_MAX, "不限", Constants.SALE_PRICE_STEP);
            priceRangeBar.setTypeTxt(16385);
        }

        //初始化房间
        String[] lableNames = ResourceUtils.getStringArray(this, R.array.house_list_more_room);
        int[] lableValues = ResourceUtils.getIntArray(this, R.array.house_list_more_room_index);
        List<SearchFilter> list = new ArrayList<>();
        // The length check sits in the loop condition, so mismatched name and value arrays produce
        // an empty list rather than an index error. For example, 5 names and 4 values give no room
        // tabs.
        for (int i = 0; lableNames.length == lableValues.length && i < lableNames.length; i++) {
            list.add(new SearchFilter(lableNames[i], String.valueOf(lableValues[i])));
        }
        roomAdapter = new TabSelectAdapter(this, list);
        roomGridView.setAdapter(roomAdapter);
        roomAdapter.setListener(this);

        //初始化面积
        areaRangeBar.setRangeWithAnimation(0, 200, "不限", 10.0F);
        areaRangeBar.setTypeTxt(16387);
        // Sliding the area bar adds 20 points when isExpand is true and removes 20 when it is
        // false. The bar itself decides which value it reports.
        areaRangeBar.setOnRangerBarSlideListener((isExpand, range, leftIndex, rightIndex) -> {
            if (isExpand) {
                progressIndicator.setDynamicProgress(20);
            } else {
                progressIndicator.setDynamicProgress(-20);
            }
        });

        //初始化区域及地铁
        if (districtAdapter == null) {
            // The adapter starts empty. Rows arrive later through applyDistrictData once the
            // district receiver delivers data.
            districtAdapter = new DistrictListViewAdapter(new ArrayList<>(), context);
            districtAdapter.setListener(this);
            districtRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            RecyclerView.RecycledViewPool pool = districtRecyclerView.getRecycledViewPool();
            // A limit of zero for view type 0 means the pool keeps no recycled views of that type.
            // Every row of that type is therefore bound to a freshly created holder instead of a
            // reused one.
            pool.setMaxRecycledViews(0, 0);
            districtRecyclerView.setRecycledViewPool(pool);
            districtRecyclerView.setAdapter(districtAdapter);
        }
        if (subwayAdapter == null) {
            subwayAdapter = new SubWayListViewAdapter(new ArrayList<>(), context);
            subwayAdapter.setSelectListener(this);
            subwayRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            RecyclerView.RecycledViewPool pool = subwayRecyclerView.getRecycledViewPool();
            pool.setMaxRecycledViews(0, 0);
            subwayRecyclerView.setRecycledViewPool(pool);
            subwayRecyclerView.setAdapter(subwayAdapter);
        }

        //初始化购房需求
        String[] buyneeds = ResourceUtils.getStringArray(this, R.array.smart_select_buy_need);
        int[] buyNeedNumbers = ResourceUtils.getIntArray(this, R.array.smart_select_buy_need_index);
        List<SearchFilter> buyNeedList = new ArrayList<>();
        for (int i = 0; buyNeedNumbers.length == buyneeds.length && i < buyNeedNumbers.length; i++) {
            buyNeedList.add(new SearchFilter(buyneeds[i], String.valueOf(buyNeedNumbers[i])));
        }
        buyNeedAdapter = new TabSelectAdapter(this, buyNeedList);
        buyNeedGridView.setAdapter(buyNeedAdapter);
        buyNeedAdapter.setListener(this);

        //初始化标签，先从数据库获取
        characterAdapter = new TabSelectAdapter(this, new ArrayList<>());
        characterGridView.setAdapter(characterAdapter);
        if (houseType == 2) {
            // Stored rent labels are tried first. A null or empty result logs the miss and
            // requests the labels over the network, with RentLabelCallback holding this activity
            // to receive them.
            CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_LABEL, "", tags -> {
                if (tags != null && tags.size() > 0) {
                    setupRentTags(tags);
                } else {
                    org.xutils.common.util.LogUtil.d("获取租房标签数据失败");
                    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                            .execute(new RentLabelCallback(HouseConditionActivity.this), context);
                }
            });
        } else if (houseType == 1) {
            // Same pattern for sale labels: stored values first, then a network request answered
            // by SaleLabelCallback. Stored labels are handed to setupSecondHandTags, which appends
            // two fixed tabs.
            CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_LABEL, "", tags -> {
                if (tags != null && tags.size() != 0) {
                    setupSecondHandTags(tags);
                } else {
                    org.xutils.common.util.LogUtil.d("获取二手房类型数据失败");
                    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                            .execute(new SaleLabelCallback(HouseConditionActivity.this), context);
                }
            });
        }
        characterAdapter.setListener(this);

        for (int key = 1; key <= 2; key++) {
            tagMap.put(key, "");
        }

        // Restoring history needs the room, buy-need and character adapters created above. The
        // district and subway lists are restored later, when their data arrives.
        restoreHistoryState();
        //异步，加载行政区数据。
        startDistrictLoad();

        // Posting puts the runnable on the scroll view's message queue, so it runs after initData
        // and onCreate have returned rather than inline.
        scrollView.post(new ScrollToTopRunnable(this));
    }

    /**
     * Appends two fixed tabs for build year and orientation to the end of the supplied list, which
     * is changed in place. Those two tabs then sit at size-2 and size-1. For example, 6 stored
     * tags become 8 items, with build year at index 6 and heading at index 7.
     */
    void setupSecondHandTags(List<SearchFilter> tags) {
        tags.add(new SearchFilter(ResourceUtils.getString(context, R.string.lower_ten_years), "2"));
        tags.add(new SearchFilter(ResourceUtils.getString(context, R.string.south_north_head), "10"));
        characterAdapter.setItems(tags);

        boolean selected = false;
        if (secondHandHistory != null) {
            if (!TextUtils.isEmpty(secondHandHistory.getTag())) {
                // Saved tag params are matched only against positions before the two appended
                // tabs. Build year and heading are restored separately from their own history
                // fields.
                characterAdapter.selectByParamsLimit(secondHandHistory.getTag(), tags.size() - 2);
                selected = true;
            }
            if (!TextUtils.isEmpty(secondHandHistory.getBuildyear())
                    || !TextUtils.isEmpty(secondHandHistory.getBuildyearname())) {
                characterAdapter.selectPosition(tags.size() - 2);
                selected = true;
            }
            if (!TextUtils.isEmpty(secondHandHistory.getHeading())
                    || !TextUtils.isEmpty(secondHandHistory.getHeadingname())) {
                characterAdapter.selectPosition(tags.size() - 1);
                selected = true;
            }

            // However many of the three parts matched, the character section is counted only once,
            // for 10 points. If there is no history nothing is selected and no points are added.
            if (selected) {
                progressIndicator.addProgressForView(characterGridView, 10);
                characterChecked = true;
            }
        }

    }

    /**
     * Maps each sale label to a SearchFilter of its name and its code as a string. A null or empty
     * input gives an empty list, never null.
     */
    List<SearchFilter> toDistrictItems(List<LabelResponse.SaleLabel> districts) {
        List<SearchFilter> list = new ArrayList<>();
        if (districts != null && districts.size() > 0) {
            for (int i = 0; i < districts.size(); i++) {
                LabelResponse.SaleLabel bean = districts.get(i);
                list.add(new SearchFilter(bean.getName(), String.valueOf(bean.getCode())));
            }
        }
        return list;
    }

    /**
     * The same mapping as toDistrictItems, for rent labels.
     */
    List<SearchFilter> toAreaItems(List<LabelResponse.RentLabel> areas) {
        List<SearchFilter> list = new ArrayList<>();
        if (areas != null && areas.size() > 0) {
            for (int i = 0; i < areas.size(); i++) {
                LabelResponse.RentLabel bean = areas.get(i);
                list.add(new SearchFilter(bean.getName(), String.valueOf(bean.getCode())));
            }
        }
        return list;
    }

    /**
     * Rent tags are used exactly as loaded, with no fixed tabs appended. A saved tags string
     * selects the matching tabs and counts the section once for 10 points.
     */
    private void setupRentTags(List<SearchFilter> tags) {
        characterAdapter.setItems(tags);
        if (rentHistory != null && !TextUtils.isEmpty(rentHistory.getTags())) {
            characterAdapter.selectByParams(rentHistory.getTags());
            progressIndicator.addProgressForView(characterGridView, 10);
            characterChecked = true;
        }
    }

    //加载价格区间
    private void loadPriceRange(String price, String pricename, int dbType, int houseType, String cityName) {
        // The callback sets the bar from 0 up to the start of the last stored range, then applies
        // any saved price. The slide listener is attached only inside the callback.
        CityDataLoader.queryOptions(dbType, cityName, priceRangeRows -> {
            if (houseType == 2) {
                priceRangeBar.setRangeWithAnimation(0, parseRangeStart(priceRangeRows, houseType), "不限", Constants.RENT_PRICE_STEP);
                // The value passed on is one step beyond the type's maximum price. It is handed to
                // the layout listener along with the saved price and its display name.
                bindRangeBar(price, pricename, this.priceRangeBar, Constants.RENT_PRICE_MAX + Constants.RENT_PRICE_STEP);
            } else if (houseType == 1) {
                priceRangeBar.setRangeWithAnimation(0, parseRangeStart(priceRangeRows, houseType), "不限", Constants.SALE_PRICE_STEP);
                bindRangeBar(price, pricename, this.priceRangeBar, Constants.SALE_PRICE_MAX + Constants.SALE_PRICE_STEP);
            }
            // Sliding the price bar moves the indicator by 20 in either direction, the same rule
            // as the area bar.
            priceRangeBar.setOnRangerBarSlideListener((isExpand, range, leftIndex, rightIndex) -> {
                if (isExpand) {
                    progressIndicator.setDynamicProgress(20);
                } else {
                    progressIndicator.setDynamicProgress(-20);
                }
            });
        });
    }

    //取最后一个价格区间的起始值作为滑动条的最大值
    private int parseRangeStart(List<SearchFilter> priceRangeRows, int houseType) {
        // For example, if the last row's param is "300,500", the bar's maximum becomes 300. A
        // param that is empty, has a number of comma parts other than two, or whose first part
        // does not parse falls back to the type's maximum price.
        if (priceRangeRows != null && priceRangeRows.size() > 0) {
            String priceRange = priceRangeRows.get(priceRangeRows.size() - 1).getParam();
            if (!TextUtils.isEmpty(priceRange)) {
                String[] priceArr = priceRange.split(",");
                if (priceArr.length == 2) {
                    try {
                        return Integer.parseInt(priceArr[0]);
                    } catch (RuntimeException e) {
                        if (houseType == 2) {
                            return Constants.RENT_PRICE_MAX;
                        } else if (houseType == 1) {
                            return Constants.SALE_PRICE_MAX;
                        }
                    }
                }
            }
        } else {
            if (houseType == 2) {
                return Constants.RENT_PRICE_MAX;
            } else if (houseType == 1) {
                return Constants.SALE_PRICE_MAX;
            }
        }
        // This is reached when the last param is empty, does not split into exactly two parts, or
        // fails to parse for a type other than 1 or 2. Any type except 2 gets the sale maximum
        // here.
        return houseType == 2 ? Constants.RENT_PRICE_MAX : Constants.SALE_PRICE_MAX;
    }

    //隐藏地铁和商圈选项，只显示城区
    private void resetDistrictToCity() {
        // Both mode radios are hidden and gateway is left checked, so the choice between subway
        // and commercial district can no longer be changed from the UI.
        gatewayDistrictRadio.setVisibility(View.GONE);
        commercialDistrictRadio.setVisibility(View.GONE);
        commercialDistrictRadio.setChecked(false);
        gatewayDistrictRadio.setChecked(true);
        districtTitle.setText("城区");
    }

    //动态布局地铁数据，并恢复历史记录中已被选择的数据项
    private void applySubwayData(List<SubWayLineBean> subWays, boolean write) {
        // A null or empty line list switches the district section to its city-only form. Otherwise
        // rows are built and the history's station and line ids are re-selected for the current
        // type.
        if (subWays != null && subWays.size() > 0) {
            subwayAdapter.setSubWayLists(subWays, selectLimit);
            if (houseType == 2 && rentHistory != null) {
                subwayAdapter.restoreSelection(rentHistory.getStationIds(), rentHistory.getLineid());
            } else if (houseType == 1 && secondHandHistory != null) {
                subwayAdapter.restoreSelection(secondHandHistory.getStationIds(), secondHandHistory.getLineid());
            }
            if (write) {
                // Data that came from the subway receiver is passed with write false, so it is not
                // stored again.
                DatabaseManager.INSTANCE.insertOrUpdate(subWays);
            }
        } else {
            //没有地铁数据时只显示城区。
            resetDistrictToCity();
        }
    }

    /**
     * 启动获取区域数据的服务
     */
    public void startDistrictLoad() {
        // The receiver is registered before the service starts, so a broadcast the service sends
        // right away is not missed.
        districtDbReceiver = new DistrictReceiver(this);
        IntentFilter filter = new IntentFilter("getDistrictDataFromDb");
        registerReceiver(districtDbReceiver, filter);
        Intent intent = new Intent(context, GetDistrictFromDbService.class);
        startService(intent);
        // Subway lines are applied with write false, meaning this path does not write them back to
        // the database.
        receiver = SubwayDataReceiver.register(this, lines -> applySubwayData(lines, false));
    }

    /**
     * 数据库获取区域及其子区域列表数据
     */
    public static List<DistrictData> loadDistricts() {
        // Loads districts for the city whose id equals Constants.SUCCESS_CODE, then runs one child
        // query per district and attaches each district's rows with a matching parentId. Any
        // DbException turns the whole result into null.
        List<DistrictData> districts = null;
        try {
            districts = DatabaseManager.INSTANCE.getManager().selector(DistrictData.class).where("cityId", "=", Constants.SUCCESS_CODE).findAll();
            if (districts != null) {
                for (DistrictData districtData : districts) {
                    List<DistrictData.SqlistBean> subList = DatabaseManager.INSTANCE.getManager().selector(DistrictData.SqlistBean.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE).and("parentId", "=", "" + districtData.getId()).findAll();
                    districtData.setSqlist(subList);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            districts = null;
        }
        return districts;
    }

    /**
     * 动态布局区域数据，并恢复历史记录中已被选择的数据项
     */
    void applyDistrictData(List<DistrictData> districts, boolean write) {
        // A null list leaves the adapter untouched. An empty list still rebuilds the rows, so any
        // earlier rows are replaced.
        if (districts != null) {
            districtAdapter.buildRows(districts, selectLimit);
            if (houseType == 2 && rentHistory != null) {
                districtAdapter.restoreSelection(rentHistory.getSqids(), rentHistory.getDistrictids());
            } else if (houseType == 1 && secondHandHistory != null) {
                districtAdapter.restoreSelection(secondHandHistory.getSqIds(), secondHandHistory.getDistrictid());
            }
            if (write) {
                DatabaseManager.INSTANCE.insertOrUpdate(districts);
            }
        }
    }

    private void restoreHistoryState() {

        if (houseType == 2 && rentHistory != null) {
            if (!TextUtils.isEmpty(rentHistory.getRentType())) {
                String rentType = rentHistory.getRentType();
                // The saved rent type is matched by substring: "1" checks whole rent and "2"
                // checks joint rent. For example, "2,1", as produced by joinRentTypes when both
                // are checked, ticks both boxes.
                if (rentType.contains("1")) {
                    wholeRentCheckBox.setChecked(true);
                }
                if (rentType.contains("2")) {
                    jointRentCheckBox.setChecked(true);
                }
            }
            applyHistoryFilters(rentHistory.getRoom(), rentHistory.getBuildarea(), rentHistory.getBuildareaname(), rentHistory.getStationIds(), rentHistory.getLineid(), rentHistory.getSqids(), rentHistory.getDistrictids(), rentHistory.getTags());
        } else if (houseType == 1 && secondHandHistory != null) {
            // The second-hand bean supplies getArea and getSqid where the rent bean uses
            // getBuildarea and getSqids. The same restore routine handles both.
            applyHistoryFilters(secondHandHistory.getRoom(), secondHandHistory.getArea(), secondHandHistory.getBuildareaname(), secondHandHistory.getStationIds(), secondHandHistory.getLineid(), secondHandHistory.getSqid(), secondHandHistory.getDistrictid(), secondHandHistory.getTag());
            if (!TextUtils.isEmpty(secondHandHistory.getExchangeneed())) {
                buyNeedAdapter.selectByParams(secondHandHistory.getExchangeneed());
                // Restoring buy needs adds 10 points, the same step the grid callback uses for
                // that section.
                progressIndicator.setDynamicProgress(10);
                buyNeedChecked = true;
            }
        }
    }

    /**
     * 恢复房型、面积、地铁及区域社区数据
     * @param room 房型
     * @param area 面积数字
     * @param areaname 面积显示值
     * @param stationids 地铁站数据
     * @param lineid 地铁线数据
     * @param sqids 区域下属社区数据
     * @param districtids 区域数据
     * @param tag 标签
     */
    private void applyHistoryFilters(String room, String area, String areaname, String stationids, String lineid, String sqids, String districtids, String tag) {

        if (!TextUtils.isEmpty(room)) {
            // The room section counts for 20 points, matching the room grid callback.
            roomAdapter.selectByParams(room);
            progressIndicator.setDynamicProgress(20);
            roomChecked = true;
        }
        if (!TextUtils.isEmpty(area)) {
            // Applying the area waits for a global-layout listener, which the view tree calls on a
            // later layout pass. The saved area value and its display name travel with it.
            areaRangeBar.getViewTreeObserver().addOnGlobalLayoutListener(new RangeValueLayoutListener(HouseConditionActivity.this, area, areaname));
        }

        // Subway selections win over district selections when the history holds both. The flag is
        // set before the radio changes, so onRentTypeChecked sees it.
        if (!TextUtils.isEmpty(stationids) || !TextUtils.isEmpty(lineid)) {
            subwayChecked = true;
            // If gateway is already checked, setChecked(true) fires no change event, so the 20
            // points are added here. Otherwise checking the radio fires onRentTypeChecked, which
            // adds 20 because subwayChecked is true and districtChecked is false.
            if (gatewayDistrictRadio.isChecked()) {
                progressIndicator.setDynamicProgress(20);
            } else {
                gatewayDistrictRadio.setChecked(true);
            }
            commercialDistrictRadio.setChecked(false);
            districtRecyclerView.setVisibility(View.GONE);
            subwayRecyclerView.setVisibility(View.VISIBLE);
            subwayAdapter.setHasSelection(true);
        } else if (!TextUtils.isEmpty(sqids) || !TextUtils.isEmpty(districtids)) {
            districtChecked = true;
            if (commercialDistrictRadio.isChecked()) {
                progressIndicator.setDynamicProgress(20);
            } else {
                commercialDistrictRadio.setChecked(true);
            }
            gatewayDistrictRadio.setChecked(false);
            districtRecyclerView.setVisibility(View.VISIBLE);
            subwayRecyclerView.setVisibility(View.GONE);
            districtAdapter.setSubSelected(true);
        } else {
            subwayAdapter.setHasSelection(false);
            districtAdapter.setSubSelected(false);
        }
    }



    private void bindRangeBar(String price, String pricename, RangeBarLayout priceRangeBar, int typeInt) {
        // An empty price skips the listener, leaving the bar at the range set by loadPriceRange.
        if (!TextUtils.isEmpty(price)) {
            priceRangeBar.getViewTreeObserver().addOnGlobalLayoutListener(new RangeBarLayoutListener(HouseConditionActivity.this, price, priceRangeBar, typeInt, pricename));
        }
    }


    //根据房源类型显示隐藏条件设置界面
    private void updateVisibilityByType(int houseType) {
        progressIndicator.setProgress(0, this);
        // Rent hides the buy-need section, and second-hand hides the rent-type section. Any other
        // type keeps both visible with the layout's own titles.
        if (houseType == 2) {
            buyNeedLine.setVisibility(View.GONE);
            buyNeedTitle.setVisibility(View.GONE);
            buyNeedGridView.setVisibility(View.GONE);
            priceRangeTitle.setText("您的租房预算");
            houseTypeTitle.setText("您想要租住哪种户型");
        } else if (houseType == 1) {
            rentTypeTitle.setVisibility(View.GONE);
            rentTypeLayout.setVisibility(View.GONE);
            rentLine.setVisibility(View.GONE);
            priceRangeTitle.setText("买房预算是多少？");
            houseTypeTitle.setText("您想要哪种户型");
        }
    }

    private void clearFilters() {
        // The flags are reset first, so the sections are treated as unselected by any later
        // callback.
        characterChecked = false;
        districtChecked = false;
        roomChecked = false;
        buyNeedChecked = false;
        subwayChecked = false;
        // Every descendant of the root is visited, and each branch runs once per matching view.
        // With both range bars present, for example, the price reload and area reset each run
        // twice, and each MyGridView triggers clearing all three grid adapters.
        List<View> views = ViewUtils.getAllChildViews(rootLayout);
        for (View view : views) {
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
                ((CheckBox) view).setTextColor(ResourceUtils.getColor(this, R.color.houselist_confirm));
            } else if (view instanceof RangeBarLayout) {

                if (houseType == 2) {
                    // Passing null price and name means the bar is reset to the stored range and
                    // no saved value is reapplied.
                    loadPriceRange(null, null, CityDataLoader.OptionType.RENT_PRICE, houseType, Constants.DEFAULT_CITY_NAME);
                } else if (houseType == 1) {
                    loadPriceRange(null, null, CityDataLoader.OptionType.SALE_PRICE, houseType, Constants.DEFAULT_CITY_NAME);
                }
                areaRangeBar.setRangeWithAnimation(0, 200, "不限", 10.0F);
            } else if (view instanceof RadioButton) {
                // 单选按钮不做处理
            } else if (view instanceof ProgressIndicator) {
                progressIndicator.setProgress(0, this);
            } else if (view instanceof MyGridView) {
                roomAdapter.clearSelection();
                if (buyNeedAdapter != null) {
                    buyNeedAdapter.clearSelection();
                }
                if (characterAdapter != null) {
                    characterAdapter.clearSelection();
                }
            } else if (view instanceof RecyclerView) {
                // Both list adapters are reset whatever mode is shown. The radio buttons keep
                // their current state, so the visible list stays the same.
                if (districtAdapter != null) {
                    districtAdapter.reset();
                }
                if (subwayAdapter != null) {
                    subwayAdapter.reset();
                }
            }
        }
    }

    @Event(value = {R.id.cb_whole_rent_housecondition, R.id.cb_joint_rent_housecondition,
            R.id.rb_commercial_district_housecondition, R.id.rb_gateway_district_housecondition
            }, type = CompoundButton.OnCheckedChangeListener.class)
    private void onRentTypeChecked(CompoundButton view, boolean checked) {

        // The two rent-type boxes share one 10-point step. Checking adds 10 only if the other box
        // is off, and unchecking removes 10 only if the other box is off. For example, checking
        // whole and then joint adds 10 once, and unchecking both removes it once.
        if (checked) {
            switch (view.getId()) {
                case R.id.cb_joint_rent_housecondition:
                    if (!wholeRentCheckBox.isChecked()) {
                        progressIndicator.setDynamicProgress(10);
                    }
                    break;
                case R.id.cb_whole_rent_housecondition:
                    if (!jointRentCheckBox.isChecked()) {
                        progressIndicator.setDynamicProgress(10);
                    }
                    break;
                // Switching to subway mode shows the subway list. It adds 20 if only the subway
                // section has a selection and removes 20 if only the district section had one. If
                // both or neither have one, the total stays the same.
                case R.id.rb_gateway_district_housecondition:
                    districtRecyclerView.setVisibility(View.GONE);
                    subwayRecyclerView.setVisibility(View.VISIBLE);
                    if (subwayChecked) {
                        if (!districtChecked) {
                            progressIndicator.setDynamicProgress(20);
                        }
                    } else {
                        if (districtChecked) {
                            progressIndicator.setDynamicProgress(-20);
                        }
                    }
                    break;
                // The mirror case for district mode. For example, with districts selected and no
                // stations, going gateway then commercial gives -20 then +20.
                case R.id.rb_commercial_district_housecondition:
                    if (commercialDistrictRadio.isChecked()) {
                        districtRecyclerView.setVisibility(View.VISIBLE);
                        subwayRecyclerView.setVisibility(View.GONE);
                        if (districtChecked) {
                            if (!subwayChecked) {
                                progressIndicator.setDynamicProgress(20);
                            }
                        } else {
                            if (subwayChecked) {
                                progressIndicator.setDynamicProgress(-20);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Radios are not handled when unchecked, because checking the other radio delivers the
            // checked event handled above.
            switch (view.getId()) {
                case R.id.cb_joint_rent_housecondition:
                    if (!wholeRentCheckBox.isChecked()) {
                        progressIndicator.setDynamicProgress(-10);
                    }
                    break;
                case R.id.cb_whole_rent_housecondition:
                    if (!jointRentCheckBox.isChecked()) {
                        progressIndicator.setDynamicProgress(-10);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed and routed to exitWithTransition, the same exit the header's left
        // button uses. Other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            exitWithTransition();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Joins the marks of the checked boxes with commas and drops the final comma. For example,
     * both checked with marks "2" and "1" gives "2,1," and then "2,1"; only joint gives "2";
     * neither gives "", since the length check skips the deletion.
     */
    private String joinRentTypes(boolean checkedJoint, boolean checkedWhole, String jointMark, String wholeMark) {
        StringBuffer buffer = new StringBuffer();
        if (checkedJoint) {
            buffer.append(jointMark + ",");
        }
        if (checkedWhole) {
            buffer.append(wholeMark + ",");
        }
        if (buffer.length() >= 2) {
            buffer.deleteCharAt(buffer.toString().length() - 1);
        }
        return buffer.toString();
    }

    @Event(value = {R.id.btn_search_housecondition, R.id.tv_header_left})
    private void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_search_housecondition:

                //出租方式
                String listRentTypes = joinRentTypes(jointRentCheckBox.isChecked(), wholeRentCheckBox.isChecked(), "2", "1");
                // The display names reuse the join with the checkbox texts, then every comma
                // becomes a space. Any comma inside a checkbox text is also turned into a space.
                String listRentTypenames = joinRentTypes(jointRentCheckBox.isChecked(), wholeRentCheckBox.isChecked(), jointRentCheckBox.getText().toString(), wholeRentCheckBox.getText().toString()).replaceAll(",", " ");

                //可承受租金
                String listPrices = priceRangeBar.getRangeParam();
                String listPricenames = priceRangeBar.getRangeTxt();

                //房间数量
                String listRooms = roomAdapter.getSelectedParams();
                String listRoomnames = roomAdapter.getSelectedNames();

                //建筑面积
                String Builds = areaRangeBar.getRangeParam();
                String buildNames = areaRangeBar.getRangeTxt();

                //地铁站ID
                String Stationids = subwayAdapter.getSelectedSubWayIds();
                String Stationnames = subwayAdapter.getSelectedSubWayNames();
                String Linemodels = subwayAdapter.getSelectedStationIds();
                String LinemodelNames = subwayAdapter.getSelectedStationNames();

                //区域ID和小区
                String Sqids = districtAdapter.getSelectedDistrictIds();
                String SqidsNames = districtAdapter.getSelectedDistrictNames();
                String Districtids = districtAdapter.getSelectedSubIds();
                String DistrictNames = districtAdapter.getSelectedSubNames();

                // Only the visible mode's selection is sent. In gateway mode the district values
                // are emptied, and in commercial mode the subway values are emptied, although both
                // adapters may still hold selections.
                if (gatewayDistrictRadio.isChecked()) {
                    Sqids = "";
                    SqidsNames = "";
                    Districtids = "";
                    DistrictNames = "";
                } else if (commercialDistrictRadio.isChecked()) {
                    Linemodels = "";
                    LinemodelNames = "";
                    Stationids = "";
                    Stationnames = "";
                }

                //购房需求
                String listBuyneed = "";
                String listBuyneedNames = "";
                if (buyNeedAdapter != null) {
                    listBuyneed = buyNeedAdapter.getSelectedParams();
                    listBuyneedNames = buyNeedAdapter.getSelectedNames();
                }

                String Tag = "";
                String Tagnames = "";
                String Buildyear = "";
                String Buildyearnames = "";
                String Heading = "";
                String Headingnames = "";
                // Rent sends every selected character tab as Tag, while build year and heading
                // stay empty.
                if (houseType == 2) {
                    Tag = characterAdapter.getSelectedParams();
                    Tagnames = characterAdapter.getSelectedNames();
                    Buildyear = "";
                    Buildyearnames = "";
                } else if (houseType == 1) {
                    // For second-hand, the two fixed tabs appended by setupSecondHandTags are
                    // split out. For example, with 8 items Tag covers indices 0 to 5, index 6
                    // gives Buildyear and index 7 gives Heading. With fewer than 2 items, all six
                    // values stay empty.
                    List<SearchFilter> tabs = characterAdapter.getItems();
                    if (tabs.size() >= 2) {
                        Tag = characterAdapter.getSelectedParamsUpTo(tabs.size() - 2);
                        Tagnames = characterAdapter.getSelectedNamesUpTo(tabs.size() - 2);
                        if (tabs.get(tabs.size() - 2).isSelected()) {
                            Buildyear = tabs.get(tabs.size() - 2).getParam();
                            Buildyearnames = tabs.get(tabs.size() - 2).getName();
                        }
                        if (tabs.get(tabs.size() - 1).isSelected()) {
                            Heading = tabs.get(tabs.size() - 1).getParam();
                            Headingnames = tabs.get(tabs.size() - 1).getName();
                        }
                    }
                }

                if (houseType == 2) {
                    saveRentHouse(listRentTypes, listRentTypenames, listPrices, listPricenames, listRooms, listRoomnames, Builds, buildNames, Stationids, Stationnames, Linemodels, LinemodelNames, Sqids, SqidsNames, Districtids, DistrictNames, Tag, Tagnames);
                } else if (houseType == 1) {
                    saveSecondHandHouse(listPrices, listPricenames, listRooms, listRoomnames, Builds, buildNames, Stationids, Stationnames, Linemodels, LinemodelNames, Sqids, SqidsNames, Districtids, DistrictNames, listBuyneed, listBuyneedNames, Tag, Tagnames, Heading, Buildyear, Buildyearnames, Headingnames);
                }
                break;
            case R.id.tv_header_left:
                exitWithTransition();
                break;
            default:
                break;
        }
    }

    /**
     * 保存租房筛选条件
     *
     */
    private void saveRentHouse(String listRentTypes, String listRentTypenames, String listPrices, String listPricenames, String listRooms, String listRoomnames, String Builds, String buildNames, String Stationids, String Stationnames, String Linemodels, String LinemodelNames, String Sqids, String SqidsNames, String Districtids, String DistrictNames, String Tag, String Tagnames) {
        // resetHouseCondition is worked out before the bean is changed, because
        // setSaveServer(false) below would otherwise hide the saved state. A new bean never sets
        // it.
        if (rentHistory == null) {
            rentHistory = new RentSearchHistory();
            resetHouseCondition = false;
        } else {
            // For example, a bean already saved to the server with card id 7 sets the flag true,
            // while a card id of 0 or -1 sets it false.
            if (rentHistory.isSaveServer() && rentHistory.getCardid() != 0 && rentHistory.getCardid() != -1) {
                resetHouseCondition = true;
            } else {
                resetHouseCondition = false;
            }
        }
        rentHistory.setHouseConditionAttr(
                listRentTypes, listRentTypenames,
                listPrices, listPricenames,
                listRooms, listRoomnames,
                Builds, buildNames,
                Stationids, Stationnames,
                Linemodels, LinemodelNames,
                Sqids, SqidsNames,
                Districtids, DistrictNames,
                Tag, Tagnames);

        //如果数据均为空则标记为未选择任何条件
        if (!TextUtils.isEmpty(listRentTypes) || !priceRangeBar.isUnlimited() || !TextUtils.isEmpty(listRooms) || !areaRangeBar.isUnlimited()
                || districtAdapter.hasSubSelection() || subwayAdapter.hasAnySelectedStation() ||
                !TextUtils.isEmpty(Tag)) {
            rentHistory.setOneSelect(true);
        } else {
            rentHistory.setOneSelect(false);
        }
        // The bean is marked not yet saved to the server before DataSaveIntentService receives it
        // along with houseType.
        rentHistory.setSaveServer(false);
        startDataSave(rentHistory);

        Intent intent;
        if (needStartHouseList) {
            intent = new Intent(HouseConditionActivity.this, HouseListActivity.class);
        } else {
            intent = new Intent();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("RentHouseHistoryBean", rentHistory);
        bundle.putInt("houseListInterfaceSelect", 20483);
        bundle.putInt("houseType", houseType);
        // Any card id of 0 or less forces the flag false. Combined with the check above, only a
        // server-saved bean with a positive card id passes true, so a card id of -5, for example,
        // ends false.
        if (rentHistory.getCardid() <= 0) {
            resetHouseCondition = false;
        }
        bundle.putBoolean("isResetHouseConditionSet", resetHouseCondition);
        // needlogin is written, as false, only when isLoggedIn returns false. Otherwise the key is
        // absent from the bundle.
        if (!isLoggedIn()) {
            bundle.putBoolean("needlogin", false);
        }
        bundle.putBoolean("isShowSaveSmartSelect", true);
        intent.putExtras(bundle);
        if (needStartHouseList) {
            startActivity(intent);
        } else {
            // The caller receives the bean through result code 9473, and exitWithTransition then
            // closes this screen with the slide animation set right after.
            setResult(9473, intent);
        }
        exitWithTransition();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
    }

    /**
     * 保存二手房筛选条件
     */
    private void saveSecondHandHouse(String listPrices, String listPricenames, String listRooms, String listRoomnames, String Builds, String buildNames, String Stationids, String Stationnames, String Linemodels, String LinemodelNames, String Sqids, String SqidsNames, String Districtids, String DistrictNames, String listBuyneed, String listBuyneedNames, String Tag, String Tagnames, String Heading, String Buildyear, String Buildyearnames, String Headingnames) {
        if (secondHandHistory == null) {
            secondHandHistory = new SecondHandSmartSelectHistory();
            resetHouseCondition = false;
        } else {
            if (secondHandHistory.isSaveServer() && secondHandHistory.getCardid() != 0 && secondHandHistory.getCardid() != -1) {
                resetHouseCondition = true;
            } else {
                resetHouseCondition = false;
            }
        }
        secondHandHistory.setHouseConditionAttr(
                listPrices, listPricenames,
                listRooms, listRoomnames,
                Builds, buildNames,
                Stationids, Stationnames,
                Linemodels, LinemodelNames,
                Sqids, SqidsNames,
                Districtids, DistrictNames,
                listBuyneed, listBuyneedNames,
                Tag, Tagnames,
                Heading, Buildyear,
                Buildyearnames, Headingnames);

        //如果数据均为空则标记为未选择任何条件
        if (priceRangeBar.isUnlimited() && TextUtils.isEmpty(listRooms) && areaRangeBar.isUnlimited()
                && !districtAdapter.hasSubSelection() && !subwayAdapter.hasAnySelectedStation() &&
                TextUtils.isEmpty(listBuyneed) && TextUtils.isEmpty(Tag) &&
                TextUtils.isEmpty(Heading) && TextUtils.isEmpty(Buildyear)) {
            secondHandHistory.setOneSelect(false);
        } else {
            secondHandHistory.setOneSelect(true);
        }
        // As in the rent flow, the server flag is cleared only after resetHouseCondition has been
        // read from it.
        secondHandHistory.setSaveServer(false);
        startDataSave(secondHandHistory);

        Intent intent;
        if (needStartHouseList) {
            intent = new Intent(HouseConditionActivity.this, HouseListActivity.class);
        } else {
            intent = new Intent();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("SecondHandHouseHistoryBean", secondHandHistory);
        bundle.putInt("houseListInterfaceSelect", 20483);
        bundle.putInt("houseType", houseType);
        if (!isLoggedIn()) {
            bundle.putBoolean("needlogin", false);
        }
        // A card id of 0 or less forces the flag false here as well, so only a server-saved bean
        // with a positive card id forwards true.
        if (secondHandHistory.getCardid() <= 0) {
            resetHouseCondition = false;
        }
        bundle.putBoolean("isResetHouseConditionSet", resetHouseCondition);
        bundle.putBoolean("isShowSaveSmartSelect", true);
        intent.putExtras(bundle);
        if (needStartHouseList) {
            startActivity(intent);
        } else {
            setResult(9473, intent);
        }
        exitWithTransition();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
    }

    /**
     * The bean travels to DataSaveIntentService under "SMART_HOUSE_BEAN", with houseType so the
     * service can tell which bean class it holds.
     */
    private void startDataSave(Serializable houseBean) {
        Intent intent = new Intent(HouseConditionActivity.this, DataSaveIntentService.class);
        intent.putExtra( "houseType", houseType);
        intent.putExtra("SMART_HOUSE_BEAN", houseBean);
        startService(intent);
    }

    @Override
    public void onSelectChanged(AdapterView<?> parent, boolean selected) {
        // District rows move the indicator by 20 on every call, without checking the previous
        // state, and districtChecked simply follows the latest value.
        if (!selected) {
            progressIndicator.setDynamicProgress(-20);
        } else {
            progressIndicator.setDynamicProgress(20);
        }
        districtChecked = selected;
    }

    @Override
    public void onSelectionChanged(AdapterView<?> parent, boolean selected) {
        // The same rule applies to the subway list, which updates subwayChecked.
        if (!selected) {
            progressIndicator.setDynamicProgress(-20);
        } else {
            progressIndicator.setDynamicProgress(20);
        }
        subwayChecked = selected;
    }

    @Override
    public void onSelectChanged(View v, boolean selected) {
        // Grid tabs add points only when a section changes from unselected to selected: 20 for
        // rooms, 10 for buy needs and 10 for characters. Points are removed on every call with
        // false. Views with other ids are ignored.
        switch (v.getId()) {
            case R.id.gv_room_housecondition:
                if (selected && !roomChecked) {
                    progressIndicator.setDynamicProgress(20);
                } else if (!selected) {
                    progressIndicator.setDynamicProgress(-20);
                }
                roomChecked = selected;
                break;
            case R.id.gridview_buyneed_housecondition:
                if (selected && !buyNeedChecked) {
                    progressIndicator.setDynamicProgress(10);
                } else if (!selected) {
                    progressIndicator.setDynamicProgress(-10);
                }
                buyNeedChecked = selected;
                break;
            case R.id.gridview_character_house_condition:
                if (selected && !characterChecked) {
                    progressIndicator.setDynamicProgress(10);
                } else if (!selected) {
                    progressIndicator.setDynamicProgress(-10);
                }
                characterChecked = selected;
                break;
        }


    }
}
