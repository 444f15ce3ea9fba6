/*
 * Three-checkbox filter bar inflated from smart_select_house_view, whose boxes are addressed
 * everywhere as index 0, 1 and 2. Each box's text color merges two inputs in
 * refreshCheckBoxColors: its checked state and a separate content-select flag, and every flag
 * setter repaints all three boxes. Callers set titles, colors, listeners, and checked and enabled
 * state per index. They push filter objects through applyFilterState to set the flags, and call
 * onResultReceived or resetCheckBoxTexts to restore default titles after result code 12290. Within
 * this class the three type fields are read only by onResultReceived.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.io.Serializable;

/**
 * 智能找房自定义控件
 * 本类加载smart_select_house_view.xml布局
 */
public class SmartSelectHouseView extends FrameLayout {


    /**
     * Held for color lookups in ResourceUtils and for the build-year and heading name lookups in
     * showSelectedCondition.
     */
    private Context context;
    /**
     * cbFirst, cbSecond and cbThird are the boxes for index 0, 1 and 2 in every index-based method
     * below.
     */
    private CheckBox cbFirst;
    private CheckBox cbSecond;
    private CheckBox cbThird;

    private LinearLayout llRoot;
    private LinearLayout llSelectCondition;
    private LinearLayout llSortHouselist;

    /**
     * Exposes the second condition row so callers can change it directly. Nothing in this class
     * changes it after inflation.
     */
    public LinearLayout getLl_second_select_condition() {
        return llSecondSelectCondition;
    }

    private LinearLayout llSecondSelectCondition;

    private TextView tvLineSecond;
    private TextView tvLineThird;

    /**
     * Set through setTypes and compared only in onResultReceived against PopSelectView constants.
     * They start at 0 until a caller sets them.
     */
    protected int firstType;
    protected int secondType;
    protected int thirdType;

    // 是否高亮
    private boolean firstContentSelect = false;
    /**
     * Like the flag above, each of these keeps its box's text yellow in refreshCheckBoxColors even
     * while the box is unchecked.
     */
    private boolean secondContentSelect = false;
    private boolean thirdContentSelect = false;

    /**
     * Defaults to true. Setting it false makes onResultReceived do nothing regardless of codes and
     * types.
     */
    private boolean switchHouseType = true;



    public LinearLayout getLlSortHouselist() {
        return llSortHouselist;
    }

    /**
     * Every constructor stores the context and inflates the layout, so the view fields are ready
     * before any other method can be called.
     */
    public SmartSelectHouseView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public SmartSelectHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public SmartSelectHouseView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        this.context = context;
        initViews(context);
    }


    /**
     * attachToRoot is true, so the layout's root becomes a child of this FrameLayout. Each id must
     * exist in that layout, or its field stays null and later calls on it throw.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.smart_select_house_view, this, true);
        llRoot = (LinearLayout) findViewById(R.id.ll_root_smart_select);
        cbFirst = (CheckBox) findViewById(R.id.cb_first_select_condition);
        cbSecond = (CheckBox) findViewById(R.id.cb_second_select_condition);
        cbThird = (CheckBox) findViewById(R.id.cb_third_select_condition);
        llSelectCondition = (LinearLayout) findViewById(R.id.ll_select_condition);
        llSecondSelectCondition = (LinearLayout) findViewById(R.id.ll_second_select_condition);
        llSortHouselist = (LinearLayout) findViewById(R.id.ll_sort_houselist);
        tvLineSecond = (TextView) findViewById(R.id.tv_line_second_select_condition);
        tvLineThird = (TextView) findViewById(R.id.tv_line_third_select_condition);
    }



    public void clearCaches(){
        int normal_token_height = AppUtils.dipToPx(getContext(), 4);
        int normal_token_margin = AppUtils.dipToPx(getContext(), 6);
        int normal_token_marginLeft = AppUtils.dipToPx(getContext(), 21);
    }


    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }


    public boolean getSwitchHouseType() {
        return switchHouseType;
    }

    public void setSwitchHouseType(boolean switchHouseType) {
        this.switchHouseType = switchHouseType;
    }

    public void setSmartSelectedIsVisible(boolean isVisib) {

        // setPadding takes raw pixels, so this 16 is not scaled by screen density.
        llRoot.setPadding(0, 16, 0, 16);

        // These casts assume tvLineSecond and tvLineThird sit in a LinearLayout and
        // llSelectCondition directly in a FrameLayout. Any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams paramsSecondTv = (LinearLayout.LayoutParams) tvLineSecond.getLayoutParams();
        paramsSecondTv.setMargins(0, 0, 0, 0);
        tvLineSecond.setLayoutParams(paramsSecondTv);

        LinearLayout.LayoutParams paramsThirdTv = (LinearLayout.LayoutParams) tvLineThird.getLayoutParams();
        paramsThirdTv.setMargins(0, 0, 0, 0);
        tvLineThird.setLayoutParams(paramsThirdTv);

        FrameLayout.LayoutParams paramsSelette = (FrameLayout.LayoutParams) llSelectCondition.getLayoutParams();
        paramsSelette.setMargins(0, 0, 0, 0);
        llSelectCondition.setLayoutParams(paramsSelette);
        // Runs after the row margins are cleared, so no box keeps a layout offset.
        centerCheckBox(cbFirst,1);
        centerCheckBox(cbSecond,2);
        centerCheckBox(cbThird,3);

    }

    /** 居中 drawable and text*/
    private void centerCheckBox(CheckBox checkBox,int isThird ){
        // Gravity.CENTER centers both the text and its drawable inside the box. The cast requires
        // each box's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        checkBox.setGravity(Gravity.CENTER);
        params.setMargins(0, 0, 0, 0);
        checkBox.setLayoutParams(params);
    }


    /**
     * A null argument, or a current other than 1 or 2, does nothing. Current 2 expects a
     * RentSearchHistory and 1 a SecondHandSmartSelectHistory; a wrong type throws
     * ClassCastException, which is not caught. Each non-empty part is appended with a trailing
     * space, in a fixed order.
     */
    public void showSelectedCondition(Serializable serilabe,int current){

        try {
            if (serilabe != null) {

                if (current == 2) {  //租房
                    RentSearchHistory rh = (RentSearchHistory) serilabe;


                    StringBuffer sbf = new StringBuffer();
                    // Comma-separated rent type names become space-separated, for example "a,b"
                    // becomes "a b ".
                    if (!TextUtils.isEmpty(rh.getRenttypename()))
                        sbf.append(rh.getRenttypename().replace(",", " ") + " ");
                    if (!TextUtils.isEmpty(rh.getPricename()))
                        sbf.append(rh.getPricename() + " ");

                    if (!TextUtils.isEmpty(rh.getRoomName()))
                        sbf.append(rh.getRoomName() + " ");
                    if (!TextUtils.isEmpty(rh.getBuildareaname()))
                        sbf.append(rh.getBuildareaname() + " ");
                    // Business area and district names take priority. Station and line names are
                    // added only when both of those are empty.
                    if (!TextUtils.isEmpty(rh.getSqNames())
                            || !TextUtils.isEmpty(rh.getDistrictnames())) {
                        if (!TextUtils.isEmpty(rh.getSqNames()))
                            sbf.append(rh.getSqNames() + " ");
                        if (!TextUtils.isEmpty(rh.getDistrictnames()))
                            sbf.append(rh.getDistrictnames() + " ");
                    } else {
                        if (!TextUtils.isEmpty(rh.getStationNames())
                                || !TextUtils.isEmpty(rh.getLineName())) {
                            if (!TextUtils.isEmpty(rh.getStationNames()))
                                sbf.append(rh.getStationNames() + " ");
                            if (!TextUtils.isEmpty(rh.getLineName()))
                                sbf.append(rh.getLineName() + " ");
                        }
                    }
                    if (!TextUtils.isEmpty(rh.getTagNames()))
                        sbf.append(rh.getTagNames() + " ");

                    // Every append ends in a space and a non-empty part plus its space is at least
                    // 2 characters. So this check only skips an empty buffer, and it removes the
                    // final space, turning "A B " into "A B".
                    if (sbf.toString().length() >= 2)
                        sbf.deleteCharAt(sbf.toString().length() - 1);

                } else if (current == 1) { //买房


                    SecondHandSmartSelectHistory sh = (SecondHandSmartSelectHistory) serilabe;

                    StringBuffer sbf = new StringBuffer();
                    if (!TextUtils.isEmpty(sh.getPricename()))
                        sbf.append(sh.getPricename() + " ");
                    if (!TextUtils.isEmpty(sh.getRoomName()))
                        sbf.append(sh.getRoomName() + " ");
                    if (!TextUtils.isEmpty(sh.getBuildareaname()))
                        sbf.append(sh.getBuildareaname() + " ");
                    if (!TextUtils.isEmpty(sh.getSqNames())
                            || !TextUtils.isEmpty(sh.getDistrictname())) {
                        if (!TextUtils.isEmpty(sh.getSqNames()))
                            sbf.append(sh.getSqNames() + " ");
                        if (!TextUtils.isEmpty(sh.getDistrictname()))
                            sbf.append(sh.getDistrictname() + " ");
                    } else {
                        if (!TextUtils.isEmpty(sh.getStationName())
                                || !TextUtils.isEmpty(sh.getLineName())) {
                            if (!TextUtils.isEmpty(sh.getStationName()))
                                sbf.append(sh.getStationName() + " ");
                            if (!TextUtils.isEmpty(sh.getLineName()))
                                sbf.append(sh.getLineName() + " ");
                        }
                    }
                    if (!TextUtils.isEmpty(sh.getExchangeneedNames()))
                        sbf.append(sh.getExchangeneedNames() + " ");
                    if (!TextUtils.isEmpty(sh.getTagNames()))
                        sbf.append(sh.getTagNames() + " ");
                    // A stored build-year name wins. Otherwise a raw build-year value is turned
                    // into a name through the string-array and string resources passed to
                    // getBuildYearName.
                    if (!TextUtils.isEmpty(sh.getBuildyearname()))
                        sbf.append(sh.getBuildyearname() + " ");
                    else if (!TextUtils.isEmpty(sh.getBuildyear()))
                        sbf.append(sh.getBuildYearName(context,
                                R.array.house_list_more_houseyear_index,
                                R.string.lower_ten_years) + " ");


                    // Heading follows the same rule as build year: prefer the stored name, else
                    // derive it from the raw heading through resources.
                    if (!TextUtils.isEmpty(sh.getHeadingname()))
                        sbf.append(sh.getHeadingname() + " ");
                    else if (!TextUtils.isEmpty(sh.getHeading()))
                        sbf.append(sh.getHeadingName(context,
                                R.array.house_list_more_towards_index,
                                R.string.south_north_head) + " ");

                    if (sbf.toString().length() >= 2)
                        sbf.deleteCharAt(sbf.toString().length() - 1);



                }



            }
        } catch (NullPointerException e) {
            // Only NullPointerException is caught, and it is rethrown as a new exception carrying
            // just a fixed message.
            throw new NullPointerException("获得的字段为空");
        }
    }


    /**
     * Index 0, 1 or 2 picks the box; any other index throws RuntimeException. This neither changes
     * colors nor the content-select flags.
     */
    public void setCheckBoxText(String text, int index) {
        switch (index) {
            case 0:
                cbFirst.setText(text);
                break;
            case 1:
                cbSecond.setText(text);
                break;
            case 2:
                cbThird.setText(text);
                break;

            default:
                throw new RuntimeException("index只能为0,1,2");
        }
    }

    /**
     * colorId is a color resource id, resolved with the stored context. A later
     * refreshCheckBoxColors call overwrites this with yellow or normal.
     */
    public void setCheckBoxTextColor(int colorId, int index) {
        switch (index) {
            case 0:
                cbFirst.setTextColor(ResourceUtils.getColor(context, colorId));
                break;
            case 1:
                cbSecond.setTextColor(ResourceUtils.getColor(context, colorId));
                break;
            case 2:
                cbThird.setTextColor(ResourceUtils.getColor(context, colorId));
                break;
            default:
                throw new RuntimeException("index只能为0,1,2");
        }
    }

    /** 设置复选框的颜色*/
    public void refreshCheckBoxColors() {
        if (cbFirst.isChecked()) {
            cbFirst.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else if (firstContentSelect) {
            cbFirst.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else {
            cbFirst.setTextColor(ResourceUtils.getColor(context, R.color.select_house_normal));

        }

        if (cbSecond.isChecked()) {
            cbSecond.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else if (secondContentSelect) {
            cbSecond.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else {
            cbSecond.setTextColor(ResourceUtils.getColor(context, R.color.select_house_normal));
        }

        if (cbThird.isChecked()) {
            cbThird.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else if (thirdContentSelect) {
            cbThird.setTextColor(ResourceUtils.getColor(context, R.color.select_house_yellow));
        } else {
            cbThird.setTextColor(ResourceUtils.getColor(context, R.color.select_house_normal));
        }

    }

    /**
     * A single listener serves all three boxes and replaces any set earlier; it can tell them
     * apart by the CompoundButton argument.
     */
    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        cbFirst.setOnCheckedChangeListener(listener);
        cbSecond.setOnCheckedChangeListener(listener);
        cbThird.setOnCheckedChangeListener(listener);
    }

    /**
     * Replaces only the chosen box's listener. An index outside 0..2 throws RuntimeException.
     */
    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener listener, int index) {
        switch (index) {
            case 0:
                cbFirst.setOnCheckedChangeListener(listener);
                break;
            case 1:
                cbSecond.setOnCheckedChangeListener(listener);
                break;
            case 2:
                cbThird.setOnCheckedChangeListener(listener);
                break;

            default:
                throw new RuntimeException("index只能为0,1,2");
        }
    }

    /**
     * Same effect as setCheckChangeListener(listener, 1). The method below matches index 2.
     */
    public void setSecondSelectListener(CompoundButton.OnCheckedChangeListener listener) {
        cbSecond.setOnCheckedChangeListener(listener);
    }

    public void setThirdSelectListener(CompoundButton.OnCheckedChangeListener listener) {
        cbThird.setOnCheckedChangeListener(listener);
    }

    /**
     * setChecked notifies the box's OnCheckedChangeListener only when the state actually changes.
     * Colors are not repainted here.
     */
    public void setCheckedAt(boolean isChecked, int index) {
        switch (index) {
            case 0:
                cbFirst.setChecked(isChecked);
                break;
            case 1:
                cbSecond.setChecked(isChecked);
                break;
            case 2:
                cbThird.setChecked(isChecked);
                break;
            default:
                throw new RuntimeException("index只能为0,1,2");
        }
    }

    /** 设置是否能点击*/
    public void setAllCheckBoxState(boolean canEnabled) {
            // Same effect as setCheckBoxesEnabled.
            cbFirst.setEnabled(canEnabled);
            cbSecond.setEnabled(canEnabled);
            cbThird.setEnabled(canEnabled);
    }

    public void setEnabledAt(boolean isEnabled, int index) {
        switch (index) {
            case 0:
                cbFirst.setEnabled(isEnabled);
                break;
            case 1:
                cbSecond.setEnabled(isEnabled);
                break;
            case 2:
                cbThird.setEnabled(isEnabled);
                break;
            default:
                throw new RuntimeException("index只能为0,1,2");
        }
    }

    /**
     * Unlike the setters, an index outside 0..2 returns false instead of throwing. isEnabledAt
     * below does the same.
     */
    public boolean isCheckedAt(int index) {
        if (index == 0) {
            return cbFirst.isChecked();
        } else if (index == 1) {
            return cbSecond.isChecked();
        } else if (index == 2) {
            return cbThird.isChecked();
        }
        return false;
    }

    public void setCheckBoxesEnabled(boolean isEnabled) {
        cbFirst.setEnabled(isEnabled);
        cbSecond.setEnabled(isEnabled);
        cbThird.setEnabled(isEnabled);
    }

    public boolean isEnabledAt(int index) {
        if (index == 0) {
            return cbFirst.isEnabled();
        } else if (index == 1) {
            return cbSecond.isEnabled();
        } else if (index == 2) {
            return cbThird.isEnabled();
        }
        return false;
    }

    /**
     * The colors are first set to normal, then each flag setter repaints through
     * refreshCheckBoxColors. So a box that is still checked ends up yellow again. Titles become
     * "城区", "价格" and "更多" for index 0, 1 and 2.
     */
    public void resetAll() {
        setCheckBoxTextColor(R.color.select_house_normal, 0);
        setCheckBoxTextColor(R.color.select_house_normal, 1);
        setCheckBoxTextColor(R.color.select_house_normal, 2);

        setCheckBoxText("城区", 0);
        setCheckBoxText("价格", 1);
        setCheckBoxText("更多", 2);
        this.setFirstContentSelect(false);
        this.setSecondContentSelect(false);
        this.setThirdContentSelect(false);

    }

    public void setCheckBoxTexts(String title1, String title2, String title3){
        // If any title is null, the whole call does nothing: titles, colors and flags stay as they
        // were.
        if (null != title1 && null != title2 && null != title3) {
            setCheckBoxTextColor(R.color.select_house_normal, 0);
            setCheckBoxTextColor(R.color.select_house_normal, 1);
            setCheckBoxTextColor(R.color.select_house_normal, 2);

            setCheckBoxText(title1, 0);
            setCheckBoxText(title2, 1);
            setCheckBoxText(title3, 2);
            this.setFirstContentSelect(false);
            this.setSecondContentSelect(false);
            this.setThirdContentSelect(false);
        }
    }

    /**
     * Acts only when resultCode is 12290, the stored types are those compared below, and
     * switchHouseType is true. Unchecking fires the box listeners. For a requestCode other than 1
     * or 2 the first title stays.
     */
    public void onResultReceived(int requestCode, int resultCode) {
        if (resultCode == 12290 && this.firstType == PopSelectView.FIRST_SINGLE_PRICE && this.secondType == PopSelectView.SECOND_SINGLE_CLEAR_ALT && (this.thirdType == PopSelectView.THIRD_MORE_LAYOUT_C || this.thirdType == PopSelectView.THIRD_MORE_LAYOUT_B) && switchHouseType) {
            // Boxes are unchecked before the flags are cleared, so the last refreshCheckBoxColors
            // call sees every box unchecked and unflagged and paints all three normal.
            cbFirst.setChecked(false);
            cbSecond.setChecked(false);
            cbThird.setChecked(false);
            this.setFirstContentSelect(false);
            this.setSecondContentSelect(false);
            this.setThirdContentSelect(false);


            // The second title is set before the requestCode branch, so any requestCode gets it.
            cbSecond.setText("户型");

            if (requestCode == 2) {
                cbFirst.setText("租金");
            } else if (requestCode == 1) {
                cbFirst.setText("价格");

            }
        }
    }


    /** 列表筛选条件*/
    public void applyFilterState(int requestCode, Serializable srht){
        // Maps the filter's district, price and more selections onto the highlight flags of boxes
        // 0, 1 and 2. Each setter repaints all three boxes.
        if (requestCode == 2) {//租房
            RentHouseKeywordBean rhkb = (RentHouseKeywordBean) srht;

            if (rhkb.isDistrictSelect()) {
                this.setFirstContentSelect(true);
            } else {
                this.setFirstContentSelect(false);
            }

            if (rhkb.isPriceSelect()) {
                this.setSecondContentSelect(true);
            } else {
                this.setSecondContentSelect(false);
            }

            if (rhkb.isMoreSelect()) {
                this.setThirdContentSelect(true);
            } else {
                this.setThirdContentSelect(false);
            }

        } else if (requestCode == 1) {
            // A requestCode of 1 expects a SecondHouseSearchHistory. A different object type
            // throws ClassCastException.
            SecondHouseSearchHistory secondHouseKeyword = (SecondHouseSearchHistory) srht;
            if (secondHouseKeyword.isDistrictSelect())
                this.setFirstContentSelect(true);
            else
                this.setFirstContentSelect(false);
            if (secondHouseKeyword.isPriceSelect())
                this.setSecondContentSelect(true);
            else
                this.setSecondContentSelect(false);

            if (secondHouseKeyword.isMoreSelect())
                this.setThirdContentSelect(true);
            else
                this.setThirdContentSelect(false);
        } else {
            // Any requestCode other than 1 or 2 throws after no flag has changed.
            throw new RuntimeException("传入的类型不对！");
        }

    }

    public boolean getFirstContentSelect() {
        return firstContentSelect;
    }

    /**
     * Each flag setter repaints all three boxes, not only the one whose flag changed.
     */
    public void setFirstContentSelect(boolean firstContentSelect) {
        this.firstContentSelect = firstContentSelect;
        refreshCheckBoxColors();
    }

    public boolean getSecondContentSelect() {
        return secondContentSelect;
    }

    /** 设置高亮的三个条件*/
    public void setSecondContentSelect(boolean secondContentSelect) {
        this.secondContentSelect = secondContentSelect;
        refreshCheckBoxColors();
    }

    public boolean getThirdContentSelect() {
        return thirdContentSelect;
    }

    public void setThirdContentSelect(boolean thirdContentSelect) {
        this.thirdContentSelect = thirdContentSelect;
        refreshCheckBoxColors();
    }

    /**
     * An index outside 0..2 is ignored silently, unlike the throwing index setters.
     */
    public void setContentSelectAt(boolean isContentSelect,int index){
        if (index==0){
            setFirstContentSelect(isContentSelect);
        }else if (index==1){
            setSecondContentSelect(isContentSelect);
        }else if (index==2){
            setThirdContentSelect(isContentSelect);
        }
    }


    /** 重置复选框的文字 */
    public void resetCheckBoxTexts(int requestCode, int resultCode) {
        // The flags are cleared for every resultCode. The titles change only for 12290, and unlike
        // onResultReceived, no box is unchecked and no type or switchHouseType check applies.
        this.setFirstContentSelect(false);
        this.setSecondContentSelect(false);
        this.setThirdContentSelect(false);

        if (resultCode == 12290) {
            if (requestCode == 2) {//租房
                cbFirst.setText("租金");
            } else {
                // With requestCode 1 the first box's title is set. The second box's title below is
                // set for every requestCode.
                if (requestCode == 1) {//买房
                    cbFirst.setText("价格");
                }
            }

            // The second box gets "居室" here, while onResultReceived uses "户型".
            cbSecond.setText("居室");
        }
    }

    /**
     * Only stores the three values that onResultReceived compares. Nothing is redrawn.
     */
    public void setTypes(int firstTp, int secondTp, int thirdTp) {
        this.setFirstType(firstTp);
        this.setSecondType(secondTp);
        this.setThirdType(thirdTp);
    }

    public int getFirstType() {
        return firstType;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public CheckBox getCbFirst() {
        return cbFirst;
    }

    /**
     * Only swaps the field; the new box is not added to the layout and does not receive the old
     * box's listener. Every index-0 method then acts on it. The other box and line setters below
     * work the same way.
     */
    public void setCbFirst(CheckBox cb_first) {
        this.cbFirst = cb_first;
    }

    public TextView getTvLineSecond() {
        return tvLineSecond;
    }

    public void setTvLineSecond(TextView tv_line_second) {
        this.tvLineSecond = tv_line_second;
    }

    public CheckBox getCbSecond() {
        return cbSecond;
    }

    public void setCbSecond(CheckBox cbSecond) {
        this.cbSecond = cbSecond;
    }

    public TextView getTvLineThird() {
        return tvLineThird;
    }

    public void setTvLineThird(TextView tv_line_third) {
        this.tvLineThird = tv_line_third;
    }

    public CheckBox getCbThird() {
        return cbThird;
    }

    public void setCbThird(CheckBox cb_third) {
        this.cbThird = cb_third;
    }

}
