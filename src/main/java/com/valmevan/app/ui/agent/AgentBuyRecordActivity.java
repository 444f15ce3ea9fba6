/*
 * Shows an agent's deal records of one kind in a list, chosen by the intent's record flag: "1" for
 * sales, "2" for rentals. initViews reads the agent id, city id and flag from the launching
 * intent, titles the toolbar, binds a DealRecordAdapter to the matching list (sellRecords or
 * rentRecords) and starts the matching request. The request's callback is constructed with this
 * activity. The inner adapter turns each record into one row, with labels and price units that
 * depend on its record type.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AgentBuyRecordActivity extends BaseActivity {

    private String agentId;

    private Toolbar toolbar;

    RelativeLayout emptyLayout;

    ListView listView;

    DealRecordAdapter adapter;

    private List<BuyRecordResponse.DealRecord> records;

    private String cityId ;

    private String recordFlag ;   //1：买卖二手房；2：租赁二手房

    /**
     * Intent extra key under which callers pass the record flag; it is read in initViews.
     */
    public static final String RECORD_FLAG = "agent_record_flag";

    /**
     * Backing lists for sale and rental mode; only the one matching the flag is given to the
     * adapter.
     */
    List<BuyRecordResponse.DealRecord> sellRecords=new ArrayList<>();

    List<BuyRecordResponse.DealRecord> rentRecords=new ArrayList<>();

    private RecordType recordType;

    /**
     * Picks the labels bindView uses: SELLRECORD gives 已售 and a total price in 万, RENTRECORD gives
     * 已租 and a rent in 元/月.
     */
    public enum RecordType{
        SELLRECORD,RENTRECORD
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_record_list);

        initViews();

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.recycler_agent_deal_record);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);

        toolbar = (Toolbar) findViewById(R.id.header);

        records = new ArrayList<>();

        // Extras are read with getStringExtra, so a missing one is null; a null or empty agentId
        // stops the sales request in loadSellRecords but not the rental one.
        agentId = getIntent().getStringExtra("agentId");
        cityId = getIntent().getStringExtra("cityId_key");
        recordFlag = getIntent().getStringExtra(RECORD_FLAG);

        // A flag other than "1" or "2", including a missing one, sets up neither the toolbar title
        // nor the list adapter and starts no request.
        if("1".equals(recordFlag)){
            setupToolbarWithActions(toolbar, "近一年买卖成交记录" , new BaseActivity.ActionButton[0]);
            adapter= new DealRecordAdapter(context, sellRecords);
            listView.setAdapter(adapter);
            loadSellRecords();
        }else if("2".equals(recordFlag)){
            setupToolbarWithActions(toolbar, "近一年租赁成交记录" , new BaseActivity.ActionButton[0]);
            adapter = new DealRecordAdapter(context, rentRecords);
            listView.setAdapter(adapter);
            loadRentRecords();
        }
    }

    /**
     * 经纪人买卖成交记录
     */
    private void loadSellRecords() {
        // The request is skipped when agentId is null or empty, which leaves the list blank.
        if(!AppUtils.isEmptyOrNull(agentId)) {
            // Builds the sales-deal request for this city, API version and agent, and runs it with
            // a BuyRecordCallback that holds this activity.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeDealResult(cityId, Constants.API_VERSION, agentId)).execute(new BuyRecordCallback(this), context);
        }
    }

    /**
     * 经纪人租赁成交记录
     */
    private void loadRentRecords() {
        // Unlike loadSellRecords, this sends the request without checking agentId; the result goes
        // to an AgentBuyRecordCallback holding this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentDealResult(cityId,Constants.API_VERSION,agentId)).execute(new AgentBuyRecordCallback(this), context);
    }

    /**
     * Binds one deal record per row into the shared item layout; the record type set through
     * setRecordType decides the labels and units.
     */
    class DealRecordAdapter extends ListBaseAdapter<BuyRecordResponse.DealRecord> {

        /**
         * Null until setRecordType is called; while it is null, bindView fills no row.
         */
        private RecordType recordType;
        public void setRecordType(RecordType recordType) {
            this.recordType = recordType;
        }

        public DealRecordAdapter(Context context,List<BuyRecordResponse.DealRecord> items) {
            super(context,items);
        }

        @Override
        protected View bindView(View convertView, int position) {
            // Reuses the recycled row when one is given; otherwise it inflates a fresh one.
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

            // Rows are filled only when a record type is set and the list has items; otherwise the
            // view is returned as inflated or recycled, with whatever text it already held.
            if(recordType != null &&items.size()>0){
                String floor="";

                BuyRecordResponse.DealRecord deal = items.get(position);

                // Sale rows get the total price in 万 (暂无 when missing) and the average price in
                // 元/㎡. Rental rows get the monthly rent in 元/月 and an empty average-price text.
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

                // The title joins community, rooms and area, dropping each empty part: community
                // "A", bedroom "2", living room "1" and area "89" give "A   2室1厅  89㎡". Without a
                // living room the two spaces are still added, giving "A   2室  89㎡".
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

                // The floor text is just the floor type and is empty when that is missing; it also
                // decides the dot below.
                if(!AppUtils.isEmptyOrNull(deal.getFloortype())){
                    floor+=deal.getFloortype();
                }
                dealFloor.setText(floor);


                // This runs for both record types, so a rental row that has an average price shows
                // it too, replacing the empty text set above.
                if(!AppUtils.isEmptyOrNull(deal.getAverageprice())){
                    dealPrice.setText(deal.getAverageprice() + "元/㎡");
                }

                // The date always carries the 成交日期 label and shows 暂无 when the sign time is
                // missing.
                if(!AppUtils.isEmptyOrNull(deal.getSigntime())){
                    dealDate.setText("成交日期："+deal.getSigntime());
                }else{
                    dealDate.setText("成交日期："+"暂无");
                }

                // The dot shows only when both the orientation text and the floor text are
                // non-empty. It is set in both cases because rows are recycled.
                if(AppUtils.isEmptyOrNull(dealOrientation.getText().toString())||AppUtils.isEmptyOrNull(floor)){
                    dot.setVisibility(View.GONE);
                }else{
                    dot.setVisibility(View.VISIBLE);
                }


            }
            return convertView;

        }
    }
}
