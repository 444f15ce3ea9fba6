/*
 * Handles the three community buttons. The first opens the community detail page, the second the
 * same-community sold list, and the third the similar-for-sale list, each with the fragment's
 * villageId and its source as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.ui.community.CommDetail2Activity;

class VillageButtonClickListener implements View.OnClickListener {
    final HousingDetailInformationFragment fragment;

    VillageButtonClickListener(HousingDetailInformationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Silences the lint check on the flag constant passed to addFlags.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_housing_village_tv_gd:
                // Community detail opens only for a nonzero villageId; otherwise the tap does
                // nothing.
                if (fragment.villageId != 0) {
                    Intent intent = new Intent(fragment.getActivity(), CommDetail2Activity.class);
                    intent.putExtra("communityId", String.valueOf(fragment.villageId));
                    intent.putExtra("cityId_key", fragment.source);
                    fragment.startActivity(intent);
                }
                break;
            // Unlike the first button, this opens even when villageId is 0, passing "0".
            case R.id.fragment_housing_village_tv_gd2:
                //同小区已售
                Intent intent = new Intent(fragment.getActivity(), SameCommunitySoldActivity.class);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The extra key is spelled "conmmunityid"; the receiving activity must read this
                // exact key.
                intent.putExtra("conmmunityid", "" + fragment.villageId);
                intent.putExtra("cityId_key", fragment.source);
                fragment.startActivity(intent);
                break;
            case R.id.fragment_housing_village_tv_gd3:
                Intent similarSaleIntent = new Intent(fragment.getActivity(), SimilarityHousingSaleActivity.class);
                similarSaleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This page reads the id under "CommId", a different key from the other two
                // buttons.
                similarSaleIntent.putExtra("CommId", "" + fragment.villageId);
                similarSaleIntent.putExtra("cityId_key", fragment.source);
                fragment.startActivity(similarSaleIntent);
                break;

            default:
                break;
        }
    }
}
