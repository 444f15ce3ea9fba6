/*
 * Opens the community detail screen for the tapped row, passing its community id and address in a
 * bundle. The activity starts with a transition built from the tapped view, so the adapter's
 * context must be an Activity for the cast.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.ui.community.CommDetail2Activity;

    class OpenCommunityDetailListener implements View.OnClickListener{
        final CommunityAdapter owner;
        final int position;

        OpenCommunityDetailListener(CommunityAdapter owner,int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(owner.context, CommDetail2Activity.class);
            Bundle bundle = new Bundle();
            // Appending "" turns the id into a String; a null id becomes "null".
            bundle.putString("communityId",owner.items.get(position).getCommunityid()+"");
            bundle.putString("communityName", owner.items.get(position).getAddress());
            intent.putExtras(bundle);
            owner.context.startActivity(intent,TransitionUtils.createTransitionOptions((Activity)owner.context,view));
        }
    }
