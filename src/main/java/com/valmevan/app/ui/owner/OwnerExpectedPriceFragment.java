/*
 * Shows one of four community deal lists in an XListView, chosen by dealType and dealMode, which
 * setListParams must set before the view is created. initViews picks the list, its adapter and its
 * click listener, then calls a loader that sends one request through ApiClient for the community
 * and hands the response to a callback class built with this fragment. onRefresh sets page back to
 * 1 and onLoadMore raises it by one, and both then call the same loader. The rental deal list
 * (type 1, any mode other than 2) loads once and never registers the refresh listener. When
 * communityId is empty, every loader shows the empty layout and hides the list instead of sending
 * a request.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.broker.ZuDealBean;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class OwnerExpectedPriceFragment extends BaseFragment implements XListView.OnXListViewListener{
    private List<SignedRecordList.SignedRecord> saleList;
    ListBaseAdapter<SignedRecordList.SignedRecord> saleAdapter;
    private List<SecondHandHouse> priceList;
    ListBaseAdapter<SecondHandHouse> priceAdapter;
    private List<ZuDealBean> rentalHouses;
    RentalHouseAdapter rentalHouseAdapter;
    private List<RentHouse> ownerRecords;
    ListBaseAdapter<RentHouse> ownerRecordAdapter;

    private String communityId;
    /**
     * Both default to 1, so if setListParams is never called initViews takes the rental deal
     * branch.
     */
    private int dealType = 1;
    private int dealMode = 1;
    XListView listView;
    RelativeLayout emptyLayout;
    int[] tabIcons = new int[]{R.mipmap.not_limit_purchase,R.mipmap.near_subway,R.mipmap.full_years,R.mipmap.key_exist};

   /**
    * initViews reads these values only once, when the view is created. A later call leaves the
    * adapter unchanged but changes which loader onRefresh and onLoadMore run.
    */
   public void setListParams(int type,int mode, String comId){
        this.dealMode = mode;
        this.dealType = type;
        this.communityId = comId;
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     View view = inflater.inflate(R.layout.fragment_owner_expected_price, container,false);

     initViews(view);
     return view;
     }

   private void initViews(View view){
       // listView and emptyLayout must be found before any loader runs, because an empty
       // communityId makes a loader touch both views right away.
       listView = (XListView)view.findViewById(R.id.recycler_owner_expected_price);
       emptyLayout = (RelativeLayout)view.findViewById(R.id.layout_empty);
       // Branch table: type 1 with mode 2 shows SignedRecord sale listings; type 1 with any other
       // mode shows ZuDealBean rental deals; any other type with mode 2 shows SecondHandHouse
       // records; any other type with any other mode shows RentHouse records.
       if (dealType == 1){
           if (dealMode == 2){
               saleList = new ArrayList<>();
               loadSaleListings();
               saleAdapter = new ExpectedPriceAdapter(this,getActivity(),saleList);
               listView.setAdapter(saleAdapter);
               listView.setXListViewListener(this);
               // Paged lists start with load-more off and pull-down refresh on.
               listView.setPullLoadEnable(false);
               listView.setPullEnabled(true);
               listView.setOnItemClickListener(new ExpectedPriceHouseClickListener(this));
           }else{
               // No XListViewListener is set in this branch, so pull gestures never reach
               // onRefresh or onLoadMore for this list; both methods also have no case for it.
               listView.setPullLoadEnable(false);
               rentalHouses = new ArrayList<>();
               rentalHouseAdapter = new RentalHouseAdapter(getActivity(),rentalHouses);
               listView.setAdapter(rentalHouseAdapter);
               loadRentalHouses();
           }
       }else {
           if (dealMode == 2){
               priceList = new ArrayList<>();
               loadPriceRecords();
               priceAdapter = new ExpectedPriceHouseAdapter(this,getActivity(),priceList);
               listView.setAdapter(priceAdapter);
               listView.setXListViewListener(this);
               listView.setPullLoadEnable(false);
               listView.setPullEnabled(true);
               listView.setOnItemClickListener(new ExpectedPriceItemClickListener(this));
           }else{
               ownerRecords = new ArrayList<>();
               loadOwnerRecords();
               ownerRecordAdapter = new RentHouseAdapter(this,getActivity(),ownerRecords);
               listView.setAdapter(ownerRecordAdapter);
               listView.setXListViewListener(this);
               listView.setPullLoadEnable(false);
               listView.setPullEnabled(true);
               listView.setOnItemClickListener(new RentHouseClickListener(this));
           }
       }
    }
    /**
     * Page number starts at 1 and is sent with each paged request.
     */
    int page = 1;
    /**
     * Rows asked for per page.
     */
    private int pageSize = 15;
    @Override
    public void onRefresh() {
        // For type 1 with any mode other than 2 nothing is reloaded, only page is reset.
        page = 1;
        if (dealType == 1){
            if (dealMode == 2){
                loadSaleListings();
            }
        }else {
            if (dealMode == 2){
                loadPriceRecords();
            }else{
                loadOwnerRecords();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so after the first page (1) a load-more asks for
        // page 2. Nothing here lowers it again if the request fails.
        page ++;
        if (dealType == 1){
            if (dealMode == 2){
                loadSaleListings();
            }
        }else {
            if (dealMode == 2){
                loadPriceRecords();
            }else{
                loadOwnerRecords();
            }
        }
    }

    private void loadSaleListings(){
        if (TextUtils.isEmpty(communityId)){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            // page and pageSize go out as strings through concatenation, for example "2" and "15".
            // The last three filters are sent as empty strings.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getBeforeExchangeList(Constants.SUCCESS_CODE,Constants.API_VERSION,"" + page,"" + pageSize,communityId,"","",""))
                    .execute(new ExpectedPriceResultCallback(this),getActivity());
        }
    }

    private void loadPriceRecords(){
        if (TextUtils.isEmpty(communityId)){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            // communityId must be a decimal number here, because Long.valueOf throws
            // NumberFormatException for any other text.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getExchangeListFiltered(Constants.SUCCESS_CODE,Constants.API_VERSION,page,pageSize,"","","","","","","","","","",null,"",communityId==null?null : Long.valueOf(communityId),"","","","",""))
                    .execute(new ExpectedPriceHouseResultCallback(this),getActivity());
        }
    }

    private void loadRentalHouses(){
        if(TextUtils.isEmpty(communityId)){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            // Not paged: only the community id is sent, so page and pageSize play no part.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentCommunityRecord(Constants.SUCCESS_CODE,Constants.API_VERSION,communityId))
                    .execute(new ExpectedPriceTopHouseCallback(this),getActivity());
        }
    }

    private void loadOwnerRecords(){
        if (TextUtils.isEmpty(communityId)){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            // Same numeric conversion as in loadPriceRecords. All other filters are sent as null.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentListSimple(Constants.SUCCESS_CODE,Constants.API_VERSION,page, pageSize,null,null,communityId==null?null : Long.valueOf(communityId),null,null,null,null,null,null,null,null,null,null,null,null,null,null,null))
                    .execute(new ExpectedPriceHouseCallback(this),getActivity());
        }
    }

    /**租赁成交记录列表*/
    class RentalHouseAdapter extends ListBaseAdapter<ZuDealBean>{

        public RentalHouseAdapter(Context context, List<ZuDealBean> items) {
            super(context, items);
        }

        @Override
        protected View bindView(View convertView, int position) {
        // The holder is stored in the row's tag, so a recycled row reuses its looked-up views
        // instead of calling findViewById again.
        RentalHouseHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expected_lease_deal, null);
            holder = new RentalHouseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RentalHouseHolder) convertView.getTag();
        }
            ZuDealBean record = items.get(position);
            // Every field is cleared first because convertView may be recycled. Without this, a
            // record that lacks a field would show the text left by the previous record in that
            // row.
            holder.areaText.setText("");
            holder.signDateText.setText("");
            holder.priceText.setText("");
            holder.layoutText.setText("");
            holder.headingText.setText("");
            holder.floorText.setText("");
            holder.decorationText.setText("");
            holder.ageText.setText("");
            holder.typeText.setText("");
            //面积
            if(record.getArea() > 0.0){
                // Shown only when the area is above 0. The number is passed through
                // AppUtils.stripTrailingZeros and then gets the ㎡ suffix.
                holder.areaText.setText("面积 " + AppUtils.stripTrailingZeros(String.valueOf(record.getArea())) + "㎡");
            }
            //签约日期
            if (!AppUtils.isEmptyOrNull(record.getSignTime())){
                holder.signDateText.setText("签约日期：" + record.getSignTime());
            }
            //租金
            if (record.getPrice() > 0){
                holder.priceText.setText(record.getPrice() + "元/月");
            }
            //户型
            String hx = "";
            // Bedroom and living room counts are joined only when positive: 2 and 1 give "2室1厅", 0
            // and 1 give "1厅", and 0 and 0 leave the field blank.
            if (record.getBedroom() > 0){
                hx = record.getBedroom() + "室";
            }
            if (record.getLivingroom() > 0){
                hx = hx + record.getLivingroom() + "厅";
            }
            if (!AppUtils.isEmptyOrNull(hx)){
                holder.layoutText.setText(hx);
            }
            //朝向
            if (!AppUtils.isEmptyOrNull(record.getHeading())){
                holder.headingText.setText(record.getHeading());
            }
            //楼层
            String floor = "";
            // floorStr and the total floor count are joined with no separator. For example "A" and
            // "18" give "A18层", and a missing floorStr gives "18层".
            if (!AppUtils.isEmptyOrNull(record.getFloorStr())){
                floor = record.getFloorStr();
            }
            if (!AppUtils.isEmptyOrNull(record.getHouseallfloor())){
                floor = floor + record.getHouseallfloor() + "层";
            }
            if (!AppUtils.isEmptyOrNull(floor)){
                holder.floorText.setText(floor);
            }
            //装修
            if (!AppUtils.isEmptyOrNull(record.getDecoratelevel())){
                holder.decorationText.setText(record.getDecoratelevel());
            }
            //年代
            if (!AppUtils.isEmptyOrNull(record.getBuildyear())){
                holder.ageText.setText(record.getBuildyear());
            }
            //类型
            if (!AppUtils.isEmptyOrNull(record.getHousetype())){
                holder.typeText.setText(record.getHousetype());
            }

            // Whether the row is expanded comes from record.isVisible(), so the state is kept on
            // the data item and survives row recycling.
            setFoldVisible(record.isVisible(),holder);
            //折叠显示事件
            holder.foldLayoutRow.setOnClickListener(new ExpectedPriceToggleClickListener(this,holder,record));

        return convertView;
        }

        /**设置折叠可见性*/
        void setFoldVisible(boolean visible,RentalHouseHolder holder){
            if (visible){
                holder.foldLayout.setVisibility(View.VISIBLE);
            }else {
                holder.foldLayout.setVisibility(View.GONE);
            }
        }

        class RentalHouseHolder extends ViewHolderUtils{
            LinearLayout foldLayoutRow;//点击切换折叠
            LinearLayout foldLayout;//折叠内容
            TextView areaText;//面积
            TextView signDateText;//签约日期
            TextView priceText;//租金
            TextView layoutText;//户型
            TextView headingText;//朝向
            TextView floorText;//楼层
            TextView decorationText;//装修
            TextView ageText;//年代
            TextView typeText;//类型

            /**
             * Every id must exist in item_expected_lease_deal, or the matching field is null and
             * bindView fails when it sets text.
             */
            public RentalHouseHolder(View convertView) {
                foldLayoutRow = (LinearLayout)convertView.findViewById(R.id.item_rv_owner_lease_layout);
                foldLayout = (LinearLayout)convertView.findViewById(R.id.ll_item_owner_fold);
                areaText = (TextView)convertView.findViewById(R.id.item_tv_owner_area);
                signDateText = (TextView)convertView.findViewById(R.id.item_tv_owner_sign_date);
                priceText = (TextView)convertView.findViewById(R.id.tv_owner_sign_price_unit);
                layoutText = (TextView)convertView.findViewById(R.id.tv_Huxing);
                headingText = (TextView)convertView.findViewById(R.id.tv_orientation);
                floorText = (TextView)convertView.findViewById(R.id.tv_floor);
                decorationText = (TextView)convertView.findViewById(R.id.tv_decoration);
                ageText = (TextView)convertView.findViewById(R.id.tv_age);
                typeText = (TextView)convertView.findViewById(R.id.tv_type);
            }

        }
    }
}
