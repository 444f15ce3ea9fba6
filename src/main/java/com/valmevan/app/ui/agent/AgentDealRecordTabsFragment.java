/*
 * Shows a broker's sale and rental deal records under two tabs that share one list and adapter.
 * onCreate reads the broker id, city id and starting tab from the fragment arguments. onCreateView
 * builds the views, selects the starting tab and sends the requests, and setParams can later
 * replace broker and city and request again. Records sit in sellRecords and rentRecords. selectTab
 * restyles the tab headers, stores the current tab and either gives the chosen list to the adapter
 * with its record type or shows the empty layout. Each request callback and each tab click
 * listener is constructed with this fragment.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AgentDealRecordTabsFragment extends BaseFragment {

    ListView listView;

    TextView promptInfo;

    RelativeLayout emptyLayout;

    DealRecordAdapter adapter;

    private String brokerId;

    private String cityId ;

    private List<BuyRecordResponse.DealRecord> records;

    private RecordType recordType;

    /**
     * Tells the adapter which labels and units to use; selectTab sets SELLRECORD for the sale tab
     * and RENTRECORD for the rental tab.
     */
    public static enum RecordType{
        SELLRECORD,RENTRECORD
    }

    LinearLayout sellTab;

    LinearLayout rentTab;

    private boolean sellSelected = true;

    /**
     * Starting tab taken from the arguments: 0 opens the sale tab and any other value the rental
     * tab. Bundle.getInt gives 0 when the key is absent.
     */
    private int initialTab = 0;

    TextView sellTitle;

    TextView rentTitle;

    private View sellLine;

    private View rentLine;

    /**
     * Per-tab record lists; selectTab shows the list view only when the chosen one is non-empty.
     */
    List<BuyRecordResponse.DealRecord> sellRecords=new ArrayList<>();

    List<BuyRecordResponse.DealRecord> rentRecords=new ArrayList<>();

    private boolean sellFirst = true;

    /**
     * The tab now shown, 0 for sales and 1 for rentals, updated by selectTab.
     */
    int currentTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, since its values are read without a check.
        Bundle bundle = getArguments();
        brokerId = bundle.getString("brokerId");
        // The city id falls back to Constants.SUCCESS_CODE when the argument is absent.
        cityId = bundle.getString("cityId_key", Constants.SUCCESS_CODE);
        initialTab = bundle.getInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_agent_deal_record_1,null);
        initViews(view);
        // Without a broker id no tab is selected, so the headers keep their layout styling and no
        // request is sent.
        if (!AppUtils.isEmptyOrNull(brokerId)) {
            // A sale start selects sales and then requests both lists. Any other start selects
            // rentals and requests only rentals.
            if (initialTab == 0) {
                // selectTab runs before any request has answered, so with empty lists it first
                // shows the empty layout.
                selectTab(true);
                loadRentRecords();
                loadSellRecords();
            } else {
                selectTab(false);
                loadRentRecords();
            }
        }
        return view;
    }

    private void initViews(View view) {
        sellTitle = (TextView) view.findViewById(R.id.tv_title_1);
        rentTitle = (TextView) view.findViewById(R.id.tv_title_2);

        sellTab = (LinearLayout) view.findViewById(R.id.layout_1);
        rentTab = (LinearLayout) view.findViewById(R.id.layout_2);

        sellLine = view.findViewById(R.id.line_1);
        rentLine = view.findViewById(R.id.line_2);

        listView= (ListView) view.findViewById(R.id.recycler_agent_deal_record);
        emptyLayout= (RelativeLayout) view.findViewById(R.id.layout_empty);
        promptInfo= (TextView) view.findViewById(R.id.tv_prompt_info);

        // The adapter begins on an empty list of its own; selectTab later hands it sellRecords or
        // rentRecords.
        records=new ArrayList<>();
        adapter=new DealRecordAdapter(getActivity(),records);
        listView.setAdapter(adapter);

        // tab listener
        sellTab.setOnClickListener(new DealRecordSellTabClickListener(this));
        rentTab.setOnClickListener(new DealRecordRentTabClickListener(this));
    }

    /**
     * Replaces broker and city and, when the broker id is non-empty, requests both lists again.
     * The requests are run with getActivity(), which is null before the fragment is attached.
     */
    public void setParams(String brokerId,String cityId) {
        this.brokerId = brokerId;
        this.cityId = cityId;
        if (!AppUtils.isEmptyOrNull(this.brokerId)) {
            loadRentRecords();
            loadSellRecords();
        }
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    /**
     * Gives the chosen tab a black title and a visible underline and the other a gray title and a
     * hidden underline, stores the tab index, and then updates the list.
     */
    void selectTab(boolean sellSelect) {
        int black = ContextCompat.getColor(getActivity(), R.color.normal_black);
        int grayTextColor = ContextCompat.getColor(getActivity(), R.color.select_house_normal);
        if (sellSelect) {//售房
            sellTitle.setTextColor(black);
            sellLine.setVisibility(View.VISIBLE);
            rentTitle.setTextColor(grayTextColor);
            rentLine.setVisibility(View.GONE);
            currentTab = 0;

            // The record type is set before setItems so that rows bound from the new list get sale
            // labels. An empty list leaves the adapter's previous items in place, hidden behind
            // the empty layout.
            if(sellRecords!=null&&sellRecords.size()>0){
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                adapter.setRecordType(RecordType.SELLRECORD);
                adapter.setItems(sellRecords);
            }else{
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {//租房
            rentTitle.setTextColor(black);
            rentLine.setVisibility(View.VISIBLE);
            sellTitle.setTextColor(grayTextColor);
            sellLine.setVisibility(View.GONE);
            currentTab = 1;
            if(rentRecords!=null&&rentRecords.size()>0){
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                adapter.setRecordType(RecordType.RENTRECORD);
                adapter.setItems(rentRecords);
            }else{
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 经纪人租赁成交记录
     */
    private void loadRentRecords() {
        // Sent without a broker-id check, so callers check first, as onCreateView and setParams
        // do.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentDealResult(cityId,Constants.API_VERSION,brokerId)).execute(new DealTabsRentRecordCallback(this),getActivity());
    }

    /**
     * 经纪人买卖成交记录
     */
    private void loadSellRecords() {
        // Skipped when brokerId is null or empty.
        if(!AppUtils.isEmptyOrNull(brokerId)) {
            // Sales request for this city and broker; the result goes to a
            // DealTabsSellRecordCallback holding this fragment.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeDealResult(cityId, Constants.API_VERSION, brokerId)).execute(new DealTabsSellRecordCallback(this), getActivity());
        }
    }

    /**
     * Formats rows the same way as AgentBuyRecordActivity's adapter, but puts the date under a
     * 签约日期 label.
     */
    class DealRecordAdapter extends ListBaseAdapter<BuyRecordResponse.DealRecord> {

        private RecordType recordType;
        public void setRecordType(RecordType recordType) {
            this.recordType = recordType;
        }

        public DealRecordAdapter(Context context,List<BuyRecordResponse.DealRecord> items) {
            super(context,items);
        }

        @Override
        protected View bindView(View convertView, int position) {
            if(convertView==null){
                convertView = inflater.inflate(R.layout.item_agent_detail_record,null);
            }

            TextView dealFlag = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_flag);
            TextView dealTitle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_title);
            TextView dealOrientation = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_orientation);
            ImageView dot = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.dot_1);
            TextView dealFloor = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_floor);
            TextView dealTotalPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_agent_detail_total_price);
            TextView dealPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_price);
            TextView dealDate = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_deal_date);

            // Filled only when a record type is set and items exist; selectTab sets the type only
            // when it hands over a non-empty list.
            if(recordType != null &&items.size()>0){
                String floor="";

                BuyRecordResponse.DealRecord deal = items.get(position);

                if(recordType.equals(RecordType.SELLRECORD)){
                    dealFlag.setText("已售");
                    if(!AppUtils.isEmptyOrNull(deal.getPrice())){
                        dealTotalPrice.setText(deal.getPrice() + "万");
                    }else{
                        dealTotalPrice.setText("暂无");
                    }
                    if(!AppUtils.isEmptyOrNull(deal.getAverageprice())){
                        dealPrice.setText(deal.getAverageprice() + "元/㎡");
                    }else{
                        dealPrice.setText("");
                    }
                }else{
                    dealFlag.setText("已租");
                    if(!AppUtils.isEmptyOrNull(deal.getPrice())){
                        dealTotalPrice.setText(deal.getPrice() + "元/月");
                    }else{
                        dealTotalPrice.setText("暂无");
                    }
                    dealPrice.setText("");
                }

                // The title joins community, rooms and area, dropping empty parts: "A", "2", "1"
                // and "89" give "A   2室1厅  89㎡".
                String str="";
                if(!AppUtils.isEmptyOrNull(deal.getCommunityname())){
                    str=deal.getCommunityname()+"   ";
                }
                if(!AppUtils.isEmptyOrNull(deal.getBedroom())){
                    str+=deal.getBedroom()+"室";
                }
                if(!AppUtils.isEmptyOrNull(deal.getLivingroom())){
                    str+=deal.getLivingroom()+"厅"+"  ";
                }else{
                    str+="  ";
                }
                if(!AppUtils.isEmptyOrNull(deal.getArea())){
                    str+=deal.getArea()+"㎡";
                }
                dealTitle.setText(str);

                if(!AppUtils.isEmptyOrNull(deal.getHeading())){
                    dealOrientation.setText(deal.getHeading());
                }else{
                    dealOrientation.setText("");
                }

                if(!AppUtils.isEmptyOrNull(deal.getFloortype())){
                    floor+=deal.getFloortype();
                }
                dealFloor.setText(floor);


                // This runs for both record types, so a rental row that has an average price shows
                // it, replacing the empty text set above.
                if(!AppUtils.isEmptyOrNull(deal.getAverageprice())){
                    dealPrice.setText(deal.getAverageprice() + "元/㎡");
                }

                if(!AppUtils.isEmptyOrNull(deal.getSigntime())){
                    dealDate.setText("签约日期："+deal.getSigntime());
                }else{
                    dealDate.setText("签约日期："+"暂无");
                }

                // The dot shows only when both the orientation text and the floor type are
                // non-empty.
                if(AppUtils.isEmptyOrNull(dealOrientation.getText().toString())||AppUtils.isEmptyOrNull(floor)){
                    dot.setVisibility(View.GONE);
                }else{
                    dot.setVisibility(View.VISIBLE);
                }


            }
            return convertView;

        }
    }
    /**
     * Returns true when the list has no child views, as when it is empty or not yet laid out, or
     * when its first on-screen child's top is flush with the list's top edge.
     */
    public boolean isAtTop(){
        View childAt = listView.getChildAt(0);
        if(childAt==null){
            return true;
        }
        return childAt!=null && childAt.getTop()==0;
    }
}
