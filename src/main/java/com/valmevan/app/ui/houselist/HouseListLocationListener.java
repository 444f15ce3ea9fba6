/*
 * Receives the result of a location lookup for HouseListActivity. It writes the position into the
 * list parameters for the current house type, records success or failure on the activity, and
 * stops location updates in both cases.
 */
package com.valmevan.app.ui.houselist;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class HouseListLocationListener implements LocationHelper.LocationCallback {

      final HouseListActivity activity;

       HouseListLocationListener(HouseListActivity activity) {
           this.activity = activity;
       }

	@Override
	public void onLocationSuccess(BDLocation loc) {
		if (this.activity.houseType == 2) {
			// The text is "longitude,latitude", so 116.4 and 39.9 give "116.4,39.9". A houseType
			// other than 1 or 2 updates no parameters, but the coordinates are still written to
			// Constants.
			this.activity.rentListParams.setLocation(loc.getLongitude() + "," + loc.getLatitude());
		}
		else if (this.activity.houseType == 1) {
			this.activity.secondListParams.setLocation(loc.getLongitude() + "," + loc.getLatitude());
		}
		Constants.LATITUDE = loc.getLatitude();
		Constants.LONGITUDE = loc.getLongitude();
		this.activity.locationOk = true;
		LocationHelper.INSTANCE.stopLocation();
	}

	@Override
	public void onLocationFailed(BDLocation loc) {
		if (this.activity.houseType == 2) {
			// A failure clears the location text but leaves Constants.LATITUDE and LONGITUDE at
			// their earlier values.
			this.activity.rentListParams.setLocation("");
		}
		else if (this.activity.houseType == 1) {
			this.activity.secondListParams.setLocation("");
		}
		this.activity.locationOk = false;
		LocationHelper.INSTANCE.stopLocation();
	}
}
