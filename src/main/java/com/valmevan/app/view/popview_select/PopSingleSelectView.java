/*
 * A drop-down panel with a single-choice list of SearchFilter options and an optional low/high
 * range entry with a confirm button. A list tap or a valid confirmed range goes to an
 * OnConditionSelectListener as a position and a SearchFilter. A typed range is sent as position -1
 * with the param "low,high". The unit label's text decides whether names and messages use area
 * wording (㎡) or price wording. The apply* methods restore a saved choice from a history or
 * keyword bean into the list or inputs, and relabel and recolor one tab of a SmartSelectHouseView
 * to match.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.FilterMenuAdapter;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopSingleSelectView extends FrameLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Context context;

    /**
     * Single-choice list. Row 0 is checked by default and by every reset; a custom range clears
     * all choices instead.
     */
    ListView listView;
    private EditText highPriceInput;
    private EditText lowPriceInput;
    private Button confirmButton;
    /**
     * Unit label (tv_company), also changed from outside by PopSelectView. When its text is ㎡,
     * area wording is used instead of price wording.
     */
    private TextView unitView;

    private FilterMenuAdapter adapter;

    private LinearLayout customPriceLayout;
    private View bottomLine;

    View lucencyView;

    /**
     * Receives every selection. When it is null, list taps and confirmed ranges are dropped and
     * the inputs are not cleared.
     */
    private OnConditionSelectListener itemClickListener;

    public PopSingleSelectView(Context context) {
        super(context);
        initView(context);
    }

    public PopSingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopSingleSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all constructors: inflates pop_view_select_single into this view and wires its
     * parts.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_view_select_single, this, true);
        listView = (ListView) view.findViewById(R.id.lv_select_single_popview);
        highPriceInput = (EditText) view.findViewById(R.id.et_price_high_houselist);
        unitView = (TextView) view.findViewById(R.id.tv_company);
        highPriceInput.setFocusable(true);
        highPriceInput.setFocusableInTouchMode(true);
        lowPriceInput = (EditText) view.findViewById(R.id.et_price_low_houselist);
        highPriceInput.setFocusableInTouchMode(true);
        lowPriceInput.setFocusable(true);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm_price_houselist);
        confirmButton.setOnClickListener(this);

        customPriceLayout = (LinearLayout) view.findViewById(R.id.ll_custom_price_houselist);
        lucencyView = view.findViewById(R.id.view_lucency_select_view);

        // Starts empty; rows arrive later through setItems.
        adapter = new FilterMenuAdapter(context, new ArrayList<>(), 3);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Marks position 0 as the checked position before any rows are loaded.
        listView.setItemChecked(0, true);
        bottomLine = view.findViewById(R.id.line_bottom_houselist);

        // The cast presumes this panel sits directly in PopSelectView's root container, which sits
        // directly in the PopSelectView. It also presumes the tag holds the panel's index, so
        // tapping the overlay hides this panel.
        lucencyView.setOnClickListener(v -> {
            // 把监听事件托给PopSelectView
            ((PopSelectView) (PopSingleSelectView.this.getParent().getParent())).hidePanel((int) PopSingleSelectView.this.getTag());
        });
    }

    /**
     * Each call, including PopSelectView's show and hide calls, registers another
     * SingleSelectLayoutListener on the list's view tree observer.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new SingleSelectLayoutListener(this));
    }

    // 单位设为面积
    public void setAreaUnit() {
        // onClick and the toast helpers compare the label against this ㎡ text to choose area
        // wording. The filter set afterwards caps later texts on the label at 4 characters, not
        // this one.
        unitView.setText("㎡");
        unitView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    /**
     * Empty or null input leaves the label and its filters unchanged; otherwise later texts are
     * capped at 8 characters.
     */
    public void setUnitTxt(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            this.unitView.setText(unit);
            unitView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    /**
     * Returns to row 0 with both range inputs empty; no listener is notified.
     */
    public void resetSelection() {
        listView.setItemChecked(0, true);
        highPriceInput.setText("");
        lowPriceInput.setText("");
    }

    public OnConditionSelectListener getOnItemClickChangeListener() {
        return itemClickListener;
    }

    public void setOnItemSingleClickChangeListener(OnConditionSelectListener l) {
        this.itemClickListener = l;
    }

    /**
     * Both overloads replace the rows when newRequest is true and append them otherwise.
     */
    public void setItems(ArrayList<SearchFilter> items, boolean newRequest) {
        if (newRequest) {
            adapter.setItems(items);
        } else {
            adapter.appendItems(items);
        }
    }

    public void setItems(List<SearchFilter> items, boolean newRequest) {
        if (newRequest) {
            adapter.setItems(items);
        } else {
            adapter.appendItems(items);
        }
    }

    public void addLowPriceWatcher(TextWatcher watcher) {
        lowPriceInput.addTextChangedListener(watcher);
    }

    /**
     * Hides the range entry and its divider, leaving only the list choices.
     */
    public void hideCustomPrice() {
        bottomLine.setVisibility(View.GONE);
        customPriceLayout.setVisibility(View.GONE);
    }

    public void addHighPriceWatcher(TextWatcher watcher) {
        highPriceInput.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled. A NumberFormatException from parsing, such as from
        // non-digits or a value beyond the long range, is caught and printed, and nothing is
        // reported.
        switch (v.getId()) {
            case R.id.btn_confirm_price_houselist:
                try {
                    String highPrice = highPriceInput.getText().toString();
                    String lowPrice = lowPriceInput.getText().toString();
                    // With both bounds filled, a low above high only shows the error toast.
                    // Example: low 100, high 200 and unit 万 give the name 100-200万 and the param
                    // 100,200.
                    if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)) {
                        long highInt = Long.parseLong(highPrice);
                        long lowInt = Long.parseLong(lowPrice);
                        if (lowInt > highInt) {
                            // 价格区间有误,重新输入
                            showRangeError();
                        } else {

                            SearchFilter item = new SearchFilter();
                            item.setName(lowInt + "-" + highInt + unitView.getText().toString());
                            item.setParam(lowInt + "," + highInt);
                            // Clearing the list choice makes the typed range, not a row, the
                            // current one. Position -1 tells the listener that the item is not
                            // from the list.
                            listView.clearChoices();
                            if (itemClickListener != null) {
                                // 通知监听器
                                itemClickListener.onConditionSelected(-1, item);
                            }
                        }
                    } else if (TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)) {
                        // 只有上限
                        lowPrice = "0";
                        // With only a high bound, the low bound becomes 0. High 300 gives the
                        // param 0,300 and the name 小于300㎡ for area, or 低于300 plus the unit
                        // otherwise.
                        long highInt = Long.parseLong(highPrice);
                        long lowInt = Long.parseLong(lowPrice);
                        SearchFilter item = new SearchFilter();
                        if (unitView.getText().toString().equals("㎡")) {
                            item.setName("小于" + highInt + unitView.getText().toString());
                        } else {
                            item.setName("低于" + highInt + unitView.getText().toString());
                        }
                        item.setParam(lowInt + "," + highInt);
                        listView.clearChoices();
                        if (itemClickListener != null) {
                            // 通知监听器
                            itemClickListener.onConditionSelected(-1, item);
                        }
                    }
                    // With only a low bound, the missing high bound becomes 99999999. Low 80 gives
                    // the param 80,99999999 and the name 大于80㎡, or 高于80 plus the unit.
                    if (TextUtils.isEmpty(highPrice) && !TextUtils.isEmpty(lowPrice)) {
                        // 只有下限
                        highPrice = "99999999";
                        long highInt = Long.parseLong(highPrice);
                        long lowInt = Long.parseLong(lowPrice);
                        SearchFilter item = new SearchFilter();
                        if (unitView.getText().toString().equals("㎡")) {
                            item.setName("大于" + lowInt + unitView.getText().toString());
                        } else {
                            item.setName("高于" + lowInt + unitView.getText().toString());
                        }
                        item.setParam(lowInt + "," + highInt);
                        listView.clearChoices();
                        if (itemClickListener != null) {
                            // 通知监听器
                            itemClickListener.onConditionSelected(-1, item);
                        }
                    }
                    // Each combination of empty and filled inputs reaches exactly one of the four
                    // branches; this one covers both empty.
                    if (TextUtils.isEmpty(highPrice) && TextUtils.isEmpty(lowPrice)) {
                        // 全空提示输入区间
                        showRangeHint();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The wording follows the unit label: ㎡ gives the area message, any other text the price
     * message.
     */
    private void showRangeError() {
        if (unitView.getText().toString().equals("㎡")) {
            AppUtils.showToast("您输入的面积区间有误");
        } else {
            AppUtils.showToast("您输入的价格区间有误");
        }
    }

    /**
     * Same unit test as showRangeError, here for the hint shown when both inputs are empty.
     */
    private void showRangeHint() {
        if (unitView.getText().toString().equals("㎡")) {
            AppUtils.showToast("请输入面积区间");
        } else {
            AppUtils.showToast("请输入价格区间");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the list's own clicks count. The inputs are cleared after notifying, so a list
        // choice replaces any typed range.
        if (parent.getId() == R.id.lv_select_single_popview) {
            if (itemClickListener != null) {
                itemClickListener.onConditionSelected(position,
                        adapter.getItems().get(position));
                // 点击之后清空一下输入的价格区间
                lowPriceInput.setText("");
                highPriceInput.setText("");
            }
        }

    }

    /**
     * 条件从筛选器中回来
     *
     * @param historyBean CommSearchHistory
     * @param view        SmartSelectHouseView
     */
    public void applyFilterParam(CommSearchHistory historyBean, SmartSelectHouseView view) {
        // historyBean is read without a check, so it must be non-null. Both paths relabel tab 1 of
        // the bar, and an empty price param leaves everything unchanged.
        if (adapter != null && view != null) {

            if (!AppUtils.isEmptyOrNull(historyBean.getPriceParam())) {
                // Position -1 marks a typed range: a param such as 100,200 fills the inputs and
                // labels the tab 100-200万. The param must contain a comma, because the second part
                // is read unchecked.
                if (historyBean.getPricePos() == -1) {
                    // 自定义的价格区间
                    String[] customerPrice = historyBean.getPriceParam().split(",");

                    listView.clearChoices();
                    lowPriceInput.setText(customerPrice[0]);
                    highPriceInput.setText(customerPrice[1]);
                    view.setCheckBoxText(customerPrice[0] + "-" + customerPrice[1] + "万", 1);
                    view.setCheckBoxTextColor(R.color.select_house_yellow, 1);

                } else {
                    // 列表中的价格项
                    if (adapter.getCount() > 0 && !AppUtils.isEmptyOrNull(adapter.getItems().get(historyBean.getPricePos()).getName())) {
                        // Reached only when rows are loaded and the saved row has a name. The
                        // saved position must lie within the rows, because the check above already
                        // indexes by it.
                        listView.setItemChecked(historyBean.getPricePos(), true);
                        view.setCheckBoxText(adapter.getItems().get(historyBean.getPricePos()).getName(), 1);
                        view.setCheckBoxTextColor(R.color.select_house_yellow, 1);
                    }
                }
            }

        }
    }

    /**
     * 参数对象是一个bean。 租房对应RentHouseKeywordBean 二手对应SecondHouseSearchHistory
     */
    public void applyParamObject(int houseType, Serializable savedFilter, SmartSelectHouseView smartView) {

        // houseType 2 expects a RentHouseKeywordBean and houseType 1 a SecondHouseSearchHistory. A
        // null filter, any other house type, or a bean of the other class is ignored. In both
        // cases the bean's broom value picks the row.
        if (savedFilter != null) {
            if (houseType == 2) {
                if (savedFilter instanceof RentHouseKeywordBean) {
                    RentHouseKeywordBean rentHouseKeywordBean = (RentHouseKeywordBean) savedFilter;
                    selectMatchingItem(rentHouseKeywordBean.getBroom(), smartView);
                }
            } else if (houseType == 1) {
                if (savedFilter instanceof SecondHouseSearchHistory) {
                    SecondHouseSearchHistory secondHouseSearchHistory = (SecondHouseSearchHistory) savedFilter;
                    selectMatchingItem(secondHouseSearchHistory.getBroom(), smartView);
                }
            }
        }


    }

    /**
     * 根据数字几居 匹配并选中
     */
    private void selectMatchingItem(String broom, SmartSelectHouseView smartSelectHouseView) {
        // Only the first character of broom is matched. A value starting with 3 selects the first
        // row whose param is exactly 3, labels tab 1 with that row's name and calls
        // setSecondContentSelect(true). Without a match, nothing changes.
        if (!TextUtils.isEmpty(broom)) {
            char c = broom.charAt(0);
            String number = c + "";
            List<SearchFilter> items = adapter.getItems();

            if (adapter != null || (items != null && items.size() > 0)) {
                for (int i = 0; i < items.size(); i++) {
                    SearchFilter searchFilter = items.get(i);

                    if (number.equals(searchFilter.getParam())) {
                        listView.setItemChecked(i, true);
                        smartSelectHouseView.setCheckBoxText(searchFilter.getName(), 1);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 1);
                        smartSelectHouseView.setSecondContentSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * @param indexBean         要更新的选项位置
     * @param typePrice         价格类型
     * @param savedFilter   RentHouseKeywordBean or SecondHouseSearchHistory
     * @param smartSelectHouseV SmartSelectHouseView
     */
    public void applyPriceParam(int indexBean, int typePrice, Serializable savedFilter, SmartSelectHouseView smartSelectHouseV) {
        // typePrice selects the bean class the same way applyParamObject does. The bean's price
        // position and price string are passed on with indexBean, the tab to relabel.
        if (savedFilter != null) {
            if (typePrice == 2) {
                if (savedFilter instanceof RentHouseKeywordBean) {
                    RentHouseKeywordBean rentHouseKeywordBean = (RentHouseKeywordBean) savedFilter;
                    applyPriceValue(typePrice, indexBean, rentHouseKeywordBean.getPricePosition(), rentHouseKeywordBean.getPrice(), smartSelectHouseV);

                }
            } else if (typePrice == 1) {
                if (savedFilter instanceof SecondHouseSearchHistory) {
                    SecondHouseSearchHistory secondHouseSearchHistory = (SecondHouseSearchHistory) savedFilter;

                    applyPriceValue(typePrice, indexBean, secondHouseSearchHistory.getPricePosition(), secondHouseSearchHistory.getPrice(),
                            smartSelectHouseV);

                }

            }

        }
    }

    /**
     * Restores one of three states by pricePosition: -1 for a typed range, a positive value for a
     * list row, and 0 for the default row with the tab reset to its plain label and normal color.
     * Other negative values change nothing.
     */
    private void applyPriceValue(int typePrice, int indexBean, int pricePosition, String price, SmartSelectHouseView smartSelectHouseV) {
        if (pricePosition == -1) {
            // 自定义的价格区间
            if (!TextUtils.isEmpty(price)) {
                String[] customerPrice = price.split(",");
                listView.clearChoices();

                // Only a two-part price is applied, although the list choice above is cleared
                // either way. Example: price 3000,5000 with typePrice 2 and unit 元 labels the tab
                // 3000-5000元; typePrice 1 always uses 万.
                if (customerPrice.length == 2) {
                    lowPriceInput.setText(customerPrice[0]);
                    highPriceInput.setText(customerPrice[1]);
                    smartSelectHouseV.setCheckBoxText(customerPrice[0] + "-" + customerPrice[1] + (typePrice == 2 ? unitView.getText().toString() : "万"), indexBean);
                    smartSelectHouseV.setCheckBoxTextColor(R.color.select_house_yellow, indexBean);
                    smartSelectHouseV.setContentSelectAt(true, indexBean);
                }
            }
        } else if (pricePosition > 0) {
            // The row is checked and scrolled to even when it lies past the loaded rows, but the
            // tab is relabeled only if the row exists.
            listView.setItemChecked(pricePosition, true);
            listView.setSelection(pricePosition);

            if (adapter.getItems().size() > pricePosition) {
                smartSelectHouseV.setCheckBoxText(adapter.getItems().get(pricePosition).getName(), indexBean);
                smartSelectHouseV.setCheckBoxTextColor(R.color.select_house_yellow, indexBean);
                smartSelectHouseV.setContentSelectAt(true, indexBean);
                highPriceInput.setText("");
                lowPriceInput.setText("");
            }

        } else if (pricePosition == 0) {
            // The tab text returns to 租金 for typePrice 2 or 价格 for typePrice 1. Any other
            // typePrice keeps the current text but still gets the normal color.
            listView.setItemChecked(pricePosition, true);
            if (typePrice == 2) {
                smartSelectHouseV.setCheckBoxText("租金", indexBean);
            } else if (typePrice == 1) {
                smartSelectHouseV.setCheckBoxText("价格", indexBean);
            }

            smartSelectHouseV.setCheckBoxTextColor(R.color.select_house_normal, indexBean);
            smartSelectHouseV.setContentSelectAt(false, indexBean);
            highPriceInput.setText("");
            lowPriceInput.setText("");
        }
    }

    /**
     * Checks the row without notifying the listener or touching the range inputs or any tab.
     */
    public void setItemSeleted(int index) {
        listView.setItemChecked(index, true);
    }
}
