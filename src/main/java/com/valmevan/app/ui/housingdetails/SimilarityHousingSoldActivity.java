/*
 * Shows a paged, pull-to-refresh list of sold housing listings in one of two modes, chosen by the
 * launching intent's flags. Value 2 queries by the sqid extra, and value 3 queries by bedroom,
 * living room and toilet counts plus a community ID. onCreate reads the mode and the query extras
 * while building the toolbar, then creates the matching adapter and fetches page 1. loadData moves
 * pageNo for refresh or load-more and sends the request through ApiClient with a callback built
 * from this activity and the refresh flag. showLoadError and updateLoadMoreState set the empty
 * view, toasts and the load-more switch.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.housingdetails.SoldHousingAdapter;
import com.valmevan.app.adapter.housingdetails.SignedHousingAdapter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 同片区已售房源列表  同户型已售房源列表
 */

@ContentView(R.layout.activity_similarity_housing_sold)
public class SimilarityHousingSoldActivity extends BaseActivity implements XListView.OnXListViewListener {
    @ViewInject(R.id.lv_similarity_housing_sold)
    XListView similarityListView;// 同房源列表
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    /**
     * Set from Intent.getFlags in initToolbar. A value other than 2 or 3 leaves the list without
     * an adapter, and loadData then sends no request.
     */
    private int listType;// 2查询同片区的 3查询同户型的

    /**
     * Only the adapter matching listType is created; the other stays null.
     */
    SignedHousingAdapter sameTypeAdapter;// 同户型的
    SoldHousingAdapter sameAreaAdapter;// 同片区的

    private String cityId;// 城市ID

    // **************** 分页参数
    private int pageNo = 1;
    /**
     * pageNo starts at 1 and goes back to 1 on every refresh; each request asks for 15 rows.
     */
    private int pageSize = 15;

    int totalCount = 0;

    // 标题与查询条件
    private String bedroomCount = "";// 卧室个数
    private String title = "";// 标题
    private String livingRoomCount = "";// 厅个数
    private String toiletCount = "";// 卫个数
    private String sqId = "";// 商圈ID

    // 小区ID
    private String communityId = "";

    /**
     * 消息按钮
     */
    private ActionButton messageAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolbar must run before initList because it sets listType, which initList reads to
        // choose the adapter.
        initToolbar();
        initList();
    }

    /**
     * 初始化
     */
    private void initList() {
        // 获取cityId
        cityId = getIntent().getStringExtra("cityId_key");
        communityId = getIntent().getStringExtra("communityId");
        // TextUtils.isEmpty also covers a missing extra, so a null or empty cityId falls back to
        // Constants.SUCCESS_CODE.
        if (TextUtils.isEmpty(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }
        ImageView ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.mipmap.v1_new_robit);
        if (listType == 3) {
            sameTypeAdapter = new SignedHousingAdapter(this, new ArrayList<>(), cityId);
            similarityListView.setAdapter(sameTypeAdapter);
        } else if (listType == 2) {
            sameAreaAdapter = new SoldHousingAdapter(this, new ArrayList<>(), cityId);
            similarityListView.setAdapter(sameAreaAdapter);
        }
        similarityListView.setPullEnabled(true);
        // Registering this activity routes pull-down to onRefresh and load-more to onLoadMore; the
        // direct onRefresh call then fetches page 1 at once.
        similarityListView.setXListViewListener(this);
        onRefresh();
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        // The mode comes from the intent's flags value, not from an extra. Only 2 and 3 set a
        // title and query extras; any other value leaves the title empty.
        listType = getIntent().getFlags();// 2 同片区已售房源, 3 同户型已售房源
        if (listType == 2) {
            title = "同片区相似已售房源";
            sqId = getIntent().getStringExtra("sqid");
        } else if (listType == 3) {
            title = "同户型已售房源";
            bedroomCount = getIntent().getStringExtra("bedroom");// 卧室
            livingRoomCount = getIntent().getStringExtra("livingroom");// 客厅
            toiletCount = getIntent().getStringExtra("toilet");// 卫生间
        }
        messageAction = new ActionButton(R.mipmap.message);
        // A logged-out tap opens login with request code 1101, which onActivityResult uses to
        // continue on to messages.
        messageAction.setClickListener(view -> {
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            } else {
                openActivityForResult(LoginActivity.class, 1101);
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.header);
        setupToolbarWithActions(toolbar, title, new ActionButton[]{messageAction});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1101:
                // resultCode is not checked: messages open only if the user is logged in by the
                // time login returns.
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is logged out, the unread badge keeps whatever visibility it had.
        if (isLoggedIn()) {
            UserManager.refresh();
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                messageAction.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                messageAction.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击事件
     */
    @Event({R.id.iv_no_data, R.id.tv_no_data_text})
    private void onNoDataClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_data:
            case R.id.tv_no_data_text:
                // Tapping the empty-state image or its text retries from page 1.
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 获取同片区已售房源
     *
     * @param sqId 城市ID
     */
    private void requestSameAreaSold(String sqId, final boolean isPullRefresh, int page_No, int page_Size, String sqid) {
        // The first argument receives cityId from loadData, and sqid carries the area ID; the API
        // version and paging values go with them.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getBeforeExchangeHouses(sqId, Constants.API_VERSION, page_No, page_Size, sqid))
                .execute(new SameAreaSoldCallback(this, isPullRefresh), this);
    }

    /**
     * 获取同户型已售房源
     */
    private void requestSameTypeSold(String cityId, final boolean isPullRefresh, int page_No, int page_Size, String bedroomCount, String livingRoomCount, String toiletCount,
                                     String communityId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getExchangeHouseTypeList(cityId, Constants.API_VERSION, page_No, page_Size, bedroomCount, livingRoomCount, toiletCount, communityId))
                .execute(new SameTypeSoldCallback(this, isPullRefresh), this);
    }

    /**
     * 显示加载错误
     *
     * @param errorTyep 加载错误类型 0 没有数据 1网络错误 2服务器错误
     */
    public void showLoadError(int errorTyep) {
        // pageNo 1 means the failure came from a refresh, so the list is replaced by the empty
        // layout. On later pages the rows already shown stay, and only a toast appears. Types 0
        // and 2 show the same first-page text.
        if (pageNo == 1) {
            similarityListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_no_data_text);
            textView.setGravity(Gravity.CENTER);
            if (errorTyep == 0) {
                textView.setText(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.no_message));
            } else if (errorTyep == 1) {
                textView.setText(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.no_net_try_again));
            } else if (errorTyep == 2) {
                textView.setText(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.no_message));
            }
        } else {
            similarityListView.stopLoadMore();
            if (errorTyep == 0) {
                AppUtils.showToast(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.load_more_no_data));
            } else if (errorTyep == 1) {
                AppUtils.showToast(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.load_more_no_network));
            } else if (errorTyep == 2) {
                AppUtils.showToast(ResourceUtils.getString(SimilarityHousingSoldActivity.this, R.string.load_more_service_error));
            }
            // Undoes the increment made by loadData, so the next load-more asks for the same page
            // again. For example, on page 2 a load-more moves to 3, fails, and returns to 2.
            pageNo--;
        }
    }

    /**
     * 更新加载更多的状态
     */
    public void updateLoadMoreState(int currentCount, int totalCount) {
        // Load-more stays enabled only while the total is larger than the current count. For
        // example, 15 of 40 enables it and 40 of 40 disables it.
        if (totalCount > currentCount) {
            similarityListView.setPullLoadEnable(true);
        } else {
            similarityListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isPullRefresh) {
        // A refresh restarts at page 1, while a load-more advances one page before its request.
        // showLoadError moves the page back when it reports an error on a later page.
        if (isPullRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The request is chosen by listType, so it matches the adapter that initList created.
        if (listType == 3) {// 同户型已售房源
            requestSameTypeSold(cityId, isPullRefresh, pageNo, pageSize, bedroomCount, livingRoomCount, toiletCount, communityId);
        } else if (listType == 2) {// 同片区已售房源
            requestSameAreaSold(cityId, isPullRefresh, pageNo, pageSize, sqId);// 同片区的房源
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

}
