/*
 * Builds the "我的" tab, which shows the signed-in user's avatar and name and a grid of menu
 * entries. The grid comes from two parallel arrays, and bit 8 of Constants.CURRENT_FLAGS decides
 * whether the 在线客服 entry appears. Server calls fetch the profile and the coupon status, and the
 * coupon reply switches a dot on the 卡券 entry through updateCouponState and buildMenu. Entries
 * that need an account send a logged-out user to LoginActivity with a request code, and
 * onActivityResult uses that code to open the originally tapped page on RESULT_OK. The EventBus
 * registration in onActivityCreated is released in onDestroy.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.bean.MineCategoryBean;
import com.valmevan.app.event.CheckUserRedDotEvent;
import com.valmevan.app.event.CouponRefreshEvent;
import com.valmevan.app.event.HeadImageEvent;
import com.valmevan.app.event.NickNameChangedEvent;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.SmartCardHistoryListActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.owner.OwnerActivity;
import com.valmevan.app.ui.personalcenter.BrowsingHistoryActivity;
import com.valmevan.app.ui.personalcenter.ContractMainActivity;
import com.valmevan.app.ui.personalcenter.MyBrokerListActivity;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.ui.personalcenter.MyCouponActivity;
import com.valmevan.app.ui.personalcenter.MyLookHistoryActivity;
import com.valmevan.app.ui.personalcenter.PersonalCenterActivity;
import com.valmevan.app.ui.personalcenter.SettingActivity;
import com.valmevan.app.ui.showing.ShowingHouseHistoryActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的 Fragment
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseMainPageFragment implements View.OnClickListener {
    /**
     * A fresh dialog is created on every show; these fields only hold the latest one.
     */
    CustomDialog onlineServicePromptDialog;
    CustomDialog onlineServiceContentDialog;
    @ViewInject(R.id.ll_mine_data)
    private LinearLayout mineDataLayout;
    @ViewInject(R.id.civ_mine_user_message)
    private ImageView userAvatar;
    @ViewInject(R.id.tv_user_name)
    private TextView userNameText;
    @ViewInject(R.id.gv_mine)
    MyGridView gridView;
    @ViewInject(R.id.scroll_view)
    LinearLayout scrollView;

    /**
     * Parallel to menuTitles by index: buildMenu walks this array's length and reads
     * menuTitles[i], so both must keep the same length and order. MenuItemClickListener's
     * positions follow the same order.
     */
    int[] menuIcons = new int[]{
            R.mipmap.mine_fragment_my_care,
            R.mipmap.mine_fragment_my_agent,
            R.mipmap.mine_fragment_seting,
            R.mipmap.mine_fragment_my_care,
            R.mipmap.mine_fragment_my_care,
            R.mipmap.mine_fragment_my_agent,
            R.mipmap.mine_fragment_my_agent,
            R.mipmap.v1_sell_house_top,
            R.mipmap.v1_meet,
            R.mipmap.message
    };
    /**
     * Cached session user, reloaded in onActivityCreated and onResume and changed in place by the
     * EventBus handlers and applyUserInfo.
     */
    private UserInfo userInfo;
    String[] menuTitles = new String[]{
            "关注",
            "我的经纪人",
            "设置",
            "浏览记录",
            "我的足迹",
            "合同查询",
            "卡券",
            "业主",
            "看房历史",
            // buildMenu drops this row when flag 8 is off; it stays last so the others keep their positions.
            "在线客服"
    };
    /**
     * Cleared and refilled by every buildMenu call; after the first build it is also the list
     * handed to the adapter.
     */
    private List<MineCategoryBean> menuItems = new ArrayList<>();
    private ListBaseAdapter menuAdapter;
    /**
     * True when the coupon reply carried a non-empty message; it decides the dot on 卡券.
     */
    private boolean hasCoupon;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated; without it the bus would keep
        // delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当宿主Activity创建完成后，各视图配置，数据装配等，调用此方法。
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userInfo = getUserSession();

        // Gives the container focus and scrolls to the top after layout, so the screen opens at
        // the top of the content.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        scrollView.post(new ScrollToTopTask(this));

        EventBus.getDefault().register(this);
        requestUserInfo();
        requestCouponCount();
    }

    /**************************************************************************
     * 生命周期
     *************************************************************************/
    // onResume
    @Override
    public void onResume() {
        super.onResume();
        // 判断用户是否已登录
        userInfo = getUserSession();

        // A null or logged-out session gets the default avatar and the login prompt; an empty
        // nickname falls back to the login name.
        if (userInfo != null && userInfo.isLogin()) {
            String imgUrl = userInfo.getHeadimg();
            //如果有用户图片，则显示，否则默认
            ImagePreset.USER_PHOTO.displayImageCircle(userAvatar, imgUrl);
            String showName = TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getLoginname() : userInfo.getNickname();
            userNameText.setText(showName);
        } else {
            ImagePreset.USER_PHOTO.displayImageCircle(userAvatar, "");
            userNameText.setText("点击登录/注册");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The city's modules (flag 8: 在线客服) may arrive after the first build; the shown tab follows them.
        if (!hidden) {
            buildMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkUserRedDotState(CheckUserRedDotEvent event) {
        if (event != null) {
            requestCouponCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTicketReadState(CouponRefreshEvent event) {
        if (event != null) {
            updateCouponState(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserImg(HeadImageEvent event) {
        // Only the cached userInfo changes here; no view is redrawn by this handler.
        if (!TextUtils.isEmpty(event.getImgUrl())) {
            userInfo.setHeadimg(event.getImgUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserNickName(NickNameChangedEvent event) {
        if (!TextUtils.isEmpty(event.getNickName())) {
            userInfo.setNickname(event.getNickName());
        }
    }

    private void requestUserInfo() {
        // The uid is sent as a long, and the reply goes to MineInfoCallback.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().updateUserInfo(Constants.API_VERSION, (long) getUserSession().getUid())
        ).execute(new MineInfoCallback(this), getActivity());
    }

    void applyUserInfo(UserInfo userInfo) {
        // Stops if the fragment is detached or its host, which must be a BaseActivity, is marked
        // destroyed.
        if (getActivity() == null || ((BaseActivity) getActivity()).destroyed) return;
        ImagePreset.USER_PHOTO.displayImageCircle(userAvatar, userInfo.getHeadimg());
        // Loads the session if nothing is cached, then both stores and sets the server's avatar
        // and nickname on the cached user.
        if (this.userInfo == null) this.userInfo = getUserSession();
        this.userInfo.saveImgUrl(userInfo.getHeadimg());
        this.userInfo.saveNick(userInfo.getNickname());
        this.userInfo.setHeadimg(userInfo.getHeadimg());
        this.userInfo.setNickname(userInfo.getNickname());
    }

    @Override
    public void onArgsReady(Bundle args) {
        // Redraws the header, rebuilds the menu and makes the header clickable.
        refreshUserInfo();
    }

    /**
     * refresh user info
     */
    private void refreshUserInfo() {
        if (userInfo != null && userInfo.isLogin()) {
            String imgUrl = userInfo.getHeadimg();
            //如果有用户图片，则显示，否则默认
            ImagePreset.USER_PHOTO.displayImageCircle(userAvatar, imgUrl);
            String showName = TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getLoginname() : userInfo.getNickname();
            userNameText.setText(showName);
        } else {
            ImagePreset.USER_PHOTO.displayImageCircle(userAvatar, "");
            userNameText.setText("点击登录/注册");
        }


        buildMenu();

        mineDataLayout.setOnClickListener(this);

    }

    /**
     * Rebuilds the grid entries from the arrays. The 在线客服 row is dropped when bit 8 of
     * CURRENT_FLAGS is clear: CURRENT_FLAGS 12 gives 12 & 8 = 8 and keeps it, while 4 gives 4 & 8
     * = 0 and leaves nine entries. Only 卡券 gets a dot, and only when hasCoupon is set.
     */
    private void buildMenu() {
        menuItems.clear();
        for (int i = 0; i < menuIcons.length; i++) {
            if ((Constants.CURRENT_FLAGS & 8) == 0 && menuTitles[i].equals("在线客服")) {
                continue;
            }
            MineCategoryBean categoryBean = new MineCategoryBean(menuTitles[i], menuIcons[i], false);
            if (categoryBean.getText().equals("卡券")) {
                if (hasCoupon) {
                    categoryBean.setDosVisiable(true);
                } else {
                    categoryBean.setDosVisiable(false);
                }
            }
            menuItems.add(categoryBean);
        }
        // The first build creates the adapter and attaches the click listener; later builds only
        // pass the refreshed list to the existing adapter.
        if (menuAdapter == null) {
            menuAdapter = new MineMenuAdapter(this, getActivity(), menuItems);
            gridView.setAdapter(menuAdapter);
            gridView.setOnItemClickListener(new MenuItemClickListener());
        } else {
            menuAdapter.setItems(menuItems);
        }
    }

    //请求卡券
    private void requestCouponCount() {
        // Asks for the coupon status by uid; MineDataCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().readCardStatus(String.valueOf(getUserSession().getUid()), Constants.SUCCESS_CODE)).execute(new MineDataCallback(this), getActivity());
    }

    void updateCouponState(String msg) {
        // A null or empty message means no coupon to flag; any text turns the dot on.
        if (TextUtils.isEmpty(msg)) {
            hasCoupon = false;
        } else {
            hasCoupon = true;
        }
        buildMenu();
    }

    /***********************************************************************
     * 点击事件处理
     ***********************************************************************/
    @Override
    public void onClick(View v) {
        // Only the header is registered for clicks in this class: a logged-in user opens the
        // personal center and anyone else the login page. Other ids show a toast.
        switch (v.getId()) {
            case R.id.ll_mine_data: {
                // 头像
                if (userInfo.isLogin()) {
                    startPageForResultWithBundle(PersonalCenterActivity.class, -1, null);
                } else {
                    startPageForResultWithBundle(LoginActivity.class, -1, null);
                }
            }
            break;
            default:
                AppUtils.showToast("错误");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Only RESULT_OK is acted on. The request code that showLoginPrompt passed picks the page the
     * user first tapped; for example, 1501 opens MyConcernActivity. 2001 re-runs the owner status
     * request instead of opening a page, and unlisted codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1301) {
                startPageForResultWithBundle(OwnerActivity.class, -1, null);
            } else if (requestCode == 1401) {
                //选房卡
                startPageForResultWithBundle(SmartCardHistoryListActivity.class, -1, null);
            } else if (requestCode == 1501) {
                //关注
                startPageForResultWithBundle(MyConcernActivity.class, -1, null);
            } else if (requestCode == 1601) {
                //我的经纪人
                startPageForResultWithBundle(MyBrokerListActivity.class, -1, null);

            } else if (requestCode == 1701) {
                //浏览记录
                startPageForResultWithBundle(BrowsingHistoryActivity.class, -1, null);
            } else if (requestCode == 1801) {
                //看房历史
                startPageForResultWithBundle(ShowingHouseHistoryActivity.class, -1, null);
            } else if (requestCode == 1901) {
                //合同
                startPageForResultWithBundle(ContractMainActivity.class, -1, null);
            } else if (requestCode == 2001) {
                requestOwnerStatus();
            } else if (requestCode == 2201) {
                //卡券
                startPageForResultWithBundle(MyCouponActivity.class, -1, null);
            }

        }
    }

    private void requestOwnerStatus() {
        // The getCallout reply is handled by MineResultCallback; this runs for grid position 9 and
        // after a login started from it.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCallout(Constants.SUCCESS_CODE)).execute(new MineResultCallback(this), getActivity());
    }

    private class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    collectUtils.track(105);
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(MyConcernActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1501);
                    }
                    break;
                case 1:
                    collectUtils.track(107);
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(MyBrokerListActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1601);
                    }
                    break;
                case 2:
                    collectUtils.track(111);
                    startPageForResultWithBundle(SettingActivity.class, -1, null);
                    break;
                case 3:
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(BrowsingHistoryActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1701);
                    }
                    break;
                case 4:
                    startPageForResultWithBundle(MyLookHistoryActivity.class, -1, null);
                    break;
                case 5:
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(ContractMainActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1901);
                    }
                    break;
                case 6:
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(MyCouponActivity.class, -1, null);
                    } else {
                        showLoginPrompt(2201);
                    }
                    break;
                case 7:
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(OwnerActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1301);
                    }
                    break;
                case 8:
                    if (isLoggedIn()) {
                        startPageForResultWithBundle(ShowingHouseHistoryActivity.class, -1, null);
                    } else {
                        showLoginPrompt(1801);
                    }
                    break;
                case 9:
                    if (isLoggedIn()) {
                        requestOwnerStatus();
                    } else {
                        showLoginPrompt(2001);
                    }
                    break;
            }
        }
    }

    private void showLoginPrompt(int requestCode) {
        // The request code comes back through onActivityResult, which resumes the chosen entry
        // after a successful login.
        AppUtils.showToast("请先登录你的账号");
        startPageForResultCode(LoginActivity.class, requestCode);
    }

    public void showOnlineServicePrompt(String input) {
        // The prompt is cancelable and centred, and CloseDialogHolder receives the input string
        // passed in.
        onlineServicePromptDialog = new CustomDialog(getActivity(), R.layout.dialog_online_service_prompt);
        onlineServicePromptDialog.setTheme(R.style.Styledialog);
        onlineServicePromptDialog.setCancelable(true);
        onlineServicePromptDialog.setCallback(new CloseDialogHolder(this, input));
        onlineServicePromptDialog.showWithGravity(Gravity.CENTER);
    }

    public void showOnlineServiceContent() {
        // The content dialog is built the same way but wired to FeedbackDialogHolder.
        onlineServiceContentDialog = new CustomDialog(getActivity(), R.layout.dialog_online_service_content);
        onlineServiceContentDialog.setTheme(R.style.Styledialog);
        onlineServiceContentDialog.setCancelable(true);
        onlineServiceContentDialog.setCallback(new FeedbackDialogHolder(this));
        onlineServiceContentDialog.showWithGravity(Gravity.CENTER);
    }

    public void submitOnlineService(String content, String title) {
        // Sends the session token with the content; the title goes only to WebPageCallback, which
        // handles the reply.
        String token = getUserSession().getToken();
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCustomerMobile(Constants.API_VERSION, Constants.SUCCESS_CODE, token, content)).execute(new WebPageCallback(this, title), getActivity());
    }


}
