/*
 * Fills the contract list screen, one row per ContractRow, showing buyer or seller, contract
 * number, signing date, property address and status text. Each bind attaches a new
 * ContractDetailClickListener holding this adapter and the row's item, so a tap opens the detail
 * screen for that contract through the adapter's context. Every text view is written on every
 * bind, with an empty value leaving only its label, so recycled views never show another row's
 * data.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.ContractRow;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 列表合同流程界面主页的适配器
 */

public class ContractFlowNewAdapter extends ListBaseAdapter<ContractRow> {
    public ContractFlowNewAdapter(Context context, List<ContractRow> items) {
        super(context, items);
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contract_flow_new_hz, null);
        }
        fillItem(position, convertView);
        return convertView;
    }

    private void fillItem(int position, View convertView) {
        final ContractRow itemBean = items.get(position);

        TextView tv_sale_buy = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_sale_buy);
        // isBuyerPhone true gives the buyer label and icon; every other case falls to the seller
        // label and icon, both with the right arrow.
        if (itemBean.isBuyerPhone()) {

            tv_sale_buy.setText("买方");
            tv_sale_buy.setCompoundDrawables(ResourceUtils.getDrawable(context, R.mipmap.contract_result_buy), null, ResourceUtils.getDrawable(context, R.mipmap.icon_arrow_right), null);


        } else {
            tv_sale_buy.setText("卖方");
            tv_sale_buy.setCompoundDrawables(ResourceUtils.getDrawable(context, R.mipmap.contract_result_sell), null, ResourceUtils.getDrawable(context, R.mipmap.icon_arrow_right), null);
        }

        View root_item = ViewHolderUtils.findCachedView(convertView, R.id.root_item);

        // A new listener replaces the one from the view's previous position, so the tap always
        // targets the item now shown.
        root_item.setOnClickListener(new ContractDetailClickListener(this, itemBean));

        //合同编号
        TextView tv_contract_num= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_contract_num);

        // Example: a null or empty contract number shows only the label "合  同  号：" instead of
        // appending "null".
        if (!TextUtils.isEmpty(itemBean.getContractNoAll())){
            tv_contract_num.setText("合  同  号："+itemBean.getContractNoAll());
        }else {
            tv_contract_num.setText("合  同  号：");
        }

        //签约日期
        TextView tv_sign_date= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_sign_date);
        if (!TextUtils.isEmpty(itemBean.getDateJD())){
            tv_sign_date.setText("签约日期："+itemBean.getDateJD());
        }else {
            tv_sign_date.setText("签约日期：");
        }

        //物业地址：
        TextView tv_address= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_address);
        if (!TextUtils.isEmpty(itemBean.getHouseAddr())){
            tv_address.setText("物业地址："+itemBean.getHouseAddr());
        }else {
            tv_address.setText("物业地址：");
        }

        //合同状态
        TextView tv_status= (TextView) ViewHolderUtils.findCachedView(convertView,R.id.tv_status);
        // The status has no label, so an empty status clears the view to blank text.
        if (!TextUtils.isEmpty(itemBean.getStatusDesc())){
            tv_status.setText(itemBean.getStatusDesc());
        }else {
            tv_status.setText("");
        }

    }
}
