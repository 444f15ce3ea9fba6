/*
 * Lists customer reviews of one broker in a ListView, with star rating, avatar and comma-separated
 * tags per row. The broker and city come from arguments or from setBrokerAndCity, and each of
 * these starts a request for the current page. The request callback receives this fragment.
 * EvaluateAdapter binds each review, building a fresh tag grid for every row. getListView and
 * isAtTop let the parent pager decide whether the review list is scrolled to its start.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.BrokerRatingList;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentDetailEvaluateFragment extends BaseFragment {
    RelativeLayout emptyLayout;
    ListView listView;
    // 评价数据源
    private List<BrokerRatingList.EvaluationItem> evaluations;
    // 标签数据源
    private List<String> tagNames;
    // 评价适配器
    EvaluateAdapter adapter;
    // 标签适配器
    private UniversalAdapter tagAdapter;
    private View rootView = null;
    private String brokerId;
    private String cityId;

    // page从1开始
    private int page = 1;
    /**
     * Each request asks for this many reviews, for the page number held in page.
     */
    private final int pageSize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        brokerId = arg.getString("brokerId");
        cityId = arg.getString("cityId_key", Constants.SUCCESS_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_agent_detail_evaluate, container, false);
        initViews();
        // No request without a broker id. setBrokerAndCity makes the same check and can start the
        // load later.
        if(!AppUtils.isEmptyOrNull(brokerId)) {
            loadEvaluations();
        }
        return rootView;
    }

    /**
     * view初始化
     */
    private void initViews(){
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_empty);
        listView = (ListView) rootView.findViewById(R.id.rv_agent_list);
        // The adapter keeps this list as its items, so the callback can fill rows by changing it.
        evaluations = new ArrayList<>();
        tagNames = new ArrayList<>();

        adapter = new EvaluateAdapter(getActivity(), evaluations);
        listView.setAdapter(adapter);
        // Rows with tags each get their own tag adapter when bound.
        tagAdapter = new EvaluateLabelAdapter(this, tagNames, getActivity());
    }

    public void setBrokerAndCity(String brokerId, String cityId){
        this.brokerId = brokerId;
        this.cityId = cityId;
        if(!AppUtils.isEmptyOrNull(brokerId)) {
            loadEvaluations();
        }
    }

    /**
     * 加载经纪人评价的API请求
     */
    private void loadEvaluations() {
        // Sends the current page and pageSize as strings. Calling both onCreateView and
        // setBrokerAndCity with a broker id sends the request twice.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getUserBrokerRatings(cityId, Constants.API_VERSION,
                brokerId, String.valueOf(page), String.valueOf(pageSize)))
                .execute(new EvaluateListCallback(this), getActivity());
    }

    public View getListView(){
        return listView;
    }

    /**
     * An empty list counts as at the top.
     */
    public  boolean isAtTop(){
        // True when the first row is visible and not scrolled up.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
    }

    /**
     * ListView评价的适配器
     */
    class EvaluateAdapter extends ListBaseAdapter<BrokerRatingList.EvaluationItem> {

        public EvaluateAdapter(Context context, List<BrokerRatingList.EvaluationItem> data) {
            super(context, data);
        }

        public List<BrokerRatingList.EvaluationItem> getItems() {
            return items;
        }

        @Override
        protected View bindView(View inflate, int position) {
            if (inflate == null) {
                // Recycled row views are reused. Only a null view inflates a new item layout, so
                // every field below must be reset on each bind.
                inflate = inflater.inflate(R.layout.item_agent_evaluate, null);
            }
            TextView tvPhone = (TextView) ViewHolderUtils.findCachedView(inflate, R.id.item_tv_agent_phone);
            TextView tvDate = (TextView) ViewHolderUtils.findCachedView(inflate, R.id.item_tv_agent_date);
            ImageView ivHead = (ImageView) ViewHolderUtils.findCachedView(inflate, R.id.item_img_agent_portrait);
            TextView tvContent = (TextView) ViewHolderUtils.findCachedView(inflate, R.id.item_tv_agent_content);
            RatingBar rbRating = (RatingBar) ViewHolderUtils.findCachedView(inflate, R.id.item_rating_agent_progress);
            RecyclerView rvTag = (RecyclerView) ViewHolderUtils.findCachedView(inflate, R.id.item_recycler_agent_label);

            BrokerRatingList.EvaluationItem item = items.get(position);

            if (item != null && items.size() > position) {
                tvPhone.setText(item.getLoginname());
                tvDate.setText(item.getCreateTime());
                tvContent.setText(item.getCommentContent());
                ImagePreset.CUSTOMER.displayImageCircle(ivHead, item.getHeadimg());
                // 设置星级
                if (item.getLevel() >= 0 && item.getLevel() <= 5) {
                    // Ratings are clamped to 0..5. Example: level 7 shows 5 stars, -1 shows 0, and
                    // 3 shows 3.
                    rbRating.setRating(item.getLevel());
                }else if (item.getLevel() < 0){
                    rbRating.setRating(0f);
                }else {
                    rbRating.setRating(5f);
                }

                // 设置标签
                if(!AppUtils.isEmptyOrNull(item.getTagName())) {
                    // "a,b,c" becomes three tags. An empty or null tag string clears the row's tag
                    // list.
                    List<String> tags = Arrays.asList(item.getTagName().split(","));
                    // A five-column grid that does not scroll, so tags wrap inside the row instead
                    // of scrolling within the list item.
                    NonScrollGridLayoutManager lm = new NonScrollGridLayoutManager(this, getActivity(), 5);
                    rvTag.setLayoutManager(lm);
                    // A new adapter per bind keeps a recycled row from showing the previous
                    // review's tags.
                    UniversalAdapter rowTagAdapter = new EvaluateLabelAdapter(AgentDetailEvaluateFragment.this, tags, getActivity());
                    rvTag.setAdapter(rowTagAdapter);
                    rowTagAdapter.setItems(tags);
                } else {
                    // Removing the adapter empties the tag grid of a recycled row whose new review
                    // has no tags.
                    rvTag.setAdapter(null);
                }
            }
            return inflate;
        }

    }
}
