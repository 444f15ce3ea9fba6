/*
 * Opens the sold-house detail screen for one house, passing its id under hid and the adapter's
 * city id under cityId_key; the adapter's context must be a BaseActivity for the cast to succeed.
 */
package com.valmevan.app.adapter.housedetails2;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.community.model.FormerlyCommunityItem;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;

class SoldHousingClickListener implements View.OnClickListener {

	final SoldHousingAdapter adapter;
	final FormerlyCommunityItem house;

	SoldHousingClickListener(SoldHousingAdapter adapter, FormerlyCommunityItem houseBean) {
		this.adapter = adapter;
		this.house = houseBean;
	}

	@Override
	public void onClick(View v) {
		Bundle mbundle = new Bundle();
		mbundle.putString("hid", house.getHousesid());
		mbundle.putString("cityId_key", adapter.cityId);
		((BaseActivity) adapter.context).openActivityWithExtras(SoldHousingDetailActivity.class, mbundle);
	}
}
