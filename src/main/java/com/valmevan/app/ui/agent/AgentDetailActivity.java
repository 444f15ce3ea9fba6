/*
 * Hosts a broker's shop page as two stacked fragments inside a DragLayout: a top detail fragment
 * and a bottom tabbed fragment that the user drags up to reach. Broker id, name, phone and city
 * come from the launching Intent and are forwarded to both fragments. The toolbar starts fully
 * transparent and fades in as the top view scrolls. The field tabState records which half is
 * showing (1 = top, 2 = tabs); back handling reads it. Follow, contact and message actions require
 * login; if the user is not logged in, they resume from onActivityResult once login returns OK.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.agent.HaveDataFlags;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.details.DragLayout;
import com.valmevan.app.view.tablayout.SmartTabLayout;

/**
 * The layout is bound by the xUtils ContentView annotation, and the ViewInject fields below are
 * filled by that library before onCreate continues past super.onCreate.
 */
@ContentView(R.layout.activity_agent_detail)
public class AgentDetailActivity extends BaseActivity implements View.OnClickListener, AgentResultListener {
    /**
     * Overwritten from the Intent in onCreate, so these can become null if the extra is absent;
     * the empty-string initializers do not survive that.
     */
    String brokerId = "";
    String brokerName = "";
    String brokerPhone = "";
    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.ll_detail_tabs)
    LinearLayout tabsContainer;
    @ViewInject(R.id.dragLayout)
    DragLayout dragLayout;
    /**
     * 1 while the top detail view is shown, 2 after showTabs; exitWithTransition and showTopDetail
     * depend on this value.
     */
    int tabState = 1;
    @ViewInject(R.id.tabs)
    private SmartTabLayout tabs;
    @ViewInject(R.id.btn_detail_back)
    private ImageButton backButton;
    private ActionButton messageAction;
    @ViewInject(R.id.btnCommShare)
    private Button shareButton;
    @ViewInject(R.id.btnCommConcern)
    private Button concernButton;
    @ViewInject(R.id.house_details_broker)
    private Button contactButton;
    /**
     * Current follow state; toggleConcern reads it to choose between the add and remove requests.
     */
    boolean concerned = false;
    private String userId = "";
    /**
     * Sent as the type argument of both the follow and unfollow requests.
     */
    private final String agentType = "4";
    /**
     * Built in onCreate but only handed to dragLayout in onResult, so dragging to the bottom page
     * stays disabled until the data flags allow the list.
     */
    private DragLayout.PageListener nextPageListener;
    /**
     * Filled from outside this class and used as the share body and image; the image URL is also
     * passed to startChat.
     */
    public String shareContent;
    public String shareImageUrl;
    CustomDialog contactDialog;
    AgentDetailTopFragment topFragment;
    AgentDetailBottomFragment bottomFragment;

    public int focusNumValue = 0;

    public String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareSDK.initSDK(this);

        brokerId = getIntent().getStringExtra("brokerId");
        brokerName = getIntent().getStringExtra("brokerName");
        brokerPhone = getIntent().getStringExtra("brokerPhone");
        // 获取当前城市id
        cityId = getIntent().getStringExtra("cityId_key");
        // A missing or empty city id falls back to Constants.SUCCESS_CODE; the bottom fragment
        // uses the same default when its argument is missing.
        if (AppUtils.isEmptyOrNull(cityId)) cityId = Constants.SUCCESS_CODE;

        messageAction = new ActionButton(R.mipmap.message);
        messageAction.setClickListener(new MessageClickListener(this));
        // With a broker name, the title reads "<name>的店铺"; without one, it is a single space.
        setupToolbarWithActions(toolbar, (!AppUtils.isEmptyOrNull(brokerName)) ? brokerName + "的店铺" : " ", messageAction);

        // Title and toolbar start invisible; updateTitleAlpha raises both together as the top view
        // scrolls.
        titleView.setAlpha(0);
        toolbar.setBackgroundColor(Color.argb(0, 253, 201, 21));

        topFragment = new AgentDetailTopFragment();
        // The same Bundle instance is given to both fragments, so each receives identical
        // cityId_key and brokerId arguments.
        Bundle b = new Bundle();
        b.putString("cityId_key", cityId);
        b.putString("brokerId", brokerId);
        topFragment.setArguments(b);
        bottomFragment = new AgentDetailBottomFragment();
        // Besides its arguments, the top fragment also gets the id and this activity directly
        // through setters before the transaction commits.
        topFragment.setAgentId(brokerId);
        topFragment.setActivity(this);
        bottomFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().add(R.id.first, topFragment).add(R.id.second, bottomFragment).commit();

        // The toolbar's global-layout listener receives this activity.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
        nextPageListener = new AgentDetailDragListener(this);
        shareButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        contactButton.setText("联系我");
        // Lets the top fragment report its state changes back to this activity.
        topFragment.setStateListener(new AgentDetailTopListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results matter; a cancelled login leaves nothing pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1101) {
                if (isLoggedIn()) openActivity(MessageActivity.class);
            } else if (requestCode == 1201) {
                // The contact dialog is dismissed before chat starts, and UserManager is refreshed
                // first so startChat runs with the newly logged-in user.
                if (contactDialog != null) contactDialog.dismiss();
                if (isLoggedIn()) {
                    UserManager.refresh();
                    UserManager.startChat(this, brokerId, shareImageUrl, brokerName, brokerPhone);
                }
            } else if (requestCode == 1501) {
                // Resumes the follow tap that was redirected to login with request code 1501.
                if (isLoggedIn()) toggleConcern(concerned);
            }
        }
    }

    // 页面点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_details_broker:
                showContactDialog();
                break;
            case R.id.btnCommConcern:
                if (isLoggedIn()) toggleConcern(concerned);
                else openActivityForResult(LoginActivity.class, 1501);
                break;
            case R.id.btnCommShare:

                ShareHelper shareHelper = ShareHelper.getInstance();
                ShareContent content = new ShareContent();
                content.setTitle("示例房产经纪人店铺");
                content.setMcontent(shareContent);
                content.setImageurl(shareImageUrl);

                // The share link always uses the default city pinyin constant, not cityId,
                // followed by "/jingjiren/<brokerId>.html".
                content.setTitleUrl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/jingjiren/" + brokerId + ".html");
                shareHelper.setShareContent(content);
                // The second argument tells the dialog whether a user is logged in.
                shareHelper.showShareDialog(this, isLoggedIn(), true);

                break;
            case R.id.btn_detail_back:
                // Drags the layout back so the top view shows again; exitWithTransition does the
                // same when tabState is 2.
                dragLayout.setDragTop(findViewById(R.id.second));
                break;
            default:
                break;
        }
    }

    // 切换关注
    private void toggleConcern(boolean isConcerned) {
        // The uid is read fresh on every toggle, so a login that just finished is picked up.
        userId = getCurrentUser().getUid() + "";
        if (!isConcerned) addConcern();
        else removeConcern();
    }

    public void setConcerned(boolean flag) {
        concerned = flag;
        // Only a true value changes the icon; passing false updates the field but leaves the icon
        // as it is.
        if (concerned) updateConcernIcon(concerned);
    }

    public void showBottomBar() {
        // Reveals the bottom action bar and gives the bottom fragment the current broker and city.
        findViewById(R.id.layout_detail_bottom_bar).setVisibility(View.VISIBLE);
        if (bottomFragment != null) {
            bottomFragment.setBrokerAndCity(brokerId, cityId);
        }
    }

    // 根据是否关注更新关注icon
    void updateConcernIcon(boolean isConcerned) {
        if (!isConcerned) {
            Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.concern);
            // Both branches differ only in the drawable resource; the button keeps its left
            // compound drawable slot.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());//一定要设置setBounds，否则不显示图片
            concernButton.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());//一定要设置setBounds，否则不显示图片
            concernButton.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }

    // 添加关注
    private void addConcern() {
        // Follows the broker; DetailFollowCallback receives this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .focusHouse(cityId, Constants.API_VERSION, userId, agentType, "", brokerId))
                .execute(new DetailFollowCallback(this), context);
    }

    // 取消关注
    private void removeConcern() {
        // Unfollows the broker; DetailUnfollowCallback receives this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .unfocusHouse(cityId, Constants.API_VERSION, userId, agentType, brokerId))
                .execute(new DetailUnfollowCallback(this), context);
    }

    /**
     * Switches to the tabbed half: hides the toolbar, shows the tab strip bound to the bottom
     * fragment's pager, hides the top content and the bottom progress view.
     */
    final void showTabs() {
        toolbar.setVisibility(View.GONE);
        tabsContainer.setVisibility(View.VISIBLE);
        topFragment.showEmpty();
        bottomFragment.hideProgress();
        tabs.setDefaultTextSize(14);
        tabs.setSelectTextSize(16);
        tabs.setViewPager(bottomFragment.getViewPager());
        tabState = 2;
    }

    /**
     * Reverse of showTabs: restores the toolbar, shows the top content, puts the bottom progress
     * view back and scrolls the top view to its start.
     */
    final void showTopDetail() {
        toolbar.setVisibility(View.VISIBLE);
        tabsContainer.setVisibility(View.GONE);
        topFragment.showContent();
        bottomFragment.showProgress();
        topFragment.scrollToTop();
        tabState = 1;
    }

    // 显示联系经纪人Dialog
    private void showContactDialog() {
        // The dialog is created once and reused, but its callback is replaced on every show.
        if (contactDialog == null) {
            contactDialog = new CustomDialog(AgentDetailActivity.this, R.layout.dialog_contact_agent);
            contactDialog.setCancelable(true);
        }
        contactDialog.setCallback(new AgentDetailDialogBinder(this));
        contactDialog.showWithGravity(Gravity.BOTTOM);
    }

    // 滑动ScrollView改变标题透明度和标题栏颜色
    final void updateTitleAlpha(int scrollYDistance) {
        final int dividerDaraHeight = 220;
        final int dividerValue = 255;
        final String dividerColor = "#fdc915";

        // Negative scroll values are ignored and leave the toolbar unchanged.
        if (scrollYDistance < 0) return;
        if (scrollYDistance <= AppUtils.dipToPx(AgentDetailActivity.this, dividerDaraHeight)) {
            // 变化是平滑的渐变，变化的效果等同与y = kx滑动距离等于零，sy = 0，透明度等于零， alpha=0
            // 滑动距离最大的时候，alpha = 1
            float alpha = (float) scrollYDistance / AppUtils.dipToPx(AgentDetailActivity.this, dividerDaraHeight);
            // The alpha rises linearly with scroll. Example: scrolled half of the 220dp threshold
            // gives alpha 0.5, so the background alpha is (int)(255 * 0.5) = 127 and the title is
            // half visible.
            int alphaTemp = (int) (dividerValue * alpha);
            toolbar.setBackgroundColor(Color.argb(alphaTemp, 253, 201, 21));
            titleView.setAlpha(alpha);
        } else {
            // Past the threshold the bar is fully opaque and stops changing.
            toolbar.setBackgroundColor(Color.parseColor(dividerColor));
            titleView.setAlpha(1);
        }
    }

    // 点击返回按钮还是回到TopView
    @Override
    public void exitWithTransition() {
        // In the tab state, back first returns to the top view instead of leaving the activity.
        if (tabState == 2) dragLayout.setDragTop(findViewById(R.id.second));
        else super.exitWithTransition();
    }

    @Override
    public void onResult(boolean hasData, HaveDataFlags flags) {
        // Without data or flags the drag-to-next-page listener is never attached.
        if (!hasData || flags == null) {
            return;
        }
        if (flags.isListShow()) dragLayout.setNextPageListener(nextPageListener);
    }
}
