/*
 * Shows a paged, filterable list of agents: on creation it sets up the search bar, the condition
 * bar (district tab, a hidden filter tab and a sort tab), a loading state and the list, then
 * requests the first page. District, sort and keyword choices are written into the shared fields
 * regionId, subRegionId, sortId and keyword. pageIndex goes back to 1 on each such change, and
 * loadAgents sends those fields with pageIndex and pageLimit to the broker-list endpoint, handing
 * the reply to AgentListCallback. Pull-to-refresh restarts at page 1 and load-more advances the
 * page. selectedCondition records the last opened panel so the same index is passed to hidePanel
 * when closing.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.CustomEditText;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;
import com.valmevan.app.view.popview_select.PopMuiltiSelectView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人列表
 */
@org.xutils.view.annotation.ContentView(value = R.layout.activity_agent_list)
public class AgentListActivity extends BaseActivity implements XListView.OnXListViewListener {

    /**selectedCondition:0城区 2排序 -1默认 */
    int selectedCondition = -1;
    boolean hasLoaded = false;
    /** pageIndex:请求数据页序 */
    int pageIndex = 1;
    /** pageLimit:每页数据条数  */
    private final int pageLimit = 15;

    /**
     * Views marked with ViewInject are bound from the layout named in the ContentView annotation
     * by xUtils injection; none of them is assigned in this class, and init reads them right after
     * super.onCreate.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.header_search)
    private Toolbar headerSearch;
    @org.xutils.view.annotation.ViewInject(value = R.id.rv_agent_list)
    XListView listView;
    @org.xutils.view.annotation.ViewInject(value = R.id.smart_agent_select)
    SmartSelectHouseView smartSelectView;
    @org.xutils.view.annotation.ViewInject(value = R.id.pop_select_view_agent)
    PopSelectView popSelectView;
    @org.xutils.view.annotation.ViewInject(value = R.id.layout_empty)
    RelativeLayout emptyLayout;
    @org.xutils.view.annotation.ViewInject(value = R.id.loadingView)
    private LoadingView loadingView;
    @org.xutils.view.annotation.ViewInject(value = R.id.loadingLayout)
    FrameLayout loadingLayout;
    /**
     * Backing list handed to the adapter in initListView; loadAgents replaces this field with a
     * new empty list before each request.
     */
    List<AgentBase> agentList;

    /**
     * Built lazily on the first showPromptDialog call and then reused.
     */
    CustomDialog promptDialog;

    /**指定区域ID */
    private String regionId = "";

    /** 搜索关键字*/
    String keyword = "";
    /**排序参数  */
    private String sortId = "";
    /**指定子区域ID */
    private String subRegionId = "";
    /**城区数据 */
    private List<DistrictData> districtList;
    /**
     * Field returned by setupSearchToolbar; onActivityResult writes a keyword returned from the
     * search screen back into it.
     */
    CustomEditText searchEdit;
    int totalPages;
    /**经纪人列表 */
    ListBaseAdapter<AgentBase> adapter;
    /**经纪人基底 */
    AgentBase broker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init(){
        // Order matters: the search bar and condition bar must exist before loadAgents, which
        // reads smartSelectView and the filter fields, and showEmpty puts up the loading state
        // before the first request goes out.
        initSearchBar();
        initSelectView();
        showEmpty();
        initListView();
        loadAgents();

    }

    /**
     * Clears the page and all four filters so the next loadAgents asks for page 1 unfiltered,
     * unless a keyword is set afterwards as onActivityResult does.
     */
    private void resetFilters() {
        pageIndex = 1;
        regionId = "";
        subRegionId = "";
        keyword = "";
        sortId = "";
    }

    /**
     * Returns the panels and tab bar to their initial state and restores the three default tab
     * titles, so no district or sort label from before a reset stays on screen.
     */
    private void setSelectTitles(){
        if(popSelectView!=null){
            popSelectView.refreshPanels();
        }
        if(smartSelectView!=null){
            smartSelectView.resetAll();
        }
        smartSelectView.setCheckBoxText("城区",0);
        smartSelectView.setCheckBoxText("筛选",1);
        smartSelectView.setCheckBoxText("排序",2);
    }

    /**
     * 初始化 搜索bar
     */
    private void initSearchBar(){
        searchEdit = (CustomEditText) setupSearchToolbar(headerSearch, true);
        searchEdit.setHint("请输入经纪人相关信息搜索");
        // With focus disabled the field acts as a button: a tap runs AgentListSearchClickListener
        // instead of opening the keyboard here.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnClickListener(new AgentListSearchClickListener(this));
        // The watcher also sees programmatic changes, such as the setText in onActivityResult.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // 跳转经纪人详情
        Bundle bundle = getIntent().getExtras();
        // When launched with both a cityid and a code extra, the same bundle gets copies under
        // brokerId and cityId_key and AgentDetail2Activity is opened with a slide-in animation;
        // the list is still built behind it. If either value is missing or empty, nothing is
        // forwarded.
        if (bundle != null) {
            String cityId = (String) bundle.get("cityid");
            String brokerId = (String) bundle.get("code");

            if (!TextUtils.isEmpty(brokerId) && !TextUtils.isEmpty(cityId)) {
                bundle.putString("brokerId", brokerId);
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(AgentDetail2Activity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            }
        }
    }

    /**
     * 初始化 条件选择view
     */
    private void initSelectView(){
        popSelectView.setSmartView(smartSelectView);
        smartSelectView.setSmartSelectedIsVisible(false);
        smartSelectView.setCheckBoxText("城区",0);
        smartSelectView.setCheckBoxText("筛选",1);
        smartSelectView.setCheckBoxText("排序",2);
        // Panel modes come from PopSelectView constants; the first panel is later cast to
        // PopMuiltiSelectView and the third to PopSingleSelectView, so these modes must produce
        // those view types.
        popSelectView.setupViews(PopSelectView.FIRST_MULTI_HIDDEN_LIST, PopSelectView.SECOND_SINGLE_CLEAR, PopSelectView.THIRD_SINGLE_CLEAR);
        // District data arrives asynchronously through AgentConditionCallback; the first panel is
        // filled by setDistrictData.
        loadDistricts();
        // Only tabs 0 and 2 get a check listener, because tab 1, its divider and its condition row
        // are hidden below.
        smartSelectView.setCheckChangeListener(new ConditionCheckListener(), 0);
        smartSelectView.setCheckChangeListener(new ConditionCheckListener(), 2);
        popSelectView.setSmartSelectHouseView(smartSelectView);
        smartSelectView.getCbSecond().setVisibility(View.GONE);
        smartSelectView.getTvLineSecond().setVisibility(View.GONE);
        smartSelectView.getLl_second_select_condition().setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows both the no-data layout and a running loading animation, the state
     * the screen is in while the first page is requested.
     */
    private void showEmpty(){
        helper.showEmpty(R.string.no_data,0);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For a logged-in user the user data is refreshed every time the screen comes back to the
        // foreground.
        if (isLoggedIn()) {
            UserManager.getInstance();
            UserManager.refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1101 opens the message screen and request 1201 starts a chat with the agent held
        // in broker, each only when the result is OK and the user is logged in; broker must be set
        // before 1201 is started, since its fields are read here.
        if (requestCode == 1101) {
            if (resultCode == RESULT_OK) {
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class);
                }
            }
        }else if (requestCode == 1201) {
            if (resultCode == RESULT_OK) {
                if (isLoggedIn()) {
                    UserManager.getInstance();
                    UserManager.startChat(this, broker.getBrokerid(), broker.getBrokerimg(), broker.getBname(), broker.getMobile());
                }
            }
        }

        // Request 200 returns a keyword under keyWord: filters and tab titles are reset first so
        // only the keyword applies, then it is shown in the field and page 1 is loaded; data must
        // be non-null in this case.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            resetFilters();
            setSelectTitles();
            keyword = data.getStringExtra("keyWord");
            searchEdit.setText(keyword);
            loadAgents();
        }
    }

    /**
     * 初始化 经纪人列表
     */
    private void initListView(){
        // Created only if absent, so the adapter receives the instance the field holds at this
        // point.
        if(agentList==null){
            agentList = new ArrayList<>();
        }
        adapter = new AgentListAdapter(this,context,agentList);
        listView.setAdapter(adapter);
        // Load-more starts disabled and pull-to-refresh enabled; both events come back to this
        // activity through OnXListViewListener.
        listView.setPullLoadEnable(false);
        listView.setPullEnabled(true);
        listView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page with the current filters.
        this.pageIndex = 1;
        loadAgents();
    }

    @Override
    public void onLoadMore() {
        // Asks for the following page with the same filters, e.g. pageIndex 1 becomes 2, still 15
        // rows per page.
        this.pageIndex ++ ;
        loadAgents();
    }

    /**
     * Each call replaces the dialog's callback with one bound to the given phone, so the dialog
     * always acts on the number from its latest showing.
     */
    private void showPromptDialog(String phone){
        if(promptDialog==null){
            promptDialog = new CustomDialog(this,R.layout.layout_dialog_white);
            promptDialog.setCancelable(true);
        }
        promptDialog.setCallback(new AgentPhoneDialogCallback(this,phone));
        promptDialog.show();
    }

    /**
     *  加载 经纪人列表
     *
     */
    final void loadAgents() {
        // Each request starts from a new empty agentList.
        agentList = new ArrayList<>();
        // Before every request the tab bar is made visible if it was gone, and its sort row is
        // hidden.
        if (smartSelectView.getVisibility() == View.GONE) {
            smartSelectView.setVisibility(View.VISIBLE);
        }
        smartSelectView.getLlSortHouselist().setVisibility(View.GONE);
        // Sends page, page size and the four filters as strings; an empty string means no filter,
        // as set by resetFilters and by the default sort choice, and the fifth argument is always
        // empty.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getBrokerList(
                                Constants.SUCCESS_CODE,
                                Constants.API_VERSION,
                                pageIndex + "",
                                pageLimit + "",
                                "",
                                regionId,
                                subRegionId,
                                keyword,
                                sortId
                        ))
                .execute(new AgentListCallback(this), this);
    }

    /**
     * 加载城区 数据
     *
     */
    public void loadDistricts() {
        // Requests the region list; the reply goes to AgentConditionCallback with this activity.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION))
                .execute(new AgentConditionCallback(this), this);
    }

    /**
     * 显示 城区架构
     */
    void setDistrictData(List<DistrictData> districtList) {
        // Keeps the list and hands it to the first panel, whose selections go to
        // DistrictSelectListener.
        this.districtList = districtList;
        ((PopMuiltiSelectView) popSelectView.getFirstView()).setListDistrictData(this.districtList);
        ((PopMuiltiSelectView) popSelectView.getFirstView()).setOnItemClickChangeListener(new DistrictSelectListener());
    }

    /**
     * 将 text 中从 start 起、长度为 keyword 的部分标红
     */
    void highlightKeyword(int start, String text, String keyword,TextView textView){
        // The span covers start up to start plus keyword length, exclusive, e.g. text "abcdef",
        // keyword "cd", start 2 colours indices 2 and 3; that range must lie inside text or
        // setSpan throws.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff4444"));

        spannable.setSpan(span, start, keyword.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 有弹出的条件面板时先关闭面板
     */
    @Override
    public void exitWithTransition(){
        // hidePanel receives selectedCondition, the index of the last panel opened.
        if (popSelectView.isAnyPanelVisible()) {
            popSelectView.hidePanel(selectedCondition);
        } else {
            super.exitWithTransition();
        }
    }

    /**
     * Maps the three tab check boxes to panels 0, 1 and 2: checking shows a panel and records its
     * index, unchecking hides whichever panel was recorded; the sort options and their listener
     * are rebuilt each time the sort tab is checked.
     */
    class ConditionCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_first_select_condition: {
                    if (isChecked) {
                        popSelectView.showPanel(0);
                        selectedCondition = 0;
                    } else {
                        popSelectView.hidePanel(selectedCondition);
                    }
                }
                break;
                case R.id.cb_second_select_condition:
                    if (isChecked) {
                        popSelectView.showPanel(1);
                        selectedCondition = 1;
                    } else {
                        popSelectView.hidePanel(selectedCondition);
                    }
                    break;


                case R.id.cb_third_select_condition: {
                    if (isChecked) {
                        // The number is the sort id: 0 becomes an empty sortId in
                        // SingleSortSelectListener, the others are sent as text, e.g. 3 as "3".
                        List<SearchFilter> sortFilters = new ArrayList<>();
                        sortFilters.add(new SearchFilter("默认", 0));
                        sortFilters.add(new SearchFilter("买卖成交量从高到低", 3));
                        sortFilters.add(new SearchFilter("租赁成交量从高到低", 4));
                        sortFilters.add(new SearchFilter("带看量从高到低", 2));
                        ((PopSingleSelectView) popSelectView.getThirdView()).setItems(sortFilters, true);
                        ((PopSingleSelectView) popSelectView.getThirdView()).setOnItemSingleClickChangeListener(new SingleSortSelectListener(2));
                        popSelectView.showPanel(2);
                        selectedCondition = 2;
                    } else {
                        popSelectView.hidePanel(selectedCondition);
                    }
                }
                break;
            }
        }
    }

    /**
     * A title equal to the default tab text 城区 gives tab 0 the normal colour and no selected
     * state, any other title the yellow colour; in both cases the title is shown on tab 0, both
     * region ids are replaced, page 1 is reloaded and the panel closes.
     */
    class DistrictSelectListener implements OnSimpleItemSelectedListener {

        @Override
        public void onSimpleItemSelected(AdapterView<?> parent, int state, String title, String districtID, String districtName, String subDistrictID, String subDistrictName, Integer areaID, String housePrice, int batch, int resource, int rentType) {

            if(title.equals("城区")){
                smartSelectView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                smartSelectView.setFirstContentSelect(false);
            }else {
                smartSelectView.setFirstContentSelect(true);
                smartSelectView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
            }

            pageIndex = 1;
            smartSelectView.setCheckBoxText(title, 0);
            regionId = districtID;
            subRegionId = subDistrictID;
            loadAgents();
            popSelectView.hidePanel(selectedCondition);
        }
    }

    class SingleSortSelectListener implements OnConditionSelectListener {

        /**
         * Value 1 closes the panel and reloads with unchanged filters, value 2 applies a sort
         * choice; only 2 is created in this class.
         */
        int selectType = -1;

        public SingleSortSelectListener(int type) {
            selectType = type;
        }

        @Override
        public void onConditionSelected(int index, SearchFilter filter) {
            if (selectType == 1) {
                popSelectView.hidePanel(selectedCondition);
                pageIndex = 1;
                loadAgents();
            } else if (selectType == 2) {
                // Id 0 clears sortId and restores the 排序 title; another id, e.g. 4, becomes sortId
                // "4" and the option name is shown, and the tab colour then follows whether sortId
                // is empty.
                if (filter.getId() == 0) {
                    sortId = "";
                    smartSelectView.setCheckBoxText("排序", 2);
                } else {
                    sortId = "" + filter.getId();
                    smartSelectView.setCheckBoxText(filter.getName(), 2);
                }

                if(AppUtils.isEmptyOrNull(sortId)){
                    smartSelectView.setCheckBoxTextColor(R.color.select_house_normal, 2);
                    smartSelectView.setThirdContentSelect(false);
                }else {
                    smartSelectView.setThirdContentSelect(true);
                    smartSelectView.setCheckBoxTextColor(R.color.select_house_yellow, 2);
                }
                // The panel is closed before page 1 is reloaded with the new sort.
                popSelectView.hidePanel(selectedCondition);
                pageIndex = 1;
                loadAgents();
            }
        }
    }

    /**
     * Hides the panel recorded in selectedCondition on any click.
     */
    class PopDismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            popSelectView.hidePanel(selectedCondition);
        }
    }
}
