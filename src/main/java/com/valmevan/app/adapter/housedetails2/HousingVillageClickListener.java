/*
 * Opens the house detail screen for one recommended house. When the adapter has a collector, it
 * also reports a click event whose code depends on the adapter's mode and the row position.
 */
package com.valmevan.app.adapter.housedetails2;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

class HousingVillageClickListener implements View.OnClickListener {

	final HousingVillageRecommendAdapter adapter;
	final String houseId;
	final int position;


	HousingVillageClickListener(HousingVillageRecommendAdapter adapter, String houseId, int position) {
		this.adapter = adapter;
		this.houseId = houseId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle mbundle = new Bundle();
		mbundle.putString("houseBean", houseId);
		// cityId is null when the adapter was built without one.
		mbundle.putString("cityId_key",adapter.cityId);
		((BaseActivity) adapter.context).openActivityWithExtras(HouseDetail2Activity.class, mbundle);
		// Only positions 0 to 3 in mode 0 or 1 report anything: mode 0 maps them to 235–238 and
		// mode 1 to 231–234, so mode 1 at position 2 sends 233, each with the adapter's sourceTag
		// and sourceId.
		if(adapter.collector != null){
			if(adapter.mode == 0){
				if(position == 0){
					adapter.collector.collect(235, adapter.sourceTag, adapter.sourceId);
				}
				else if(position == 1){
					adapter.collector.collect(236, adapter.sourceTag, adapter.sourceId);

				}
				else if(position == 2){
					adapter.collector.collect(237, adapter.sourceTag, adapter.sourceId);
				}
				else if(position == 3){
					adapter.collector.collect(238, adapter.sourceTag, adapter.sourceId);
				}
			}else if(adapter.mode == 1){
				if(position == 0){
					adapter.collector.collect(231, adapter.sourceTag, adapter.sourceId);
				}
				else if(position == 1){
					adapter.collector.collect(232, adapter.sourceTag, adapter.sourceId);

				}
				else if(position == 2){
					adapter.collector.collect(233, adapter.sourceTag, adapter.sourceId);
				}
				else if(position == 3){
					adapter.collector.collect(234, adapter.sourceTag, adapter.sourceId);
				}
			}
		}
	}
}
