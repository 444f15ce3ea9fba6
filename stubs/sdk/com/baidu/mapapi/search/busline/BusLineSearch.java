// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;

public class BusLineSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    /** The line with the option's uid in the option's city, one step per pair of stations. */
    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || listener == null || option == null || option.uid == null || option.city == null) {
            return false;
        }
        BusLineResult result = new BusLineResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PlaceData.Place place : PlaceData.get().places) {
            if (place.stations != null && place.info.uid.equals(option.uid)
                    && PlaceData.sameCity(option.city, place.info.city)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.steps = new ArrayList<>();
                for (int i = 1; i < place.stations.size(); i++) {
                    result.steps.add(new BusLineResult.BusStep(
                            Arrays.asList(place.stations.get(i - 1), place.stations.get(i))));
                }
            }
        }
        final OnGetBusLineSearchResultListener l = listener;
        handler.post(() -> {
            if (!destroyed) {
                l.onGetBusLineResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
