// Stand-in for the map SDK's search (com.baidu.mapapi.search): one place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
    }

    public String uid;
    public String name;
    public String address;
    public String city;
    /** Null for a line. */
    public LatLng location;
    public POITYPE type = POITYPE.POINT;
}
