/*
 * Builds RetingCareFragment's first filter options, the community list, from a network reply.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.model.history.CommunityHouseList;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class RetingCareCommunityCallback extends NetCallbacks.NetCallback {
    final RetingCareFragment retingFragment;

    RetingCareCommunityCallback(RetingCareFragment fragment) {
        this.retingFragment = fragment;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onCommunityLoaded((ArrayList) resultObj, isFromCache);
    }

    public void onCommunityLoaded(ArrayList<CommunityHouseList> communities, boolean isFromCache) {
        if (communities != null) {
            // A "不限" entry with a null id goes first, which keeps firstOptions and firstOptionIds
            // parallel; with two communities, index 0 is the no-limit entry and indexes 1 and 2
            // are the communities.
            retingFragment.firstOptions.add("不限");
            retingFragment.firstOptionIds.add(null);
            for (int i = 0; i < communities.size(); i++) {
                retingFragment.firstOptions.add(communities.get(i).getCommunityname());
                retingFragment.firstOptionIds.add(Integer.valueOf(communities.get(i).getCommunityid()));
            }
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // On error the house list is hidden and the empty layout shown; the parent onError is not
        // called here.
        retingFragment.emptyLayout.setVisibility(View.VISIBLE);
        retingFragment.houseListView.setVisibility(View.GONE);
    }

    /**
     * A no-data reply leaves both option lists as they are.
     */
    @Override
    public void noData(int errorNo) {
    }


}
