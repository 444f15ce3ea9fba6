/*
 * Listens for item taps in HousingDetailTopFragment's info list. Only the community item opens the
 * community detail screen, and it passes the community and city ids the fragment holds at tap
 * time. Taps on any other item do nothing.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.ui.community.CommDetail2Activity;

class TopFragmentCommunityClickListener implements OnItemClickListener<HousingDetailTopFragment.InfoItem> {
    final HousingDetailTopFragment fragment;

    TopFragmentCommunityClickListener(HousingDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(HousingDetailTopFragment.InfoItem data, View view) {
        // Only the item titled "小区" reacts, matched by its text. A null title throws
        // NullPointerException.
        if (data.getTitle().equals("小区")) {
            // The intent's context is the fragment's host activity, so the fragment must still be
            // attached when the tap arrives.
            Intent intent = new Intent(fragment.getActivity(), CommDetail2Activity.class);
            intent.putExtra("communityId", fragment.communityId);
            intent.putExtra("cityId_key", fragment.cityId);
            fragment.startActivity(intent);
        }
    }
}
