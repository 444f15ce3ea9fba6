/*
 * Item click handler for the info grid of TenancyDetailTopFragment. Only the item titled "小区"
 * reacts. It opens CommDetailActivity with the community id and city id of the house captured when
 * the listener was created.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.ui.community.CommDetailActivity;

/**
 * 点击事件
 */
class TopCommunityClickListener implements OnItemClickListener<TenancyDetailTopFragment.InfoItem> {

    final TenancyDetailTopFragment fragment;
    final RentHouseDetail house;

    TopCommunityClickListener(TenancyDetailTopFragment fragment, RentHouseDetail house) {
        this.fragment = fragment;
        this.house = house;
    }

    @Override
    public void onItemClick(TenancyDetailTopFragment.InfoItem data, View view) {

        // Items with any other title do nothing. The match is on the exact title text, so changing
        // the title string disables the link.
        if (data.getTitle().equals("小区")) {
            Intent intent = new Intent(fragment.getActivity(), CommDetailActivity.class);
            // The house was captured at construction, so the link reflects the house as it was
            // when the listener was built.
            intent.putExtra("communityId",""+this.house.getCommunityid());
            intent.putExtra("cityId_key", this.house.getCityid());
            fragment.startActivity(intent);
        }
    }
}
