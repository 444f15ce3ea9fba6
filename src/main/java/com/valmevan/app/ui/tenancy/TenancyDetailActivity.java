/*
 * Displays one rental listing identified by the "houseBean" intent extra. onCreate normalises the
 * city id, records the id in the local history table, adds the top and bottom fragments, requests
 * the detail from the server and wires the buttons; none of that happens when the extra is
 * missing. The share, broker and follow buttons do nothing until houseDetail is set, and the
 * broker screens read the ParamHouse built by fillShareInfo. Actions that need an account open
 * login with a request code, and onActivityResult repeats the action once the user is logged in.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.model.history.RentHouseCookiesId;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.ContactBrokerActivity;
import com.valmevan.app.ui.housingdetails.SelectContactBrokerActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.view.details.DragLayout;
import com.valmevan.app.view.tablayout.SmartTabLayout;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

@org.xutils.view.annotation.ContentView(value = R.layout.activity_tenancy_detail)
public class TenancyDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the source type in both the follow and unfollow requests.
     */
    private final String sourceType = "1";

    @ViewInject(value = R.id.btnCommShare)
    Button shareButton;

    @ViewInject(value = R.id.btnCommConcern)
    Button concernButton;

    @ViewInject(value = R.id.house_details_broker)
    Button brokerButton;

    @ViewInject(value = R.id.header)
    Toolbar toolbar;
    private ActionButton messageAction;

    @ViewInject(value = R.id.ll_detail_tabs)
    LinearLayout detailTabsLayout;
    @ViewInject(value = R.id.tabs)
    SmartTabLayout tabLayout;
    @ViewInject(value = R.id.dragLayout)
    DragLayout dragLayout;

    TenancyDetailTopFragment topFragment;
    TenancyDetailBottomFragment bottomFragment;

    ParamHouse shareInfo;

    @ViewInject(value = R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(value = R.id.btn_detail_back)
    private ImageButton backButton;

    /**
     * exitWithTransition compares this with 2: at 2 the back action moves the drag layout instead
     * of closing the screen.
     */
    int tabState = 1;

    RentHouseDetail houseDetail;
    /**
     * Current follow state: toggleConcern follows when it is false and unfollows when it is true.
     */
    boolean concerned = false;

    String houseBean;
    /**
     * Public so TenancyDetailBottomFragment.setDetailActivity can copy it.
     */
    public String cityId = "";
    /**
     * Filled only by toggleConcern and read by the follow and unfollow requests; loadHouseDetail
     * builds its own local value.
     */
    private String userId = "";
    private String brokerId = "";
    private ShareContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        houseBean = getIntent().getStringExtra("houseBean");
        brokerId = getIntent().getStringExtra("brokerid");

        cityId = getIntent().getStringExtra("cityId_key");
        // Null, empty or "0" city ids fall back to Constants.SUCCESS_CODE. This must happen before
        // initFragments, because setDetailActivity copies cityId into the bottom fragment at that
        // point.
        if (AppUtils.isEmptyOrNull(cityId) || cityId.equals("0")) {
            cityId = Constants.SUCCESS_CODE;
        }

        // Without a house id the toolbar, fragments, request and button listeners are never set
        // up, so messageAction stays null, which onResume checks.
        if (houseBean != null) {

            messageAction = new ActionButton(R.mipmap.message);
            messageAction.setClickListener(new DetailMessageClickListener(this));
            setupToolbarWithActions(toolbar, "", new ActionButton[]{messageAction});

            try {
                DatabaseManager.INSTANCE.insert(String.valueOf(houseBean), RentHouseCookiesId.class);
            } catch (DbException e) {
                e.printStackTrace();
            }

            initFragments();
            loadHouseDetail();

            bindClickListeners();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1501 comes from the follow button in onClick. 1101 opens messages and 2101 opens
        // broker selection with shareInfo. Each action runs only if the user is now logged in, so
        // a cancelled login does nothing.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                openActivity(MessageActivity.class);
            }
        } else if (requestCode == 1501) {
            if (isLoggedIn()) {
                // Toggles with the state from before the login, so an unfollowed house becomes
                // followed.
                toggleConcern(concerned);
            }
        } else if (requestCode == 2101) {
            if (isLoggedIn()) {
                Intent it = new Intent(context, SelectContactBrokerActivity.class);
                it.putExtra("bean", shareInfo);
                startActivity(it);
                overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
            }
        }

    }


    @Override
    protected void onResume() {
        collectUtils.onPageStart("普租详情页"+houseBean);
        super.onResume();
        // The badge is shown when UserManager holds a non-empty unread-message value and hidden
        // otherwise; when logged out it is left as it was.
        if (isLoggedIn() && messageAction != null) {
            UserManager.getInstance();
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                messageAction.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                messageAction.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        collectUtils.onPageEnd("普租详情页"+houseBean);
        super.onPause();
    }

    void loadHouseDetail() {
        if (houseBean != null) {

            // Logged-out users send an empty user id; the house id is trimmed before it is sent.
            String userId = "";
            if (isLoggedIn()) {
                userId = getCurrentUser().getUid() + "";
            }

            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentInfo(cityId, Constants.API_VERSION,
                    houseBean.trim(), userId)).execute(new DetailDataCallback(this), this);

        }
    }

    /**
     * Builds the ParamHouse handed to the share helper and the broker screens. The web url and the
     * room text read the houseDetail field rather than the argument, so houseDetail must already
     * be set.
     */
    void fillShareInfo(RentHouseDetail house) {
        // 设置参数，房间号，imgurl，weburl，title，price，area，
        shareInfo = new ParamHouse();
        shareInfo.setImgurl(house.getImgurl());
        shareInfo.setWeburl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/zufang/" + houseDetail.getHousesid() + ".html");
        shareInfo.setTitle(house.getHousetitle());
        shareInfo.setPrice(house.getPrice() + "元/月");
        shareInfo.setHouseID(String.valueOf(house.getHousesid()));
        shareInfo.setHouseType(ParamHouse.HOUSETYPE_RENT);
        shareInfo.setCityId(house.getCityid());

        // Zero counts are left out: bedroom 2, living room 0, toilet 1, no area and no heading
        // give "2室1卫". Area and heading each add a part prefixed with " • ".
        StringBuilder sb = new StringBuilder();
        if (houseDetail.getBedroom() != 0) {
            sb.append(houseDetail.getBedroom() + "室");
        }
        if (houseDetail.getLivingroom() != 0) {
            sb.append(houseDetail.getLivingroom() + "厅");
        }
        if (houseDetail.getToilet() != 0) {
            sb.append(houseDetail.getToilet() + "卫");
        }
        if (houseDetail.getArea() != 0) {
            sb.append(" • " + AppUtils.stripTrailingZeros(String.valueOf(houseDetail.getArea())) + "㎡");
        }
        if (!AppUtils.isEmptyOrNull(house.getHeading())) {
            sb.append(" • " + house.getHeading());
        }
        shareInfo.setArea(sb.toString());
        Log.d("TTT", "shareDataBroker: " + shareInfo.toString());
    }


    /**
     * Builds the share text for ShareHelper. The summary joins district and sub-area names with no
     * separator, then adds area and heading after commas, so with both names empty the summary
     * starts with a comma. Unlike fillShareInfo, the area is appended without stripTrailingZeros.
     */
    void fillShareContent(RentHouseDetail house) {
        shareContent = new ShareContent();
        StringBuilder summary = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(house.getQyname())) {
            summary.append(house.getQyname());
        }
        if (!AppUtils.isEmptyOrNull(house.getSqname())) {
            summary.append(house.getSqname());
        }
        if (house.getArea() != 0) {
            summary.append("," + house.getArea() + "㎡");
        }
        if (!AppUtils.isEmptyOrNull(house.getHeading())) {
            summary.append("," + house.getHeading());
        }
        shareContent.setMcontent(summary.toString());

        StringBuilder roomText = new StringBuilder();
        if (house.getBedroom() != 0) {
            roomText.append(house.getBedroom() + "室");
        }
        if (house.getLivingroom() != 0) {
            roomText.append(house.getLivingroom() + "厅");
        }
        if (house.getToilet() != 0) {
            roomText.append(house.getToilet() + "卫");
        }
        StringBuilder shareTitle = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(house.getCommunityname())) {
            shareTitle.append(house.getCommunityname() + " ");
        }
        // The room text and a space are always appended, even when empty: community "X", rooms
        // 2/1/1 and price 3000 give "X 2室1厅1卫 3000元/月". With price 0 the title ends in a space.
        shareTitle.append(roomText + " ");
        if (house.getPrice() != 0) {
            shareTitle.append(house.getPrice() + "元/月");
        }

        shareContent.setTitle(shareTitle.toString());

        if (!AppUtils.isEmptyOrNull(house.getImgurl())) {
            shareContent.setImageurl(house.getImgurl());
        } else {
            shareContent.setImagePath("");
        }
        shareContent.setTitleUrl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/zufang/" + house.getHousesid() + ".html");
    }


    /**
     * setDetailActivity runs before the add, so the bottom fragment has its cityId. commitNow
     * applies the transaction synchronously instead of posting it.
     */
    private void initFragments() {
        topFragment = new TenancyDetailTopFragment();
        bottomFragment = new TenancyDetailBottomFragment();
        bottomFragment.setDetailActivity(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.first, topFragment)
                .add(R.id.second, bottomFragment)
                .commitNow();


        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));

        DragStateListener stateListener = new DragStateListener(this);
        dragLayout.setNextPageListener(stateListener);

        DragTopClickListener onClickListener = new DragTopClickListener(this);
        backButton.setOnClickListener(onClickListener);

    }

    private void bindClickListeners() {
        concernButton.setOnClickListener(this);
        brokerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCommShare:
                // The parameters and content are stored in the ShareHelper singleton before the
                // dialog opens; the share callback is attached after showShareDialog returns.
                if (houseDetail != null) {
                    collectUtils.onShareClick(houseBean);
                    ShareHelper.getInstance().setParamHouse(shareInfo);
                    ShareHelper.getInstance().setShareContent(shareContent);
                    ShareHelper.getInstance().showShareDialog(this, isLoggedIn(), false);
                    ShareHelper.getInstance().setShareCallback(new TenancyDetailShareListener(this));
                }
                break;
            case R.id.house_details_broker:
                if (houseDetail != null) {
                        collectUtils.onContactBrokerClick(houseBean);
                        collectUtils.track(this, com.valmevan.app.utils.yfxmd.TrackingEvents.reContactSucEvent);
                        // Extras passed on: the house id, type 2, the city id, the broker id from
                        // the launching intent, and the share ParamHouse.
                        Intent intent = new Intent(this, ContactBrokerActivity.class);
                        intent.putExtra("hid", String.valueOf(houseDetail.getHousesid()));
                        intent.putExtra("type", 2);
                        intent.putExtra("cityId_key", cityId);
                        intent.putExtra("brokerid", brokerId);
                        intent.putExtra("bean", shareInfo);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);

                }
                break;
            case R.id.btnCommConcern:
                if (houseDetail != null) {
                        collectUtils.onConcernClick(houseBean);
                        if (isLoggedIn()) {
                            toggleConcern(concerned);
                        } else {
                            openActivityForResult(LoginActivity.class, 1501);
                        }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a true value updates the icon; false just stores the flag and leaves the icon as it
     * was.
     */
    public void setConcerned(boolean concerned) {
        this.concerned = concerned;
        if (concerned) {
            updateConcernIcon(concerned);
        }
    }


    // 更新关注状态
    private void updateConcernIcon(boolean isConcern) {
        // The two branches differ only in the drawable: the plain icon for not followed, the
        // yellow one for followed.
        if (!isConcern) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Sends the city, API version, the userId field, source type "1", an empty argument and the
     * house id. The userId field must first be set by toggleConcern.
     */
    private void addConcern() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().focusHouse(
                cityId, Constants.API_VERSION,
                this.userId,
                sourceType,
                "",
                String.valueOf(houseDetail.getHousesid())
        )).execute(new TenancyDetailFollowCallback(this), context);
    }


    /**
     * Takes the same values as addConcern, without the empty argument.
     */
    private void cancelConcern() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(
                cityId, Constants.API_VERSION,
                this.userId,
                sourceType,
                String.valueOf(houseDetail.getHousesid())
        )).execute(new TenancyDetailUnfollowCallback(this), context);
    }


    /**
     * The parameter shadows the field, and both callers pass the field. userId is refreshed from
     * the current user on every call, so someone must be logged in, which both callers check.
     */
    private void toggleConcern(boolean concerned) {
        this.userId = String.valueOf(getCurrentUser().getUid());
        if (!concerned) {
            addConcern();
        } else {
            cancelConcern();
        }
    }

    /**
     * The empty branch also hides the loading indicator; the non-empty branch does not touch it.
     */
    void showEmptyState(boolean empty) {
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            dragLayout.setVisibility(View.GONE);
            hideLoading();
        } else {
            emptyLayout.setVisibility(View.GONE);
            dragLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitWithTransition() {
        // At tabState 2 the bottom container is handed to dragLayout.setDragTop and the activity
        // stays open; otherwise the base transition runs.
        if (tabState == 2) {
            dragLayout.setDragTop(findViewById(R.id.second));
        } else {
            super.exitWithTransition();
        }
    }

}
