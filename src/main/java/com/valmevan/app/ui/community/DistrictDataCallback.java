/*
 * Supplies the district choices for the first panel of popSelectView. A successful response is
 * stored in districtList and, if it is not null, given to that panel along with a new
 * DropDownListener. The network-error, no-data and API-error callbacks fall back to
 * HouseConditionActivity.loadDistricts() and wire the panel the same way. Each path assumes the
 * first view is a PopMuiltiSelectView, or the cast throws ClassCastException.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.view.popview_select.PopMuiltiSelectView;

import java.util.ArrayList;

class DistrictDataCallback extends NetCallback {
    final CommListActivity activity;

    DistrictDataCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getData(Object result, boolean fromCache) {
        // Only the raw type is checked at runtime. Element types are not checked until the items
        // are read as DistrictData.
        handleDistrictList((ArrayList<DistrictData>) result, fromCache);
    }

    /** 处理区域数据 */
    public void handleDistrictList(ArrayList<DistrictData> result, boolean fromCache) {
        org.xutils.common.util.LogUtil.v("结果是" + result);
        // districtList is overwritten even when the result is null.
        activity.districtList = result;
        // A null result leaves the panel's existing data and listener in place.
        if (activity.districtList != null) {
            ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setListDistrictData(activity.districtList);
            ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setOnItemClickChangeListener(activity.new DropDownListener());
        }
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        // The fallback list goes to the panel without a null check, unlike the success path.
        activity.districtList = HouseConditionActivity.loadDistricts();
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setListDistrictData(activity.districtList);
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setOnItemClickChangeListener(activity.new DropDownListener());
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        // Empty data uses the same fallback as a network failure.
        activity.districtList = HouseConditionActivity.loadDistricts();
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setListDistrictData(activity.districtList);
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setOnItemClickChangeListener(activity.new DropDownListener());
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        // An API error also uses the fallback list, and errMsg is not shown here.
        activity.districtList = HouseConditionActivity.loadDistricts();
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setListDistrictData(activity.districtList);
        ((PopMuiltiSelectView) activity.popSelectView.getFirstView()).setOnItemClickChangeListener(activity.new DropDownListener());
    }
}
