/*
 * Loads the area options for MyConcernFragment's area filter. A non-empty result is appended to
 * areaList and the area popup (kind 1) opens. An empty result falls back to requestList. This is
 * the second half of the path that ConcernHouseCheckListener starts when areaList is still empty.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.model.history.CommunityHouseList;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class HouseConcernListCallback extends NetCallbacks.NetCallback{
    
    final MyConcernFragment fragment;
    
    HouseConcernListCallback(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        // This is an unchecked cast, so a wrong payload type only fails later when the elements
        // are read.
        appendHouseConcerns((ArrayList<CommunityHouseList>) data, fromCache);
    }
    
    public void appendHouseConcerns(ArrayList<CommunityHouseList> data, boolean fromCache){
        if (fragment.destroyed || fragment.getActivity() ==null)return;
        try{
            if (data != null && data.size() > 0){
                // Results are appended without clearing first, so a repeated call adds the same
                // areas to areaList again.
                fragment.areaList.addAll(data);
                fragment.showFilterPopup(1,fragment.areaLayout, null);
            }else {
                // Any exception, including one from showFilterPopup, is swallowed by the empty
                // catch below.
                fragment.requestList();
            }
        }catch (Exception e){}
    }
    
    /**
     * Unlike noData, this does not call super.onError, so only the toast runs.
     */
    @Override
    public void onError(int code, String desc){
        AppUtils.showToast(desc);
    }
    
    @Override
    public void noData(int code,String desc){
        super.noData(code, desc);
        AppUtils.showToast(desc);
    }
}
