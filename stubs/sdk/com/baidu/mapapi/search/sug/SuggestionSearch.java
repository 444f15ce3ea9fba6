// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Districts and places of the city whose names contain the keyword. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Unlike the SDK, which sends the request to its online service and returns before the
        // answer comes, this stub does all the matching below on the calling thread and posts only
        // the delivery.
        if (destroyed || listener == null || option == null || option.keyword == null
                || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim();
        SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        PlaceData data = PlaceData.get();
        for (PlaceData.Area area : data.districts) {
            if (result.suggestions.size() < MAX_SUGGESTIONS && PlaceData.sameCity(option.city, area.city)
                    && area.name.contains(keyword)) {
                result.suggestions.add(info(area.name, area.city, area.name, area.center, null));
            }
        }
        for (PlaceData.Place place : data.places) {
            if (result.suggestions.size() < MAX_SUGGESTIONS && PlaceData.sameCity(option.city, place.info.city)
                    && place.info.name.contains(keyword)) {
                result.suggestions.add(info(place.info.name, place.info.city, place.district,
                        place.info.location, place.info.uid));
            }
        }
        if (result.suggestions.isEmpty()) {
            result.suggestions = null;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final OnGetSuggestionResultListener l = listener;
        handler.post(() -> {
            if (!destroyed) {
                l.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    private static SuggestionResult.SuggestionInfo info(String key, String city, String district,
                                                         com.baidu.mapapi.model.LatLng pt, String uid) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = key;
        info.city = city;
        info.district = district;
        info.pt = pt;
        info.uid = uid;
        return info;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
