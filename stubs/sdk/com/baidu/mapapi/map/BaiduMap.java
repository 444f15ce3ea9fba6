// Stand-in for the map SDK (com.baidu.mapapi.map), part of a plain map that keeps its overlays,
// status and listeners in memory and renders nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map: its overlays in drawing order, its status (centre, zoom, visible bounds from the view's
 * size; it starts on the seed city, Beijing, at zoom 12), the shown info window and my-location data, and the listeners. Status changes take effect
 * at once and the status listener hears of them on the main looper, as from the real map's
 * render thread. performMarkerClick stands for a user's tap on a marker and calls the registered
 * marker click listener.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);

    float zoom = 12f;
    LatLng target = new LatLng(39.9087, 116.3975);
    private float minZoom = 4f, maxZoom = 21f;
    private boolean loaded;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean heatMapEnabled;

    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    int width() {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        int w = view.getResources().getDisplayMetrics().widthPixels;
        return w > 0 ? w : DEFAULT_WIDTH;
    }

    int height() {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int h = view.getResources().getDisplayMetrics().heightPixels;
        return h > 0 ? h : DEFAULT_HEIGHT;
    }

    // ---- overlays ----

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    void bringToTop(Marker marker) {
        if (overlays.remove(marker)) {
            overlays.add(marker);
        }
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    /** The markers whose position lies inside bounds, in drawing order. */
    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        if (bounds == null) {
            return result;
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).position)) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    /** Stand-in only: every overlay on the map, in drawing order (for tests). */
    public final List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public final void hideInfoWindow() {
        infoWindow = null;
    }

    // ---- status ----

    public final MapStatus getMapStatus() {
        return new MapStatus(zoom, target, getMapStatusLimit());
    }

    /** The visible area. */
    public final LatLngBounds getMapStatusLimit() {
        int w = width(), h = height();
        return new LatLngBounds.Builder()
                .include(Projection.fromScreen(target, zoom, w, h, 0, 0))
                .include(Projection.fromScreen(target, zoom, w, h, w, h))
                .build();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * This jumps at once, exactly like setMapStatus, and the status listener hears the same calls;
     * the real map moves to the new status through an animation that takes time.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus before = getMapStatus();
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            target = b.getCenter();
            double scaleX = Projection.worldX(b.northeast.longitude, 1) - Projection.worldX(b.southwest.longitude, 1);
            double scaleY = Projection.worldY(b.southwest.latitude, 1) - Projection.worldY(b.northeast.latitude, 1);
            double fitX = scaleX <= 0 ? maxZoom : log2(width() / (256.0 * scaleX));
            double fitY = scaleY <= 0 ? maxZoom : log2(height() / (256.0 * scaleY));
            zoom = clampZoom((float) Math.min(fitX, fitY));
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = clampZoom(update.zoom);
            }
        }
        final MapStatus after = getMapStatus();
        handler.post(() -> {
            OnMapStatusChangeListener l = statusListener;
            if (l != null) {
                l.onMapStatusChangeStart(before);
                l.onMapStatusChangeStart(before, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(after);
                l.onMapStatusChangeFinish(after);
            }
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private float clampZoom(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    /** Limits the zoom to the range the two values span (either order). */
    public final void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = Math.max(max, min);
        minZoom = Math.min(max, min);
        zoom = clampZoom(zoom);
    }

    public final Projection getProjection() {
        return projection;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- my location and map type ----

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    // ---- listeners ----

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Called once, when the map has loaded. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** Stand-in only: a tap on a marker of this map; false when nothing handled it. */
    public final boolean performMarkerClick(Marker marker) {
        if (marker == null || marker.map != this || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }
}
