/*
 * Shows one viewing booking, fetched by order id: its time, status, remark tags, agent card and
 * listed houses. From this screen the user can cancel the booking, rate it, view an existing
 * rating or contact the agent. onCreate and onNewIntent both run initView and then loadDetail, so
 * the order id and cityId are re-read from the current intent each time. The request's callback is
 * handed this activity; showDetail fills the screen from an OrderDetail, and showLoadError swaps
 * in the error layout. brokerInfo and takeLookInfo keep the last loaded detail, and the click
 * handlers, the cancel dialog and onActivityResult read them later. Any EventBus message reloads
 * the detail while the activity is registered, which is between onCreate and onDestroy.
 */
package com.valmevan.app.ui.showing;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.vo.BookingDataResponse;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.vo.OrderDetail;
import com.valmevan.app.vo.TakeLookInfo;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.event2.EventSubscriber;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_showing_house_booking_detail)
public class ShowingHouseBookingDetailActivity extends BaseActivity implements View.OnClickListener, EventSubscriber, XListView.OnXListViewListener {

    @ViewInject(R.id.iv_main_show_actionbar_back)
    ImageView back; //返回
    @ViewInject(R.id.iv_showing_house_actionbar_cancel)
    ImageView cancel; //取消按钮
    @ViewInject(R.id.tv_showing_house_detail_date)
    TextView bookingTime;
    @ViewInject(R.id.tv_showing_house_detail_type)
    TextView type;
    @ViewInject(R.id.tv_showing_house_detail_remark)
    TextView remarks;
    @ViewInject(R.id.ll_showing_house_detail_tag)
    LinearLayout tag;
    @ViewInject(R.id.tv_showing_house_detail_submit_date)
    TextView submitTime;
    @ViewInject(R.id.tv_showing_status)
    TextView status;
    @ViewInject(R.id.ll_item_showing_house_detail_head)
    View headLayout;
    @ViewInject(R.id.iv_showing_house_detail_head)
    ImageView head;
    @ViewInject(R.id.iv_showing_house_detail_name)
    TextView name;
    @ViewInject(R.id.tv_showing_house_detail_shop)
    TextView shop;
    @ViewInject(R.id.tv_agent_phone)
    TextView phone;
    @ViewInject(R.id.tv_agent_im)
    TextView informationIm;
    @ViewInject(R.id.xlistview)
    XListView recyclerView;
    @ViewInject(R.id.tv_showing_house_detail_list_count)
    TextView dataCount;
    @ViewInject(R.id.ll_showing_house_agent_detail)
    LinearLayout agentlayout;
    @ViewInject(R.id.error_layout)
    RelativeLayout errorLayout;
    @ViewInject(R.id.loadingview)
    LoadingView loadingView;
    @ViewInject(R.id.tv_valuation)
    TextView valuationTextView;
    @ViewInject(R.id.tv_seeing_valuation)
    TextView seeingValuationView;


    /**
     * Read as an int extra. When that gives 0, the same key is parsed from a string extra instead.
     */
    private int orderId; //约看id
    private BrokerInfo brokerInfo;
    private TakeLookInfo takeLookInfo;
    private SecondHandHouseListAdapter adapter;
    /**
     * Compared with "8" when the valuation screen is opened; a match adds tag 1 to its extras.
     */
    String takeType;
    /**
     * Read by the cancel dialog's OK button and replaced by a default reason only while null. It
     * is not cleared between dialog openings, so a later dialog starts from the last reason.
     */
    String canceReason;
    /**
     * Passed on to the chat and to the agent detail screen; it falls back to
     * Constants.SUCCESS_CODE when the extra is empty or null.
     */
    private String cityId;

    int pageIndex = 1;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because loadDetail sends the orderId that initView reads from
        // the intent.
        initView();
        loadDetail();
        subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    private void initView() {
        // Kept for confirmSeeing, which sends this user's uid.
        userInfo = getCurrentUser();

        orderId = getIntent().getIntExtra("orderId", 0);
        cityId = getIntent().getStringExtra("cityId_key");
        if (AppUtils.isEmptyOrNull(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string extra.
        if (orderId == 0) {
            orderId = Integer.parseInt(getIntent().getStringExtra("orderId"));
        }
        // Starts with an empty list; showDetail fills it through setItems after each load.
        adapter = new SecondHandHouseListAdapter(ShowingHouseBookingDetailActivity.this, new ArrayList<>(), 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setXListViewListener(this);
        // Load-more is off because the detail arrives in one response. Pull-to-refresh stays on
        // and leads to onRefresh, which reloads the whole detail.
        recyclerView.setPullLoadEnable(false);
        recyclerView.setPullEnabled(true);
        cancel.setOnClickListener(this);
        valuationTextView.setOnClickListener(this);
        seeingValuationView.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void loadDetail() {
        // The result comes back through BookingDetailCallback, which is handed this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getTripOrderInfo(Constants.SUCCESS_CODE, orderId))
                .execute(new BookingDetailCallback(this), this);
    }

    /**
     * Hides the loading view and the list, and makes the prompt text retry loadDetail when tapped.
     * Type 0 also hides the agent block and leaves the prompt text as it is. Types 1 and 2 set a
     * load-failed text, and any other value only shows the error layout.
     */
    public void showLoadError(int type) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.tv_prompt_info);
        textView.setOnClickListener(v -> loadDetail());
        textView.setGravity(Gravity.CENTER);
        if (type == 0) {
            agentlayout.setVisibility(View.INVISIBLE);
        } else if (type == 1 || type == 2) {
            textView.setText("加载失败，点击刷新");
        }
    }

    /**
     * All the work runs inside one try. An exception, such as a null field in the response, is
     * printed, and whatever was already set on screen stays.
     */
    void showDetail(OrderDetail showingHouseVo) {
        try {
            brokerInfo = showingHouseVo.getBrokerList();
            takeLookInfo = showingHouseVo.getTakeLookInfo();
            // Builds the time line as date label, day label and time block, joined by spaces. A
            // block equal to "8:00-21:00" is shown as the whole-day word; any other block, e.g.
            // "9:00-12:00", is shown as it comes.
            String startTime = DateUtils.formatDate(showingHouseVo.getTakeLookInfo().getTakeLookTime());
            String takeLookTime = DateUtils.getDayLabel(startTime);
            String takeLookBlock = "8:00-21:00".equals(showingHouseVo.getTakeLookInfo().getTakeLookBlock()) ? "全天" : showingHouseVo.getTakeLookInfo().getTakeLookBlock();
            bookingTime.setText(DateUtils.getDateLabel(startTime) + " " + takeLookTime + " " + takeLookBlock);

            // The response's take type "4" marks an agent invitation, which hides the remark and
            // tag rows. Every other value shows them under the my-booking heading.
            if ("4".equals(showingHouseVo.getTakeType())) {
                status.setText("经纪人邀请");
                remarks.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
            } else {
                status.setText("我的预约");
                remarks.setVisibility(View.VISIBLE);
                tag.setVisibility(View.VISIBLE);
            }

            // The list heading changes only for status "5".
            String listTitl = "约看房源";
            String status = showingHouseVo.getOrderStatus(); // 订单状态
            // Both buttons get defaults here that each case may override. A status outside "1" to
            // "8" keeps these defaults and leaves the badge text from the last load.
            seeingValuationView.setVisibility(View.VISIBLE);
            valuationTextView.setVisibility(View.GONE);
            // A null status throws inside this switch and ends in the catch.
            switch (status) {
                // Statuses "1" and "2" are yellow waiting states with the agent card hidden and no
                // rating button.
                case "1":
                    type.setText("待处理");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    seeingValuationView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    type.setText("待接单");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    seeingValuationView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.GONE);
                    break;
                // Waiting to view: the agent card is shown, but no rating button yet.
                case "3":
                    type.setText("待看房");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    seeingValuationView.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    break;
                // Cancelled: grey badge, and the cancel icon goes away; the agent card keeps the
                // visibility it already had.
                case "4":
                    type.setText("已取消");
                    type.setBackgroundColor(Color.parseColor("#a1a2a4"));
                    cancel.setVisibility(View.GONE);
                    seeingValuationView.setVisibility(View.GONE);

                    break;
                // Awaiting a rating: only the rate button is shown, and the list heading switches
                // to the led-viewing wording.
                case "5":
                    seeingValuationView.setVisibility(View.GONE);
                    valuationTextView.setVisibility(View.VISIBLE);
                    listTitl = "带看房源";
                    type.setText("待评价");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    cancel.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    break;
                // Finished: the button that fetches the existing rating is shown, and the rate
                // button is hidden.
                case "6":
                    seeingValuationView.setVisibility(View.VISIBLE);
                    valuationTextView.setVisibility(View.GONE);
                    type.setText("已完成");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    cancel.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    break;
                // Failed: grey badge. The view-rating button keeps its visible default.
                case "7":
                    type.setText("失败订单");
                    type.setBackgroundColor(Color.parseColor("#a1a2a4"));
                    cancel.setVisibility(View.GONE);
                    break;
                // Awaiting confirmation: the rate button is reused with a confirm-viewing-done
                // label.
                case "8":
                    seeingValuationView.setVisibility(View.GONE);
                    valuationTextView.setVisibility(View.VISIBLE);
                    valuationTextView.setText("确认看房完成");
                    type.setText("待确认");
                    type.setBackgroundColor(Color.parseColor("#efc01c"));
                    cancel.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    break;
            }
            // The cancel icon's word sits under it in one frame, which goes with the icon.
            ((View) cancel.getParent()).setVisibility(cancel.getVisibility());
            // A missing remark is shown as the bare label.
            remarks.setText("看房备注：" + AppUtils.defaultIfEmpty(takeLookInfo.getTakeLookRemark(), ""));
            // The tag row is emptied first so that a reload does not append duplicate tags.
            tag.removeAllViews();
            if (!TextUtils.isEmpty(takeLookInfo.getTagsName())) {
                // The tags string is split on commas, e.g. "A,B" gives two bordered TextViews. The
                // second gets a 10 px left margin, and the padding is also in raw pixels.
                String[] tags = takeLookInfo.getTagsName().split(",");
                for (int i = 0; i < tags.length; i++) {
                    String tagString = tags[i];
                    TextView tagView = new TextView(context);
                    tagView.setText(tagString);
                    tagView.setPadding(10, 5, 10, 5);
                    tagView.setGravity(Gravity.CENTER_VERTICAL);
                    tagView.setBackgroundResource(R.drawable.shape_showing_edittext);
                    LinearLayout.LayoutParams tvLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != 0) {
                        tvLayout.setMargins(10, 0, 0, 0);
                    }
                    tagView.setLayoutParams(tvLayout);
                    tag.addView(tagView);
                }
            }
            submitTime.setText("提交时间：" + DateUtils.formatDateTime(takeLookInfo.getCreateTime()));

            //经纪人信息
            if (brokerInfo != null && !"".equals(brokerInfo.getBrokerid())) {
                // This branch runs when an agent is present. Only an exactly empty broker id
                // counts as none, so a null id still enters here.
                Drawable iconShow = context.getResources().getDrawable(R.mipmap.phone);
                // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized
                // to its minimum width and height.
                iconShow.setBounds(0, 0, iconShow.getMinimumWidth(), iconShow.getMinimumHeight());
                phone.setCompoundDrawables(iconShow, null, null, null);
                iconShow = context.getResources().getDrawable(R.mipmap.information);
                iconShow.setBounds(0, 0, iconShow.getMinimumWidth(), iconShow.getMinimumHeight());
                informationIm.setCompoundDrawables(iconShow, null, null, null);

                ImagePreset.AGENT.displayImageCircle(head, brokerInfo.getBrokerimg(), new int[0]);
                name.setText(brokerInfo.getBname());

                // The shop line is "sqname shopname" when sqname is present, otherwise just the
                // shop name.
                if (TextUtils.isEmpty(brokerInfo.getSqname())) {
                    shop.setText(brokerInfo.getShopname());
                } else {
                    shop.setText(brokerInfo.getSqname() + " " + brokerInfo.getShopname());
                }
                // A job_leave of "0" shows a toast instead of dialling. The listener reads the
                // brokerInfo field at click time, so it uses the latest loaded agent.
                phone.setOnClickListener(v -> {
                    if(brokerInfo.getJob_leave().equals("0")){
                        AppUtils.showToast(ResourceUtils.getString(this, R.string.job_leave_off_sign));
                    }else {
                        AppUtils.dialPhone(context, brokerInfo.getMobile());
                    }
                });
                informationIm.setOnClickListener(v -> {
                    if(brokerInfo.getJob_leave().equals("0")){
                        AppUtils.showToast(ResourceUtils.getString(this, R.string.job_leave_off_sign));
                    }else {
                        // A logged-out user goes to login with request code 1201, and
                        // onActivityResult then opens the chat.
                        if (isLoggedIn()) {
                            UserManager.getInstance();
                            UserManager.startChat(context, brokerInfo.getBrokerid(), brokerInfo.getBrokerimg(), brokerInfo.getBname(),
                                    brokerInfo.getMobile(), cityId);
                        } else {
                            openActivityForResult(LoginActivity.class, 1201);
                        }
                    }

                });
                // Opens the agent detail with the broker's id, name, phone and the cityId, using
                // request code -1.
                headLayout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("brokerId", brokerInfo.getBrokerid());
                    bundle.putString("brokerName", brokerInfo.getBname());
                    bundle.putString("brokerPhone", brokerInfo.getMobile());
                    bundle.putString("cityId_key", cityId);
                    openActivityForResultWithExtras(AgentDetail2Activity.class, -1, bundle);
                });
            } else {
                // With no agent, both rating buttons are hidden whatever the status case chose,
                // since confirmSeeing needs a broker id. The contact icons turn grey and lose
                // their listeners.
                valuationTextView.setVisibility(View.GONE);
                seeingValuationView.setVisibility(View.GONE);

                ImagePreset.AGENT.displayImageCircle(head, "", new int[0]);

                Drawable iconShow = context.getResources().getDrawable(R.mipmap.grey_phone);
                iconShow.setBounds(0, 0, iconShow.getMinimumWidth(), iconShow.getMinimumHeight());
                phone.setCompoundDrawables(iconShow, null, null, null);
                iconShow = context.getResources().getDrawable(R.mipmap.grey_information);
                iconShow.setBounds(0, 0, iconShow.getMinimumWidth(), iconShow.getMinimumHeight());
                informationIm.setCompoundDrawables(iconShow, null, null, null);
                phone.setOnClickListener(null);
                informationIm.setOnClickListener(null);
                head.setOnClickListener(new InfoSignClickListener(this));
            }

            // The heading shows the house count, e.g. "约看房源 (3套)" for three houses; a null list
            // throws into the catch.
            dataCount.setText(listTitl + " (" + showingHouseVo.getExchangeHouse4List().size() + "套)");
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            adapter.setItems(showingHouseVo.getExchangeHouse4List());

            // stopRefresh ends a pull-to-refresh that started this load. It is reached only when
            // everything above succeeded.
            recyclerView.setSelection(0); //加载完成滚动到第一行
            recyclerView.stopRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat opens only if the login succeeded, with brokerInfo from the last loaded detail.
        if (requestCode == 1201 && isLoggedIn()) {
            UserManager.getInstance();
            UserManager.startChat(context, brokerInfo.getBrokerid(), brokerInfo.getBrokerimg(), brokerInfo.getBname(),
                    brokerInfo.getMobile(), cityId);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When MainActivity is not running, it is opened first so that back does not leave the
        // app. The key is still passed to super for the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName()))
                openActivity(MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that initView reads the new extras rather than the old ones.
        setIntent(intent);
        initView();
        loadDetail();
    }

    @Override
    public void onRefresh() {
        // pageIndex is reset, but the detail request does not send it.
        pageIndex = 1;
        loadDetail();
    }

    /**
     * Left empty because load-more is disabled in initView.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Posting ShowingHouseCartListFragment.class reaches subscribers such as that
            // fragment, whose onMessage reloads its list from page 1.
            case R.id.iv_main_show_actionbar_back:
                if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName()))
                    openActivity(MainActivity.class);
                EventBus.getInstance().post(ShowingHouseCartListFragment.class);
                finish();
                break;
            case R.id.iv_showing_house_actionbar_cancel:
                showCancelDialog();
                break;
            case R.id.tv_seeing_valuation:
                collectUtils.collect(146);
                // Fetches the rating already given for this order and agent.
                confirmSeeing();
                break;
            case R.id.tv_valuation:
                collectUtils.collect(145);
                // The valuation screen gets the order id and the agent as a Serializable.
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", orderId);
                bundle.putSerializable("broker", brokerInfo);
                if ("8".equals(takeType)) {
                    bundle.putInt("tag",1);
                    openActivityWithExtras(ShowingHouseValuationActivity.class, bundle);
                } else {
                    openActivityWithExtras(ShowingHouseValuationActivity.class, bundle);
                }
                break;
        }

    }

    /**
     * 展示取消弹窗
     */
    private void showCancelDialog() {
        try {
            // The callback wires the inflated dialog view: the radio group reports choices to
            // CancelReasonListener, and OK submits.
            CustomDialog cancelDialog = new CustomDialog(this, R.layout.showing_dialog_cancel_booking);
            cancelDialog.setCallback((view, dialog) -> {
                RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_showing_dialog_cancel_booking);
                RadioButton radioButton = (RadioButton) view.findViewById(radioGroup.getCheckedRadioButtonId());
                radioGroup.setOnCheckedChangeListener(new CancelReasonListener(this));
                view.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> { //执行提交操作
                    collectUtils.collect(144);
                    // OK with no reason picked sends this default reason.
                    if (canceReason == null) {
                        canceReason = "时间冲突，预约其它时间";
                    }
                    // The dialog closes straight after the request is sent, without waiting for
                    // the server's answer.
                    submitCancel(canceReason);
                    cancelDialog.dismiss();
                });
                view.findViewById(R.id.dialog_cancel).setOnClickListener(
                        new DialogConfirmClickListener(this, cancelDialog));
                view.findViewById(R.id.iv_close_dialog).setOnClickListener(v1 -> {
                    cancelDialog.dismiss();
                });

            });
            cancelDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交取消原因
     *
     * @param reason
     */
    private void submitCancel(String reason) {
        // Sends the order id with the chosen reason; the outcome goes to CancelBookingCallback,
        // which is handed this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .deleteRouting(Constants.SUCCESS_CODE, orderId, reason))
                .execute(new CancelBookingCallback(this), context);
    }

    private void confirmSeeing() {
        // Needs userInfo and brokerInfo. The button that calls this is hidden in showDetail
        // whenever no agent was loaded.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .findBrokerComments(Constants.SUCCESS_CODE, userInfo.getUid(), brokerInfo.getBrokerid(), orderId))
                .execute(new BookingDataCallback(this), context);
    }

    /**
     * Shows a stored rating read-only, with stars, a label, tags and a remark.
     */
    void showValuationDialog(BookingDataResponse bookingDataResponse) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.showing_dialog_valuation, null);
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.rb_showing_dialog_valuation);
        // Level is a numeric string: "4" gives four stars and the fourth label. A level outside 1
        // to 5 leaves the label empty, and a non-numeric one throws NumberFormatException.
        ratingBar.setRating(Integer.parseInt(bookingDataResponse.getLevel()));
        String value = "";
        switch (Integer.parseInt(bookingDataResponse.getLevel())) {
            case 1:
                value = "非常不满意";
                break;
            case 2:
                value = "不满意";
                break;
            case 3:
                value = "一般";
                break;
            case 4:
                value = "满意";
                break;
            case 5:
                value = "非常满意";
                break;
        }
        RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_showing_dialog_valuations);
        if (!TextUtils.isEmpty(bookingDataResponse.getTagName())) {
            // The i-th tag fills the i-th child of the relative layout, so that layout needs at
            // least as many TextView children as there are tags.
            String[] tags = bookingDataResponse.getTagName().split(",");
            for (int i = 0; i < tags.length; i++) {
                TextView tv = (TextView) relativeLayout.getChildAt(i);
                tv.setVisibility(View.VISIBLE);
                tv.setText(tags[i]);
            }
        }

        ((TextView) dialogView.findViewById(R.id.tv_showing_dialog_valuation)).setText(value);
        ((TextView) dialogView.findViewById(R.id.tv_showing_dialog_valuation_remark)).setText(bookingDataResponse.getCommentContent());
        dialog.setView(dialogView);
        dialog.show();
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame; the window exists once show has run.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onMessage(EventMessage event) {
        // Every message reloads the detail whatever it carries, e.g. after the order changes
        // elsewhere.
        loadDetail();
    }

    @Override
    public void subscribe() {
        EventBus.getInstance().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getInstance().unregister(this);
    }
}
