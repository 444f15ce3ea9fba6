/*
 * Opens the community detail screen for the community id of the activity's current
 * secondExchangeRecord, read at the moment of the tap rather than when the listener is built.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class SecondCommunityDetailClickListener implements View.OnClickListener {
        final SecondExchangeRecordCallback parent;

        SecondCommunityDetailClickListener(SecondExchangeRecordCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
           Intent intent = new Intent(this.parent.activity.context, CommDetail2Activity.class);
        	intent
        		.putExtra("communityId", this.parent.activity.secondExchangeRecord.getCommunityid());
        	// This is started without a request code, so no result comes back to the activity.
        	this.parent.activity.startActivity(intent);
        	
        }
	}
