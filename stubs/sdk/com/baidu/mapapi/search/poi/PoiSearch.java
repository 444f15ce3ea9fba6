// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request's keyword, city and radius, and hands the result
// to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places matching the keyword within the radius of the location, nearest first. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || listener == null || option == null || option.location == null) {
            return false;
        }
        List<PlaceData.Place> found = new ArrayList<>();
        for (PlaceData.Place place : PlaceData.get().places) {
            if (place.info.location != null && place.matches(option.keyword)
                    && DistanceUtil.getDistance(option.location, place.info.location) <= option.radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(DistanceUtil.getDistance(option.location, a.info.location),
                DistanceUtil.getDistance(option.location, b.info.location)));
        deliver(page(found, option.pageCapacity));
        return true;
    }

    /** Places of the city matching the keyword, lines first. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || listener == null || option == null || option.city == null) {
            return false;
        }
        List<PlaceData.Place> found = new ArrayList<>();
        for (PlaceData.Place place : PlaceData.get().places) {
            if (PlaceData.sameCity(option.city, place.info.city) && place.matches(option.keyword)) {
                found.add(place);
            }
        }
        deliver(page(found, option.pageCapacity));
        return true;
    }

    /** The first page: at most capacity places. */
    private static PoiResult page(List<PlaceData.Place> found, int capacity) {
        PoiResult result = new PoiResult();
        if (found.isEmpty() || capacity <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.pois = new ArrayList<PoiInfo>();
        for (PlaceData.Place place : found.subList(0, Math.min(found.size(), capacity))) {
            result.pois.add(place.info);
        }
        return result;
    }

    private void deliver(PoiResult result) {
        final OnGetPoiSearchResultListener l = listener;
        handler.post(() -> {
            if (!destroyed) {
                l.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
