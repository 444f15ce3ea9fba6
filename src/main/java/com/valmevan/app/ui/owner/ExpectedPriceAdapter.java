/*
 * Binds each SignedRecord to a row of the expected-price list. A row view is inflated only when no
 * recycled view is offered, and its child views come from the ViewHolderUtils cache. Each text is
 * built from the record's string fields. When a field is empty or null, the row falls back to an
 * empty string or, for the sign date, a placeholder. ImagePreset loads the house picture.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.SignedRecordList.SignedRecord;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 期望成交价格适配器，用于加载数据
 */
class ExpectedPriceAdapter extends ListBaseAdapter<SignedRecord> {

    final OwnerExpectedPriceFragment fragment;

    ExpectedPriceAdapter(OwnerExpectedPriceFragment ownerExpectedPriceFragment, Context context, List<SignedRecord> list) {
        super(context, list);
        this.fragment = ownerExpectedPriceFragment;
    }

    @Override
    protected View bindView(View convertView, int position) {

        if (convertView == null) {
            // Inflation happens only when the list has no view to recycle. Recycled rows are
            // rebound in place by the code below.
            convertView = inflater.inflate(R.layout.item_expected_selling_deal, null);
        }
        // 楼盘名称
        TextView houseName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_name);
        // 楼盘图片
        ImageView houseImageView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.img_owner_deal);
        // 户型
        TextView tvDescribe = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_info_address);
        // 建筑面积
        TextView tvAge = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_info_age);
        // 朝向
        TextView tvStyle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_info_type);
        // 签约时间
        TextView signDate = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_sign_date);
        //总价
        TextView tvTotal = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_total_price);
        // 单价
        TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_owner_price_unit);
        SignedRecord anEstiList;
        // If the item list is null or empty, the views keep whatever they showed and the row is
        // returned without being bound.
        if (items != null && items.size() > 0) {
            anEstiList = items.get(position);
            // Fields with no value are cleared, so a recycled row does not keep its earlier text for
            // the title, total and unit price.
            if (!AppUtils.isEmptyOrNull(anEstiList.getHousetitle())) {
                houseName.setText(anEstiList.getHousetitle());
            } else {
                houseName.setText("");
            }
            ImagePreset.INSTANCE.displayImage(houseImageView, anEstiList.getImgurl());
            // The room text joins the bedroom and living-room counts, so "3" and "2" give "3室2厅".
            // A missing part is left out, so "3" alone gives "3室".
            StringBuilder detail = new StringBuilder();
            if (!AppUtils.isEmptyOrNull(anEstiList.getBedroom())) {
                detail.append(anEstiList.getBedroom() + "室");
            }
            if (!AppUtils.isEmptyOrNull(anEstiList.getLivingroom())) {
                detail.append(anEstiList.getLivingroom() + "厅");
            }
            tvDescribe.setText(detail.toString());
            // The area gets a ㎡ suffix, so "89.5" shows as "89.5㎡". An empty or null area shows
            // nothing.
            tvAge.setText(AppUtils.isEmptyOrNull(anEstiList.getBuildarea()) ? "" : (anEstiList
                    .getBuildarea() + "㎡"));
            tvStyle.setText(AppUtils.isEmptyOrNull(anEstiList.getHeadingstr()) ? "" : anEstiList.getHeadingstr());
            String signtime = "签约日期：";
            if (!AppUtils.isEmptyOrNull(anEstiList.getSigndate())) {
                signtime = signtime + anEstiList.getSigndate();
                // Every dash in the sign date becomes a dot. The contains check only skips the
                // replace when there are no dashes.
                if (signtime.contains("-")) {
                    signtime = signtime.replace("-", ".");
                }
            } else {
                // When there is no sign date, 暂无 follows the label, so this line is never blank.
                signtime = signtime + "暂无";
            }
            signDate.setText(signtime);
            if (!AppUtils.isEmptyOrNull(anEstiList.getRealprice())) {
                // realprice is parsed as a double, formatted by AppUtils.formatDecimal, then given
                // the 万 suffix. Text that is not a number makes parseDouble throw
                // NumberFormatException.
                tvTotal.setText(AppUtils.formatDecimal(Double.parseDouble(anEstiList.getRealprice())) + "万");
            } else {
                tvTotal.setText("");
            }
            if (!AppUtils.isEmptyOrNull(anEstiList.getUnitprice())) {
                // The unit price is shown as given, with 元/平 appended and no parsing.
                tvPrice.setText(anEstiList.getUnitprice() + "元/平");
            } else {
                tvPrice.setText("");
            }
        }
        return convertView;
    }

}
