// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {
    String city;
    String uid;

    public BusLineSearchOption city(String city) {
        this.city = city;
        return this;
    }

    /** The uid of a line that a PoiSearch found. */
    public BusLineSearchOption uid(String uid) {
        this.uid = uid;
        return this;
    }
}
