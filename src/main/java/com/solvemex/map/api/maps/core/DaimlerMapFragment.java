/*
 * Hosts an AMap MapView inside an AndroidX Fragment and sends map events to pairs of main and
 * module listeners: a main listener that returns true consumes the event, and the module listener
 * is then skipped. Touch events recorded by the map touch listener set the down and move flags and
 * a timestamp. The two camera callbacks read these to choose between touch-camera listeners and
 * plain camera listeners. A camera finish that arrives while a finger is down is held back and
 * replayed on ACTION_UP. Reverse-geocode queries come back through onRegeocodeSearched, and a
 * single rotatable marker shows the current location. onCreateView must run before most other
 * calls, because it sets the map, the UI settings and the sensor manager.
 */
package com.solvemex.map.api.maps.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.solvemex.map.R;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.amaputils.AddressInfoCopyUtils;
import com.solvemex.map.api.maps.handler.OnCameraListener;
import com.solvemex.map.api.maps.handler.OnMapCreatedListener;
import com.solvemex.map.api.maps.handler.OnMapLoadedListener;
import com.solvemex.map.api.maps.handler.OnRegeoListener;
import com.solvemex.map.api.maps.handler.OnTouchCameraListener;
import com.solvemex.map.api.maps.handler.OnTouchHandler;
import com.solvemex.map.api.maps.handler.OrientationChangeListener;

import java.util.HashSet;

public class DaimlerMapFragment extends Fragment implements GeocodeSearch.OnGeocodeSearchListener,
		AMap.OnCameraChangeListener {

	public final static int WHAT_REGEOCODESEARCH_NETWORK_FAILED = 2236961; // 0x222221
																			// 网络错误
	public final static int WHAT_REGEOCODESEARCH_ERROR 			= 2236962; // 0x222222
	
	private OnMapCreatedListener mOnMapCreatedListener;

	private View 			rootView; 
	private MapView 		mapView;
	private AMap 			mAmap;
	private UiSettings 		uiSettings;

	private DaimlerLatLng 	mCurrentRegeocodeLatlng; //地图移动后地图中心点对应的经纬度坐标
	private LatLng			mCurrentCameraLatLng;
	private CameraPosition 	mCurrentCameraPosition;
	
	/**
	 * Set when a camera finish arrives while a finger is still down; ACTION_UP then replays
	 * onCameraChangeFinish with the stored position.
	 */
	private boolean			isCameraChangeFinishAllreadyInvoked;

	private	boolean			isMainSensitive = true; // 地址逆编译主侦听器优先
	/**
	 * Holds whether the main reverse-geocode listener consumed the latest result; when it is true,
	 * the module listener is not called.
	 */
	private boolean			MFLAG_REGEOCODE_SEARCH;
	/**
	 * Each flag holds the main listener's return value for the current event and is reset to false
	 * before every dispatch.
	 */
	private boolean			mFLAG_TOUCH, mFLAG_CAMERA_CHANGE, mFLAG_CAMERA_FINISH;
	private boolean			isMapLoaded, isStyleLoaded;
	
	/**
	 * mTouchFlagDown is true between ACTION_DOWN and ACTION_UP; mTouchFlagMove is set on the first
	 * move and cleared only at the end of a finish dispatch.
	 */
	private boolean				mTouchFlagDown, mTouchFlagMove;
	/**
	 * Time of the latest touch event of any action, measured against the 900 ms window in the
	 * camera callbacks.
	 */
	private long				mTouchTime;
	private OnTouchHandler 		mainTouchHandler, moduleTouchHandler; // 触屏handler
	private OnCameraListener 	mainCameraListener, moduleCameraListener; // 镜头侦听器
	private OnTouchCameraListener mainTouchCameraListener, moduleTouchCameraListener; // 镜头侦听器
	private OnRegeoListener 	mainRegeoListener, moduleRegeoListener; // 逆编译侦听器
	
	/**
	 * Listeners waiting for the map to load; being a set, a listener added twice runs once, and
	 * the set is emptied after the load callback fires.
	 */
	private HashSet<OnMapLoadedListener> mLoadedListenersContainer = new HashSet<>();

	/**
	 * Boxed, so setMyLocationEnable(null) throws when the value is unboxed in its condition.
	 */
	private Boolean 		FLAG_MY_LOCATION_ENABLE = true;

	public final static int LOCATION_TYPE_ONCE 		= 291; // 单次定位
	public final static int LOCATION_TYPE_INTERVAL 	= 292; // 多次定位
	private Marker 			locationMarker;

	/**
	 * One AnimationSet is reused for every animated marker move and emptied before each use.
	 */
	private AnimationSet 	set;
	/**
	 * A positive value overrides the manager's default location icon; zero or less falls back.
	 */
	private int 			locationResId;
	private int 			locationRes;

	// 传感器
	private AMapLocationClientOption locationOption;
	
	/**
	 * Remembered so that onResume registers the sensor again after onPause unregistered it.
	 */
	private boolean 		mFlagOritatinSensor;
	/**
	 * Last reported (negated) heading; it starts at 0, so a first reading within 1 degree of 0 is
	 * not reported.
	 */
	private float 			preDegree;
	private SensorManager 	sm;
	private Sensor 			oritationSensor;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * camera moves are posted to that thread.
	 */
	private Handler 		mHandler = new Handler();
	private OrientationChangeListener oritationChangeListener;
	
	
	@Override
	public void onCameraChange(CameraPosition pos) {
		// Reset so that a true left over from the previous event cannot suppress the module
		// listener. Example: last touch at t=1000 and camera change at t=1500 gives 500 < 900, so
		// the touch-camera listeners run; at t=2000 the gap is 1000, so the plain camera listeners
		// run.
		mFLAG_CAMERA_CHANGE = false;

		// 时间不受约,默认是无效移动
		if (mTouchFlagMove && System.currentTimeMillis() - mTouchTime < 900) {
			if (mainTouchCameraListener != null)
				mFLAG_CAMERA_CHANGE = mainTouchCameraListener.onTouchCameraChange(pos);
			if (!mFLAG_CAMERA_CHANGE && moduleTouchCameraListener != null)
				moduleTouchCameraListener.onTouchCameraChange(pos);
		} else {
			if (mainCameraListener != null)mFLAG_CAMERA_CHANGE = mainCameraListener.onCameraChange(pos);
			if (!mFLAG_CAMERA_CHANGE && moduleCameraListener != null)
				moduleCameraListener.onCameraChange(pos);
		}
	}

	// 地图移动稳定之后----
	@Override
	public void onCameraChangeFinish(final CameraPosition cameraPosition) {
		// Stored before the early return so that the ACTION_UP replay passes the latest position.
		mCurrentCameraPosition 	=	cameraPosition;
		// While a finger is down, only the deferral flag is set and no listener runs.
		if(mTouchFlagDown){
			isCameraChangeFinishAllreadyInvoked	=	true;
			return;
		}
		isCameraChangeFinishAllreadyInvoked	=	false;
		
		if (cameraPosition != null)
			mCurrentCameraLatLng = cameraPosition.target;
		

			mFLAG_CAMERA_FINISH = false;
			// 时间不受约,默认是无效移动
			if (mTouchFlagMove && System.currentTimeMillis() - mTouchTime < 900) {
				if (mainTouchCameraListener != null)mFLAG_CAMERA_FINISH = mainTouchCameraListener.onTouchCameraChangeFinish(cameraPosition);
				if (!mFLAG_CAMERA_FINISH && moduleTouchCameraListener != null)moduleTouchCameraListener.onTouchCameraChangeFinish(cameraPosition);
			} else {
				if (mainCameraListener != null)mFLAG_CAMERA_FINISH = mainCameraListener.onCameraChangeFinish(cameraPosition);
				if (!mFLAG_CAMERA_FINISH && moduleCameraListener != null)moduleCameraListener.onCameraChangeFinish(cameraPosition);
			}
			// Cleared after dispatch, so a later programmatic move inside the 900 ms window still
			// goes to the plain camera listeners.
			mTouchFlagMove = false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated on every onCreateView, with no parent, so a recreated view gets
		// its own MapView.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.map_view, null);
		mapView = rootView.findViewById(R.id.mapView);
		// Starts the MapView's own lifecycle with the saved state; onResume, onPause, onLowMemory,
		// onSaveInstanceState and onDestroyView forward the rest.
		mapView.onCreate(savedInstanceState);
		mAmap = mapView.getMap();

		// Runs once the AMap exists, but before the UI settings, the touch and camera listeners
		// and initMap are applied.
		if (null != mOnMapCreatedListener) {
			mOnMapCreatedListener.onMapCreated();
		}
		
		// Must be assigned before initMap, which returns early while uiSettings is null.
		uiSettings = mAmap.getUiSettings();
		initTouchEvent();
		mAmap.setOnCameraChangeListener(this);
        
		initMap();
		
		// Marks the map loaded and runs each queued listener once; from then on,
		// addOnMapLoadedListener calls new listeners immediately instead of queuing them.
		mAmap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				isMapLoaded	=true;
				for(OnMapLoadedListener listener:mLoadedListenersContainer){
					listener.onMapLoaded();
				}
				mLoadedListenersContainer.clear();
			}
		});
		
        //----传感器
        sm		= 	(SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // sm and the sensor are assigned only here, so startOritationSensor, onPause and onResume
        // rely on onCreateView having run.
        oritationSensor 		= 	sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        
        return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// onResume registers the sensor again only if startOritationSensor(true) was the last
		// choice.
		sm.unregisterListener(sensorListener);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		
		// On success the queried point becomes the confirmed coordinate; on failure the previous
		// successful coordinate is kept and passed to the listeners with the failing rCode.
		if(regeocodeResult!=null){
			if (rCode == AMapException.CODE_AMAP_SUCCESS){
				RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
				mCurrentRegeocodeLatlng = new DaimlerLatLng(regeocodeQuery.getPoint().getLatitude(), 
						regeocodeQuery.getPoint().getLongitude());
				MFLAG_REGEOCODE_SEARCH = false;
			}
		}
		
		DaimlerAddressInfo info=AddressInfoCopyUtils.transform(regeocodeResult);
	
		// Reset before dispatch so that a true from an earlier result cannot block the module
		// listener.
		MFLAG_REGEOCODE_SEARCH = false;
		// With setMainRegeolistenerSensitive(false), the main listener is skipped and the module
		// listener always receives the result.
		if (mainRegeoListener != null && isMainSensitive) { // 主侦听器优先
			MFLAG_REGEOCODE_SEARCH = mainRegeoListener.onRegeocodeSearched(info, mCurrentRegeocodeLatlng, rCode);
		}
		if (!MFLAG_REGEOCODE_SEARCH && moduleRegeoListener != null) {
			// 使用开发者禁止控制,主侦听中控制是否启用逆
			moduleRegeoListener.onRegeocodeSearched(info, mCurrentRegeocodeLatlng, rCode);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
        if(mFlagOritatinSensor){
        	sm.registerListener(sensorListener, oritationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        
        // The custom style is applied once per fragment instance, on its first resume.
        if(!isStyleLoaded){
        	isStyleLoaded	= true;
        	mAmap.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());
        }
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clears a press that never saw ACTION_UP, so camera finishes are not deferred forever
		// after the fragment restarts.
		mTouchFlagDown	=	false;
	}

	/***********************************************************************
	**********************【I-逆编译】********************************
	**********************************************************************/

	/**
	 * 地址逆编译:请优先使用地址逆编译,默认半径为200M
	 */
	public void regeocodeSearch(double lat, double lng) {
		// Uses a 200 m search radius around the point.
		regeocodeSearch(lat, lng, 200);
	}

	public void regeocodeSearch(double lat, double lng, float radius) {
		// Without an attached activity there is no context, so the call returns and no listener is
		// notified.
		if (this.getActivity() == null)
			return;

		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 
				radius, GeocodeSearch.AMAP);
		// Each call creates its own GeocodeSearch that reports to this fragment; results of
		// overlapping calls are handled in the order they arrive, and the last successful one sets
		// mCurrentRegeocodeLatlng.
		GeocodeSearch geocoderSearch = new GeocodeSearch(this.getActivity().getApplicationContext());
		geocoderSearch.setOnGeocodeSearchListener(this);
		geocoderSearch.getFromLocationAsyn(query);
	}

	public void regeocodeSearch(DaimlerLatLng latLng) {
		regeocodeSearch(latLng.getLat(), latLng.getLng());
	}

	public void regeocodeSearch(DaimlerLatLng latLng, float radius) {
		regeocodeSearch(latLng.getLat(), latLng.getLng(), radius);
	}

	/**
	 * 逆编译侦听器(Main)
	 */
	public void setMainOnRegeoListener(OnRegeoListener listener) {
		mainRegeoListener = listener;
	}

	/**
	 * 逆编译侦听器(Module)
	 */
	public void setModuleOnRegeoListener(OnRegeoListener listener) {
		moduleRegeoListener = listener;
	}

	/**
	 * 主逆编译侦听器是否优先
	 */
	public void setMainRegeolistenerSensitive(boolean sensitive) {
		isMainSensitive = sensitive;
	}

	/**
	 * Forward-geocode results are ignored; this class issues only reverse queries.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		
		
	}

	/***********************************************************************
	**********************【II-镜头】********************************
	**********************************************************************/

	/**
	 * 镜头移动侦听器(Main)
	 */
	public void setMainOnCameraListener(OnCameraListener cameraListener) {
		mainCameraListener = cameraListener;
	}

	/**
	 * 镜头移动侦听器(Module)
	 */
	public void setModuleOnCameraListener(OnCameraListener cameraListener) {
		moduleCameraListener = cameraListener;
	}
	
	
	
	/**
	 * 镜头移动侦听器(Main)
	 */
	public void setMainOnTouchCameraListener(OnTouchCameraListener cameraListener) {
		mainTouchCameraListener = cameraListener;
	}

	/**
	 * 镜头移动侦听器(Module)
	 */
	public void setModuleOnTouchCameraListener(OnTouchCameraListener cameraListener) {
		moduleTouchCameraListener = cameraListener;
	}

	/**
	 * 地图中心点坐标
	 */
	public LatLng getCurrentCameraTargetLatlng() {
		// Updated only by a finish dispatch that was not deferred, so it is null before the first
		// one.
		return mCurrentCameraLatLng;
	}

	/**
	 * 地图逆编译成功后中心点正确的坐标
	 */
	public DaimlerLatLng getCurrentRegeoSuccessLatlng() {
		// Keeps the last successful query point; failed queries leave it unchanged.
		return mCurrentRegeocodeLatlng;
	}

	/**
	 * 移动镜头
	 */
	public void moveTo(double lat, double lng) {
		// changeLatLng keeps the current zoom and moves only the center.
		moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
	}

	public void moveTo(double lat, double lng, float zoom) {
		moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
	}

	public void animateTo(double lat, double lng) {
		animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
	}

	public void animateTo(double lat, double lng, float zoom) {
		animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
	}

	/**
	 * zoomTo keeps the current center.
	 */
	public void moveTo(float zoom) {
		moveCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	public void animateTo(float zoom) {
		animateCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	public void moveTo(LatLng latLng) {
		// A null target is ignored without any callback.
		if (latLng == null)
			return;
		moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	public void animateTo(LatLng latLng) {
		if (latLng == null)
			return;
		animateCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	public void moveTo(LatLng latLng, float zoom) {
		if (latLng == null)
			return;
		moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
	}

	public void animateTo(LatLng latLng, float zoom) {
		if (latLng == null)
			return;
		animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
	}

	/**
	 * 【moveCamera】:闪现移动,在内部使用Handler包装防止非主线程问题
	 */
	private void moveCamera(final CameraUpdate update){
		// Before onCreateView the map is null and the update is dropped, not queued.
		if(mAmap==null)return;
		// The move runs on a later pass of the Handler's looper, so the camera target read right
		// after this returns does not yet reflect it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAmap.moveCamera(update);
			}
		});
	}
	/**
	 * 【animate】:动画移动,在内部使用Handler包装防止非主线程问题
	 */
	private void animateCamera(final CameraUpdate update){
		if(mAmap==null)return;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAmap.animateCamera(update);
			}
		});
	}
	
	
	
	
	
	/***********************************************************************
	**********************【III-触屏事件】********************************
	**********************************************************************/

	/**
	 * 开启地图触屏事件
	 */
	private void initTouchEvent() {
		mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Recorded for every action, ACTION_UP included, so the 900 ms window counts from
				// the last touch event.
				mTouchTime = System.currentTimeMillis();
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mTouchFlagDown	=	true;
					break;
				case MotionEvent.ACTION_MOVE:
					if (!mTouchFlagMove) {
						mTouchFlagMove = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// Replays only a finish deferred during this press. mTouchFlagDown is cleared
					// first so that the replay dispatches, and because the move flag is still set
					// and the time was just updated, it reaches the touch-camera listeners.
					if(mTouchFlagDown){
						mTouchFlagDown	=	false;
						if(isCameraChangeFinishAllreadyInvoked){
							onCameraChangeFinish(mCurrentCameraPosition);
						}
					}
					break;
				}

				// Touch handlers run after the press state is updated, so they see the flags for
				// this event.
				mFLAG_TOUCH = false; // 初始无效touch
				if (mainTouchHandler != null) {
					mFLAG_TOUCH = mainTouchHandler.onTouch(motionEvent);
				}
				// 优先主体的控制器,如果禁止使用否则使用开发者的控制器
				if (!mFLAG_TOUCH && moduleTouchHandler != null) {
					moduleTouchHandler.onTouch(motionEvent);
				}

			}
		});
	}

	/**
	 * 触屏控制侦听(Main)
	 */
	public void setMainOnTouchHandler(OnTouchHandler handler) {
		mainTouchHandler = handler;
	}

	/**
	 * 触屏控制侦听(Module)
	 */
	public void setModuleOnTouchHandler(OnTouchHandler handler) {
		moduleTouchHandler = handler;
	}

	/**
	 * 是否中止地图镜头回调
	 */
	public void setCameraInvalid(boolean flag) {
		// With the listener removed, neither camera callback runs, so the stored camera target and
		// the deferred-finish state stop updating; mAmap must already exist.
		if (flag) {
			mAmap.setOnCameraChangeListener(null);
		} else {
			mAmap.setOnCameraChangeListener(this);
		}
	}
	
	/***********************************************************************
	**********************【Utils】********************************
	**********************************************************************/
	
	/**
	 * 获取高德地图实例
	 */
	public AMap getAmap() {
		return mAmap;
	}

	/**
	 * 获取MapView
	 */
	public MapView getMapView() {
		return mapView;
	}

	/**
	 * 初始化地图控件
	 */
	public void initMap() {

		if (uiSettings == null)
			return;
		
		// Tilt and rotation are off, and zoom is anchored at the map center, so zooming keeps the
		// center point that the camera target and reverse geocoding depend on.
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setScaleControlsEnabled(false);
		
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setZoomInByScreenCenter(true);
		uiSettings.setGestureScaleByMapCenter(true);
	}
	
	public void addOnMapLoadedListener(OnMapLoadedListener listener) {
		// After the map has loaded, the listener runs at once and is not stored.
		if(isMapLoaded) {
			listener.onMapLoaded();
			return;
		}
		mLoadedListenersContainer.add(listener);
	}

	public void setOnMapCreatedListener(OnMapCreatedListener listener) {
		mOnMapCreatedListener = listener;
	}
	
	
	/***********************************************************************
	* @Function: 开启指南针
	**********************************************************************/
	public void startOritationSensor(boolean enable){
        // Stored even when disabling, so that onResume respects the choice.
        mFlagOritatinSensor	= enable;
        if(enable)sm.registerListener(sensorListener, oritationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        else sm.unregisterListener(sensorListener);
	}
	
	/**
	* 传感器
	*/
	SensorEventListener sensorListener		=	new SensorEventListener(){
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		public void onSensorChanged(SensorEvent event) {
			
			float value = -event.values[0];
	//自转一圈读数处于0-359之间,为改变镜头方向和手机指南针指引一致所以*-1
			
			if(Math.abs(value-preDegree)>1){
				// Changes of 1 degree or less are ignored. Example: preDegree -10 and a reading of
				// -10.5 gives 0.5, ignored; a reading of -11.5 gives 1.5, which is stored and
				// reported.
				preDegree = value;
				if(oritationChangeListener!=null)
				oritationChangeListener.onOrientationChange(preDegree);
			}
		}
     };
	/**
	 * 设置方位侦听
	 * @param listener
	 */
	public void setOnOritationChangeListener(OrientationChangeListener listener){
		oritationChangeListener=listener;
	}
	
	
	/***********************************************************************
	**********************【Helper】********************************
	**********************************************************************/

	public void setMyLocationEnable(Boolean enable) {

		FLAG_MY_LOCATION_ENABLE = enable;
		// Disabling removes the marker; show calls then return early, and after re-enabling, the
		// next show creates a new marker.
		if (!FLAG_MY_LOCATION_ENABLE && locationMarker != null) {
			locationMarker.setVisible(false);
			locationMarker.remove();
			locationMarker = null;
		}
	}

	/**
	 * Picks the icon in order: explicit id, then the manager's default, then the built-in mipmap.
	 * Example: locationResId 0 and a manager value of 0 give R.mipmap.my_location.
	 */
	private int getLocationRes() {
		int res = 0;
		if (locationResId > 0) { // 此处获取locationRes的值可多种途径灵活获取
			res = locationResId;
		} else {
			res = DaimlerMapManager.getMyLocationMarkerRes();
		}
		if (res <= 0) {
			res = R.mipmap.my_location;
		}
		return res;
	}

	/**
	 * @param locationRes:定位图标资源
	 */
	public void setMyLocationMarkerRes(int locationRes) {
		locationResId = locationRes;

	}

	/**
	 * 显示当前位置
	 */
	public void showMyLocationMarker(DaimlerAddressInfo address, float angle) {
		showMyLocationMarker(address, angle, false);
	}

	public void showMyLocationMarker(DaimlerAddressInfo address, float angle, boolean flagAnimate) {
		showMyLocationMarker(address, angle, flagAnimate, 0);
	}

	public void showMyLocationMarker(DaimlerAddressInfo address, float angle, boolean flagAnimate, long duration) {
		if (address == null)
			return; // 1.无效化
		showMyLocationMarker(address.getLat(), address.getLng(), 
				angle, flagAnimate, duration);
	}
	
	public void showMyLocationMarker(float angle) {
		if (!FLAG_MY_LOCATION_ENABLE) // 无效化
			return;
		// Only rotates an existing visible marker and never creates one.
		if (locationMarker != null && locationMarker.isVisible()) {// 重复添加优化
			locationMarker.setRotateAngle(angle);
		}
	}

	/**
	 * 显示当前位置(提供是否开启动画/duration持续时间选择项)
	 */
	public void showMyLocationMarker(double lat, double lng, float angle, boolean flagAnimate, long duration) {

		if (!FLAG_MY_LOCATION_ENABLE) // 无效化
			return;

		if (flagAnimate) {

			// 有Animate效果
			if (locationMarker != null && locationMarker.isVisible()) {// 已绑定定位图标:平滑
				if(set==null){
					set 		=	new AnimationSet(true);
					
				}
				// Removes the previous translate and rotate so that animations do not pile up in
				// the reused set; a duration of 0 or less becomes 1500 ms.
				set.cleanAnimation();
				
				set.setDuration(duration > 0 ? duration : 1500);
				TranslateAnimation translateAnimation 	= 	new TranslateAnimation(new LatLng(lat, lng));
				set.addAnimation(translateAnimation);
				RotateAnimation rotateAnimation			=	null;
				// An angle of 0 means no rotation, so this path cannot rotate the marker to
				// exactly 0 degrees; the non-animated branch follows the same rule.
				if(angle!=0){
					rotateAnimation 	= 	new RotateAnimation(locationMarker.getRotateAngle(),angle);
					set.addAnimation(rotateAnimation);
				}
				locationMarker.setAnimation(set);
				locationMarker.startAnimation();
			} else { // 新增
				// With animation requested but no visible marker, the marker is created directly
				// at the target without animating.
				MarkerOptions options = new MarkerOptions();
				locationMarker 		= mAmap.addMarker(options);
				locationMarker.setIcon(BitmapDescriptorFactory.fromResource(getLocationRes()));
				locationMarker.setAnchor(0.5f, 0.5f);
				locationMarker.setVisible(true);
				locationMarker.setZIndex(9999f);
				locationMarker.setClickable(false);
				locationMarker.setRotateAngle(angle);
				locationMarker.setPosition(new LatLng(lat, lng));
			}

		} else { // 无Animate效果
			
			boolean exist = true; // 判断是否已存在位置标记
			// An invisible marker counts as absent, so a new marker is added and the reference is
			// overwritten.
			if (locationMarker == null || !locationMarker.isVisible()) {
				exist = false;
			}
			if (!exist) {
				MarkerOptions options = new MarkerOptions();
				locationMarker 		= mAmap.addMarker(options);
				locationMarker.setIcon(BitmapDescriptorFactory.fromResource(getLocationRes()));
				locationMarker.setAnchor(0.5f, 0.5f);
				locationMarker.setVisible(true);
				locationMarker.setZIndex(9999f);
				locationMarker.setClickable(false);
			}
			locationMarker.setPosition(new LatLng(lat, lng));
			if (angle != 0)
				locationMarker.setRotateAngle(angle);
			
		}// else end...

	}// Fcuntion end...
	
	/**
	 * 清除地图,当前位置可选保留
	 */
	public void clear(boolean exceptMyLocation){
		// Position and angle are read before mAmap.clear() removes the marker along with
		// everything else.
		LatLng lat	=	null;
		float	angle	=	0;
		if(exceptMyLocation&&locationMarker!=null){
			lat	=	locationMarker.getPosition();
			angle	=	locationMarker.getRotateAngle();
		}
		
		if(mAmap!=null){
			mAmap.clear();
			// The reference is dropped because clear() removed the marker, so the show call below
			// creates a fresh one.
			locationMarker	=	null;
		}
		if(exceptMyLocation&&lat!=null){
			// Restored without animation; a saved angle of 0 is not applied, and nothing is
			// restored while the location marker is disabled.
			showMyLocationMarker(lat.latitude,lat.longitude,angle,false,0L);
		}
	}



}
