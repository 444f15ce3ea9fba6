package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class CommunityDetailClickListener22 implements View.OnClickListener {
        final SecondExchangeRecordCallback parent;

        CommunityDetailClickListener22(SecondExchangeRecordCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
           Intent intent = new Intent(this.parent.activity.context, CommDetail2Activity.class);
        	intent
        		.putExtra("communityId", this.parent.activity.secondExchangeRecord.getCommunityid());
        	this.parent.activity.startActivity(intent);
        	
        }
	}
