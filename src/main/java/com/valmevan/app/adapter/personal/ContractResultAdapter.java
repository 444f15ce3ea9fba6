/*
 * Feeds an expandable list in which each group is a ContractResult and its children are that
 * contract's TractItem steps. setContracts replaces the data and refreshes. The list then asks
 * getGroupCount and getChildrenCount for sizes and builds rows through getGroupView and
 * getChildView. Group rows show the contract number and house address, plus the name, role and
 * card of whichever party's id card equals userIdCard. Child rows draw a vertical timeline in
 * which the first and last steps differ, and each child gets a call button bound to a
 * ContractCallListener. setUserIdCard must be called before group rows bind, because getGroupView
 * calls equals on that field.
 */
package com.valmevan.app.adapter.personal;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.contract.ContractResult.ContractInfo;
import com.valmevan.app.contract.ContractResult.TractItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.List;

public class ContractResultAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible so ContractCallListener can hand it to the dialer call; also the source of
     * the inflater.
     */
    Activity activity;
    /**
     * Stays null until the first non-null setContracts; the count and lookup methods treat null as
     * empty.
     */
    private ArrayList<ContractResult> contracts;

    /**
     * Compared against both id cards of a contract to decide whether the row shows the buyer or
     * the seller.
     */
    private String userIdCard;
    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public ContractResultAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public void setContracts(List<ContractResult> contracts) {
        // A null argument is ignored and the previous list stays. Otherwise the contents are
        // replaced in place and the list is refreshed.
        if(contracts != null){
            if(this.contracts == null){
                this.contracts = new ArrayList<>();
            }else {
                this.contracts.clear();
            }
            this.contracts.addAll(contracts);
            notifyDataSetChanged();
        }
    }

    private LayoutInflater inflater;

    @Override
    public int getGroupCount() {
        // Returns 0 for both a null and an empty list.
        return  (contracts != null && contracts.size() > 0 ? contracts.size() : 0);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(contracts != null && contracts.size() > 0){
            // A group whose step list is null or empty reports 0 children, so it expands to
            // nothing.
            List<TractItem> tractlistBeanList = contracts.get(groupPosition).getTractlist();
            if(tractlistBeanList != null && tractlistBeanList.size() > 0){
                Log.d("wh","tractlistBeanList.size()==" + tractlistBeanList.size());
                return tractlistBeanList.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (contracts != null && contracts.size() > 0) {
            return contracts.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(contracts != null && contracts.size() > 0){
            List<TractItem> tractlistBeanList = contracts.get(groupPosition).getTractlist();
            if(tractlistBeanList != null && tractlistBeanList.size() > 0){
                // Returns null when the group has no steps; childPosition is not range-checked.
                return tractlistBeanList.get(childPosition);
            }
        }
        return  null ;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on ids
        // staying with items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_contract_result,null);
        }
        ImageView mItemContractImg = (ImageView) ViewHolderUtils.findCachedView(convertView,R.id.mItemContractImg );
        TextView mItemName = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.mItemName );
        TextView mItemWhoWhere = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.mItemWhoWhere );
        TextView mItemContractNum = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.mItemContractNum );
        TextView mItemCardNum = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.mItemCardNum );
        TextView mItemHouseType = (TextView) ViewHolderUtils.findCachedView(convertView,R.id.mItemHouseType );

        // Read directly by position; the list only asks for positions below getGroupCount, so
        // contracts is non-null here.
        ContractResult bean = contracts.get(groupPosition);
        if(bean != null){
            //头像
            ImagePreset.USER_PHOTO.displayImageCircle(mItemContractImg,"" );
            ContractInfo contractbean = bean.getContractbean();
            if(contractbean != null){
                mItemContractNum.setText(contractbean.getContractno());
                mItemHouseType.setText(contractbean.getHouseaddr());
                // The buyer's id card is checked first, then the seller's. If neither matches, the
                // name, role and card fields are cleared.
                if(userIdCard.equals(contractbean.getC_idcard())){
                    mItemName.setText(contractbean.getCustomernname());
                    mItemWhoWhere.setText("(买方)");
                    mItemCardNum.setText(AppUtils.maskLastFour(contractbean.getC_idcard()));
                }else if(userIdCard.equals(contractbean.getH_idcard())){
                    mItemName.setText(contractbean.getOwnername());
                    mItemWhoWhere.setText("(卖方)");
                    mItemCardNum.setText(AppUtils.maskLastFour(contractbean.getH_idcard()));
                }else {
                    mItemName.setText("");
                    mItemWhoWhere.setText("");
                    mItemCardNum.setText("");
                }
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_contract_flow,null);
        }
        TextView mItemYear = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mItemYear);
        TextView mItemTime = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mItemTime);
        ImageView mItemTopLine = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemTopLine);
        ImageView mItemCenterDot = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemCenterDot);
        ImageView mItemBottomLine = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemBottomLine);
        TextView mItemLink= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mItemLink);
        TextView mItemWorkingDay= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mItemWorkingDay);
        TextView mItemOperator= (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mItemOperator);
        ImageView mItemColorShow= (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemColorShow);
        ImageButton mImgBtnCall = (ImageButton) ViewHolderUtils.findCachedView(convertView, R.id.mImgBtnCall);

        //上下半轴线
        if (childPosition == 0) {
            // The first step has no line above it and the last has none below. With 3 steps: step
            // 0 hides its top line, step 2 hides its bottom line, and step 1 shows both. With a
            // single step, both lines are hidden.
            mItemTopLine.setVisibility(View.INVISIBLE);
        } else {
            mItemTopLine.setVisibility(View.VISIBLE);
        }
        if (childPosition == (getChildrenCount( groupPosition))-1) {
            mItemBottomLine.setVisibility(View.INVISIBLE);
        } else {
            mItemBottomLine.setVisibility(View.VISIBLE);
        }
        //设置图标
        if (childPosition == 0) {
            // Only the first step gets the highlighted dot; later steps use the grey one.
            mItemCenterDot.setImageResource(R.mipmap.icon_arrive_tiem_bg);

        } else {
            mItemCenterDot.setImageResource(R.mipmap.icon_arrive_item_grey);
        }

        ContractResult bean = contracts.get(groupPosition);
        if(bean != null && bean.getTractlist() != null && bean.getTractlist().size()>0){

            // Each step shows its end date, its work state and "经纪人<username>办理" as the operator
            // line.
            TractItem flowBean = (TractItem) bean.getTractlist().get(childPosition);
            if(flowBean != null){
                mItemYear.setText(flowBean.getEnddate());
                mItemLink.setText(flowBean.getWorkstate());
                mItemOperator.setText("经纪人"+flowBean.getUsername()+"办理");
                // Rebound on each bind so that a recycled row dials the number of the step it now
                // shows.
                mImgBtnCall.setOnClickListener(new ContractCallListener(this,flowBean));

            }

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; the call button handles its own taps.
        return false;
    }
}
