/*
 * Shows a house's descriptive sections as rows of icon, title and text. A footer can show the
 * first broker review, with a button that opens the full review screen. Data and views may become
 * ready in either order. setHouseData rebuilds the rows and stores the review list.
 * onActivityCreated binds the views, attaches the adapter to the items list, and shows the review
 * if data already arrived. When no section has text, a single placeholder row tells the adapter to
 * show a no-data layout.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HousingDetailCharacteristicFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private ListView listView;
    private RelativeLayout footerLayout;
    private Button moreButton;
    private TextView evaluationView;
    private View footerView;

    private HouseDetail house;
    private String cityId;
    private ParamHouse bean;
    private ArrayList<CharacteristicItem> items = new ArrayList<>();
    private CharacteristicAdapter adapter;
    private List<HouseDetail.BrokerReview> plList=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_housing_characteristics, null);
        // The footer is inflated once here so findViews can look up its children. It joins the
        // list only in showFirstMemo.
        footerView = View.inflate(getActivity(), R.layout.layout_tail_item, null);
        Log.d("bhc", "onCreateView:cf ");
        return rootView;
    }


    /**设置listview
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("bhc", "onActivityCreated: cf");
        findViews();
        initAdapter();
        // Covers the case where setHouseData ran before the views existed.
        if (plList != null) {
            showFirstMemo(plList);
        }
    }

    /**设置房源数据
     * @param house
     * @param cityId
     * @param bean
     */
    public void setHouseData(HouseDetail house, String cityId, ParamHouse bean) {
        this.house = house;
        this.cityId = cityId;
        this.bean = bean;
        if (house != null) {
            plList = house.getWebHousePlList();
            // Clearing first means repeated calls replace the rows instead of appending
            // duplicates.
            items.clear();
            // Sections are added in a fixed order, with memo3 before memo2. For example, if only
            // memo and rim have text, there are two rows: core selling point, then surrounding
            // facilities.
            if (!AppUtils.isEmptyOrNull(house.getMemo())) {
                items.add(new CharacteristicItem(R.mipmap.characteristic, "核心卖点", house.getMemo()));
            }
            if (!AppUtils.isEmptyOrNull(house.getMemo1())) {
                items.add(new CharacteristicItem(R.mipmap.housetypes, "户型介绍", house.getMemo1()));
            }
            if (!AppUtils.isEmptyOrNull(house.getMemo3())) {
                items.add(new CharacteristicItem(R.mipmap.shuifei, "税费解析", house.getMemo3()));
            }
            if (!AppUtils.isEmptyOrNull(house.getMemo2())) {
                items.add(new CharacteristicItem(R.mipmap.traffic, "交通出行", house.getMemo2()));
            }
            if (!AppUtils.isEmptyOrNull(house.getPricetrend())) {
                items.add(new CharacteristicItem(R.mipmap.loan, "贷款情况", house.getPricetrend()));
            }
            if (!AppUtils.isEmptyOrNull(house.getRim())) {
                items.add(new CharacteristicItem(R.mipmap.periphery, "周边配套", house.getRim()));
            }
            if (!AppUtils.isEmptyOrNull(house.getMemo5())) {
                items.add(new CharacteristicItem(R.mipmap.comm, "小区信息", house.getMemo5()));
            }
            if (!AppUtils.isEmptyOrNull(house.getMemo4())) {
                items.add(new CharacteristicItem(R.mipmap.diya, "权属抵押", house.getMemo4()));
            }
            // iconRes 1 marks the placeholder; bindView compares against this value.
            if (items.size() == 0) {
                items.add(new CharacteristicItem(1, "", ""));
            }

            // The adapter is null until onActivityCreated. That method builds it over this same
            // items list.
            if (adapter != null) {
                adapter.setItems(items);
            }
        }
        // evaluationView is set only by findViews, so the review is shown here only once views
        // exist. A null plList, for example after a null house, is ignored inside showFirstMemo.
        if (evaluationView != null) {
            showFirstMemo(plList);
        }
    }

    /**绑定控件
     */
    private void findViews() {
        moreButton = (Button) footerView.findViewById(R.id.fragment_housing_characteristics_tv_gd);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.layout_ari);
        listView = (ListView) rootView.findViewById(R.id.fragment_housing_characteristics_lv);
        evaluationView = (TextView) footerView.findViewById(R.id.item_broker_review_tv_evaluation);
        moreButton.setOnClickListener(this);
    }

    private void showFirstMemo(List<HouseDetail.BrokerReview> plList) {
        // Only the first review is used, and only when its memo is non-empty.
        if(plList != null && !plList.isEmpty()) {
            if (!AppUtils.isEmptyOrNull(plList.get(0).getMemo())) {
                // Removing before adding keeps the footer attached at most once across repeated
                // calls.
                listView.removeFooterView(footerView);
                listView.addFooterView(footerView);
                footerLayout.setVisibility(View.GONE);
                // Turns each "<br/>" into a newline, so "a<br/>b" shows as two lines.
                String content = plList.get(0).getMemo().replace("<br/>", "\n");
                evaluationView.setText(content);
            }
        }
    }

    private void initAdapter() {
        adapter = new CharacteristicAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_housing_characteristics_tv_gd:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean" , bean );
                // Needs setHouseData to have supplied a non-null house earlier. The id is turned
                // into a string by concatenation.
                bundle.putString("housesid", house.getHousesid() + "");
                bundle.putString("cityId_key", cityId);
                startPageWithBundle(BrokerHouseCommentActivity.class, bundle);
                break;
        }
    }
    public View getListView(){return listView;}
    /**
     * 房源特征实体
     */
    private class CharacteristicItem {

        public String title;

        public String content;

        public int iconRes;

        /**
         * The icon argument is a drawable resource id, or 1 for the placeholder row.
         */
        public CharacteristicItem(int icon, String title, String content) {
            this.title = title;
            this.content = content;
            this.iconRes = icon;
        }
    }

    /**
     * 房源特征的adapter
     */
    class CharacteristicAdapter extends ListBaseAdapter<CharacteristicItem> {

        public CharacteristicAdapter(Context context, List<CharacteristicItem> data) {
            super(context, data);
        }

        public List<CharacteristicItem> getItems() {
            return items;
        }

        @Override
        protected View bindView(View convertView, int position) {
            // 只有占位项时显示无数据视图
            if (getCount() == 1 && items.get(position).iconRes == 1) {

                // This view is inflated fresh each time and never reused.
                convertView = inflater.inflate(R.layout.layout_agent_no_data, null);

            } else {
                // A recycled view may be the no-data layout, which lacks the image id, so a view
                // without that ImageView is replaced by a freshly inflated row.
                if (convertView == null || !(convertView.findViewById(R.id.item_fragment_characteristics_list_img) instanceof ImageView)) {
                    convertView = inflater.inflate(R.layout.item_fragment_characteristics_list, null);
                }

                final ImageView icon = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_characteristics_list_img);
                final TextView title = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_characteristics_list_tv);
                final TextView content = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_list_tv_ts);

                content.setText(items.get(position).content);
                // Each bind attaches a new listener tied to the current content view.
                content.setOnClickListener(new MaxLinesClickListener(this,content));
                // The icon is applied as the ImageView's background resource, not its image
                // source.
                icon.setBackgroundResource(items.get(position).iconRes);
                title.setText(items.get(position).title);

            }
            return convertView;

        }

    }
}
