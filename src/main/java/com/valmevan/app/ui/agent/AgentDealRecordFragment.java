/*
 * Lists one broker's deal records, either sales or rentals, inside a host that configures it. The
 * host calls setBrokerId and setRecordType before the view is created. onCreateView then builds a
 * list backed by a DealRecordAdapter over an empty list and, when a broker id is set, sends the
 * request for the configured type. Each request runs with a callback constructed with this
 * fragment. The inner adapter formats each record's flag, title, orientation, floor, prices and
 * sign date.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AgentDealRecordFragment extends BaseFragment {

    ListView listView;

    TextView promptInfo;

    RelativeLayout emptyLayout;

    DealRecordAdapter adapter;

    AgentDetailDealFragment detailFragment;

    private String brokerId;

    private List<BuyRecordResponse.DealRecord> records;

    private RecordType recordType;

    /**
     * Chooses which request initViews sends and which label and price unit each row gets.
     */
    public static enum RecordType{
        SELLRECORD,RENTRECORD
    }

    private final String  sellKey="deal_sell";

    private final String  rentKey="deal_rent";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_agent_deal_record,null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        listView= (ListView) view.findViewById(R.id.recycler_agent_deal_record);
        emptyLayout= (RelativeLayout) view.findViewById(R.id.layout_empty);
        promptInfo= (TextView) view.findViewById(R.id.tv_prompt_info);

        // The adapter starts over a new empty list, so no rows show until that list gets records.
        records=new ArrayList<>();
        adapter=new DealRecordAdapter(getActivity(),records);
        listView.setAdapter(adapter);
        // No request is sent without a broker id. With one, recordType is dereferenced, so
        // setRecordType must be called first or a NullPointerException is thrown; any type other
        // than SELLRECORD loads rentals.
        if(!AppUtils.isEmptyOrNull(brokerId)) {
            if (recordType.equals(RecordType.SELLRECORD)) {
                loadSellRecords();
            } else {
                loadRentRecords();
            }
        }
    }

    /**
     * Must be set before onCreateView for anything to load, because setting it later starts no
     * request.
     */
    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setDetailFragment(AgentDetailDealFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    /**
     * Read only in initViews, so it must be set before the view is created; it does not reach the
     * adapter, which has its own field.
     */
    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    /**
     * 经纪人租赁成交记录
     */
    private void loadRentRecords() {

        // Rental request for this broker, with Constants.SUCCESS_CODE as the first argument; the
        // result goes to a RentRecordCallback holding this fragment.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentDealResult(Constants.SUCCESS_CODE,Constants.API_VERSION,brokerId)).execute(new RentRecordCallback(this),getActivity());
    }

    /**
     * 经纪人买卖成交记录
     */
    private void loadSellRecords() {
        // Sales request for this broker, built the same way as the rental one; the result goes to
        // a SellRecordCallback holding this fragment.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeDealResult(Constants.SUCCESS_CODE,Constants.API_VERSION,brokerId)).execute(new SellRecordCallback(this),getActivity());
    }

    /**
     * Returns the list as a plain View; it is null before onCreateView has run.
     */
    public View getListView() {
        return listView;
    }

    /**
     * Keeps its own record type, separate from the fragment's, and that type is set only through
     * the adapter's setRecordType.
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

            // Nothing is written into the row unless the adapter's record type is set and it holds
            // records.
            if(recordType != null &&items.size()>0){
                String floor = "";

                BuyRecordResponse.DealRecord deal = items.get(position);

                if (recordType.equals(RecordType.SELLRECORD)) {
                    dealFlag.setText("已售");
                } else {
                    dealFlag.setText("已租");
                }
                // The title is just the community name; when that is missing, the title keeps
                // whatever text the row already had.
                if (!AppUtils.isEmptyOrNull(deal.getCommunityname())) {
                    dealTitle.setText(deal.getCommunityname());
                }

                if (!AppUtils.isEmptyOrNull(deal.getHeading())) {
                    dealOrientation.setText(deal.getHeading());
                } else {
                    dealOrientation.setText("");
                }

                // The floor reads as type, then 楼层/, then building floor and 楼: floor type "中" and
                // building floor "18" give "中楼层/18楼", while only a type gives "中楼层/".
                if (!AppUtils.isEmptyOrNull(deal.getFloortype())) {
                    floor += deal.getFloortype() + "楼层/";
                }
                if (!AppUtils.isEmptyOrNull(deal.getBuildingfloor())) {
                    floor += deal.getBuildingfloor() + "楼";
                }
                dealFloor.setText(floor);

                // A sale price shows with 万 ("350万"), a monthly rent with 元/月 ("3000元/月").
                // "暂无" is shown when the price is missing.
                if (!AppUtils.isEmptyOrNull(deal.getPrice())) {
                    dealTotalPrice.setText(deal.getPrice() + (recordType.equals(RecordType.SELLRECORD) ? "万" : "元/月"));
                } else {
                    dealTotalPrice.setText("暂无");
                }
                // The average price shows in 元/平 for both record types and is empty when missing.
                if (!AppUtils.isEmptyOrNull(deal.getAverageprice())) {
                    dealPrice.setText(deal.getAverageprice() + "元/平");
                } else {
                    dealPrice.setText("");
                }

                // The sign date appears under the 签约日期 label, with 暂无 when it is missing.
                if(!AppUtils.isEmptyOrNull(deal.getSigntime())){
                    dealDate.setText("签约日期："+deal.getSigntime());
                }else{
                    dealDate.setText("签约日期："+"暂无");
                }

                // The dot shows only when both the orientation and the floor text are non-empty,
                // and it is set either way because rows are recycled.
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
