/*
 * Builds map markers for subway stations that lie inside the visible map area and, when a polygon
 * is present, inside that polygon too. setSubwayData replaces the station list, and
 * getOverlayOptions turns it into one marker per matching station. flag sets each marker's style,
 * and currentType chooses whether it shows a rent or an exchange count. Each marker carries its
 * station bean, and clicking one animates the map to zoom 17 on that marker.
 */
package com.baidu.mapapi.overlayutil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.valmevan.app.R;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubwayOverlay extends FindHouseOverlayManager {
	public static final int BLUE = 1;
	public static final int YELLOW = 2;

	/**
	 * Only 1 selects the blue, name-only layout; any other value selects the yellow layout that
	 * also shows a count.
	 */
	private int flag = 2;// 1 blue;2 yellow;
	private int currentType;
	private CopyOnWriteArrayList<SubWayStationBean> sdata;
	private WeakReference<Context> contextRef;
	private int subwayOffset;
	private LayoutInflater inflater; 

	public SubwayOverlay(BaiduMap baiduMap, Context context) {
		super(baiduMap);
		contextRef = new WeakReference<Context>(context);
		inflater = (LayoutInflater) LayoutInflater.from(contextRef.get());
		sdata = new CopyOnWriteArrayList<SubWayStationBean>();

		subwayOffset = AppUtils.dipToPx(contextRef.get(), 20);
	}

	/**
	 * The input must hold at least one entry, since its first name is read unconditionally. When
	 * that name equals the fixed placeholder label, that entry is dropped and only the rest is
	 * kept, so a list holding just the placeholder leaves no stations.
	 */
	public void setSubwayData(List<SubWayStationBean> sdata, int currentType) {
		this.sdata.clear();
		if (sdata.get(0).getName().equals("不限")) {
			this.sdata.addAll(sdata.subList(1, sdata.size()));
		} else {
			this.sdata.addAll(sdata);
		}
		this.currentType = currentType;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return this.flag;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> markerlist = new ArrayList<OverlayOptions>();
		if (null != sdata) {
			LatLng center = mBaiduMap.getMapStatus().bound.getCenter();
			// r is the distance from the bound's center to its northeast corner, so the circle
			// passes through the corners of the visible rectangle and encloses all of it. Stations
			// outside the circle get no marker, though some just beyond the rectangle's edges
			// still pass.
			double r = DistanceUtil.getDistance(mBaiduMap.getMapStatus().bound.northeast, center);

			for (int i = 0; i < sdata.size(); i++) {
				SubWayStationBean ssb = sdata.get(i);
				LatLng ll = new LatLng(ssb.getY(), ssb.getX());
				if (SpatialRelationUtil.isCircleContainsPoint(ll, (int) r, center)) {
					if (null != this.polyPts) {
						// The polygon test applies only when polyPts is set and still yields
						// points; otherwise the circle test alone decides.
						if (null != polyPts.get() && !SpatialRelationUtil.isPolygonContainsPoint(polyPts.get(), ll)) {
							continue;
						}
					}
					View view;
					if (flag == 1) {
						view = inflater.inflate(R.layout.marker_subway_blue, null);
					} else {
						view = inflater.inflate(R.layout.marker_small, null);
						// currentType 2 shows the rent count; every other type shows the exchange
						// count.
						if (currentType == 2) {
							((TextView) view.findViewById(R.id.tv_content)).setText("" + ssb.getRentcount());
						} else {
							((TextView) view.findViewById(R.id.tv_content)).setText("" + ssb.getExchangecount());
						}
					}

					((TextView) view.findViewById(R.id.tv_title)).setText(ssb.getName());
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

					Bundle bundle = new Bundle();
					bundle.putSerializable("station", ssb);
					// The anchor places the station's point at the icon's horizontal middle, three
					// quarters of the way down. The title tells blue markers from yellow ones, and
					// the bundle's "station" entry lets a click handler recover the bean.
					OverlayOptions option = new MarkerOptions().position(ll).anchor(0.5f, 0.75f).icon(bitmap)
							.animateType(MarkerOptions.MarkerAnimateType.none).title(flag == 1 ? "sub_blue" : "sub_yellow")
							.extraInfo(bundle);
					markerlist.add(option);

				}
			}

			// The polygon is cleared after every build, even one that produced no marker.
			if (null != this.polyPts) {
				polyPts.clear();
			}
		}
		return markerlist;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LatLng ll = marker.getPosition();

		MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(17).build();

		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
		mBaiduMap.animateMapStatus(msu);
		// Returning true marks the click as handled.
		return true;

	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}



	@Override
	public void clearOrgData() {
		sdata.clear();
	}

}
