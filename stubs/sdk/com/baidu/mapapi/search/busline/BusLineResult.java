// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request, and hands the result to the listener on the
// main looper.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {
    /** The way between two neighbouring stations. */
    public static class BusStep {
        final List<LatLng> wayPoints;

        BusStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    List<BusStep> steps;

    /** The line's steps in order; null when the line was not found. */
    public List<BusStep> getSteps() {
        return steps;
    }
}
