/*
 * Runs a two-step house-viewing booking screen. First the user fills in name, gender, phone,
 * viewing time and a remark; then they pick a broker from a list the server returns and submit an
 * order. The submit button's text doubles as the step marker, and onClick and handleBack read it
 * together with the layouts' visibilities to decide what to show next and where back leads.
 * Network calls go through ApiClient with callback objects that receive this activity. After a
 * successful submit, background threads tick an elapsed-time label and rotate broker avatars until
 * the activity finishes, and onDestroy cancels the two CountDownTimers.
 */
package com.valmevan.app.ui.showing;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.valmevan.app.R;
import com.valmevan.app.adapter.showing.ShowingBookingAgentAdapter;
import com.valmevan.app.vo.BrokerHouseGroup;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.event2.EventSubscriber;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.wheel.layout.DatePicker;
import com.valmevan.app.view.wheel.layout.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_showing_house_booking)
public class ShowingHouseBookingActivity extends BaseActivity
        implements View.OnClickListener, EventSubscriber, XListView.OnXListViewListener {
    /**
     * Send-code button of the verification dialog. It is created inside showVerifyDialog and kept
     * in a field, so the rest of the activity can reach it after that method returns.
     */
    TextView getMessageButton;
    String selectedBrokerId;
    @ViewInject(R.id.Rl_all)
    View rootLayout;
    @ViewInject(R.id.error_layout)
    RelativeLayout errorLayout;
    @ViewInject(R.id.xlistview)
    XListView brokerListView;
    @ViewInject(R.id.iv_main_show_actionbar_back)
    ImageView backButton;
    @ViewInject(R.id.tv_main_show_actionbar_title)
    TextView titleText;
    @ViewInject(R.id.ll_booking_top)
    View topLayout;
    @ViewInject(R.id.et_showing_house_booking_name)
    EditText nameEdit;
    @ViewInject(R.id.tb_showing_house_booking_gender)
    ToggleButton genderToggle;
    @ViewInject(R.id.et_showing_house_booking_phone)
    EditText phoneEdit;
    @ViewInject(R.id.textview_activity_showing_house_booking_datetime)
    TextView dateTimeText;
    @ViewInject(R.id.tv_more)
    TextView moreText;
    @ViewInject(R.id.togglebutton_showing_booking1)
    ToggleButton slot1Toggle;
    @ViewInject(R.id.togglebutton_showing_booking2)
    ToggleButton slot2Toggle;
    @ViewInject(R.id.togglebutton_showing_booking3)
    ToggleButton slot3Toggle;
    @ViewInject(R.id.et_showing_house_booking_remark)
    EditText remarkEdit;
    @ViewInject(R.id.tv_showing_house_booking_tip)
    TextView tipText;
    @ViewInject(R.id.loadingview)
    private LoadingView loadingView;
    @ViewInject(R.id.ll_booking_list)
    View bookingListLayout;
    @ViewInject(R.id.tv_showing_house_booking)
    TextView submitButton;
    @ViewInject(R.id.tv_prompt_info)
    TextView promptText;
    @ViewInject(R.id.ll_booking_receive_order)
    View receiveOrderLayout;
    @ViewInject(R.id.iv_receive_broker_head)
    ImageView brokerHeadImage;
    @ViewInject(R.id.tv_receive_broker_name)
    TextView brokerNameText;
    @ViewInject(R.id.pb_showing_house_booking_time)
    TextView elapsedTimeText;
    @ViewInject(R.id.tv_showing_house_booking_rob_order)
    TextView robOrderText;
    @ViewInject(R.id.gif_showing_progress)
    ImageView progressGif;
    @ViewInject(R.id.ll_booking_receive_order_night)
    View receiveOrderNightLayout;
    @ViewInject(R.id.tv_showing_house_booking_view_order)
    TextView viewOrderText;
    @ViewInject(R.id.tv_showing_house_booking_continue_select)
    TextView continueSelectText;
    ShowingBookingAgentAdapter brokerAdapter;
    /**
     * showDateTimePicker resets this to selectedTimeMillis before reading month, day and weekday
     * from it, so it does not keep the time it was created with.
     */
    private Calendar calendar;//系统时间
    private TextView okText;
    private TextView cancelText;
    private PopupWindow datePopup;
    private DatePicker datePicker;
    String selectedDate;//选中的时间
    TimePicker timePicker;
    private String houseId = "";
    private String gender = "1";
    private String pendingText = "";
    String timeRange;
    /**
     * The defaults 8 and 21 match the whole-day range. Only the one-hour branch of
     * showDateTimePicker overwrites them, and submitBooking joins them into the time range it
     * sends.
     */
    int startHour = 8;
    int endHour = 21;
    /**
     * Chooses the picker mode in showDateTimePicker. Below 6 means the whole day of
     * selectedTimeMillis, above 18 means the whole next day, and anything else means a one-hour
     * slot starting at this value plus 2.
     */
    int selectedHourIndex = 0;
    /**
     * Passed to datePicker.setRange, with one added in the next-day branch.
     */
    int dateOffset = 0;
    private int pendingCount = 0;
    boolean isStopped = false;
    /**
     * onRestart opens the order detail screen and finishes this one when this equals 3.
     */
    int pendingAction = 0;
    int orderId;
    int loginFlag = 0;
    String dateString;
    long selectedTimeMillis;
    /**
     * submitBooking removes the chosen broker's id from this list itself, so the id stays out on
     * any later use, and sends the remaining ids comma-joined.
     */
    ArrayList<String> otherBrokerIds;
    ArrayList<BrokerInfo> brokerList;
    ArrayList<BrokerHouseGroup> orderList;
    ArrayList<BrokerHouseGroup> displayOrders = new ArrayList<>();
    int pendingIndex = 0;
    DatePicker.OnDateChangedListener dateChangeListener = new DateChangeListener(this);
    TimePicker.OnTimeChangedListener timeChangeListener = new TimeChangeListener(this);
    /**
     * Seconds shown by the timer thread in showBookingSuccess. That thread increments it once per
     * second.
     */
    int elapsedSeconds = 0;
    /**
     * Runs for 60 seconds with a tick every second. onDestroy cancels it.
     */
    CountDownTimer robCountdown = new CodeCountDownTimer(this, 60000L, 1000L);
    /**
     * Runs for up to one hour with a tick every 5 seconds. It is started by startPolling and
     * cancelled in onDestroy.
     */
    CountDownTimer pollTimer = new BookingCountdownTimer(this, 3600000L, 5000L);
    /**
     * Position in brokerList for the rotation thread. It wraps back to 0 at the end, so the cycle
     * repeats until the activity finishes.
     */
    int robIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before setupViews, because setupViews reads userSession, which
        // initData assigns.
        initData();
        setupViews();
        loadBrokers();
        // Registration here is paired with the unregister in onDestroy through unsubscribe.
        subscribe();
    }

    private void initData() {
        userSession = getCurrentUser();
        brokerListView.setXListViewListener(this);
        submitButton.setOnClickListener(this);
        dateTimeText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        calendar = Calendar.getInstance();//获取系统时间
        remarkEdit.addTextChangedListener(new TextLengthLimitWatcher(remarkEdit, tipText));
        backButton.setOnClickListener(this);
        // If the intent has no "houseId" extra, getStringExtra returns null and replaces the empty
        // default.
        houseId = getIntent().getStringExtra("houseId");
    }

    private void setupViews() {
        // Starts with an empty list. Broker data only arrives through the callbacks of
        // requestOrder.
        brokerAdapter = new ShowingBookingAgentAdapter(context, new ArrayList());
        brokerListView.setAdapter(brokerAdapter);
        brokerListView.setPullLoadEnable(false);
        brokerListView.setPullEnabled(true);
        brokerListView.setXListViewListener(this);
        brokerListView.setPullLoadHide();
        // Maps the toggle to the gender code sent with the order: checked is "1", unchecked is
        // "2".
        genderToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                gender = "1";
            } else {
                gender = "2";
            }
        });
        nameEdit.setText(userSession.getAppellation());
        // Prefills the phone only when the login name is exactly 11 characters long. Otherwise the
        // field is cleared.
        if (userSession.getPrincipal().getLoginname().length() == 11) {
            phoneEdit.setText(userSession.getPrincipal().getLoginname());
        } else {
            phoneEdit.setText("");
        }
        nameEdit.requestFocus();
        // An empty or "1" stored gender checks the toggle. Any other value unchecks it.
        if (userSession.getGender().equals("") || userSession.getGender().equals("1")) {
            genderToggle.setChecked(true);
        } else {
            genderToggle.setChecked(false);
        }
        nameEdit.addTextChangedListener(new BookingActivityBase(this));
        viewOrderText.setOnClickListener(this);
        continueSelectText.setOnClickListener(this);
    }

    /**
     * Fetches the broker list for houseId with the user's uid and the typed phone. It hides the
     * error layout first, so a retry from the error prompt clears the old error.
     */
    final void requestOrder() {
        errorLayout.setVisibility(View.GONE);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getHouseBrokerList(Constants.SUCCESS_CODE, houseId,
                                userSession.getUid(),
                                phoneEdit.getText().toString()))
                .execute(new BrokerListCallback(this), context);
    }

    /**
     * Replaces the list with the error layout. Tapping the prompt calls requestOrder again. A
     * pageSize of 0 shows the no-agent text, 1 or 2 shows the load-failure text, and any other
     * value leaves the prompt's text unchanged.
     */
    public void showErrorView(int pageSize) {
        moreText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        brokerListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        promptText.setOnClickListener(view -> requestOrder());
        promptText.setGravity(Gravity.CENTER);
        if (pageSize == 0) {
            promptText.setText(ResourceUtils.getString(this, R.string.no_agent_online));
        } else if (pageSize == 1 || pageSize == 2) {
            promptText.setText("加载失败，点击刷新");
        }
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        isStopped = false;
        // If pendingAction is 3 when the user comes back to this screen, it jumps straight to the
        // order detail screen for orderId.
        if (pendingAction == 3) {
            Bundle extras = new Bundle();
            extras.putInt("orderId", orderId);
            openActivityWithExtras(ShowingHouseBookingDetailActivity.class, extras);
            finish();
        }
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_show_actionbar_back:
                handleBack();
                break;
            case R.id.tv_showing_house_booking:
                // Step one. If the phone differs from the login name, the number must be verified
                // by SMS first. If it matches, the form goes straight to the broker list.
                if ("下一步".equals(submitButton.getText().toString())
                        && !phoneEdit.getText().toString().trim().equals(userSession.getPrincipal().getLoginname())) {
                    if (validateInput()) {
                        showVerifyDialog();
                    }
                } else if ("下一步".equals(submitButton.getText().toString())
                        && phoneEdit.getText().toString().trim().equals(userSession.getPrincipal().getLoginname())) {
                    if (validateInput()) {
                        topLayout.setVisibility(View.GONE);
                        receiveOrderLayout.setVisibility(View.GONE);
                        bookingListLayout.setVisibility(View.VISIBLE);
                        submitButton.setText("提交预约");
                        titleText.setText("选择经纪人");
                        requestOrder();
                    }
                } else if ("提交预约".equals(submitButton.getText().toString())) {
                    collectUtils.onEvent(136);
                    BrokerHouseGroup selectedBroker = brokerAdapter.getSelectedItem();
                    if (selectedBroker != null) {
                        // Disabling the button stops a second tap from sending another order while
                        // the request runs. handleBack enables it again.
                        submitButton.setEnabled(false);
                        submitBooking();
                    } else {
                        AppUtils.showToast("未选择经纪人");
                    }
                }
                break;
            case R.id.textview_activity_showing_house_booking_datetime:
                AppUtils.hideSoftInput(this);
                showDateTimePicker();
                break;
            case R.id.tv_more:
                // Shows the full orderList in the adapter, scrolls back to the top and hides the
                // "more" link.
                brokerAdapter.setItems(orderList);
                brokerListView.setSelection(0);
                brokerListView.stopRefresh();
                moreText.setVisibility(View.GONE);
                break;
            case R.id.tv_showing_house_booking_view_order:
                Bundle extras = new Bundle();
                extras.putInt("orderId", orderId);
                openActivityWithExtras(ShowingHouseBookingDetailActivity.class, extras);
                finish();
                break;
            case R.id.tv_showing_house_booking_continue_select:
                finish();
                break;
            default:
        }
    }

    /**
     * Checks the fields in order and toasts only the first failure. For example, a name of "  "
     * passes the first check but fails the space-only check. The phone is only checked for being
     * at least 11 characters long, so 12 digits also pass.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            AppUtils.showToast("请输入您的称呼");
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().replace(" ", ""))) {
            AppUtils.showToast("不允许直接输入空格");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            AppUtils.showToast("请输入手机号码");
        } else if (phoneEdit.getText().toString().length() < 11) {
            AppUtils.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(dateTimeText.getText().toString())) {
            AppUtils.showToast("请选择看房时间");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the name, phone and date-time text are all non-empty.
     */
    private boolean isFormFilled() {
        boolean isFilled = false;
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            isFilled = true;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            isFilled = false;
        }
        if (!TextUtils.isEmpty(dateTimeText.getText().toString())) {
            return isFilled;
        }
        return false;
    }

    /**
     * Switches the submit button between the main colour and enabled, or gray and disabled.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.main_home_top));
            submitButton.setEnabled(true);
            return;
        }
        submitButton.setBackgroundColor(getResources().getColor(R.color.gray));
        submitButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBack and consumed. Other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back goes down one level based on which layout is visible. From either success layout it
     * opens the order detail and finishes. From the broker list it goes back to the form and
     * resets the button to step one. From the form it finishes, opening MainActivity first if that
     * is not already running.
     */
    private void handleBack() {
        submitButton.setEnabled(true);
        if (receiveOrderLayout.getVisibility() == View.VISIBLE
                || receiveOrderNightLayout.getVisibility() == View.VISIBLE) {
            Bundle extras = new Bundle();
            extras.putInt("orderId", orderId);
            openActivityWithExtras(ShowingHouseBookingDetailActivity.class, extras);
            finish();
        } else if (bookingListLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.VISIBLE);
            bookingListLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("下一步");
            titleText.setText("填写信息");
        } else if (topLayout.getVisibility() == View.VISIBLE) {
            AppUtils.hideSoftInput(this);
            if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName())) {
                openActivity(MainActivity.class);
            }
            finish();
        }
    }

    /**
     * Builds the date and time wheels in a bottom popup. For example, with selectedHourIndex 10
     * the else branch sets timeRange to "12:00 至 13:00", startHour to 12 and endHour to 13, and
     * the time wheel starts at 12. With 20 the date moves to the next day and the range is the
     * whole day.
     */
    private void showDateTimePicker() {
        View timepickerview = View.inflate(context, R.layout.datetime_wheel, null);
        calendar.setTimeInMillis(selectedTimeMillis);
        datePicker = (DatePicker) timepickerview.findViewById(R.id.dp_test);
        timePicker = (TimePicker) timepickerview.findViewById(R.id.tp_test);
        if (selectedHourIndex < 6) {
            datePicker.setRange(dateOffset, calendar.get(Calendar.DAY_OF_WEEK));
            timeRange = "全天";
            timePicker.setStartHour(8);
            dateString = DateUtils.formatDate(selectedTimeMillis);
            selectedDate = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + DatePicker.getWeekLabel(calendar.get(Calendar.DAY_OF_WEEK), calendar.get(Calendar.DAY_OF_MONTH), selectedTimeMillis);
        } else if (selectedHourIndex > 18) {
            Calendar nextDay = (Calendar) calendar.clone();
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            datePicker.setRange(dateOffset + 1, nextDay.get(Calendar.DAY_OF_WEEK));
            timeRange = "全天";
            timePicker.setStartHour(8);
            // Adds 86,400,000 ms, one day, so dateString names the next day in this branch.
            dateString = DateUtils.formatDate(selectedTimeMillis + 24 * 3600 * 1000);
            selectedDate = (nextDay.get(Calendar.MONTH) + 1) + "月" + nextDay.get(Calendar.DAY_OF_MONTH) + "日 " + DatePicker.getWeekLabel(nextDay.get(Calendar.DAY_OF_WEEK), nextDay.get(Calendar.DAY_OF_MONTH), selectedTimeMillis);
        } else {
            datePicker.setRange(dateOffset, calendar.get(Calendar.DAY_OF_WEEK));
            timeRange = (selectedHourIndex + 2) + ":00 至 " + (selectedHourIndex + 3) + ":00";
            startHour = selectedHourIndex + 2;
            endHour = selectedHourIndex + 3;
            dateString = DateUtils.formatDate(selectedTimeMillis);
            timePicker.setStartHour(selectedHourIndex + 2);
            selectedDate = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + DatePicker.getWeekLabel(calendar.get(Calendar.DAY_OF_WEEK), calendar.get(Calendar.DAY_OF_MONTH), selectedTimeMillis);
        }
        okText = (TextView) timepickerview.findViewById(R.id.tv_ok);
        cancelText = (TextView) timepickerview.findViewById(R.id.tv_cancel);
        datePicker.setOnChangeListener(dateChangeListener);
        timePicker.setOnChangeListener(timeChangeListener);
        // The final argument makes the popup focusable. The BitmapDrawable background set below
        // lets outside touches dismiss it.
        datePopup = new PopupWindow(timepickerview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        datePopup.setOutsideTouchable(true);
        datePopup.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window while the popup is open. The dismiss listener restores full
        // opacity for both OK and Cancel.
        setWindowAlpha(0.2f);
        datePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        datePopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
        okText.setOnClickListener(view -> {
            // Writes whatever selectedDate and timeRange hold at the moment OK is tapped.
            dateTimeText.setText(selectedDate + " " + timeRange);
            datePopup.dismiss();
        });
        cancelText.setOnClickListener(view -> datePopup.dismiss());
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    // Formats elapsed seconds as minutes:seconds, with hours in front once an hour has passed
    private String formatTime(long totalSeconds) {
        // For example, 3725 seconds gives hours 1, minutes 2 and seconds 5, which prints
        // "1:02:05". 65 seconds prints "1:05".
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        totalSeconds %= 60;
        return (hours > 0 ? hours + ":" + (minutes < 10 ? "0" : "") : "")
                + minutes + ":" + (totalSeconds < 10 ? "0" + totalSeconds : "" + totalSeconds);
    }

    @Override
    public void onMessage(EventMessage message) {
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
        // Stops both timers so no further ticks are delivered once the activity is destroyed.
        robCountdown.cancel();
        pollTimer.cancel();
        super.onDestroy();
        unsubscribe();
    }

    /**
     * Requests the viewing-time data through getLookAboutTime and passes the result to
     * ServiceTimeCallback. The broker list itself is fetched by requestOrder.
     */
    public void loadBrokers() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .getLookAboutTime(Constants.SUCCESS_CODE, Constants.SUCCESS_CODE))
                .execute(new ServiceTimeCallback(this), this);
    }

    private void showVerifyDialog() {
        AlertDialog verificationDialog = new AlertDialog.Builder(this).create();
        // This is overridden by setCancelable(true) further down, so the dialog can still be
        // closed with back or an outside touch.
        verificationDialog.setCancelable(false);
        View verificationView = getLayoutInflater().inflate(R.layout.layout_dialog_message_verification, null);
        ((TextView) verificationView.findViewById(R.id.dialog_prompt)).setText("验证手机号码" + phoneEdit.getText().toString().trim());
        EditText codeInput = (EditText) verificationView.findViewById(R.id.edit_verification);
        ((TextView) verificationView.findViewById(R.id.dialog_ok)).setOnClickListener(okView -> verifyPhoneCode(codeInput.getText().toString(), verificationDialog));
        getMessageButton = (TextView) verificationView.findViewById(R.id.bt_get_message);
        // Each tap requests a new SMS code for the trimmed phone number.
        getMessageButton.setOnClickListener(sendView -> requestVerifyCode(phoneEdit.getText().toString().trim()));
        verificationDialog.setView(verificationView);
        verificationDialog.setCancelable(true);
        verificationDialog.setCanceledOnTouchOutside(true);
        verificationDialog.show();
        // The dialog window only exists after show(), so the transparent background is set
        // afterwards.
        verificationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * An empty code sends nothing. Otherwise the phone binding is checked, and
     * BookingSubmitCallback receives the dialog so it can act on it.
     */
    private void verifyPhoneCode(String code, AlertDialog verificationDialog) {
        if (!TextUtils.isEmpty(code)) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                            .checkMobileBinding(userSession.getUid(), phoneEdit.getText().toString().trim(), code))
                    .execute(new BookingSubmitCallback(this, verificationDialog), context);
        }
    }

    /**
     * Expects a selected broker and a non-null otherBrokerIds. For example, with otherBrokerIds
     * ["a","b","c"] and "b" selected, "a,c," is sent as the other brokers.
     */
    private void submitBooking() {
        BrokerHouseGroup houseGroup = brokerAdapter.getSelectedItem();
        String houseStr = houseGroup.getBrokerOrder().getHouseStrId();
        selectedBrokerId = houseGroup.getBrokerOrder().getBrokerid();
        StringBuffer otherBrokerBuffer = new StringBuffer("");
        otherBrokerIds.remove(selectedBrokerId);
        for (int i = 0; i < otherBrokerIds.size(); i++) {
            otherBrokerBuffer.append(otherBrokerIds.get(i)).append(",");
        }
        String userName = nameEdit.getText().toString();
        String userPhone = phoneEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        String timeRangeVal = startHour + ":00-" + endHour + ":00";
        // The whole-day choice always sends "8:00-21:00", whatever startHour and endHour hold.
        if (!TextUtils.isEmpty(timeRange)) {
            if (timeRange.equals("全天")) {
                timeRangeVal = "8:00-21:00";
            }
        }
        // Joins the textOn of each checked toggle with a trailing comma. Checking the first and
        // third toggles gives "X,Z," from their labels.
        String selectedType = "";
        if (slot1Toggle.isChecked()) {
            selectedType = slot1Toggle.getTextOn() + ",";
        }
        if (slot2Toggle.isChecked()) {
            selectedType = selectedType + slot2Toggle.getTextOn() + ",";
        }
        if (slot3Toggle.isChecked()) {
            selectedType = selectedType + slot3Toggle.getTextOn() + ",";
        }
        // Stores name, phone and gender in the session before the order request, so they are saved
        // even if the request fails.
        userSession.setAppellation(userName);
        userSession.getPrincipal().setLoginname(userPhone);
        userSession.setGender(gender);
        userSession.saveUserInfo(userSession);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .saveOrderInfo(Constants.SUCCESS_CODE, houseId, houseStr,
                                selectedBrokerId, otherBrokerBuffer.toString(), userName,
                                userPhone, dateString, remark, selectedType, timeRangeVal,
                                "2", userSession.getUid(), gender))
                .execute(new OrderCreateCallback(this), context);
    }

    /**
     * Shows the waiting screen for the chosen broker. It relies on the adapter still having a
     * selected item, as the submit branch of onClick required.
     */
    final void showBookingSuccess() {
        BrokerHouseGroup selectedBroker = brokerAdapter.getSelectedItem();
        receiveOrderLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        bookingListLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        brokerNameText.setText(selectedBroker.getBrokerOrder().getBname());//经纪人的名字
        titleText.setText("提交成功");
        Glide.with(context).load(selectedBroker.getBrokerOrder().getBrokerimg()).into(brokerHeadImage);
        Glide.with(context).load(Integer.valueOf(R.drawable.showing_progress)).into(progressGif);
        // Ticks once a second until the activity is finishing. The label is set through
        // runOnUiThread because views may only be changed on the UI thread.
        new Thread(() -> {
            try {
                while (!((BaseActivity) context).isFinishing()) {
                    Thread.sleep(1000L);
                    runOnUiThread(() -> elapsedTimeText.setText(formatTime(elapsedSeconds)));
                    elapsedSeconds++;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * A success screen with a different layout. Unlike showBookingSuccess, it loads no broker
     * image and starts no thread.
     */
    final void showNightSuccess() {
        titleText.setText("提交成功");
        receiveOrderNightLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        bookingListLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing for an empty number. loginFlag is 1 when the session already has a login name
     * and 0 otherwise, and it is sent with the SMS request.
     */
    public void requestVerifyCode(String phoneNum) {

        if (!TextUtils.isEmpty(phoneNum)) {
            if (!TextUtils.isEmpty(this.userSession.getPrincipal().getLoginname())) {
                this.loginFlag = 1;
            } else {
                this.loginFlag = 0;
            }

            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                            .generateRequest()
                            .sendSmsWithFlag(Constants.API_VERSION, phoneNum,
                                    "7",
                                    loginFlag))
                    .execute(new SendCodeCallback(this), this, 100);
        }
    }

    /**
     * Starts the one-hour poll timer, which ticks every 5 seconds.
     */
    final void startPolling() {
        pollTimer.start();
    }

    /**
     * Both dismissing the dialog and showing it check isFinishing first. OK closes the dialog and
     * the activity.
     */
    public void showErrorDialog() {
        CustomDialog errorDialog = new CustomDialog(this, R.layout.layout_dialog_white_error);
        errorDialog.setCallback((launchView, dialog) -> launchView.findViewById(R.id.dialog_ok)
                .setOnClickListener(view -> {
                    if (!isFinishing()) {
                        errorDialog.dismiss();
                        finish();
                    }
                }));
        if (!isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Removes every space from the text and writes the result into nameEdit, putting the cursor at
     * the change's start. The setText call re-enters this watcher once, but the new text has no
     * spaces, so it stops there.
     */
    class NoSpaceTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(" ")) {
                String[] parts = s.toString().split(" ");
                String joined = "";
                for (int i = 0; i < parts.length; i++) {
                    joined = joined + parts[i];
                }
                nameEdit.setText(joined);
                nameEdit.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d("s", s.toString());
        }
    }

    /**
     * rotationCount is taken once, so brokers added to brokerList later are not shown.
     */
    final void startBrokerRotation() {
        robOrderText.setText("请耐心等待，经纪人正在抢单");
        int rotationCount = brokerList.size();
        // Cycles through the other brokers' avatars and names until the activity finishes
        new Thread(() -> {
            try {
                while (!((BaseActivity) context).isFinishing() && robIndex < rotationCount) {
                    String brokerImage = brokerList.get(robIndex).getBrokerimg();
                    final String brokerName = brokerList.get(robIndex).getBname();
                    // The selected broker is skipped without the 500 ms pause, so only the other
                    // brokers are shown, one every half second.
                    if (!brokerList.get(robIndex).getBrokerid().equals(selectedBrokerId)) {
                        Thread.sleep(500L);
                        runOnUiThread(() -> {
                            Glide.with(context).load(brokerImage).into(brokerHeadImage);
                            brokerNameText.setText(brokerName);
                        });
                    }
                    robIndex++;
                    // Wraps to the start so the rotation loops instead of ending after one pass.
                    if (robIndex == rotationCount) {
                        robIndex = 0;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
