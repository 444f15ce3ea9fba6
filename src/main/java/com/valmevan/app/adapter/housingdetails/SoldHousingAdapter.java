/*
 * Binds ContractRecord entries into the same item_with_sold row used by the signed-housing list,
 * labelling the date as a 成交日期 (deal date). It shows an image, a title, the room layout, area,
 * orientation, total and unit prices. Each missing field is blanked or defaulted so that recycled
 * views are overwritten. The two separator dots follow the same visibility rules as the signed
 * list. A tap opens SoldHousingDetailActivity with the record's housesid and the stored houseId,
 * which requires a BaseActivity context for the slide transition.
 */
package com.valmevan.app.adapter.housingdetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.ContractRecordList.ContractRecord;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class SoldHousingAdapter extends ListBaseAdapter<ContractRecord> {

    /**
     * Only forwarded to the detail page as the cityId_key extra.
     */
    private String houseId;

    public SoldHousingAdapter(Context context, List<ContractRecord> ls, String houseId) {
        super(context, ls);
        this.houseId = houseId;
    }

    @Override
    protected View bindView(View convertView, int position) {

        if (convertView == null) {
            // A new row is inflated without a parent only when no recycled view is passed in.
            convertView = inflater.inflate(R.layout.item_with_sold, null);
        }

        ContractRecord mSoldHousing = this.items.get(position);
        ImageView mHouseImage = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_img);
        // A missing URL shows the default mipmap so that a recycled row's old picture is replaced.
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getImgurl())) {
            // Reads the same item as mSoldHousing, looked up again by position.
            ImagePreset.INSTANCE.displayImage(mHouseImage, this.items.get(position).getImgurl());
        } else {
            mHouseImage.setImageResource(R.mipmap.list_defualt);
        }

        //房源标题
        TextView mHouseName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_name);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getHousetitle())) {
            mHouseName.setText(mSoldHousing.getHousetitle());
        } else {
            mHouseName.setText("");
        }

        //室厅卫
        TextView mHouseType = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_unit);
        View mDot1 = ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_dot1);
        // Example: bedroom "2", livingroom "1" and toilet "1" give "2室1厅1卫". If livingroom is
        // empty the text stays "2室" whatever toilet holds, and an empty bedroom blanks the text
        // and hides dot1.
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getBedroom())) {
            mDot1.setVisibility(View.VISIBLE);
            mHouseType.setText(mSoldHousing.getBedroom() + "室");
            if (!AppUtils.isEmptyOrNull(mSoldHousing.getLivingroom())) {
                mHouseType.setText(mSoldHousing.getBedroom() + "室" + mSoldHousing.getLivingroom() + "厅");
                if (!AppUtils.isEmptyOrNull(mSoldHousing.getToilet())) {
                    mHouseType.setText(mSoldHousing.getBedroom() + "室" + mSoldHousing.getLivingroom() + "厅" + mSoldHousing.getToilet() + "卫");
                }
            }
        } else {
            mHouseType.setText("");
            mDot1.setVisibility(View.GONE);
        }

        //面积
        TextView mHouseSize = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv__erea);
        View mDot2 = ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_dot2);
        // Starts visible and is hidden by either a missing area or a missing orientation, so both
        // must be present for dot2 to show.
        mDot2.setVisibility(View.VISIBLE);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getBuildarea())) {
            // The area string goes through stripTrailingZeros before the ㎡ unit is added.
            mHouseSize.setText(AppUtils.stripTrailingZeros(mSoldHousing.getBuildarea()) + "㎡");
        } else {
            mHouseSize.setText("");
            mDot2.setVisibility(View.GONE);
        }
        //朝向
        TextView orientations = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_orientations);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getHeadingstr())) {
            orientations.setText(mSoldHousing.getHeadingstr());
        } else {
            orientations.setText("");
            mDot2.setVisibility(View.GONE);
        }
        //成交日期
        TextView mSigningData = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_signing);
        // A signdate shorter than two characters counts as missing.
        if (!TextUtils.isEmpty(mSoldHousing.getSigndate()) && mSoldHousing.getSigndate().length() > 1) {
            mSigningData.setText("成交日期：" + mSoldHousing.getSigndate());
        } else {
            mSigningData.setText("");
        }
        //成交价,//房源价格 单位为万
        TextView deliverPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_total_price);

        //单价，单位为元
        TextView price = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_unit_price);

        if (!AppUtils.isEmptyOrNull(mSoldHousing.getRealprice())) {
            // A realprice that is not numeric makes parseDouble throw NumberFormatException while
            // binding.
            deliverPrice.setText(AppUtils.formatDecimal(Double.parseDouble(mSoldHousing.getRealprice())) + "万");
        } else {
            deliverPrice.setText("");
        }

        if (!AppUtils.isEmptyOrNull(mSoldHousing.getUnitprice())) {
            // The unit price is shown as the raw string followed by 元/㎡.
            price.setText(mSoldHousing.getUnitprice() + "元/㎡");
        } else {
            price.setText("");
        }

        // Each bind sets a new listener bound to this bind's record, so a reused view opens the
        // record it currently displays.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SoldHousingDetailActivity.class);
            intent.putExtra("hid", mSoldHousing.getHousesid());
            intent.putExtra("cityId_key", houseId);
            context.startActivity(intent);
            ((BaseActivity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);

        });
        return convertView;
    }
}
