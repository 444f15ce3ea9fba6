/*
 * Handles the store-list response for the find-shop map. A non-empty list is given to the
 * activity's shop overlay and drawn, and then the map moves according to the activity's
 * searchType. With 2001 the camera moves to the coordinates in locationParam and a marker is shown
 * there. With 1001 it centres on the first store at defaultZoom and removes the current marker.
 * Error and no-data responses show the server message as a toast and remove the marker, and every
 * field read or changed here belongs to the owning FindShopMapActivity.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.store.StoreListBean.StoreListItem;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

class FindShopMapDataCallback extends NetCallbacks.NetCallback {
    final FindShopMapActivity activity;

    FindShopMapDataCallback(FindShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isDataCached) {
        // The response object is cast to StoreListBean here, outside the try block of
        // updateMapData, so a response of any other type throws ClassCastException.
        updateMapData((StoreListBean) data, isDataCached);
    }

    public void updateMapData(StoreListBean storeListBean, boolean isNewData) {
        try {
            // A destroyed activity or a null bean makes the call do nothing. Every exception
            // inside this block, such as one from parsing a malformed locationParam, is caught and
            // ignored, so the map keeps its current state.
            if (!activity.destroyed && storeListBean != null) {
                // 获取到门店集合
                List<StoreListItem> storeList = storeListBean.getList();
                // 存在门店
                if (storeList != null && storeList.size() > 0) {
                    activity.shopOverlay.setBeanList(storeList);
                    activity.shopOverlay.addToMapOri();

                    // 百度下的marker定位
                    if (activity.searchType == 2001) {
                        // 字符转化数组
                        String[] loactionBaidu = activity.locationParam.split(",");
                        // 将地图定位到所选位置
                        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(loactionBaidu[1]), Double.parseDouble(loactionBaidu[0]))));
                        // showMarker gets the same split array. The parsing just above reads index
                        // 1 as latitude and index 0 as longitude, so "121.47,31.23" centres the
                        // map on latitude 31.23, longitude 121.47.
                        activity.showMarker(loactionBaidu);
                        // 搜索列表
                    } else if (activity.searchType == 1001) {
                        // 更新地图定位
                        // 获取第一个再更新为中心点
                        StoreListItem bean = storeList.get(0);
                        if (bean != null) {
                            // getY() is used as the latitude and getX() as the longitude.
                            LatLng target = new LatLng(bean.getY(), bean.getX());
                            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
                            // Two animations are queued: the first pans to the store, and the
                            // second sets the same target together with defaultZoom.
                            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                                    new MapStatus.Builder().target(target).zoom(activity.defaultZoom).build()));

                        }
                        // The marker is removed only in the 1001 mode; in the 2001 mode showMarker
                        // has just shown it.
                        if (activity.marker != null)
                            activity.marker.remove();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(int resultCode, String errMsg) {
        // Both failure paths keep the base handling through super, then show errMsg and remove the
        // marker if one exists.
        super.onError(resultCode, errMsg);
        AppUtils.showToast(errMsg);
        if (activity.marker != null)
            activity.marker.remove();
    }

    @Override
    public void noData(int resultCode, String errMsg) {
        super.noData(resultCode, errMsg);
        AppUtils.showToast(errMsg);
        if (activity.marker != null)
            activity.marker.remove();
    }
}
