/*
 * Binds SignedRecord entries into the shared item_with_sold row, showing an image, a title, a deal
 * date, the room layout, area, orientation and prices. It differs from the other two adapters on
 * this layout in when the date is accepted and in how the separator dots are decided: here the
 * first dot follows the area, and the second follows only the orientation. A tap opens
 * SoldHousingDetailActivity with the record's housesid and the stored houseId, with a slide
 * transition that needs a BaseActivity context.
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
import com.valmevan.app.broker.SignedRecordList.SignedRecord;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class SoldHousingListAdapter extends ListBaseAdapter<SignedRecord> {

    /**
     * Null when the two-argument constructor is used, in which case the cityId_key extra is sent
     * as null.
     */
    private String houseId;
    public SoldHousingListAdapter(Context context, List<SignedRecord> ls) {
        super(context, ls);
    }

    public SoldHousingListAdapter(Context context, List<SignedRecord> ls, String houseId) {
        super(context, ls);
        this.houseId = houseId;
    }


    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            // A parentless row is inflated only when there is no recycled view.
            convertView = inflater.inflate(R.layout.item_with_sold, null);
        }

        SignedRecord mSoldHousing = this.items.get(position);
        //房源图片
        ImageView mHouseImage = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_img);
        // Without a URL the default mipmap is set, replacing any image left on a recycled view.
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getImgurl())) {
            ImagePreset.INSTANCE.displayImage(mHouseImage, mSoldHousing.getImgurl());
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
        //成交时间
        TextView mSigningData = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_signing);
        // Any non-empty signdate is shown here, even a single character.
        if (!TextUtils.isEmpty(mSoldHousing.getSigndate())) {
            mSigningData.setText("成交日期：" + mSoldHousing.getSigndate());
        } else {
            mSigningData.setText("");
        }
        //房Type
        TextView mHouseType = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_unit);
        View mDot1 = ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_dot1);
        // The text grows in stages: bedroom "3" and livingroom "2" give "3室2厅", and adding toilet
        // "1" gives "3室2厅1卫"; if livingroom is empty the toilet is skipped.
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getBedroom())) {
            mHouseType.setText(mSoldHousing.getBedroom() + "室");
            if (!AppUtils.isEmptyOrNull(mSoldHousing.getLivingroom())) {
                mHouseType.setText(mSoldHousing.getBedroom() + "室" + mSoldHousing.getLivingroom() + "厅");
                if (!AppUtils.isEmptyOrNull(mSoldHousing.getToilet())) {
                    mHouseType.setText(mSoldHousing.getBedroom() + "室" + mSoldHousing.getLivingroom() + "厅" + mSoldHousing.getToilet() + "卫");
                }
            }
            mDot1.setVisibility(View.VISIBLE);
        } else {
            mDot1.setVisibility(View.GONE);
        }

        //房源大小
        TextView mHouseSize = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv__erea);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getBuildarea())) {
            mHouseSize.setText(AppUtils.stripTrailingZeros(mSoldHousing.getBuildarea()) + "㎡");
            // This runs after the room block, so dot1's final visibility depends on the area
            // alone: a present area shows it and a missing area hides it, whatever the bedroom
            // value.
            mDot1.setVisibility(View.VISIBLE);
        } else {
            mHouseSize.setText("");
            mDot1.setVisibility(View.GONE);
        }
        //房朝向
        TextView mHouseOrientations = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_orientations);
        View mDot2 = ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_dot2);
        // dot2 here depends only on the orientation, unlike the other adapters, which also hide it
        // when the area is missing.
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getHeadingstr())) {
            mHouseOrientations.setText(mSoldHousing.getHeadingstr());
            mDot2.setVisibility(View.VISIBLE);
        } else {
            mHouseOrientations.setText("");
            mDot2.setVisibility(View.GONE);
        }
        //房源价格 单位为万
        TextView deliverPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_total_price);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getRealprice())) {
            // parseDouble throws NumberFormatException if realprice is not numeric, so the value
            // must be a number string.
            deliverPrice.setText(AppUtils.formatDecimal(Double.parseDouble(mSoldHousing.getRealprice())) + "万");
        } else {
            deliverPrice.setText("");
        }
        //房源单价，单位为元
        TextView mHousePrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_with_sold_tv_unit_price);
        if (!AppUtils.isEmptyOrNull(mSoldHousing.getUnitprice())) {
            // The raw unit price string is followed by 元/㎡.
            mHousePrice.setText(mSoldHousing.getUnitprice() + "元/㎡");
        } else {
            mHousePrice.setText("");
        }

        // A fresh listener on each bind keeps a recycled row tied to the record it currently
        // shows.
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
