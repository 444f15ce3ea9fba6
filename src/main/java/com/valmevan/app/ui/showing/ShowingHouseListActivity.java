/*
 * Lists the houses in the user's showing cart and lets the user book a showing for some of them or
 * delete them. Every onResume and every pull-to-refresh calls loadData. loadData installs an empty
 * ShowingHouseCastAdapter and requests the cart, and HouseListCallback receives the reply.
 * EventBus messages handled in onMessage carry a selected count in code, which updates the count
 * text and the select-all box. The edit button switches the bottom bar between booking and delete
 * modes and flips the adapter's static selectAllStates flag; onCreate resets that flag because it
 * outlives a single screen.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.showing.ShowingHouseCastAdapter;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.event2.EventSubscriber;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.vo.HouseCart;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 带看房源界面
 */
@ContentView(R.layout.activity_showing_house_cast)
public class ShowingHouseListActivity extends BaseActivity implements View.OnClickListener, EventSubscriber, XListView.OnXListViewListener {
    public static final String TAG = "ShowingHouseListActivity";

    @ViewInject(R.id.error_layout)
    RelativeLayout loadError;
    @ViewInject(R.id.rl_showing_house_cast_empty)
    RelativeLayout loadEmpty;
    @ViewInject(R.id.rl_showing_house_cast_not_empty)
    RelativeLayout loadSuccess;
    @ViewInject(R.id.bt_showing_cast_choose)
    Button chooseHouse;

    @ViewInject(R.id.iv_main_show_actionbar_back)
    ImageView iv_main_show_actionbar_back;
    @ViewInject(R.id.tv_main_show_actionbar_title)
    TextView tv_main_show_actionbar_title;
    @ViewInject(R.id.tv_showing_house_cast_selected)
    TextView tv_showing_house_cast_selected;
    @ViewInject(R.id.tv_main_show_actionbar_operate)
    TextView tv_main_show_actionbar_operate;
    @ViewInject(R.id.tv_showing_house_order)
    TextView tv_showing_house_order;
    @ViewInject(R.id.ll_showing_house_cast_bottom_edit)
    View ll_showing_house_cast_bottom_edit;
    @ViewInject(R.id.ll_showing_house_cast_bottom_default)
    View ll_showing_house_cast_bottom_default;
    @ViewInject(R.id.cb_showing_house_allselect)
    CheckBox cb_showing_house_allselect;
    @ViewInject(R.id.tv_showing_house_delete)
    TextView tv_showing_house_delete;
    /**
     * Largest number of houses allowed in one booking. The order button rejects a selection of 11
     * or more with a toast.
     */
    private final int maxSelectCount = 10;

    @ViewInject(R.id.xlistview)
    private XListView listView;
    /**
     * Replaced by a new, empty adapter on every loadData call, so row checks do not survive a
     * reload.
     */
    private ShowingHouseCastAdapter houseAdapter;
    private boolean isLoading;
    /**
     * Number of flattened house rows from the last showHouseList call. A value of zero leads to
     * showLoadError(0).
     */
    private int totalCount = 0;
    @ViewInject(R.id.loadingview)
    LoadingView loadingView;

    /**
     * Records the numbered click events for the order and delete buttons.
     */
    private CollectUtills clickCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickCollect = new CollectUtills(ShowingHouseListActivity.this);
        // selectAllStates is static on the adapter, so it keeps whatever value an earlier screen
        // left. Clearing it here makes each new instance start outside edit mode.
        ShowingHouseCastAdapter.selectAllStates = false;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with isRefresh true each time the screen comes back, for example after choosing
        // houses in HouseListActivity. Pull-to-refresh passes false instead.
        loadData(true);
    }

    private void initViews() {
        // loadData and deleteSelectedHouses read userSession, so it must be set here in onCreate,
        // before the first onResume.
        userSession = getCurrentUser();
        listView.setXListViewListener(this);
        // Pull-up loading is off because the cart request carries no page and returns the whole
        // cart at once.
        listView.setPullLoadEnable(false);
        tv_main_show_actionbar_operate.setOnClickListener(this);
        tv_showing_house_delete.setOnClickListener(this);
        tv_showing_house_order.setOnClickListener(this);
        cb_showing_house_allselect.setOnClickListener(this);
        iv_main_show_actionbar_back.setOnClickListener(this);
        chooseHouse.setOnClickListener(this);
        // Registers for selection-count messages (see onMessage). onDestroy unregisters through
        // unsubscribe.
        subscribe();
    }


    void loadData(boolean isRefresh) {
        // Installs an empty adapter before the request, so the list stays blank until
        // HouseListCallback delivers the cart. isRefresh is passed to that callback unchanged.
        houseAdapter = new ShowingHouseCastAdapter(this, new ArrayList<>());
        listView.setAdapter(houseAdapter);
        // Constants.SUCCESS_CODE is the first request argument, as in the delete request. The cart
        // is requested for userSession's uid.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getHouseCartList(Constants.SUCCESS_CODE, userSession.getUid())).execute(new HouseListCallback(this, isRefresh), this);
    }

    public void showLoadError(int type) {
        // Shows the empty and error layouts together and hides the list, the loading view and the
        // edit button, so there is nothing to edit while no houses are shown.
        loadEmpty.setVisibility(View.VISIBLE);
        loadSuccess.setVisibility(View.GONE);
        tv_main_show_actionbar_operate.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadError.setVisibility(View.VISIBLE);
        TextView tvPrompt = (TextView) findViewById(R.id.tv_prompt_info);
        // Tapping the prompt retries with isRefresh true, the same as onResume does.
        tvPrompt.setOnClickListener(view -> loadData(true));
        tvPrompt.setGravity(Gravity.CENTER);
        // 0 表示无数据，1 和 2 表示加载失败
        switch (type) {
            case 1:
            case 2:
                tvPrompt.setText("加载失败，点击刷新");
                break;
            default:
                break;
        }
    }

    /**
     * 显示带看房源列表
     */
    void showHouseList(ArrayList<HouseCart> mList) {
        listView.setVisibility(View.VISIBLE);
        loadError.setVisibility(View.GONE);
        List<SecondHandHouse> houses = new ArrayList();
        // Flattens each HouseCart's exchange house list into one row list and copies the cart's
        // qyname and sqname onto every house. For example, two carts holding 3 and 2 houses give 5
        // rows and a totalCount of 5.
        for (int i = 0; i < mList.size(); i++) {
            List<SecondHandHouse> ExchangeHouse4List = mList.get(i).getExchangeHouse4List();
            for (int j = 0; j < ExchangeHouse4List.size(); j++) {
                SecondHandHouse secondHandHouse = ExchangeHouse4List.get(j);
                secondHandHouse.setQyname(mList.get(i).getQyname());
                secondHandHouse.setSqname(mList.get(i).getSqname());
                houses.add(secondHandHouse);
            }
        }
        totalCount = Integer.valueOf(houses.size());
        // An empty cart still reaches setItems below, so the adapter is cleared as well as the
        // empty layout being shown.
        if (totalCount == 0) {
            showLoadError(0);
        }
        houseAdapter.setItems(houses);
        // Scrolls back to the first row and ends the pull-to-refresh indicator.
        listView.setSelection(0);
        listView.stopRefresh();
    }

    /**
     * Kept in a field so that the cancel button's lambda can dismiss it. Each showDeleteDialog
     * call builds a new dialog.
     */
    CustomDialog deleteDialog;

    private void showDeleteDialog() {
        deleteDialog = new CustomDialog(this, R.layout.layout_dialog_white);
        // The count in the title is read from the adapter when the layout callback runs, so it
        // matches the selection at the moment the dialog opens. The OK button sends the delete
        // request.
        deleteDialog.setCallback((v, dialog) -> {
            TextView dialogmsg = (TextView) v.findViewById(R.id.dialog_title);
            dialogmsg.setText("确定删除这" + houseAdapter.refreshSelectedCount() + "套房源 ?");
            v.findViewById(R.id.dialog_ok).setOnClickListener(view -> deleteSelectedHouses());
            v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> deleteDialog.dismiss());

        });
        deleteDialog.show();
    }

    /**
     * 删除选中的房源
     */
    private void deleteSelectedHouses() {
        // Sends the same id string that getSelectedHouseIds gives the booking screen.
        // DeleteHouseCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().deleteHouseCart(Constants.SUCCESS_CODE, userSession.getUid(), houseAdapter.getSelectedHouseIds())).execute(new DeleteHouseCallback(this), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_show_actionbar_back:
                // If MainActivity is not running, it is opened first, so finishing this screen
                // still leaves the main screen behind it. onKeyDown applies the same rule to the
                // hardware back key.
                if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName())) {
                    openActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_main_show_actionbar_operate: // 编辑
                // Every switch, whether into or out of edit mode, first clears all checks.
                houseAdapter.setAllChecked(false);
                // The button's text holds the mode: "编辑" means the screen is in booking mode and
                // is about to enter edit mode.
                if ("编辑".equals(tv_main_show_actionbar_operate.getText())) {
                    tv_main_show_actionbar_operate.setText("完成");
                    ll_showing_house_cast_bottom_default.setVisibility(View.GONE);
                    ll_showing_house_cast_bottom_edit.setVisibility(View.VISIBLE);
                    // The flag is set before notifyDataSetChanged, so the rebinding rows see the
                    // new value.
                    ShowingHouseCastAdapter.selectAllStates = true;
                    houseAdapter.notifyDataSetChanged();
                } else {
                    tv_main_show_actionbar_operate.setText("编辑");
                    ll_showing_house_cast_bottom_default.setVisibility(View.VISIBLE);
                    ll_showing_house_cast_bottom_edit.setVisibility(View.GONE);

                    ShowingHouseCastAdapter.selectAllStates = false;
                    houseAdapter.notifyDataSetChanged();
                    // Shows the count after the setAllChecked(false) call above, read fresh from
                    // the adapter rather than taken from the last message.
                    tv_showing_house_cast_selected.setText("已选中" + houseAdapter.refreshSelectedCount() + "套房源");
                }
                break;
            case R.id.bt_showing_cast_choose:
                Bundle args = new Bundle();
                // HouseListActivity receives houseType 1 as its only extra.
                args.putInt("houseType", 1);
                openActivityWithView(HouseListActivity.class, args, v);

                break;
            case R.id.tv_showing_house_order:
                // The event is recorded before validation, so taps that get rejected are counted
                // too.
                clickCollect.recordEvent(134);
                // The checks run in order: nothing selected, more than maxSelectCount, then more
                // than one area. For example, 11 houses from one area fail the second check, while
                // 3 houses from two areas pass it and fail the third.
                if (houseAdapter.refreshSelectedCount() == 0) {
                    AppUtils.showToast("未选择房源");
                    return;
                }
                if (houseAdapter.refreshSelectedCount() > maxSelectCount) {
                    AppUtils.showToast("最多只能选中" + maxSelectCount + "套房源");
                    return;
                }
                if (houseAdapter.countSelectedAreas() > 1) {
                    AppUtils.showToast("单个订单只能选择同片区房源");
                    return;
                }
                Bundle mBundle = new Bundle();
                // getSelectedHouseIds returns a single string, which is passed as the "houseId"
                // extra to ShowingHouseBookingActivity.
                mBundle.putString("houseId", houseAdapter.getSelectedHouseIds());
                openActivityWithExtras(ShowingHouseBookingActivity.class, mBundle);
                break;

            case R.id.cb_showing_house_allselect:
                // The checkbox has already toggled by the time onClick runs, so isChecked gives
                // its new state, and that state is copied to every row.
                if (cb_showing_house_allselect.isChecked()) {//全选
                    houseAdapter.setAllChecked(true);
                } else {
                    houseAdapter.setAllChecked(false);
                }
                break;

            case R.id.tv_showing_house_delete:
                // Recorded before the empty check, like the order button. The dialog opens only
                // when at least one house is selected.
                clickCollect.recordEvent(135);
                if (houseAdapter.refreshSelectedCount() == 0) {
                    AppUtils.showToast("未选择房源");
                    return;
                }
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens MainActivity when it is not running. Every key still goes to the
        // default handling, which closes the screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName())) {
                openActivity(MainActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole cart with isRefresh false.
        loadData(false);
    }

    /**
     * Pull-up loading is turned off in initViews, so there is no paging to do here.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onMessage(EventMessage message) {
        // message.code is taken as the number of checked houses. The select-all box is checked
        // only when that number equals the row count, for example 4 of 4. With an empty list, a
        // code of 0 also checks it.
        tv_showing_house_cast_selected.setText("已选中" + message.code + "套房源");
        if (message.code == houseAdapter.getCount()) {
            cb_showing_house_allselect.setChecked(true);
        } else {
            cb_showing_house_allselect.setChecked(false);
        }
    }


    @Override
    public void subscribe() {
        EventBus.getInstance().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }
}
