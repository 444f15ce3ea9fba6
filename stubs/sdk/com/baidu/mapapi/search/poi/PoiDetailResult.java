// Stand-in for the map SDK's search (com.baidu.mapapi.search): answers from the place data in
// places.json (see core.PlaceData) by the request's keyword, city and radius, and hands the result
// to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Details of one place; the stand-in makes no detail searches. */
public class PoiDetailResult extends SearchResult {
}
