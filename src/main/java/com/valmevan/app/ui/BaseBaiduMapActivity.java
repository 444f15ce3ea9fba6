/*
 * A base activity for Baidu map screens. initMap configures a MapView and keeps it so that
 * onResume, onPause and onDestroy forward to the map, which means initMap must run in onCreate
 * before the first onResume. requestLocation starts location updates through the LocationHelper
 * singleton. For a drawn polygon, getPolygonCenterOrFallback picks a point: the area centroid when
 * that lies inside the polygon, and the bounding-box center otherwise.
 */
package com.valmevan.app.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.valmevan.app.R;
import com.valmevan.app.utils.LocationHelper;

import java.util.List;

public class BaseBaiduMapActivity extends BaseActivity {

    public static final int ZOOM_STREET = 15;

    public static final int ZOOM_BUILDING = 17;

    public static final int ZOOM_DISTRICT = 11;

    public static final int ZOOM_AREA = 13;

    public static final int ZOOM_MAX_DETAIL = 17;

    public static final int DEFAULT_ZOOM_CITY = 11;

    public BaiduMap baiduMap;
    private MapView mapView;

    protected final int modeDefault = 0;
    protected final int modeMarker = 1;
    protected final int modePolygon = 2;
    protected final int modeRoute = 3;
    protected final int modeSearch = 4;
    protected final int modeDraw = 5;
    protected final int modeCustom = 6;

    /**
     * Zoom is limited to levels 10 through 20, and overlook and rotate gestures are turned off.
     * The my-location layer uses NORMAL mode, direction off, and the v1_location_my_pos icon.
     */
    public void initMap(MapView mapView) {
        this.mapView = mapView;
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMaxAndMinZoomLevel(10.0f, 20.0f);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        //用普通地图设置
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, BitmapDescriptorFactory.fromResource(R.mipmap.v1_location_my_pos)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void onMapLoaded() {

    }

    protected void requestLocation(final boolean moveToCurrent) {
        // This replaces whatever listener the singleton held, then starts locating. moveToCurrent
        // is handed to the callback.
        LocationHelper.INSTANCE.setCurrentListener(new LocationCallback(this, moveToCurrent));
        LocationHelper.INSTANCE.startLocation();

    }

    /**
     * Calculates the centroid of the polygon formed by the points.
     */
    private LatLng calculatePolygonCentroid(List<LatLng> points) {
        double area = 0;
        double x = 0;
        double y = 0;

        // These are shoelace sums over each edge, with i % size wrapping so the last edge closes
        // the polygon; latitude is treated as x and longitude as y. For the square
        // (0,0),(0,2),(2,2),(2,0), area sums to 4 and x and y to 4 each, giving (1,1). An empty
        // list or collinear points leave area at 0, and the result is NaN.
        for (int i = 1; i <= points.size(); i++) {
            double xi = points.get(i % points.size()).latitude;
            double yi = points.get(i % points.size()).longitude;
            double xi1 = points.get(i - 1).latitude;
            double yi1 = points.get(i - 1).longitude;
            double ai = (xi * yi1 - yi * xi1) / 2;
            area += ai;
            x += (xi + xi1) * ai / 3;
            y += (yi + yi1) * ai / 3;
        }
        return new LatLng(x / area, y / area);
    }

    /**
     * Returns null for a null list, otherwise the center of the points' bounding box.
     */
    private LatLng getCenterOfPoints(List<LatLng> points) {
        if (points != null) {
            LatLngBounds bounds = buildBounds(points);
            return bounds.getCenter();
        }
        return null;
    }

    protected LatLngBounds buildBounds(List<LatLng> drawPoints) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng latLng : drawPoints) {
            builder.include(latLng);
        }
        return builder.build();
    }

    protected LatLng getPolygonCenterOrFallback(List<LatLng> drawPoints) {
        LatLng center = calculatePolygonCentroid(drawPoints);
        // A concave shape such as an L can have its centroid outside itself, so the bounding-box
        // center is used instead. That point can also fall outside the shape.
        if (!SpatialRelationUtil.isPolygonContainsPoint(drawPoints, center)) {
            // use bounding box center as fallback
            center = getCenterOfPoints(drawPoints);
        }
        return center;
    }
}
