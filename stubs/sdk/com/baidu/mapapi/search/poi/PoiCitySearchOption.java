// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request's keyword, city and radius, and hands the result
// to the listener on the main looper.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
