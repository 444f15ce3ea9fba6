// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {
    LatLng centerPt;

    /** Null when the city or district was not found. */
    public LatLng getCenterPt() {
        return centerPt;
    }
}
