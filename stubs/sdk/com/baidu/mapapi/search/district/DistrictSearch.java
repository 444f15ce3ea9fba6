// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;
    private boolean destroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** The centre of the named city. */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (destroyed || listener == null || option == null || option.cityName == null) {
            return false;
        }
        DistrictResult result = new DistrictResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PlaceData.Area area : PlaceData.get().cities) {
            if (PlaceData.sameCity(option.cityName, area.city)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.centerPt = area.center;
                break;
            }
        }
        final OnGetDistricSearchResultListener l = listener;
        handler.post(() -> {
            if (!destroyed) {
                l.onGetDistrictResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
