/*
 * Shows one resale-house listing, identified by the "houseBean" intent extra (used throughout as
 * the house id), and lets the user follow it, share it, book a viewing or contact a broker.
 * onCreate does nothing more unless that extra is present. If it is, onCreate records the id
 * locally, builds the toolbar, places the top and bottom fragments in a DragLayout, requests the
 * detail from the server and wires the buttons. Most bottom-bar actions do nothing until
 * houseDetail is set. Actions that need a logged-in user open the login screen with a request
 * code, and onActivityResult resumes the action. The follow state lives in concerned, and the
 * current user id in userId.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.ui.showing.ShowingHouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.utils.yfxmd.TrackingEvents;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.details.DragLayout;
import com.valmevan.app.view.tablayout.SmartTabLayout;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 二手房详情页
 */
@ContentView(R.layout.activity_housing_details_1)
public class HousingDetailsActivity extends BaseActivity implements View.OnClickListener, PanelStateListener {
    @ViewInject(R.id.btnCommConcern)
    Button commConcernButton;

    @ViewInject(R.id.house_details_broker)
    Button houseBrokerButton;


    @ViewInject(R.id.order_house_details_btn_Concern)
    Button concernButton;

    @ViewInject(R.id.order_house_details_btn_broker)
    Button brokerButton;

    @ViewInject(R.id.order_house_details_broker)
    LinearLayout brokerLayout;

    @ViewInject(R.id.layout_detail_bottom_bar)
    LinearLayout bottomBarLayout;

    @ViewInject(R.id.ll_order_good_detail_bottom)
    LinearLayout goodDetailBottomLayout;

    @ViewInject(R.id.btnCommShare)
    Button commShareButton;

    @ViewInject(R.id.order_house_details_btn_Share)
    Button shareButton;

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.ll_detail_tabs)
    LinearLayout detailTabsLayout;

    @ViewInject(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewInject(R.id.dragLayout)
    DragLayout dragLayout;

    @ViewInject(R.id.btn_detail_back)
    private ImageButton backButton;

    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.house_details_booking_room)
    Button bookRoomButton;

    /**
     * Starts at 1; exitWithTransition scrolls the drag panel instead of leaving only when this
     * equals 2.
     */
    int bookRoomState = 1;
    /** Houses in the viewing bag (the toolbar badge), and whether this house is one of them. */
    int count;
    boolean flag;

    private ActionButton messageItem, cartItem;
    /**
     * Whether the user follows this house; toggleConcern reads it to choose between the follow and
     * unfollow requests.
     */
    boolean concerned = false;
    /**
     * Empty for guests, which is what requestHouseDetail sends; toggleConcern refreshes it because
     * the user may log in after the detail request was made.
     */
    private String userId = "";
    /**
     * Sent as the type argument of both the follow and unfollow requests.
     */
    private final String typeCode = "2";
    /**
     * Taken from the "brokerid" extra, possibly null, and passed on unchanged to
     * ContactBrokerActivity.
     */
    private String brokerId = "";
    boolean layoutMeasured = false;
    int headerHeight = 0;

    HousingDetailTopFragment topFragment;
    HousingDetailBottomFragment bottomFragment;
    HouseDetail houseDetail;
    String houseBeanJson;
    public String cityId;

    //房源分享数据
    ParamHouse shareHouseBean;
    //分享内容数据
    ShareContent shareBrokerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised before any views are wired, so shareContent can open the share
        // dialog later.
        ShareSDK.initSDK(this);
        houseBeanJson = getIntent().getStringExtra("houseBean");
        brokerId = getIntent().getStringExtra("brokerid");
        cityId = getIntent().getStringExtra("cityId_key");
        // A missing or empty "cityId_key" falls back to Constants.SUCCESS_CODE, so every request
        // below gets a non-empty city.
        if (AppUtils.isEmptyOrNull(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }
        // Without a house id no setup runs, so messageItem stays null and the buttons get no
        // listeners; onResume checks for that null.
        if (houseBeanJson != null) {

            initToolbar();
            initFragments();
            requestHouseDetail();
            bindClickListeners();
        }
    }

    private void initToolbar() {
        messageItem = new ActionButton(R.mipmap.message);
        cartItem = new ActionButton(R.mipmap.shopping_cart);
        setupToolbarWithActions(toolbar, "", new ActionButton[]{
                messageItem, cartItem,});

        // The title is limited to one line about ten ems wide and cut with an ellipsis at the end,
        // so a long house title cannot push the action buttons aside.
        titleView.setEms(10);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        messageItem.setClickListener(new MessageClickListener(this));
        cartItem.setClickListener(new LoginGuardClickListener(this));

        // Stores the house id as a HouseCareRecord; a DbException is only printed, so a failed
        // write never stops the toolbar from working.
        try {
            DatabaseManager.INSTANCE.insert(houseBeanJson + "", HouseCareRecord.class);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called directly or after login through request code 1001; passes the house id under
     * "houseId".
     */
    final void openShowingHouseList() {
        collectUtils.trackEvent(133);
        Bundle extras = new Bundle();
        extras.putString("houseId", houseBeanJson);
        openActivityWithExtras(ShowingHouseListActivity.class, extras);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of login abandons the pending action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 1101, 1001 and 2101 re-check the login, since RESULT_OK alone is not taken
                // as proof of a session.
                case 1101:
                    if (isLoggedIn()) {
                        openActivity(MessageActivity.class);
                    }
                    break;
                case 1001:
                    if (isLoggedIn()) {
                        openShowingHouseList();
                    }
                    break;
                case 2101:
                    if (isLoggedIn()) {
                        Intent intent = new Intent(context, SelectContactBrokerActivity.class);
                        intent.putExtra("bean", shareHouseBean);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                    }
                    break;
                // 1501 comes from a guest tapping a follow button; the toggle runs without
                // re-checking the login, and toggleConcern reads the current user's uid.
                case 1501:
                    toggleConcern(concerned);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Page tracking uses the same label plus the house id here and in onPause, so start and
        // end events pair up.
        collectUtils.onPageStart("二手房详情页" + houseBeanJson);
        super.onResume();
        // The unread dot follows whether the user manager has a non-empty unread message value,
        // and it is refreshed every time the screen resumes.
        if (isLoggedIn() && messageItem != null) {
            if (!AppUtils.isEmptyOrNull(UserManager.getInstance().getUnreadMessage())) {
                messageItem.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                messageItem.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        collectUtils.onPageEnd("二手房详情页" + houseBeanJson);
        super.onPause();
    }


    private void requestHouseDetail() {
        if (isLoggedIn()) {
            // Guests keep the empty userId, so the detail can still load without a login.
            userId = "" + getCurrentUser().getUid();
        }
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeInfo(cityId, Constants.API_VERSION, houseBeanJson, userId))
                .execute(new HouseDetailsCallback(this), this);
    }

    //房源信息查询不到时显示空页面
    void showEmptyState(boolean shouldShow) {
        // Only the empty case hides the loading indicator itself; the visible case leaves that to
        // the caller.
        if (shouldShow) {
            emptyLayout.setVisibility(View.VISIBLE);
            dragLayout.setVisibility(View.GONE);
            hideLoading();
        } else {
            emptyLayout.setVisibility(View.GONE);
            dragLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 构建二手房的分享数据结构
     */
    void buildHouseShareData(HouseDetail bean) {
        // Rebuilt from scratch on each call, so fields left unset here stay at ParamHouse defaults
        // rather than keeping earlier values.
        shareHouseBean = new ParamHouse();
        //封面图
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            shareHouseBean.setImgurl(bean.getImgs().get(0));
        }
        //地址
        shareHouseBean.setWeburl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/ershoufang/" + bean.getHousesid() + ".html");

        //标题
        shareHouseBean.setTitle(bean.getHousetitle());
        //价格
        shareHouseBean.setPrice(AppUtils.stripTrailingZeros(bean.getPrice()) + "万");
        shareHouseBean.setHouseID(bean.getHousesid());
        //房源类型：二手房
        shareHouseBean.setHouseType("1");
        shareHouseBean.setCityId(bean.getCityid());

        //3D和img3Durl
        shareHouseBean.setFlag3d(bean.getFlag3d());
        shareHouseBean.setImg3durl(bean.getImg3durl());

        //房型
        StringBuilder houseType = new StringBuilder();
        // Each part is skipped when empty. For example, with bedroom "3", living room "2", toilet
        // "1", a stripped area of "89" and an empty heading, this gives "3室2厅1卫 • 89㎡"; with an
        // empty bedroom it starts at "2厅".
        if (!AppUtils.isEmptyOrNull(bean.getBedroom())) {
            houseType.append(bean.getBedroom() + "室");
        }
        if (!AppUtils.isEmptyOrNull(bean.getLivingroom())) {
            houseType.append(bean.getLivingroom() + "厅");
        }
        if (!AppUtils.isEmptyOrNull(bean.getToilet())) {
            houseType.append(bean.getToilet() + "卫");
        }
        if (!AppUtils.isEmptyOrNull(bean.getBuildarea())) {
            houseType.append(" • " + AppUtils.stripTrailingZeros(bean.getBuildarea()) + "㎡");
        }
        if (!AppUtils.isEmptyOrNull(bean.getHeading())) {
            houseType.append(" • " + bean.getHeading());
        }


        shareHouseBean.setArea(houseType.toString());
        Log.d("TTT", "shareDataBroker: " + shareHouseBean.toString());
    }

    /**
     * 构建经纪人分享数据结构
     */
    void buildBrokerShareData(HouseDetail bean) {
        shareBrokerBean = new ShareContent();
        //内容
        StringBuilder share = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(bean.getQyname())) {
            share.append(bean.getQyname());
        }
        if (!AppUtils.isEmptyOrNull(bean.getSqname())) {
            share.append(bean.getSqname());
        }
        if (!AppUtils.isEmptyOrNull(bean.getBuildarea())) {
            share.append("," + bean.getBuildarea() + "㎡");
        }
        if (!AppUtils.isEmptyOrNull(bean.getHeading())) {
            share.append("," + bean.getHeading());
        }
        shareBrokerBean.setMcontent(share.toString());

        //Title
        StringBuilder title = new StringBuilder();
        StringBuilder houseType = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(bean.getBedroom())) {
            houseType.append(bean.getBedroom() + "室");
        }
        if (!AppUtils.isEmptyOrNull(bean.getLivingroom())) {
            houseType.append(bean.getLivingroom() + "厅");
        }
        if (!AppUtils.isEmptyOrNull(bean.getToilet())) {
            houseType.append(bean.getToilet() + "卫");
        }
        //<小区> <房型> <总价（万元）>
        if (!AppUtils.isEmptyOrNull(bean.getCommunityname())) {
            title.append(bean.getCommunityname() + " ");
        }

        // The room string and a space are appended even when empty. For example, community "C",
        // rooms 3/2/1 and price "120" give "C 3室2厅1卫 120万"; unlike the house share data, the price
        // is not stripped of trailing zeros.
        title.append(houseType + " ");
        if (!AppUtils.isEmptyOrNull(bean.getPrice())) {
            title.append(bean.getPrice() + "万");
        }


        shareBrokerBean.setTitle(title.toString());
        //封面图
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            shareBrokerBean.setImageurl(bean.getImgs().get(0));
        } else {
            shareBrokerBean.setImagePath("");
        }
        //地址
        shareBrokerBean.setTitleUrl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/ershoufang/" + bean.getHousesid() + ".html");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void initFragments() {
        topFragment = new HousingDetailTopFragment();
        bottomFragment = new HousingDetailBottomFragment();

        // The top fragment goes into R.id.first and the bottom into R.id.second, the container
        // exitWithTransition drags to.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, topFragment)
                .add(R.id.second, bottomFragment)
                .commit();

        // The toolbar's global layout listener is registered here, so it also fires on later
        // re-layouts unless ContainerHeightListener removes itself.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ContainerHeightListener(this));

        DragLayoutListener dragListener = new DragLayoutListener(this);
        dragLayout.setNextPageListener(dragListener);

        // The back button in the detail panel gets its own listener rather than the activity's
        // onClick.
        backButton.setOnClickListener(new ShowSecondPanelClickListener(this));

        bookRoomButton.setOnClickListener(this);
    }

    private void bindClickListeners() {
        commShareButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commConcernButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        houseBrokerButton.setOnClickListener(this);
        brokerButton.setOnClickListener(this);
        brokerLayout.setOnClickListener(this);

    }

    private void shareContent() {
        // Both share payloads must already be built; showShareDialog receives the login state so
        // it can adapt the share options.
        ShareHelper.getInstance().setShareContent(shareBrokerBean);

        ShareHelper.getInstance().setParamHouse(shareHouseBean);

        ShareHelper.getInstance().showShareDialog(this, isLoggedIn(), false);
        ShareHelper.getInstance().setShareCallback(new ShareResultCallback(this));
    }

    /**
     * The house id goes as "hid" and the type 1 as an int; shareHouseBean is passed along as
     * "bean".
     */
    private void openContactBroker() {
        Intent intent = new Intent(this, ContactBrokerActivity.class);
        intent.putExtra("hid", houseBeanJson);
        intent.putExtra("brokerid", brokerId);
        //类型 1二手房
        intent.putExtra("type", 1);
        intent.putExtra("cityId_key", cityId);
        intent.putExtra("bean", shareHouseBean);
        startActivity(intent);
        overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //底部
            case R.id.house_details_booking_room:
                //预约看房
                collectUtils.onEvent(130);
                // The button text is the booking state: updateBookRoomButton writes "已约看" and this
                // check reads it back, so changing one string requires changing the other.
                if (bookRoomButton.getText().toString().equals("已约看")) {
                    AppUtils.showToast("已约看");
                } else {
                    showBookRoomDialog();
                }

                break;
            // Only this broker button also logs the exContactSucEvent tracking event; the
            // order-bar button below does not.
            case R.id.house_details_broker:
                //联系经纪人
                //埋点：房源ID
                collectUtils.onContactBrokerClick(houseBeanJson);
                collectUtils.track(this, TrackingEvents.exContactSucEvent);
                if (houseDetail != null) {
                    openContactBroker();
                }
                break;
            case R.id.order_house_details_btn_broker:
                //联系经纪人
                //埋点：房源ID
                collectUtils.onContactBrokerClick(houseBeanJson);
                if (houseDetail != null) {
                    openContactBroker();
                }
                break;
            case R.id.btnCommConcern:
            case R.id.order_house_details_btn_Concern:
                //关注
                //埋点：房源ID
                collectUtils.onConcernClick(houseBeanJson);
                // A guest is sent to login with code 1501, and onActivityResult then toggles the
                // follow state without another tap.
                if (houseDetail != null) {
                    if (isLoggedIn()) {
                        toggleConcern(concerned);
                    } else {
                        openActivityForResult(LoginActivity.class, 1501);
                    }
                }
                break;
            case R.id.btnCommShare:
            case R.id.order_house_details_btn_Share:
                //分享
                //埋点：房源ID
                collectUtils.onShareClick(houseBeanJson);
                if (houseDetail != null) {
                    shareContent();
                }
                break;
        }
    }

    @Override
    public void onExpand() {

    }

    @Override
    public void onCollapse() {

    }

    /**
     * Only a true value updates the icon, so passing false changes the flag but leaves whatever
     * icon is showing.
     */
    public void setConcerned(boolean concerned) {
        this.concerned = concerned;
        if (concerned) {
            updateConcernIcon(concerned);
        }
    }

    void updateConcernIcon(boolean concerned) {
        if (!concerned) {
            Drawable unconcerned = ContextCompat.getDrawable(context, R.mipmap.concern);
            // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
            // intrinsic minimum size first or the icon would not be drawn; one instance is shared
            // by both follow buttons.
            unconcerned.setBounds(0, 0, unconcerned.getMinimumWidth(), unconcerned.getMinimumHeight());
            concernButton.setCompoundDrawables(unconcerned, null, null, null);
            commConcernButton.setCompoundDrawables(unconcerned, null, null, null);
        } else {
            Drawable unconcern = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            unconcern.setBounds(0, 0, unconcern.getMinimumWidth(), unconcern.getMinimumHeight());
            concernButton.setCompoundDrawables(unconcern, null, null, null);
            commConcernButton.setCompoundDrawables(unconcern, null, null, null);
        }
    }

    private void addConcern() {
        // The follow request also sends an empty string argument, which unfocusHouse does not
        // take; the house id comes from the loaded detail, not the intent.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .focusHouse(cityId, Constants.API_VERSION, userId, typeCode, "", houseDetail.getHousesid() + ""))
                .execute(new HousingDetailsFollowCallback(this), context);
    }

    private void cancelConcern() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .unfocusHouse(cityId, Constants.API_VERSION, userId, typeCode, "" + houseDetail.getHousesid()))
                .execute(new UnfollowCallback(this), context);
    }

    /**
     * The currentState argument picks the request: false sends follow, true sends unfollow.
     */
    private void toggleConcern(boolean currentState) {
        userId = String.valueOf(getCurrentUser().getUid());
        if (!currentState) {
            addConcern();
        } else {
            cancelConcern();
        }
    }


    private void showBookRoomDialog() {
        // A guest gets a plain login screen with no request code, so the booking dialog does not
        // open after login and must be tapped again.
        if (!isLoggedIn()) {
            openActivity(LoginActivity.class);
        } else {
            // The dialog is cancellable, and ShortlistDialogHelper receives both this activity and
            // the dialog as its callback.
            CustomDialog dialog = new CustomDialog(this, R.layout.dialog_book_room);
            dialog.setCancelable(true);
            ShortlistDialogHelper dialogHelper = new ShortlistDialogHelper(this, dialog);
            dialog.setCallback(dialogHelper);
            dialog.show();
        }
    }

    void updateBookRoomButton(boolean shouldDisable) {
        if (shouldDisable) {
            bookRoomButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_gray));
            bookRoomButton.setText("已约看");
        } else {
            bookRoomButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_redbrick));
            bookRoomButton.setText("预约看房");
        }
    }

    /**
     * Sends the addHouseCart request with the current userId and house id; AddShortlistCallback
     * handles the response.
     */
    final void requestBookingState() {
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().addHouseCart(
                        cityId, Constants.API_VERSION, userId, houseBeanJson
                )
        ).execute(new AddShortlistCallback(this), context);
    }

    private void noop() {
    }

    /**
     * Despite its name, this updates the cart action's badge, not the message one. A count below 1
     * leaves the badge unchanged rather than hiding it. The badge is a 12dp square with 8sp text:
     * 42 shows "42", and 100 or more shows "···".
     */
    final void updateMessageBadge(int count) {
        if (count >= 1) {
            TextView view = cartItem.getUnreadView();
            view.setVisibility(View.VISIBLE);
            view.setTextSize(8);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = lp.height = AppUtils.dipToPx(context, 12);
            view.setLayoutParams(lp);
            view.setPadding(0, 0, 0, AppUtils.dipToPx(context, 1));

            if (count < 100) {
                view.setText("" + count);
            } else {
                view.setText("···");
            }
        }
    }

    @Override
    public void exitWithTransition() {
        // When bookRoomState is 2, back scrolls the drag layout to the second panel instead of
        // leaving the screen.
        if (bookRoomState == 2) {
            dragLayout.setDragTop(findViewById(R.id.second));
        } else {
            super.exitWithTransition();
        }
    }


}
