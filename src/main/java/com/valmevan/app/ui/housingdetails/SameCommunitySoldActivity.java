/*
 * Shows a paged list of homes already sold in one community, filtered by price, room type and
 * floor area. onCreate builds the toolbar and the list, then calls onRefresh. onRefresh resets
 * pageNo to 1 and onLoadMore increments it; both go through loadHouses to requestHouses, which
 * sends the current filter params. Each of the three filter checkboxes loads its options through
 * CityDataLoader, fills the matching pop-up panel and records that panel in selectedTab. The
 * selection listeners store the chosen param, relabel the checkbox and reload from page one.
 * showError is the failure path: an empty-state page when page 1 fails, or a toast and a pageNo
 * rollback for later pages.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.housingdetails.SoldHousingListAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 同小区已售房源
 */
@ContentView(R.layout.activity_similarity_housing)
public class SameCommunitySoldActivity extends BaseActivity implements
        XListView.OnXListViewListener {
    @ViewInject(R.id.lv_similarity_housing)
    XListView listView;
    SoldHousingListAdapter adapter;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.smart_similarity_select)
    private SmartSelectHouseView smartSelectHouseView;
    @ViewInject(R.id.pop_select_view)
    private PopSelectView popSelectView;
    /**
     * Read from the "cityId_key" extra and replaced by Constants.SUCCESS_CODE when that extra is
     * empty. It is also handed to the adapter.
     */
    private String cityId;
    /**
     * The price, area and room-type params start as null, meaning no filter, and become "" when
     * the user picks the "不限" option. They are sent to the server on every request until they are
     * changed.
     */
    private String priceParam = null;
    private String priceName = null;
    private String areaParam = null;
    private String areaName = null;
    private String roomTypeParam = null;
    /**
     * Read from the "conmmunityid" extra, so the caller must use that exact key. It limits every
     * request to one community.
     */
    private String communityId = "";
    /**
     * The 1-based page number, changed before each request is sent. showError decrements it when a
     * later page fails, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Index of the panel last opened (0 price, 1 room type, 2 area), or -1 before any panel opens.
     * Unchecking a box hides this panel.
     */
    private int selectedTab = -1;
    /**
     * Kept as a field so onResume can show or hide its unread marker.
     */
    private ActionButton toolbarButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initViews();
    }

    /**
     * The message button opens MessageActivity for a logged-in user. Otherwise it opens login with
     * request 1101, and onActivityResult finishes the trip. The title is the "commName" extra plus
     * a suffix, or a default title when that extra is empty.
     */
    private void initToolbar() {
        toolbarButton = new ActionButton(R.mipmap.message);
        toolbarButton.setClickListener(view -> {
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            } else {
                openActivityForResult(LoginActivity.class, 1101);
            }
        });

        String title = getIntent().getStringExtra("commName");
        if (!TextUtils.isEmpty(title)) {
            setupToolbarWithActions((Toolbar) findViewById(R.id.header), title + "已售房源",
                    new ActionButton[]{toolbarButton});
        } else {
            setupToolbarWithActions((Toolbar) findViewById(R.id.header), "同小区已售房源",
                    new ActionButton[]{toolbarButton});
        }
    }

    private void initViews() {
        communityId = getIntent().getStringExtra("conmmunityid");
        String couName = getIntent().getStringExtra("commName");
        cityId = getIntent().getStringExtra("cityId_key");
        if (TextUtils.isEmpty(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }

        TextView tv = (TextView) findViewById(R.id.tv_header_middle);
        // Caps the header text at 16 characters so a long community name cannot push the header
        // layout out of shape.
        tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        if (!TextUtils.isEmpty(couName)) {
            tv.setText(couName + "已售房源");
        }

        ImageView imageView = (ImageView) findViewById(R.id.iv_no_data);
        imageView.setImageResource(R.mipmap.v1_new_robit);
        // This screen offers no sort option, so the sort button from the shared layout is hidden.
        findViewById(R.id.ib_sort_house_sale).setVisibility(View.GONE);
        //筛选框
        smartSelectHouseView.setSmartSelectedIsVisible(true);
        //筛选框上文字
        smartSelectHouseView.setCheckBoxText("价格", 0);
        smartSelectHouseView.setCheckBoxText("房型", 1);
        smartSelectHouseView.setCheckBoxText("面积", 2);

        // The adapter starts with an empty list; rows arrive only through the request callback.
        adapter = new SoldHousingListAdapter(this, new ArrayList<>(), cityId);
        listView.setAdapter(adapter);
        listView.setPullEnabled(true);
        // Pull-to-refresh and load-more on the list call back into onRefresh and onLoadMore on
        // this activity.
        listView.setXListViewListener(this);

        popSelectView.setSmartView(smartSelectHouseView);
        // Links the pop-up panels to the checkbox bar and sets the panel type for each of the
        // three slots.
        popSelectView.setupViews(PopSelectView.FIRST_SINGLE_AREA_B, PopSelectView.SECOND_SINGLE_AREA, PopSelectView.THIRD_SINGLE_PLAIN);

        // First load, on page 1, with every filter still null.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1101 is the login opened by the toolbar button. The code checks the login state
        // rather than resultCode, so messages open whenever the user ended up logged in.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                openActivity(MessageActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge tracks messages read on other screens. When the user
        // is logged out the badge is left as it was.
        if (isLoggedIn()) {
            UserManager.getInstance();
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                toolbarButton.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                toolbarButton.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameters arrive in the order area, room type, price, but the API call takes them as
     * price, room type, area. refresh is only passed to the callback. Example: a refresh with
     * pageSize 15 sends "1" and "15" as strings.
     */
    private void requestHouses(final String cityId, final boolean refresh, int pageNo, int pageSize,
                               String communityId, String areaList, String shiList, String priceList) {
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getBeforeExchangeList(cityId, Constants.API_VERSION,
                        String.valueOf(pageNo), String.valueOf(pageSize), communityId, priceList,
                        shiList, areaList))
                .execute(new SameCommunitySoldCallback(this, refresh), this);
    }

    /**
     * The where codes are 0 for no data, 1 for network failure and 2 for service error. On page 1
     * the list is swapped for the empty layout, and codes 0 and 2 show the same text. On a later
     * page the load-more spinner stops, a toast appears and pageNo steps back: a failure on page 3
     * leaves pageNo at 2, so the next load-more asks for 3 again.
     */
    public void showError(int where) {
        if (pageNo == 1) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.tv_no_data_text);
            tv.setGravity(Gravity.CENTER);
            if (where == 0) {
                tv.setText(ResourceUtils.getString(this, R.string.no_message));
            } else if (where == 1) {
                tv.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
            } else if (where == 2) {
                tv.setText(ResourceUtils.getString(this, R.string.no_message));
            }
        } else {
            listView.stopLoadMore();
            if (where == 0) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_data));
            } else if (where == 1) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_network));
            } else if (where == 2) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_service_error));
            }
            pageNo--;
        }
    }

    /**
     * Tapping the empty-state image or text retries from page 1 with the current filters.
     */
    @Event(value = {R.id.iv_no_data, R.id.tv_no_data_text})
    private void onEmptyClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_data:
            case R.id.tv_no_data_text:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadHouses(true);
    }

    /**
     * Example: on page 2, load-more requests page 3, while a refresh always requests page 1. The
     * page number changes before the request is sent.
     */
    private void loadHouses(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        requestHouses(cityId, refresh, pageNo, pageSize, communityId, areaParam, roomTypeParam, priceParam);
    }

    @Override
    public void onLoadMore() {
        loadHouses(false);
    }

    /**
     * While a filter panel is open, Back closes the panel and does not leave the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && popSelectView.isAnyPanelVisible()) {
            popSelectView.hideCurrentPanel();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Options load asynchronously, so the panel is shown and selectedTab is set only inside each
     * callback. Unchecking a box hides the panel in selectedTab, which is the last one opened.
     * Price options are looked up for Constants.DEFAULT_CITY_NAME and not for this activity's
     * cityId.
     */
    @Event(value = {R.id.cb_first_select_condition, R.id.cb_second_select_condition,
            R.id.cb_third_select_condition}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onFilterChecked(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_first_select_condition:
                if (isChecked) {
                    // A new selection listener is set each time the panel opens, replacing the
                    // previous one.
                    CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_PRICE, Constants.DEFAULT_CITY_NAME,
                            filters -> {
                                ((PopSingleSelectView) popSelectView.getFirstView()).setItems(filters, true);
                                ((PopSingleSelectView) popSelectView.getFirstView()).setOnItemSingleClickChangeListener(new PriceSelectListener());
                                popSelectView.showPanel(0);
                                selectedTab = 0;
                            });
                } else {
                    popSelectView.hidePanel(selectedTab);
                }
                break;
            case R.id.cb_second_select_condition:
                if (isChecked) {
                    CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_HOUSE_TYPE, "",
                            filters -> {
                                ((PopSingleSelectView) popSelectView.getSecondView()).setItems(filters, true);
                                ((PopSingleSelectView) popSelectView.getSecondView()).setOnItemSingleClickChangeListener(new RoomTypeSelectListener());
                                popSelectView.showPanel(1);
                                selectedTab = 1;
                            });
                } else {
                    popSelectView.hidePanel(selectedTab);
                }
                break;
            case R.id.cb_third_select_condition:
                if (isChecked) {
                    CityDataLoader.queryOptions(CityDataLoader.OptionType.AREA, "",
                            filters -> {
                                ((PopSingleSelectView) popSelectView.getThirdView()).setItems(filters, true);
                                ((PopSingleSelectView) popSelectView.getThirdView()).setAreaUnit();
                                ((PopSingleSelectView) popSelectView.getThirdView()).setOnItemSingleClickChangeListener(new AreaSelectListener());
                                popSelectView.showPanel(2);
                                selectedTab = 2;
                            });
                } else {
                    popSelectView.hidePanel(selectedTab);
                }
                break;
        }

    }

    /**
     * position -1 is handled as a value not picked from the list. Labels holding one of three
     * fixed texts are reduced to that text. Otherwise a param of the form "a,b" becomes "a-b万", so
     * "50,100" gives "50-100万". Any other param returns early: priceParam is already overwritten,
     * but the label is not updated and no reload happens.
     */
    class PriceSelectListener implements OnConditionSelectListener {
        @Override
        public void onConditionSelected(int position, SearchFilter filter) {
            popSelectView.hideCurrentPanel();
            AppUtils.hideSoftInput(SameCommunitySoldActivity.this);
            if (position == -1) {
                priceParam = filter.getParam();
                String label = filter.getName();
                if (label.contains("高于0万")) {
                    filter.setName("高于0万");
                } else if (label.contains("低于0万")) {
                    filter.setName("低于0万");
                } else if (label.contains("高于1万")) {
                    filter.setName("高于1万");
                } else if (priceParam.contains(",")) {
                    String[] arr = priceParam.split(",");
                    priceName = arr[0] + "-" + arr[1] + "万";
                    filter.setName(priceName);
                } else {
                    return;
                }
            } else {
                priceParam = filter.getParam();
                priceName = filter.getName();
            }

            // Choosing "不限" clears the param to "" and restores the default label and unselected
            // state. Any other choice puts its name on the checkbox and marks it selected.
            if (filter.getName().equals("不限")) {
                priceParam = "";
                smartSelectHouseView.setCheckBoxText("价格", 0);
                smartSelectHouseView.setFirstContentSelect(false);
            } else {
                smartSelectHouseView.setCheckBoxText(filter.getName(), 0);
                smartSelectHouseView.setFirstContentSelect(true);
            }
            LogUtil.e("均价：" + priceParam);
            // Every change reloads from page 1, because the old pages no longer match the filter.
            onRefresh();
        }
    }

    /**
     * Works like the price listener, but with ㎡ labels. A custom param "80,120" becomes "80-120㎡".
     * A param with no comma that matches none of the fixed labels returns early, with areaParam
     * already changed and no reload.
     */
    class AreaSelectListener implements OnConditionSelectListener {
        @Override
        public void onConditionSelected(int position, SearchFilter filter) {
            popSelectView.hideCurrentPanel();
            AppUtils.hideSoftInput(SameCommunitySoldActivity.this);

            if (position == -1) {
                areaParam = filter.getParam();
                String label = filter.getName();
                if (label.contains("小于0㎡")) {
                    filter.setName("小于0㎡");
                } else if (label.contains("大于0㎡")) {
                    filter.setName("大于0㎡");
                } else if (label.contains("大于1㎡")) {
                    filter.setName("大于1㎡");
                } else if (areaParam.contains(",")) {
                    String[] arr = areaParam.split(",");
                    areaName = arr[0] + "-" + arr[1] + "㎡";
                    filter.setName(areaName);
                } else {
                    return;
                }
            } else {
                areaParam = filter.getParam();
                areaName = filter.getName();
            }

            if (filter.getName().equals("不限")) {
                areaParam = "";
                smartSelectHouseView.setCheckBoxText("面积", 2);
                smartSelectHouseView.setThirdContentSelect(false);
            } else {
                smartSelectHouseView.setCheckBoxText(filter.getName(), 2);
                smartSelectHouseView.setThirdContentSelect(true);
            }
            LogUtil.e("面积：" + areaParam);
            onRefresh();
        }
    }

    /**
     * No custom-range path here, and position is ignored. The param is taken as is, "不限" resets it
     * to "" and the label to "户型", and the list reloads from page 1.
     */
    class RoomTypeSelectListener implements OnConditionSelectListener {
        @Override
        public void onConditionSelected(int position, SearchFilter filter) {
            popSelectView.hideCurrentPanel();
            AppUtils.hideSoftInput(SameCommunitySoldActivity.this);
            roomTypeParam = filter.getParam();
            if (filter.getName().equals("不限")) {
                roomTypeParam = "";
                smartSelectHouseView.setCheckBoxText("户型", 1);
                smartSelectHouseView.setSecondContentSelect(false);
            } else {
                smartSelectHouseView.setCheckBoxText(filter.getName(), 1);
                smartSelectHouseView.setSecondContentSelect(true);
            }
            LogUtil.e("户型：" + filter.getParam());
            onRefresh();
        }
    }
}
