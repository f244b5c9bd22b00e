/*
 * Base route overlay on an AMap that tracks every polyline, station marker and the start and end
 * markers it adds, so removeFromMap can take them all off the map. Icons, bounds and route width
 * come from protected getters that subclasses can override, and the three color getters share one
 * default. zoomToSpan fits the camera to getLatLngBounds. The start and end points are plain
 * fields set through setters before markers are added.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import app.driver.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类
 */
public class RouteOverlay {
	/**
	 * No code here assigns mAMap; it must be set before any add method runs, since each one calls
	 * it directly.
	 */
	protected AMap mAMap;
	protected Marker startMarker;
	protected Marker endMarker;
	protected LatLng startPoint;
	protected LatLng endPoint;
	protected List<Marker> stationMarkers = new ArrayList<Marker>();
	protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
	/**
	 * Last value passed to setNodeIconVisibility; it is stored, but it is applied only to markers
	 * already in stationMarkers.
	 */
	protected boolean nodeIconVisible = true;
	int mZindex = 100;
	/**
	 * getLatLngs returns this same list rather than a copy.
	 */
	public List<LatLng> mLatLngs = new ArrayList<>();
	private Context mContext;

	public RouteOverlay(Context context) {
		mContext = context;
	}

	private Bitmap startBit;
	private Bitmap endBit;
	private Bitmap busBit;
	private Bitmap walkBit;
	private Bitmap driveBit;

	/**
	 * Recycles each bitmap that is set and clears its field, so a second call does nothing.
	 */
	private void destroyBit() {
		if (startBit != null) {
			startBit.recycle();
			startBit = null;
		}
		if (endBit != null) {
			endBit.recycle();
			endBit = null;
		}
		if (busBit != null) {
			busBit.recycle();
			busBit = null;
		}
		if (walkBit != null) {
			walkBit.recycle();
			walkBit = null;
		}
		if (driveBit != null) {
			driveBit.recycle();
			driveBit = null;
		}
	}

	protected void addPolyLine(final PolylineOptions polylineOptions) {
		if (polylineOptions == null) {
			return;
		}
		// Only polylines the map returns are tracked, so removeFromMap and removeLines touch just
		// what was added.
		Polyline polyline = mAMap.addPolyline(polylineOptions);
		if(null != polyline){
			allPolyLines.add(polyline);
		}
	}

	protected void addStartAndEndMarker() {
		// Uses startPoint and endPoint, so they must be set first. The start marker gets z-index
		// 100 and the end marker 50, so the start is drawn above the end where they overlap; a
		// null descriptor skips that marker.
		if (getStartBitmapDescriptor() != null) {
			 startMarker = mAMap
					.addMarker((new MarkerOptions()).position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
			startMarker.setZIndex(100);
		}

		if (getEndBitmapDescriptor() != null) {
			 endMarker = mAMap.addMarker((new MarkerOptions()).position(endPoint)
					.icon(getEndBitmapDescriptor()).title("终点"));
			endMarker.setZIndex(50);
		}

	}

	protected void addStationMarker(MarkerOptions options) {
		if (options == null) {
			return;
		}
		// Null options are ignored, and only markers the map returns are kept for later visibility
		// changes and removal.
		Marker marker = mAMap.addMarker(options);
		if (marker != null) {
			stationMarkers.add(marker);
		}
	}
	protected int getBusColor() {
		return Color.parseColor("#676870");
	}
	protected BitmapDescriptor getDriveBitmap(){
		 return BitmapDescriptorFactory.fromResource(R.drawable.bit_cursor_default);
	}

	protected BitmapDescriptor getDriveBitmapDescriptor() {
		return BitmapDescriptorFactory.fromResource(R.drawable.point_arrow);
	}

	protected int getDriveColor() {
		return Color.parseColor("#676870");
	}

	protected BitmapDescriptor getEndBitmapDescriptor() {
		throw null;
	}

	public Marker getEndMarker() {
		return endMarker;
	}

	public LatLng getEndPoint() {
		return endPoint;
	}

	protected LatLngBounds getLatLngBounds() {
		throw null;
	}
	public List<LatLng> getLatLngs() {
		return mLatLngs;
	}
	protected float getRouteWidth() {
		throw null;
	}

	protected BitmapDescriptor getStartBitmapDescriptor() {
		throw null;
	}
	public Marker getStartMarker() {
		return startMarker;
	}

	public LatLng getStartPoint() {
		return startPoint;
	}
	protected int getWalkColor() {
		return Color.parseColor("#676870");
	}

	/**
	 * Takes every tracked marker and polyline off the map, then recycles the bitmaps through
	 * destroyBit.
	 */
	public void removeFromMap() {
		if (startMarker != null) {
			startMarker.remove();
		}
		if (endMarker != null) {
			endMarker.remove();
		}
		for (Marker marker : stationMarkers) {
			marker.remove();
		}
		for (Polyline line : allPolyLines) {
			line.remove();
		}
		destroyBit();
	}
	/**
	 * Removes only the polylines, leaving markers and bitmaps in place.
	 */
	public void removeLines(){
		for (Polyline line : allPolyLines) {
			line.remove();
		}
	}

	public void setEndMarker(Marker endMarker) {
		this.endMarker = endMarker;
	}

	public void setEndPoint(LatLng endPoint) {
		this.endPoint = endPoint;
	}
	public void setNodeIconVisibility(boolean visible) {
		try {
			nodeIconVisible = visible;
			// Any failure while updating markers is printed and swallowed, after the flag has
			// already been stored.
			if (stationMarkers != null && stationMarkers.size() > 0) {
				int size = stationMarkers.size();
				for (int i = 0; i < size; i++) {
					stationMarkers.get(i).setVisible(visible);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();

		}
	}

	public void setStartMarker(Marker startMarker) {
		this.startMarker = startMarker;
	}

	public void setStartPoint(LatLng startPoint) {
		this.startPoint = startPoint;
	}

	public void zoomToSpan() {
		// Does nothing until startPoint is set and mAMap exists; any Throwable from
		// getLatLngBounds or the camera call is only printed. The 120 is uniform padding, in
		// pixels, around the bounds.
		if (startPoint != null) {
			if (mAMap == null) {
				return;
			}
			try {
				LatLngBounds bounds = getLatLngBounds();
				mAMap.animateCamera(CameraUpdateFactory
						.newLatLngBounds(bounds, 120));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void zoomToSpan(int padLeft, int padTop, int padRight, int padBottom) {
		// Same guards as zoomToSpan, but each edge gets its own padding.
		if (startPoint != null) {
			if (mAMap == null) {
				return;
			}
			try {
				LatLngBounds bounds = getLatLngBounds();
				mAMap.animateCamera(CameraUpdateFactory
						.newLatLngBoundsRect(bounds, padLeft, padTop, padRight,
								padBottom));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
