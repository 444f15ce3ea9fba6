/*
 * Lists the brokers of one community. onCreate reads the community id, type and city id from the
 * intent and picks a toolbar title by type: "1" for sale, "2" for lease. It then builds
 * AgentListAdapter over the agents list, attaches AgentDetailScrollListener and calls loadAgents
 * for the first page. loadAgents passes the query to the community broker API with an
 * AgentDetailListCallback. The adapter turns each AgentBase into a row with an avatar, shop,
 * years, highlighted deal and showing counts, a rating, and per-agent click handlers.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘经纪人
 */
public class AgentDetailListActivity extends BaseActivity {

    ListView listView;

    /**
     * Backing list handed to the adapter when it is built; it starts empty in onCreate.
     */
    List<AgentBase> agents;

    LoadingView loadingView;


    /**
     * Page number sent with every loadAgents request; it starts at 1 and this class never changes
     * it.
     */
    int page = 1;
    /**
     * Rows requested per page, sent to the API as a string.
     */
    private String pageSize = "15";
    private String commId;
    private String type;


    private Toolbar toolbar;

    AgentListAdapter adapter;

    RelativeLayout emptyLayout;
    TextView promptText;

    int totalCount;

    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_list);
        listView = (ListView) findViewById(R.id.rv_agent_detail_list);

        toolbar = (Toolbar) findViewById(R.id.header);


        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        promptText = (TextView) findViewById(R.id.tv_prompt_info);


        loadingView = (LoadingView) findViewById(R.id.loadingView);

        agents = new ArrayList<>();


        // The id must arrive under exactly the key "commmId"; without it loadAgents sends no
        // request.
        commId = getIntent().getStringExtra("commmId");

        type = getIntent().getStringExtra("type");

        cityId = getIntent().getStringExtra("cityId_key");
        // A null or empty city id falls back to Constants.SUCCESS_CODE before any request is
        // built.
        if (TextUtils.isEmpty(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }

        // Types 1 and 2 differ only in the toolbar title; both build an AgentListAdapter over the
        // same agents list.
        if ("1".equals(type)) {
            setupToolbarWithActions(toolbar, "买卖经纪人");
            adapter = new AgentListAdapter(AgentDetailListActivity.this, agents);
            listView.setAdapter(adapter);
        } else if ("2".equals(type)) {
            setupToolbarWithActions(toolbar, "租赁经纪人");
            adapter = new AgentListAdapter(AgentDetailListActivity.this, agents);
            listView.setAdapter(adapter);
        } else {
            // Any other type, null included, returns here. The list then gets no adapter and no
            // scroll listener, and no request is made.
            return;
        }
        listView.setOnScrollListener(new AgentDetailScrollListener(this));

        loadAgents();
    }


    void loadAgents() {
        // With an empty or null commId no request goes out, so the callback never runs.
        if (!AppUtils.isEmptyOrNull(commId)) {
            // The query carries cityId, the API version, page, pageSize, commId and type in that
            // order, and AgentDetailListCallback receives this activity.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCommunityBrokerList(cityId, Constants.API_VERSION, String.valueOf(page), pageSize, commId, type)).execute(new AgentDetailListCallback(this), context);
        }
    }

    /**
     * Colours a span of length highLightint.length() starting at index red (#ff4444). The caller
     * must therefore pass the character count of the text before the value; an index that runs
     * past the text throws.
     */
    private void setHighlightText(int index, String allText, String highLightint, TextView tv) {
        SpannableStringBuilder styledText = new SpannableStringBuilder(allText);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4444")), index, index + highLightint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(styledText);
    }

    /**
     * Every row view is looked up and restyled on each bind, so recycled rows never keep the look
     * of another agent.
     */
    class AgentListAdapter extends com.valmevan.app.adapter.ListBaseAdapter<AgentBase> {
        final AgentDetailListActivity activity = AgentDetailListActivity.this;


        public AgentListAdapter(Context context, List<AgentBase> list) {
            super(context, list);
        }

        /**
         * Returns the adapter's own items reference; this method makes no copy.
         */
        public List<AgentBase> getAgents() {
            return items;
        }

        @Override
        protected View bindView(View convertView, int position) {
            // A recycled row is reused as is; a new one is inflated with no parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_agent_list, null);
            }
            // Rows are bound only when position falls inside items; otherwise the view is returned
            // unbound.
            if (items.size() > 0) {
                if (items.size() > position) {
                    RelativeLayout rlAgentMain = ViewHolderUtils.findCachedView(convertView, R.id.rv_agent_main);
                    ImageView mImvAgent = ViewHolderUtils.findCachedView(convertView, R.id.cimg_agent);
                    TextView mTvagentName = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_name);
                    TextView mTvagentShop = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_shop);
                    TextView mTvagentAges = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_ages);
                    TextView mTvAddress = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_address);
                    ImageButton mImbPhone = ViewHolderUtils.findCachedView(convertView, R.id.img_agent_phone);
                    ImageButton mImbIm = ViewHolderUtils.findCachedView(convertView, R.id.img_agent_im);
                    TextView mTvHistoryRecord = ViewHolderUtils.findCachedView(convertView, R.id.tv_history_record);
                    TextView mTvSeeRecord = ViewHolderUtils.findCachedView(convertView, R.id.tv_see_record);
                    TextView mTvHistoryRent = ViewHolderUtils.findCachedView(convertView, R.id.tv_history_rent_record);
                    View mImageSeparator = ViewHolderUtils.findCachedView(convertView, R.id.line_agent_list);
                    TextView mTvScore = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_score);
                    TextView mTvPjCount = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_rating);
                    // These look up the same ids as mTvScore and mTvPjCount, so they are the same
                    // views.
                    TextView scoreText = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_score);
                    TextView grayText = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_rating);

                    ImageView dotfirstImg = ViewHolderUtils.findCachedView(convertView, R.id.dot_1);
                    ImageView dotSecondImg = ViewHolderUtils.findCachedView(convertView, R.id.dot_2);

                    // 5 dp of padding for the phone and IM buttons, converted to pixels for this
                    // screen.
                    int itemPadding = AppUtils.dipToPx(context, 5);

                    //重设图标按钮的布局参数

                    ViewGroup.LayoutParams lp_iamgeButton = mImbPhone.getLayoutParams();
                    // The cast requires these buttons and the separator to sit in a RelativeLayout
                    // in item_agent_list; any other parent throws ClassCastException.
                    RelativeLayout.LayoutParams rParam_ImageButton = (RelativeLayout.LayoutParams) lp_iamgeButton;
                    rParam_ImageButton.rightMargin = AppUtils.dipToPx(context, 8);
                    mImbPhone.setLayoutParams(rParam_ImageButton);
                    mImbPhone.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

                    //重设图标按钮分割线的布局参数
                    ViewGroup.LayoutParams lp_mImageSeparator = mImageSeparator.getLayoutParams();
                    RelativeLayout.LayoutParams mImageSeparatorParam = (RelativeLayout.LayoutParams) lp_mImageSeparator;
                    mImageSeparatorParam.rightMargin = AppUtils.dipToPx(context, 8);
                    mImageSeparator.setLayoutParams(mImageSeparatorParam);

                    //重设IM图标按钮的布局参数
                    ViewGroup.LayoutParams lp_imImageButton = mImbIm.getLayoutParams();
                    RelativeLayout.LayoutParams rParam_ImImageButton = (RelativeLayout.LayoutParams) lp_imImageButton;
                    rParam_ImImageButton.rightMargin = AppUtils.dipToPx(context, 8);
                    mImbIm.setLayoutParams(rParam_ImImageButton);
                    mImbIm.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

                    // One-argument setTextSize uses scaled pixels, so these sizes follow the
                    // user's font scale.
                    mTvagentName.setTextSize(16);
                    mTvAddress.setTextSize(12);
                    mTvagentShop.setTextSize(12);
                    mTvagentAges.setTextSize(12);
                    mTvHistoryRecord.setTextSize(10);
                    mTvSeeRecord.setTextSize(10);
                    mTvScore.setTextSize(10);
                    mTvPjCount.setTextSize(10);

                    AgentBase agent = items.get(position);

                    ImagePreset.AGENT.displayImageCircle(mImvAgent, agent.getBrokerimg(), AppUtils.dipToPx(context, -4));
                    mTvagentName.setText(agent.getBname());
                    mTvagentShop.setText(agent.getShopname());
                    // An empty years value is shown as 1; for example, nx "" gives "1年" and nx "3"
                    // gives "3年".
                    mTvagentAges.setText((AppUtils.isEmptyOrNull(agent.getNx()) ? "1" : agent.getNx()) + "年");
                    mTvAddress.setText(agent.getSqname());

                    // The first separator dot shows only when both the address and the shop text
                    // are non-empty.
                    if (AppUtils.isEmptyOrNull(mTvAddress.getText().toString()) || AppUtils.isEmptyOrNull(mTvagentShop.getText().toString())) {
                        dotfirstImg.setVisibility(View.GONE);
                    } else {
                        dotfirstImg.setVisibility(View.VISIBLE);
                    }

                    // The years text always ends with the year suffix, so this check always sees
                    // at least one character.
                    if (AppUtils.isEmptyOrNull(mTvagentAges.getText().toString())) {
                        dotSecondImg.setVisibility(View.GONE);
                    } else {
                        dotSecondImg.setVisibility(View.VISIBLE);
                    }

                    // New handlers are created on each bind with this adapter and the row's agent,
                    // so a recycled row acts for its current agent.
                    mImbPhone.setOnClickListener(new BrokerCallClickListener(this, agent));
                    mImbIm.setOnClickListener(new BrokerContactClickListener(this, agent));
                    String sellTurnOver;
                    String rentTurnOver;
                    String yan;
                    // Missing counts become "0", so each highlighted span always covers a visible
                    // number.
                    if (AppUtils.isEmptyOrNull(agent.getSell_turnover_cnt())) {
                        sellTurnOver = "0";
                    } else {
                        sellTurnOver = agent.getSell_turnover_cnt();
                    }
                    if (AppUtils.isEmptyOrNull(agent.getCnt_30_showings())) {
                        yan = "0";
                    } else {
                        yan = agent.getCnt_30_showings();
                    }
                    if (AppUtils.isZeroOrEmpty(agent.getRent_turnover_cnt())) {
                        rentTurnOver = "0";
                    } else {
                        rentTurnOver = agent.getRent_turnover_cnt();
                    }

                    // Each index equals the length of the prefix before the count: 7 here, then 2
                    // and 6 below. For example, sellTurnOver "12" gives 历史成交(买卖12套 with red on
                    // characters 7 and 8. Editing a prefix means updating its index.
                    setHighlightText(7, "历史成交(买卖" + sellTurnOver + "套", sellTurnOver, mTvHistoryRecord);
                    setHighlightText(2, "租赁" + rentTurnOver + "套)", rentTurnOver, mTvHistoryRent);
                    setHighlightText(6, "近30天带看" + yan + "次", yan, mTvSeeRecord);


                    // An exception while wiring the row click or the rating is printed, and the
                    // row keeps whatever was bound above.
                    try {
                        rlAgentMain.setOnClickListener(new BrokerDetailClickListener(this, agent));


                        //评分及评分人数
                        if (!AppUtils.isZeroOrEmpty(agent.getDkscore())) {
                            scoreText.setVisibility(View.VISIBLE);
                            scoreText.setText(agent.getDkscore() + "分");
                        } else {
                            scoreText.setVisibility(View.INVISIBLE);
                        }


                        if (!AppUtils.isZeroOrEmpty(agent.getPjcnt())) {
                            grayText.setVisibility(View.VISIBLE);
                            // For example, pjcnt "8" shows "(8人评)".
                            grayText.setText("(" + agent.getPjcnt() + "人评)");
                        } else {
                            grayText.setVisibility(View.INVISIBLE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            return convertView;
        }
    }


}
