// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
