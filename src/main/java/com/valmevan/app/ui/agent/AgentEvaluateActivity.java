/*
 * Shows an agent's customer ratings in a paged pull-to-refresh list. onCreate reads the agent and
 * city ids from the intent, wires the adapter over the evaluations list, and loads the first page
 * only when an agent id is present. Refresh and load-more both go through reloadPage, which resets
 * or advances pageNo before calling loadEvaluations. The request's result goes to an
 * EvaluateCallback, which receives the isInit flag. updatePullLoadState switches load-more on or
 * off from an item count.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.BrokerRatingList;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经纪人 —— 评价
 */
public class AgentEvaluateActivity extends BaseActivity implements XListView.OnXListViewListener {

    /** 经纪人ID */
    private String agentId;
    /** 城市ID */
    private String cityId;
    private Toolbar toolbar;
    XListView listView;
    RelativeLayout emptyLayout;
    EvaluateAdapter evaluateAdapter;
    /** 评价数据 */
    private List<BrokerRatingList.EvaluationItem> evaluations;
    /** 标签数据 */
    private List<String> tagList;
    private UniversalAdapter tagAdapter;
    /**
     * One-based page index; it is reset to 1 on refresh and advanced by one before each load-more
     * request.
     */
    private int pageNo = 1;
    /**
     * Sent as text with every request, together with pageNo.
     */
    private final int pageSize = 20;
    int itemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_evaluate);

        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        toolbar = (Toolbar) findViewById(R.id.header);

        listView = (XListView) findViewById(R.id.rv_agent_list);
        agentId = getIntent().getStringExtra("agentId");
        cityId = getIntent().getStringExtra("cityId_key");
        setupToolbarWithActions(toolbar, "客户评价", new ActionButton[0]);

        evaluations = new ArrayList<>();
        tagList = new ArrayList<>();

        evaluateAdapter = new EvaluateAdapter(AgentEvaluateActivity.this, evaluations);
        listView.setAdapter(evaluateAdapter);
        listView.setPullEnabled(true);
        listView.setXListViewListener(this);

        tagAdapter = new EvaluateTagAdapter(AgentEvaluateActivity.this, tagList, this);

        // Without an agent id, no request is made and the list stays empty.
        if(!AppUtils.isEmptyOrNull(agentId)){
            loadEvaluations(true);
        }
    }

    private void loadEvaluations(boolean isInit){
        // isInit is passed only to the callback, together with the current page number and the
        // page size.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getUserBrokerRatings(cityId,
                Constants.API_VERSION, agentId, pageNo + "", pageSize + "")).execute(new EvaluateCallback(this, isInit),
                context);
    }

    /**
     * 更新分页数据
     * @param itemCount
     * @param flag
     */
    public void updatePullLoadState(int itemCount, int flag) {
        // Load-more is enabled only when itemCount is strictly greater than flag: 25 against 20
        // enables it, and exactly 20 disables it.
        if (itemCount > flag) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        reloadPage(true);
    }

    private void reloadPage(boolean isRef){
        if (isRef) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        loadEvaluations(isRef);
    }

    @Override
    public void onLoadMore() {
        reloadPage(false);
    }


    class EvaluateAdapter extends ListBaseAdapter<BrokerRatingList.EvaluationItem> {

        public EvaluateAdapter(Context context, List<BrokerRatingList.EvaluationItem> items) {
            super(context, items);
        }

        public List<BrokerRatingList.EvaluationItem> getItems() {
            return items;
        }

        @Override
        protected View bindView(final View inView, int position) {
            final View view;
            if (inView == null) {
                view = inflater.inflate(R.layout.item_agent_evaluate, null);
            } else {
                view = inView;
            }

            TextView agentPhone = (TextView) ViewHolderUtils.findCachedView(view, R.id.item_tv_agent_phone);
            TextView agentDate = (TextView) ViewHolderUtils.findCachedView(view, R.id.item_tv_agent_date);
            ImageView agentImage = (ImageView) ViewHolderUtils.findCachedView(view, R.id.item_img_agent_portrait);
            TextView agentContent = (TextView) ViewHolderUtils.findCachedView(view, R.id.item_tv_agent_content);
            RatingBar ratingBar = (RatingBar) ViewHolderUtils.findCachedView(view, R.id.item_rating_agent_progress);
            RecyclerView tagRecycler = (RecyclerView) ViewHolderUtils.findCachedView(view, R.id.item_recycler_agent_label);

            BrokerRatingList.EvaluationItem bean = items.get(position);
            if (bean != null && items.size() > position) {

                agentPhone.setText(bean.getLoginname());
                agentDate.setText(bean.getCreateTime());
                agentContent.setText(bean.getCommentContent());
                ImagePreset.CUSTOMER.displayImageCircle(agentImage, bean.getHeadimg());
                // Ratings are clamped to the 0–5 range: 7 shows five stars and -1 shows zero
                // stars.
                if (bean.getLevel() >= 0 && bean.getLevel() <= 5) {//0~5星评级
                    ratingBar.setRating(bean.getLevel());
                } else if (bean.getLevel() < 0) {
                    ratingBar.setRating(0);
                } else {
                    ratingBar.setRating(5);
                }
                if(!AppUtils.isEmptyOrNull(bean.getTagName())){
                    String tagNames = bean.getTagName();
                    // The comma-separated tag string becomes one label per part: "a,b,c" gives
                    // three labels.
                    List<String> evaluateLabel = Arrays.asList(tagNames.split(","));

                    // A new layout manager and adapter are built on every bind, so a recycled row
                    // never keeps the previous item's tags.
                    tagRecycler.setLayoutManager(new EvaluateRowGridLayoutManager(this, getContext(), 5));
                    List<String> tagItems = new ArrayList<>();
                    UniversalAdapter<String> tagAdapter = new EvaluateRowTagAdapter(this, tagItems, context);
                    tagRecycler.setAdapter(tagAdapter);
                    tagAdapter.setItems(evaluateLabel);
                } else {
                    // Clearing the adapter removes tags left over from whatever item this recycled
                    // row showed before.
                    tagRecycler.setAdapter(null);
                }

            }
            return view;
        }
    }
}
