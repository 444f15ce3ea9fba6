/*
 * Opens CommDetail2Activity for the community of the activity's current exchange record when the
 * rent panel header is tapped.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class RentCommunityDetailClickListener implements View.OnClickListener {
        final ExchangeRecordCallback parent;

        RentCommunityDetailClickListener(ExchangeRecordCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
           Intent intent = new Intent(this.parent.activity.context, CommDetail2Activity.class);
        	intent
        		.putExtra("communityId", this.parent.activity.exchangeRecord.getCommunityid());
        	this.parent.activity.startActivity(intent);
        	
        }
	}
