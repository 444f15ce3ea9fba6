/*
 * Builds a "more filters" panel for a house list: it inflates a fixed layout, binds its grids,
 * range bar and elevator check boxes, and gives each grid a TabSelectAdapter filled from resource
 * arrays or from label data that loads asynchronously. houseType (1 or 2) picks which arrays feed
 * which grid and which sections are shown, and layoutType (12289 or 12290) hides more sections and
 * changes how confirm reports. setupAdapters, setViewState, setHouseTypeState and resetFilters run
 * in that chain, so any change of house type ends with every selection cleared. Pressing confirm
 * collects params and names from each adapter and the range bar and hands them to
 * OnConfirmListener, and applySavedFilter restores a saved search into the same adapters.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.TabSelectAdapter;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.rangebar.RangeBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks only for the two buttons registered in bindViews, and any other id falls through
 * the switch in onClick unhandled.
 */
public class PopSelectMoreView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private View rootView;

    /**
     * Defaults matter because every constructor calls init before any setter can run, so the first
     * adapter build always uses house type 1 and layout 12289.
     */
    private int houseType = 1;
    private int layoutType = 12289;
    /**
     * Read only by resetFilters. The clear button sets it to false, and only setScrollToTop can
     * set it back to true.
     */
    private boolean scrollToTop = true;

    private TextView roomTxt;
    private TextView restTxt;
    private TextView areaTxt;
    RangeBarLayout rangeBar;
    private MyGridView roomGrid;
    private TabSelectAdapter roomAdapter;
    private MyGridView restGrid;
    private TabSelectAdapter restAdapter;
    private View restLine;
    private MyGridView towardsGrid;
    private TabSelectAdapter towardsAdapter;
    LinearLayout featureLayout;
    private MyGridView featureGrid;
    TabSelectAdapter featureAdapter;
    private TextView yearTxt;
    private MyGridView yearGrid;
    private TabSelectAdapter yearAdapter;
    private TextView floorTxt;
    private MyGridView floorGrid;
    private TabSelectAdapter floorAdapter;
    private View floorLine;
    private TextView decorateTxt;
    private MyGridView decorateGrid;
    private TabSelectAdapter decorateAdapter;
    private CheckBox elevatorYesBox;
    private CheckBox elevatorNoBox;
    private TextView typeTxt;
    private MyGridView tabGrid;
    TabSelectAdapter tabAdapter;
    private View houseTypeLine;
    private TextView rentTypeTxt;
    private MyGridView rentTypeGrid;
    private TabSelectAdapter rentTypeAdapter;
    private View rentTypeLine;
    private Button emptyBtn;
    private Button confirmBtn;

    /**
     * Receives the collected selections, and stays null until setOnConfirmBtnClickListener is
     * called.
     */
    private OnConfirmListener confirmListener;

    /**
     * Inflating with this view as root and attachToRoot true returns this FrameLayout itself.
     * bindViews must run before setupAdapters, because setupAdapters dereferences the bound grids
     * and range bar.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_view_select_more, this, true);
        bindViews(view);
        setupAdapters();
    }

    private void bindViews(View view) {
        rootView = view;
        roomTxt = (TextView) view.findViewById(R.id.tv_housetype_room);
        restTxt = (TextView) view.findViewById(R.id.tv_housetype_rest);
        areaTxt = (TextView) view.findViewById(R.id.tv_area_houselist_more);
        rangeBar = (RangeBarLayout) view.findViewById(R.id.rangebar_area_house_list_more);
        roomGrid = (MyGridView) view.findViewById(R.id.gv_room_houselist_more);
        restGrid = (MyGridView) view.findViewById(R.id.gv_rest_houselist_more);
        restLine = view.findViewById(R.id.v_line_rest_or_renttype);
        towardsGrid = (MyGridView) view.findViewById(R.id.gv_towards_houselist_more);
        featureGrid = (MyGridView) view.findViewById(R.id.gv_feature_houselist_more);
        featureLayout = (LinearLayout) view.findViewById(R.id.ll_feature_houselist_more);
        yearTxt = (TextView) view.findViewById(R.id.tv_houseyear_houselist_more);
        yearGrid = (MyGridView) view.findViewById(R.id.gv_year_houselist_more);
        floorTxt = (TextView) view.findViewById(R.id.tv_housefloor_houselist_more);
        floorGrid = (MyGridView) view.findViewById(R.id.gv_floor_houselist_more);
        floorLine = view.findViewById(R.id.v_line_floor);
        decorateTxt = (TextView) view.findViewById(R.id.tv_decorate_houselist_more);
        decorateGrid = (MyGridView) view.findViewById(R.id.gv_decorate_houselist_more);
        elevatorYesBox = (CheckBox) view.findViewById(R.id.cb_elevator_exist);
        elevatorNoBox = (CheckBox) view.findViewById(R.id.cb_elevator_unexist);
        typeTxt = (TextView) view.findViewById(R.id.tv_type_houselist_more);
        tabGrid = (MyGridView) view.findViewById(R.id.gv_tab_houselist_more);
        houseTypeLine = view.findViewById(R.id.line_housetype_more);
        rentTypeTxt = (TextView) view.findViewById(R.id.tv_rent_type);
        rentTypeGrid = (MyGridView) view.findViewById(R.id.gv_rent_type);
        rentTypeLine = view.findViewById(R.id.line_rent_type);
        emptyBtn = (Button) view.findViewById(R.id.btn_empty_houselist_more);
        // Only these two buttons route their clicks to onClick, and every other control in the
        // layout handles its own input.
        emptyBtn.setOnClickListener(this);
        confirmBtn = (Button) view.findViewById(R.id.btn_confirm_houselist_more);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * Creates a fresh adapter for each grid for the current houseType, which drops any earlier
     * selection, and then ends in setViewState, which clears again. If houseType is neither 1 nor
     * 2, only the room grid and the range bar are set up here.
     */
    private void setupAdapters() {
        // Uses the same reset arguments as every other range-bar reset in this class, in
        // applySavedFilter and resetFilters.
        rangeBar.setRangeWithAnimation(0, 200, "不限", 10);
        rangeBar.setTypeTxt(16387);
        roomAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_room, R.array.house_list_more_room_index));
        roomGrid.setAdapter(roomAdapter);
        // In rent mode the grids are reused under other headings. yearGrid gets the decorate
        // array, floorGrid the rent_heat array, decorateGrid the floor array and restGrid the
        // renttype array, and setHouseTypeState relabels the headings to match. The confirm
        // callback keeps the grid names, so for type 2 yearParams carries decorate selections.
        if (this.houseType == 2) {
            restAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_renttype, R.array.house_list_more_renttype_index));
            restGrid.setAdapter(restAdapter);
            towardsAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_towards, R.array.house_list_more_towards_index));
            towardsGrid.setAdapter(towardsAdapter);
            yearAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_decorate, R.array.house_list_more_decorate_index));
            yearGrid.setAdapter(yearAdapter);
            floorAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_rent_heat, R.array.house_list_more_rent_heat_index));
            floorGrid.setAdapter(floorAdapter);
            decorateAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_floor, R.array.house_list_more_floor_index));
            decorateGrid.setAdapter(decorateAdapter);
            // Starts empty, and the grid fills in once the label query below returns.
            tabAdapter = new TabSelectAdapter(context, new ArrayList<SearchFilter>());
            tabGrid.setAdapter(tabAdapter);
            // tagList caches rent labels across later setHouseType(2) calls, so only the first
            // setup queries. This method sets it only from a non-empty local result.
            if (tagList == null || tagList.size() == 0) {
                // Tries local city data first. On a null or empty result it falls back to the
                // network getLabels request and passes this view and the same null or empty
                // options to RentLabelCallback.
                CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_LABEL, "", new CityDataLoader.ResultCallback() {
                    @Override
                    public void onResult(List<SearchFilter> options) {
                        if (options == null || options.size() <= 0) {
                            org.xutils.common.util.LogUtil.d("获取租房标签数据失败");
                            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                                    .execute(new RentLabelCallback(PopSelectMoreView.this, options), context);
                        } else {
                            tagList = options;
                            // tabAdapter is read from the field when the callback runs, not when
                            // it was registered. If setHouseType rebuilt the adapters in between,
                            // the newer adapter gets the items.
                            tabAdapter.setItems(options);
                        }
                    }
                });
            } else {
                tabAdapter.setItems(tagList);
            }

            // The brand section is built only when isFlagEnabled returns false. Otherwise
            // rentTypeAdapter keeps its previous value, which is null on the first setup, and the
            // section keeps the visibility it already had.
            if (!isFlagEnabled(4, "公寓")) {
                rentTypeTxt.setVisibility(VISIBLE);
                rentTypeLine.setVisibility(VISIBLE);
                rentTypeGrid.setVisibility(VISIBLE);
                // loadStringItems keeps the brand values as strings rather than converting ints,
                // because the value array is read as a string array.
                rentTypeAdapter = new TabSelectAdapter(context, loadStringItems(context, R.array.rent_type_brand, R.array.rent_type_brand_index), false);
                rentTypeGrid.setAdapter(rentTypeAdapter);
            }
        } else if (this.houseType == 1) {
            rentTypeTxt.setVisibility(GONE);
            rentTypeLine.setVisibility(GONE);
            rentTypeGrid.setVisibility(GONE);
            restAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_rest, R.array.house_list_more_rest_index));
            restGrid.setAdapter(restAdapter);
            towardsAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_towards, R.array.house_list_more_towards_index));
            towardsGrid.setAdapter(towardsAdapter);
            // The feature adapter is built and queried only once. Later switches back to type 1
            // reuse it along with its loaded labels. It stays null if the panel is never set to
            // type 1.
            if (featureAdapter == null) {
                featureAdapter = new TabSelectAdapter(context, new ArrayList<SearchFilter>());
                featureGrid.setAdapter(featureAdapter);
                // Uses the same fallback as the rent labels. An empty local result triggers the
                // network request, and the results are handled by SaleLabelCallback instead of
                // being applied here.
                CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_LABEL, "", new CityDataLoader.ResultCallback() {
                    @Override
                    public void onResult(List<SearchFilter> options) {
                        if (options == null || options.size() <= 0) {
                            org.xutils.common.util.LogUtil.d("获取二手房特色标签数据失败");
                            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                                    .execute(new SaleLabelCallback(PopSelectMoreView.this), context);
                        } else {
                            featureAdapter.setItems(options);
                        }
                    }
                });
            }
            // The third argument true matches the single-select mode that setHouseTypeState sets
            // again for type 1 on the same adapter.
            yearAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_houseyear, R.array.house_list_more_houseyear_index), true);
            yearGrid.setAdapter(yearAdapter);
            floorAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_floor, R.array.house_list_more_floor_index));
            floorGrid.setAdapter(floorAdapter);
            decorateAdapter = new TabSelectAdapter(context, loadIndexedItems(context, R.array.house_list_more_decorate, R.array.house_list_more_decorate_index));
            decorateGrid.setAdapter(decorateAdapter);
            // Unlike the other sale grids, the tag grid reads its values as strings through
            // loadItems, so a missing resource array yields a null item list here.
            tabAdapter = new TabSelectAdapter(context, loadItems(context, R.array.two_hand_house_cast, R.array.two_hand_house_cast_param));
            tabGrid.setAdapter(tabAdapter);
        }
        // Passes the field value. For 12289 or 12290 this reaches setHouseTypeState and then
        // resetFilters, so setup finishes with nothing selected.
        setViewState(layoutType);
    }

    /**
     * Hides the tag section's heading, divider and grid together. Nothing in this class shows them
     * again.
     */
    final void hideTabs() {
        typeTxt.setVisibility(View.GONE);
        houseTypeLine.setVisibility(GONE);
        tabGrid.setVisibility(GONE);
    }

    /**
     * The 0x400 bit in Constants.CURRENT_FLAGS overrides everything else and forces false.
     * The name argument is not read. Example with flags 4: HOUSE_FILTER_FLAGS 0x004 gives true,
     * and 0x404 gives false.
     */
    public boolean isFlagEnabled(int flags, String name) {
        if ((Constants.CURRENT_FLAGS & 0x400) != 0) {
            return false;
        }
        return (Constants.CURRENT_FLAGS & flags) != 0;
    }

    /**
     * Reports whether the next resetFilters call will scroll the panel back to its top.
     */
    public boolean isScrollToTop() {
        return scrollToTop;
    }

    public void setScrollToTop(boolean scrollToTop) {
        this.scrollToTop = scrollToTop;
    }

    /**
     * Arguments come in params/name pairs in a fixed section order. clickType is true from confirm
     * and false from clear, and isHasFilterCondition comes from hasAnyFilter, or is false on
     * clear.
     */
    public interface OnConfirmListener {
        void onConfirm(String roomParams, String roomName, String restParams, String restName, String areaParams, String areaName, String towardsParams, String towardsName,
                       String featureParams, String featureName, String yearParams, String yearName, String floorParams, String floorName, String decorateParams, String decorateName,
                       String brandParams, String brandName, String tagParams, String tagName, boolean clickType, boolean isHasFilterCondition);
    }

    /**
     * Maps each sale label to a SearchFilter of name and code, with the code turned into text.
     * Null or empty input gives an empty list, never null.
     */
    final List<SearchFilter> brandItems(List<LabelResponse.SaleLabel> labels) {
        List<SearchFilter> items = new ArrayList<SearchFilter>();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                LabelResponse.SaleLabel label = labels.get(i);
                items.add(new SearchFilter(label.getName(), String.valueOf(label.getCode())));
            }
        }
        return items;
    }

    /**
     * Does the same mapping for rent labels. For example, labels with codes 3 and 7 become two
     * SearchFilters valued "3" and "7", in input order.
     */
    final List<SearchFilter> tagItems(List<LabelResponse.RentLabel> labels) {
        List<SearchFilter> items = new ArrayList<SearchFilter>();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                LabelResponse.RentLabel label = labels.get(i);
                items.add(new SearchFilter(label.getName(), String.valueOf(label.getCode())));
            }
        }
        return items;
    }

    /**
     * Returns null, not an empty list, when either array lookup yields null. The values array must
     * have at least as many entries as names, because the loop indexes it by the names length.
     */
    public List<SearchFilter> loadItems(Context context, int namesId, int valueId) {
        List<SearchFilter> brandList = new ArrayList<>();
        String[] names = ResourceUtils.getStringArray(context, namesId);
        String[] values = ResourceUtils.getStringArray(context, valueId);
        if (names == null || values == null) {
            brandList = null;
        } else {
            for (int i = 0; i < names.length; i++) {
                brandList.add(new SearchFilter(names[i], values[i]));
            }
        }
        return brandList;
    }

    /**
     * The parameter shadows the field, and this method does not store it. setHouseTypeState still
     * reads the field. 12290 also hides the ll_nonentity_in_map_find block, and any other value
     * changes nothing and clears nothing.
     */
    public void setViewState(int layoutType) {
        if (layoutType == 12290) {
            findViewById(R.id.ll_nonentity_in_map_find).setVisibility(GONE);
            if (this.houseType == 2) {
                setHouseTypeState(2);
            } else if (this.houseType == 1) {
                setHouseTypeState(1);
            }
        } else if (layoutType == 12289) {
            // Under 12289 any houseType is passed on, while 12290 forwards only 1 or 2.
            setHouseTypeState(this.houseType);
        }
    }

    /**
     * Converts int values to text. If the two arrays differ in length, the loop condition fails at
     * once and the list is empty. For example, three names and two values give no items.
     */
    private List<SearchFilter> loadIndexedItems(Context context, int namesId, int valueId) {
        String[] names = ResourceUtils.getStringArray(context, namesId);
        int[] values = ResourceUtils.getIntArray(context, valueId);
        List<SearchFilter> towardList = new ArrayList<SearchFilter>();
        for (int i = 0; names.length == values.length && i < names.length; i++) {
            String name = names[i];
            String value = values[i] + "";
            towardList.add(new SearchFilter(name, value));
        }
        return towardList;
    }


    /**
     * Follows the same length rule as loadIndexedItems, but copies the values unchanged as
     * strings.
     */
    private List<SearchFilter> loadStringItems(Context context, int namesId, int valueId) {
        String[] names = ResourceUtils.getStringArray(context, namesId);
        String[] values = ResourceUtils.getStringArray(context, valueId);
        List<SearchFilter> towardList = new ArrayList<SearchFilter>();
        for (int i = 0; names.length == values.length && i < names.length; i++) {
            String name = names[i];
            String value = values[i];
            towardList.add(new SearchFilter(name, value));
        }
        return towardList;
    }


    /**
     * Every constructor builds the full panel through init, so a new instance already has adapters
     * for house type 1.
     */
    public PopSelectMoreView(Context context) {
        super(context);
        init(context);
    }

    public PopSelectMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopSelectMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Relabels headings and toggles sections for the given type, then calls resetFilters. It
     * expects setupAdapters to have built yearAdapter, since both branches call it.
     */
    public void setHouseTypeState(int houseType) {
        // Colors the room heading from offset 2 to its end. For a 6-character heading the span
        // covers characters 2 to 5.
        highlightText(roomTxt, 2, roomTxt.getText().toString().length(), ResourceUtils.getColor(context, R.color.normal_grey));
        if (houseType == 2) {
            // setText replaces the earlier styled heading with plain text, so the rest heading
            // loses its grey span in rent mode.
            restTxt.setText("类型");
            restTxt.setVisibility(VISIBLE);
            restGrid.setVisibility(VISIBLE);
            restLine.setVisibility(VISIBLE);
            featureLayout.setVisibility(GONE);
            yearAdapter.setSingleSelect(false);
            yearTxt.setText(ResourceUtils.getString(context, R.string.houselist_decorate));
            floorTxt.setText(ResourceUtils.getString(context, R.string.houselist_heating));
            // The floor grid, which holds heating in rent mode, is hidden entirely for type 2,
            // even though applySavedFilter can still select into it.
            floorTxt.setVisibility(GONE);
            floorGrid.setVisibility(GONE);
            floorLine.setVisibility(GONE);
            decorateTxt.setText(ResourceUtils.getString(context, R.string.houselist_house_floor));
            typeTxt.setText(ResourceUtils.getString(context, R.string.houselist_more_feature));
        } else if (houseType == 1) {
            // Only layout 12290 hides the rest section for sales. Under 12289 it keeps whatever
            // visibility it had before.
            if (layoutType == 12290) {
                restTxt.setVisibility(GONE);
                restGrid.setVisibility(GONE);
                restLine.setVisibility(GONE);
            }
            highlightText(restTxt, 2, restTxt.getText().toString().length(), ResourceUtils.getColor(context, R.color.normal_grey));
            featureLayout.setVisibility(VISIBLE);
            yearTxt.setText(ResourceUtils.getString(context, R.string.houselist_more_house_year));
            // The house-year grid allows one choice in sale mode. Rent mode turns single-select
            // off for the same adapter, which then shows decorate options.
            yearAdapter.setSingleSelect(true);
            floorTxt.setText(ResourceUtils.getString(context, R.string.houselist_house_floor));
            floorTxt.setVisibility(VISIBLE);
            floorGrid.setVisibility(VISIBLE);
            floorLine.setVisibility(VISIBLE);
            decorateTxt.setText(ResourceUtils.getString(context, R.string.houselist_decorate));
            typeTxt.setText(ResourceUtils.getString(context, R.string.houselist_housetype));
        }
        resetFilters();
    }

    /**
     * The argument named color is the span's start offset, and len is its exclusive end. The
     * method returns unchanged when the view is null or its text is shorter than len. It rebuilds
     * the text from a plain string, so any earlier spans are dropped.
     */
    private void highlightText(TextView textView, int color, int len, int highlightColor) {
        if (textView == null || textView.getText().toString().length() < len)
            return;
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        spannableString.setSpan(colorSpan, color, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 应用历史筛选框条件
     */
    public void applySavedFilter(int type, Serializable savedFilter, SmartSelectHouseView smartSelectHouseView) {
        // Replaces the whole panel state with a saved search. Each field is either selected from
        // the saved value or cleared, so nothing from the previous state survives. A null
        // savedFilter does nothing, not even updating smartSelectHouseView. type must match the
        // current houseType, and savedFilter must be the matching class, or the cast fails.
        if (savedFilter != null) {
            // Each section below is either selected from the saved value or cleared, using
            // TextUtils.isEmpty, which treats null and "" alike.
            if (type == 2) {
                RentHouseKeywordBean searchHistory = (RentHouseKeywordBean) savedFilter;
                boolean isHasFilterCondition = false;
                //户型
                if (!TextUtils.isEmpty(searchHistory.getBroom()) && layoutType == 12289) {
                    isHasFilterCondition = true;
                    roomAdapter.selectByParams(searchHistory.getBroom());
                } else {
                    roomAdapter.clearSelection();
                }
                //类型
                if (!TextUtils.isEmpty(searchHistory.getRenttype())) {
                    isHasFilterCondition = true;
                    restAdapter.selectByParams(searchHistory.getRenttype());
                } else {
                    restAdapter.clearSelection();
                }
                //面积
                if (!TextUtils.isEmpty(searchHistory.getBuildarea())) {
                    isHasFilterCondition = true;
                    // The area is not set now. It is deferred to the range bar's next global
                    // layout through RangeBarLayoutListener, which receives the whole saved
                    // search.
                    rangeBar.getViewTreeObserver().addOnGlobalLayoutListener(new RangeBarLayoutListener(this, searchHistory));
                } else {
                    rangeBar.setRangeWithAnimation(0, 200, "不限", 10);
                }
                //朝向
                if (!TextUtils.isEmpty(searchHistory.getHeading())) {
                    isHasFilterCondition = true;
                    towardsAdapter.selectByParams(searchHistory.getHeading());
                } else {
                    towardsAdapter.clearSelection();
                }
                //装修
                if (!TextUtils.isEmpty(searchHistory.getDecoratetype())) {
                    // The saved rent fields follow the grid reuse from setupAdapters. decoratetype
                    // goes to yearAdapter, heattype to floorAdapter, and floortype to
                    // decorateAdapter.
                    isHasFilterCondition = true;
                    yearAdapter.selectByParams(searchHistory.getDecoratetype());
                } else {
                    yearAdapter.clearSelection();
                }
                //供暖
                if (!TextUtils.isEmpty(searchHistory.getHeattype())) {
                    isHasFilterCondition = true;
                    floorAdapter.selectByParams(searchHistory.getHeattype());
                } else {
                    floorAdapter.clearSelection();
                }
                //楼层
                if (!TextUtils.isEmpty(searchHistory.getFloortype())) {
                    isHasFilterCondition = true;
                    decorateAdapter.selectByParams(searchHistory.getFloortype());
                } else {
                    decorateAdapter.clearSelection();
                }
                //电梯
                if (!TextUtils.isEmpty(searchHistory.getLift())) {
                    isHasFilterCondition = true;
                    setElevatorTabCheckState(searchHistory.getLift());
                } else {
                    setElevatorTabCheckState("");
                }
                //标签
                if (!TextUtils.isEmpty(searchHistory.getTags())) {
                    isHasFilterCondition = true;
                    tabAdapter.selectByParams(searchHistory.getTags());
                } else {
                    tabAdapter.clearSelection();
                }
                //品牌
                if (rentTypeAdapter != null) {
                    if (!TextUtils.isEmpty(searchHistory.getBrand())) {
                        isHasFilterCondition = true;
                        rentTypeAdapter.selectByParams(searchHistory.getBrand());
                    } else {
                        rentTypeAdapter.clearSelection();
                    }
                }
                // Both branches refresh the check box colors, and only the flag passed to
                // setThirdContentSelect differs.
                if (isHasFilterCondition) {
                    smartSelectHouseView.setThirdContentSelect(true);
                    smartSelectHouseView.refreshCheckBoxColors();
                } else {
                    smartSelectHouseView.setThirdContentSelect(false);
                    smartSelectHouseView.refreshCheckBoxColors();
                }
            } else if (type == 1) {
                SecondHouseSearchHistory searchHistory = (SecondHouseSearchHistory) savedFilter;
                boolean isHasFilterCondition = false;
                //户型
                if (!TextUtils.isEmpty(searchHistory.getBroom()) && layoutType == 12289) {
                    isHasFilterCondition = true;
                    roomAdapter.selectByParams(searchHistory.getBroom());
                } else {
                    roomAdapter.clearSelection();
                }
                //户型
                if (!TextUtils.isEmpty(searchHistory.getRest())) {
                    isHasFilterCondition = true;
                    restAdapter.selectByParams(searchHistory.getRest());
                } else {
                    restAdapter.clearSelection();
                }
                //面积
                if (!TextUtils.isEmpty(searchHistory.getBuildarea())) {
                    isHasFilterCondition = true;
                    // Uses the sale variant of the deferred area listener, which receives the
                    // SecondHouseSearchHistory.
                    rangeBar.getViewTreeObserver().addOnGlobalLayoutListener(new SaleRangeBarLayoutListener(this, searchHistory));
                } else {
                    rangeBar.setRangeWithAnimation(0, 200, "不限", 10);
                }
                //朝向
                if (!TextUtils.isEmpty(searchHistory.getHeading())) {
                    isHasFilterCondition = true;
                    towardsAdapter.selectByParams(searchHistory.getHeading());
                } else {
                    towardsAdapter.clearSelection();
                }
                //特色
                if (!TextUtils.isEmpty(searchHistory.getFeature())) {
                    isHasFilterCondition = true;
                    // featureAdapter is non-null here only if setupAdapters has run for type 1,
                    // which builds it on first use.
                    featureAdapter.selectByParams(searchHistory.getFeature());
                } else {
                    featureAdapter.clearSelection();
                }
                //房龄
                if (!TextUtils.isEmpty(searchHistory.getBuildYear())) {
                    isHasFilterCondition = true;
                    yearAdapter.selectByParams(searchHistory.getBuildYear());
                } else {
                    yearAdapter.clearSelection();
                }
                //楼层
                if (!TextUtils.isEmpty(searchHistory.getFloor())) {
                    isHasFilterCondition = true;
                    floorAdapter.selectByParams(searchHistory.getFloor());
                } else {
                    floorAdapter.clearSelection();
                }
                //装修
                if (!TextUtils.isEmpty(searchHistory.getDecoratetype())) {
                    isHasFilterCondition = true;
                    decorateAdapter.selectByParams(searchHistory.getDecoratetype());
                } else {
                    decorateAdapter.clearSelection();
                }
                //电梯
                if (!TextUtils.isEmpty(searchHistory.getLift())) {
                    isHasFilterCondition = true;
                    setElevatorTabCheckState(searchHistory.getLift());
                } else {
                    setElevatorTabCheckState("");
                }
                //标签
                if (!TextUtils.isEmpty(searchHistory.getTags())) {
                    isHasFilterCondition = true;
                    tabAdapter.selectByParams(searchHistory.getTags());
                } else {
                    tabAdapter.clearSelection();
                }

                if (isHasFilterCondition) {
                    smartSelectHouseView.setThirdContentSelect(true);
                    smartSelectHouseView.refreshCheckBoxColors();
                } else {
                    smartSelectHouseView.setThirdContentSelect(false);
                    smartSelectHouseView.refreshCheckBoxColors();
                }
            }
        }
    }

    /**
     * Accepts up to two comma-separated codes. "1" checks yes and "0" checks no, and both boxes
     * are cleared first. "1,0" checks both, "0" checks only no, and "2" or three entries check
     * neither. An empty string splits into one empty entry and ends with both boxes cleared.
     */
    private void setElevatorTabCheckState(String lift) {
        String[] tabTexts = lift.split(",");
        elevatorYesBox.setChecked(false);
        elevatorNoBox.setChecked(false);
        if (TextUtils.isEmpty(lift)) {
            elevatorYesBox.setChecked(false);
            elevatorNoBox.setChecked(false);
        } else {
            if (tabTexts.length == 1) {
                if (tabTexts[0].equals("1")) {
                    elevatorYesBox.setChecked(true);
                } else if (tabTexts[0].equals("0")) {
                    elevatorNoBox.setChecked(true);
                }
            } else if (tabTexts.length == 2) {
                if (tabTexts[0].equals("1")) {
                    elevatorYesBox.setChecked(true);
                } else if (tabTexts[0].equals("0")) {
                    elevatorNoBox.setChecked(true);
                }

                if (tabTexts[1].equals("1")) {
                    elevatorYesBox.setChecked(true);
                } else if (tabTexts[1].equals("0")) {
                    elevatorNoBox.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_empty_houselist_more:
                // Disabling the scroll before resetFilters keeps the clear from jumping the panel
                // to the top. The flag stays false for later resets.
                scrollToTop = false;
                resetFilters();
                // Reports an empty filter, with every pair null, clickType false and
                // isHasFilterCondition false.
                confirmListener.onConfirm(null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, false, false);
                break;
            case R.id.btn_confirm_houselist_more:
                if (confirmListener != null) {
                    String roomParams = roomAdapter.getSelectedParams();
                    String roomName = roomAdapter.getSelectedNames();
                    String restParams = restAdapter.getSelectedParams();
                    String restName = restAdapter.getSelectedNames();
                    String areaParams = rangeBar.getRangeParam();
                    String areaName = rangeBar.getRangeTxt();
                    String towardsParams = towardsAdapter.getSelectedParams();
                    String towardsName = towardsAdapter.getSelectedNames();
                    // The feature slot carries the feature grid for sales and the brand grid for
                    // rent. It stays null for rent when the brand section was never built.
                    String featureParams = null;
                    String featureName = null;
                    if (houseType == 1) {
                        featureParams = featureAdapter.getSelectedParams();
                        featureName = featureAdapter.getSelectedNames();
                    } else if (houseType == 2 && rentTypeAdapter != null) {
                        featureParams = rentTypeAdapter.getSelectedParams();
                        featureName = rentTypeAdapter.getSelectedNames();
                    }
                    String yearParams = yearAdapter.getSelectedParams();
                    String yearName = yearAdapter.getSelectedNames();
                    String floorParams = floorAdapter.getSelectedParams();
                    String floorName = floorAdapter.getSelectedNames();
                    String decorateParams = decorateAdapter.getSelectedParams();
                    String decorateName = decorateAdapter.getSelectedNames();
                    // Brand is never sent in its own slot. For rent it travels in the feature slot
                    // set above.
                    String brandParams = "";
                    String brandName = "";
                    String tagParams = tabAdapter.getSelectedParams();
                    String tagName = tabAdapter.getSelectedNames();

                    // Computed once and passed unchanged in every branch below.
                    boolean isHasFilterCondition = hasAnyFilter(roomParams, restParams, areaParams, towardsParams, featureParams,
                            yearParams, floorParams, decorateParams, brandParams, tagParams);
                    // Every branch passes the same arguments. The only difference is that layout
                    // 12290 with type 1 sends nothing when featureParams is null. Any other
                    // layoutType or houseType produces no callback.
                    if (layoutType == 12289) {
                        if (houseType == 2) {
                            confirmListener.onConfirm(roomParams, roomName, restParams, restName,
                                    areaParams, areaName, towardsParams, towardsName,
                                    featureParams, featureName, yearParams, yearName,
                                    floorParams, floorName, decorateParams, decorateName,
                                    brandParams, brandName, tagParams, tagName, true, isHasFilterCondition);
                        } else if (houseType == 1) {
                            confirmListener.onConfirm(roomParams, roomName, restParams, restName,
                                    areaParams, areaName, towardsParams, towardsName,
                                    featureParams, featureName, yearParams, yearName,
                                    floorParams, floorName, decorateParams, decorateName,
                                    brandParams, brandName, tagParams, tagName, true, isHasFilterCondition);
                        }
                    } else if (layoutType == 12290) {
                        if (houseType == 2) {
                            confirmListener.onConfirm(roomParams, roomName, restParams, restName,
                                    areaParams, areaName, towardsParams, towardsName,
                                    featureParams, featureName, yearParams, yearName,
                                    floorParams, floorName, decorateParams, decorateName,
                                    brandParams, brandName, tagParams, tagName, true, isHasFilterCondition);
                        } else if (houseType == 1) {
                            if (featureParams != null) {
                                confirmListener.onConfirm(roomParams, roomName, restParams, restName,
                                        areaParams, areaName, towardsParams, towardsName,
                                        featureParams, featureName, yearParams, yearName,
                                        floorParams, floorName, decorateParams, decorateName,
                                        brandParams, brandName, tagParams, tagName, true, isHasFilterCondition);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true as soon as any params string is non-null and non-empty. For example, all null
     * except tagParams "3" gives true. brandParams from confirm is always "" and never makes it
     * true on its own.
     */
    private boolean hasAnyFilter(String roomParams, String restParams, String areaParams, String towardsParams,
                                 String featureParams, String yearParams, String floorParams, String decorateParams, String brandParams, String tagParams) {
        if (TextUtils.isEmpty(roomParams)
                && TextUtils.isEmpty(restParams)
                && TextUtils.isEmpty(areaParams)
                && TextUtils.isEmpty(towardsParams)
                && TextUtils.isEmpty(featureParams)
                && TextUtils.isEmpty(yearParams)
                && TextUtils.isEmpty(yearParams)
                && TextUtils.isEmpty(floorParams)
                && TextUtils.isEmpty(decorateParams)
                && TextUtils.isEmpty(brandParams)
                && TextUtils.isEmpty(tagParams)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unchecks every CheckBox among the views ViewUtils.getAllChildViews returns, including both
     * elevator boxes. It resets the rangeBar field whenever any RangeBarLayout is found.
     */
    public void resetFilters() {
        List<View> views = ViewUtils.getAllChildViews(rootView);
        for (View v : views) {
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            } else if (v instanceof RangeBarLayout) {
                rangeBar.setRangeWithAnimation(0, 200, "不限", 10);
            }
        }
        if (scrollToTop) {
            // Posting defers the scroll until after pending layout work, so the scroll view is
            // measured when scrollTo runs.
            findViewById(R.id.scrollview).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.scrollview).scrollTo(0, 0);
                }
            });
        }
        // These adapters are used without null checks, so resetFilters must run after
        // setupAdapters has built them for a type of 1 or 2. Only the feature and brand adapters
        // can legitimately be missing.
        roomAdapter.clearSelection();
        restAdapter.clearSelection();
        towardsAdapter.clearSelection();
        if (featureAdapter != null)
            featureAdapter.clearSelection();
        yearAdapter.clearSelection();
        floorAdapter.clearSelection();
        decorateAdapter.clearSelection();
        tabAdapter.clearSelection();
        if (rentTypeAdapter != null)
            rentTypeAdapter.clearSelection();
    }

    public int getHouseType() {
        return houseType;
    }

    /**
     * @param houseType 1.二手房，2.租房
     */
    public void setHouseType(int houseType) {
        // Rebuilding right away resets every selection and may scroll to the top, so call this
        // before applySavedFilter, not after.
        this.houseType = houseType;
        setupAdapters();
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        // Only stores the value. Headings and visibility change on the next setHouseType or
        // setViewState call, but applySavedFilter and onClick read the new value immediately.
        this.layoutType = layoutType;
    }

    public OnConfirmListener getOnConfirmBtnClickListener() {
        return confirmListener;
    }

    public void setOnConfirmBtnClickListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Caches the rent labels from the first non-empty local query, and stays null until then.
     */
    List<SearchFilter> tagList;

}
