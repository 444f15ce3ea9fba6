/*
 * Shows the top part of an agent's detail page: profile, scores, deal counts and two two-column
 * grids, one of listings and one of communities. onCreateView inflates the layout and builds both
 * grids first. It then binds the remaining views, which ends by requesting the agent's details
 * through ApiClient with an AgentDetailCallback. bindAgentInfo, bindSellHouses and bindCommunities
 * then fill the views from the fetched data. setAgentId must be called before the view is created,
 * and setActivity before the info arrives, or the activity-side updates are skipped.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.AgentInfo;
import com.valmevan.app.agent.AgentListData;
import com.valmevan.app.agent.BestHouseList;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.details.CustScrollView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人详情顶部信息
 */
public class AgentDetailTopFragment extends BaseFragment {

    /**
     * Inflated once in onCreateView; every findViewById below goes through it, so no view lookup
     * can run before inflation.
     */
    private View rootView = null;

    // a listener for state change notifications.
    public interface StateListener {
        /**
         * scrollUp gives the direction and scrollY the vertical offset; the listener is stored
         * only through setStateListener.
         */
        void onStateChanged(boolean scrollUp, int scrollY);
    }

    /** 经纪人ID */
    String agentId;

    /**
     * Null until setStateListener is called.
     */
    StateListener stateListener;
    /**
     * Set through setActivity; while it is null, bindAgentInfo fills only this fragment's views
     * and pushes nothing to the activity.
     */
    AgentDetailActivity activity;
    private LinearLayout emptyLayout;
    LinearLayout contentLayout;
    RelativeLayout promptLayout;
    TextView promptInfo;
    LoadingView loadingView;
    /**
     * bindViews casts this to CustScrollView, so the layout element must be that type or a
     * ClassCastException is thrown.
     */
    private ScrollView scrollView;

    /** 经纪人资料 & 成交记录 */
    private LinearLayout scoringLayout;
    private ImageView agentImage;
    private TextView titleName;
    private TextView workingTime;
    private TextView businessScope;
    private TextView serviceType;
    private TextView customerScoring;
    private TextView customerNum;
    private TextView sellTurnoverCount;
    private TextView rentTurnoverCount;
    private TextView monthShowingsCount;
    private TextView concernAmount;

    /** 房源的2个列表 */
    UniversalAdapter houseAdapter;
    private RecyclerView houseRecycler;
    private RelativeLayout houseEmptyPrompt;
    /**
     * The same list instance is handed to houseAdapter; bindSellHouses clears and refills it in
     * place and then passes it to setItems again.
     */
    private List<HouseRow> houseRows;
    UniversalAdapter communityAdapter;
    private RecyclerView communityRecycler;
    private RelativeLayout communityEmptyPrompt;
    private List<RentRow> communityRows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not added to container here.
        rootView = inflater.inflate(R.layout.view_agent_detail_top, container, false);

        // Adapters and their backing lists are created before bindViews starts the detail request,
        // so incoming data always finds them in place.
        initRecyclerViews();
        bindViews();

        return rootView;
    }

    /**
     * bindViews reads agentId only once, during onCreateView, so a later call has no effect on the
     * request already sent.
     */
    public void setAgentId(String id){
        this.agentId = id;
    }

    /**
     * One grid row holding up to two listings; counts carries the list's total and is copied to
     * every row.
     */
    class HouseRow implements Serializable {
        private BestHouseList.HouseListItem houseBean_1;//有可能为空
        /**
         * Left null on the last row when the source list has an odd length.
         */
        private BestHouseList.HouseListItem houseBean_2;

        public BestHouseList.HouseListItem getHouseBean_1() {
            return houseBean_1;
        }

        public void setHouseBean_1(BestHouseList.HouseListItem houseBean_1) {
            this.houseBean_1 = houseBean_1;

        }

        public BestHouseList.HouseListItem getHouseBean_2() {
            return houseBean_2;
        }

        public void setHouseBean_2(BestHouseList.HouseListItem houseBean2) {
            this.houseBean_2 = houseBean2;
        }

        private String counts;
        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }
    }

    /**
     * Same two-per-row pairing as HouseRow, but for community items.
     */
    class RentRow implements Serializable {
        private AgentListData.AgentItem bean_1;//有可能为空
        /**
         * Null on the last row when the community list has an odd length.
         */
        private AgentListData.AgentItem bean_2;

        public AgentListData.AgentItem getBean_1() {
            return bean_1;
        }

        public void setBean_1(AgentListData.AgentItem bean) {
            this.bean_1 = bean;
        }

        public AgentListData.AgentItem getBean_2() {
            return bean_2;
        }

        public void setBean_2(AgentListData.AgentItem bean_2) {
            this.bean_2 = bean_2;
        }

        private String counts;
        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }
    }

    public void setActivity(AgentDetailActivity activity) {
        this.activity = activity;
    }

    private void bindViews() {
        // The id lookups here happen after initRecyclerViews, which has already looked up the grid
        // views.
        scrollView = (ScrollView) rootView.findViewById(R.id.dragScrollView);
        //between top title
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_agent_top_content);
        promptLayout = (RelativeLayout) rootView.findViewById(R.id.layout_prompt_content);
        promptInfo = (TextView) rootView.findViewById(R.id.tv_prompt_info);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        //agent info
        scoringLayout = (LinearLayout) rootView.findViewById(R.id.ll_agent_detail_scoring);
        agentImage = (ImageView) rootView.findViewById(R.id.cimg_agent);
        titleName = (TextView) rootView.findViewById(R.id.tv_agent_title_name);
        workingTime = (TextView) rootView.findViewById(R.id.tv_agent_info_working_time);
        businessScope = (TextView) rootView.findViewById(R.id.tv_agent_info_business_scope);
        serviceType = (TextView) rootView.findViewById(R.id.tv_agent_info_service_type);
        customerScoring = (TextView) rootView.findViewById(R.id.tv_agent_info_customer_scoring);
        customerNum = (TextView) rootView.findViewById(R.id.tv_agent_info_customer_num);
        sellTurnoverCount = (TextView) rootView.findViewById(R.id.tv_agent_record_history_selling);
        rentTurnoverCount = (TextView) rootView.findViewById(R.id.tv_agent_record_rent_history_selling);
        monthShowingsCount = (TextView) rootView.findViewById(R.id.tv_agent_record_month_to_see);
        concernAmount = (TextView) rootView.findViewById(R.id.tv_agent_record_concern_amount);

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_agent_top_empty);

        ((CustScrollView) scrollView).setListener(new TopScrollChangeListener(this));

        // Sends whatever agentId holds at this point, which is null if setAgentId was not called
        // first.
        loadAgentDetail(agentId);
    }

    private void initRecyclerViews(){
        houseRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_agent_select_listings);
        houseEmptyPrompt = (RelativeLayout) rootView.findViewById(R.id.layout_prompt_1);
        houseRows = new ArrayList<>();
        // The adapter shares houseRows, so changing that list changes what the adapter sees.
        houseAdapter = new AgentHouseAdapter(this, houseRows, getActivity());
        houseRecycler.setLayoutManager(new NonScrollLayoutManager(this, getActivity()));
        houseRecycler.setAdapter(houseAdapter);

        communityRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_agent_community);
        communityEmptyPrompt = (RelativeLayout) rootView.findViewById(R.id.layout_prompt_2);
        // Looked up inside the community prompt rather than from rootView, because the same id also
        // exists in the top prompt and a root-level lookup would return whichever comes first.
        TextView communityPrompt = (TextView) communityEmptyPrompt.findViewById(R.id.tv_prompt_info);
        // Only the community prompt gets this text; the listings prompt keeps its layout text.
        communityPrompt.setText("暂无信息");
        communityRows = new ArrayList<>();
        communityAdapter = new AgentCommunityAdapter(this, communityRows, getActivity());
        communityRecycler.setLayoutManager(new NonScrollCommunityLayoutManager(this, getActivity()));
        communityRecycler.setAdapter(communityAdapter);
    }

    private void loadAgentDetail(String id){
        // Stays empty for a guest, so the request then carries an empty user id; when logged in,
        // the uid is appended as text.
        String userId = "";
        if(isLoggedIn()){
            userId += getUserSession().getUid();
        }
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getBrokerInfo(Constants.SUCCESS_CODE,
                Constants.API_VERSION, id, userId)).execute(
                new AgentDetailCallback(this), getActivity());
    }

    void bindAgentInfo(AgentInfo info) {
        String businessTime = "";
        String scope;
        String type = "";

        // A missing service length falls back to "1", so the view reads "1年" and the share text
        // reads "从业1年".
        if (AppUtils.isEmptyOrNull(info.getNx())) {
            businessTime = "1";
        } else {
            businessTime = info.getNx();
        }

        // Both area names present gives "A - B"; only one present gives just that name with no
        // dash; neither gives an empty scope.
        if (!AppUtils.isEmptyOrNull(info.getQyname()) && !AppUtils.isEmptyOrNull(info.getSqname())) {
            scope = info.getQyname() + " - " + info.getSqname();
        } else {
            scope = (AppUtils.isEmptyOrNull(info.getQyname()) ? "" : info.getQyname())
                    + (AppUtils.isEmptyOrNull(info.getSqname()) ? "" : info.getSqname());
        }

        // Only "0", "1" and "2" map to a label; any other value leaves the service type blank.
        if (!AppUtils.isEmptyOrNull(info.getBtype())) {
            if("0".equals(info.getBtype())){
                type = "全能";
            }else if ("1".equals(info.getBtype())) {
                type = "买卖";
            } else if ("2".equals(info.getBtype())) {
                type = "租赁";
            }
        }

        // getActivity() is null once the fragment is detached; both the image load and the
        // dip-to-pixel conversion need a context, so they are skipped then.
        if(getActivity() != null){
            ImagePreset.AGENT.displayImageCircle(agentImage, info.getBrokerimg(), AppUtils.dipToPx(getActivity(), -6));
        }

        // When the name is empty, the title keeps whatever text the layout already shows.
        if(!AppUtils.isEmptyOrNull(info.getBname())){
            titleName.setText(info.getBname());
        }

        workingTime.setText(businessTime + "年");
        businessScope.setText(scope);
        serviceType.setText(type);
        // Each count is written only when non-empty, so an empty value keeps the previous text
        // instead of clearing it.
        if (!AppUtils.isEmptyOrNull(info.getSell_turnover_cnt())) {
            sellTurnoverCount.setText(info.getSell_turnover_cnt());
        }
        if (!AppUtils.isEmptyOrNull(info.getRent_turnover_cnt())) {
            rentTurnoverCount.setText(info.getRent_turnover_cnt());
        }
        if (!AppUtils.isEmptyOrNull(info.getCnt_30_showings())) {
            monthShowingsCount.setText(info.getCnt_30_showings());
        }

        if (!AppUtils.isEmptyOrNull(info.getFocusNum() + "")) {
            concernAmount.setText(info.getFocusNum() + "");
        }

        // The score is shown when either the score or the rating count is present. Then, because
        // && binds tighter than ||, it is shown when the score or the count is something other
        // than "0" or "0.0". "#.0" keeps one decimal and drops a leading zero: 4.75 gives "4.8"
        // and 0.5 gives ".5".
        if(!AppUtils.isEmptyOrNull(info.getDkscore()) || !AppUtils.isEmptyOrNull(info.getPjcnt())){
            try{
                String score = info.getDkscore();
                String num = info.getPjcnt();
                if(!"0".equals(score) && !"0.0".equals(score) || !"0".equals(num) && !"0.0".equals(num)) {
                    DecimalFormat format = new DecimalFormat("#.0");
                    customerScoring.setText(format.format(Double.valueOf(score)));
                }
            }catch(Exception e){
                customerScoring.setText("");
                e.printStackTrace();
            }
        }
        // Pushes the follow count, share text, share image and follow state to the host activity,
        // and shows its bottom bar.
        if (activity != null) {

            activity.focusNumValue = info.getFocusNum();
            activity.showBottomBar();
            // Example: type "买卖", name "A", community "B", shop "C" and length "3" give
            // "买卖A,BC,从业3年"; missing parts become empty strings.
            activity.shareContent = type + (AppUtils.isEmptyOrNull(info.getBname()) ? "" : info.getBname()) + ","
                    + (AppUtils.isEmptyOrNull(info.getSqname()) ? "" : info.getSqname()) + (AppUtils.isEmptyOrNull(info.getShopname()) ? "" : info.getShopname()) + ",从业" + (AppUtils.isEmptyOrNull(businessTime) ? "" : businessTime) + "年";
            activity.shareImageUrl = info.getBrokerimg();

            // "1" marks the agent as followed and any other non-empty value as not followed; an
            // empty value leaves the activity's state unchanged.
            if (!AppUtils.isEmptyOrNull(info.getFocusstate())){
                String follow = info.getFocusstate();
                activity.setConcerned(follow.equals("1")?true:false);
            }

        }

    }

    /**
     * Lets the host update the follow count after a follow action; an empty amount keeps the
     * current text.
     */
    public void setConcernAmount(String amount){
        if (!AppUtils.isEmptyOrNull(amount) ) {
            concernAmount.setText(amount);
        }
    }

    /**
     * 2个一行
     * @param list
     */
    void bindSellHouses(BestHouseList list) {
        // With no listings, the method returns before touching the views, so the empty prompt and
        // any earlier rows stay as they were.
        if(list == null || list.getList().size() < 1){
            return;
        }

        if(houseRows == null){
            houseRows = new ArrayList<>();
        }
        houseRows.clear();
        houseRecycler.setVisibility(View.VISIBLE);
        houseEmptyPrompt.setVisibility(View.GONE);
        // Rows are ceil(n/2) through (n + 1) / 2: five items give three rows, and the third row
        // holds item 4 with bean 2 left null.
        for (int index = 0; index < (list.getList().size() + 1) / 2; index ++){
            HouseRow row = new HouseRow();
            row.setCounts(list.getCount());
            if(list.getList().get(index * 2) != null){
                row.setHouseBean_1(list.getList().get(index * 2));
            }
            // The bounds check stops the odd-length case from reading past the end of the list.
            if(index * 2 + 1 < list.getList().size() && list.getList().get(index * 2 + 1) != null){
                row.setHouseBean_2(list.getList().get(index * 2 + 1));
            }
            houseRows.add(row);
        }
        houseAdapter.setItems(houseRows);
    }

    /**
     * 2个一行
     * @param data
     */
    void bindCommunities(AgentListData data) {
        // Same early return as the listings: an empty or null result leaves the community prompt
        // showing.
        if(data == null || data.getList().size() < 1){
            return;
        }

        if(communityRows == null){
            communityRows = new ArrayList<>();
        }
        communityRows.clear();
        communityRecycler.setVisibility(View.VISIBLE);
        communityEmptyPrompt.setVisibility(View.GONE);
        // Same pairing as bindSellHouses: for example, three communities give two rows, the second
        // holding only item 2.
        for (int index = 0; index < (data.getList().size() + 1) / 2; index ++){
            RentRow row = new RentRow();
            row.setCounts(data.getCount());
            if(data.getList().get(index * 2) != null){
                row.setBean_1(data.getList().get(index * 2));
            }
            if(index * 2 + 1 < data.getList().size() && data.getList().get(index * 2 + 1) != null){
                row.setBean_2(data.getList().get(index * 2 + 1));
            }
            communityRows.add(row);
        }
        communityAdapter.setItems(communityRows);
    }


    public void setStateListener(StateListener l) {
        stateListener = l;
    }

    /**
     * Swaps between the empty layout and the content layout; showContent does the reverse.
     */
    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void scrollToTop() {
        // FOCUS_UP makes fullScroll jump to the very top of the scroll content.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    private void initHook() {
    }

    private void applyMargins(View view) {
        // The cast requires the view's parent to be a LinearLayout; the dp values are converted to
        // pixels for the current screen density.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = AppUtils.dipToPx(getActivity(), 10);//10dp
        params.rightMargin = AppUtils.dipToPx(getActivity(), 20);//20dp
        view.setLayoutParams(params);
    }

    private void applyCircleOnLayout(final ImageView imageView) {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(this, imageView));
    }
}
