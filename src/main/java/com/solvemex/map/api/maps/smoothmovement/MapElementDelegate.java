package com.solvemex.map.api.maps.smoothmovement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvemex.map.api.maps.core.DaimlerMapFragment;
import com.solvemex.map.api.maps.dto.ElementFlag;
import com.solvemex.map.api.maps.dto.MapElement;

import happiness.sdk.basis.tool.utils.BitmapUtil;
import happiness.sdk.basis.tool.utils.LogUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * this class is want to solve multiple targets tacks in the practical application
 * of "smooth moving points" and "multiple target trails"
 */
public class MapElementDelegate {

	public final static String TAG = "MapElementDelegate";
	private final static double DISTANCE = 0.00001;
	private final static int WHAT_DO_UPDATE = 0x111;

	/** 每个mapFragment对应一个实例*/
	private static HashMap<DaimlerMapFragment, MapElementDelegate> instances = new HashMap<>();
	/** delegate bind mapFragment*/
	private DaimlerMapFragment mMapFragment;
	/** Context App Contenxt*/
	private Context mContext;
	/** map*/
	private AMap mAMap;
	/** 说明： 可能会在多个线程进行调用 */
	private volatile boolean mIsFinishMoveLoop;
	/** is update move loop directly add new target point */
	private boolean isMoveLooperDirectlyAdd;

	/**
	 * 默认的图标对象
	 */
	private BitmapDescriptor mBitmapDescriptor;

	/** thread use
	 * 专门用于处理marker数据的线程池*/
	private ExecutorService mSingleThreadExcutor;
	private Handler mMainHandler;

	/** animation use
	 *  ALpha 动画执行的时间*/
	private long mDurationAlphaRemove = 1000;
	private long mDurationAlphaAdd = 1000;
	/** Rotate 动画执行的时间*/
	private long mDurationRotate = 500;
	/** Translation 动画执行的时间*/
	private long mDurationTanslation = 10000;
	/** is remove and add marker whether using animation */
	private boolean mIsRemoveAnimationEnable;
	private boolean mIsAddAnimationEnable;

	/** temp need use
	 * markers have showed on the screen, when will be update icon, the basis for referral*/
	private ArrayList<Marker> mNearbyMarkers = new ArrayList<>();
	/** 需要移除的marker*/
	private ArrayList<Marker> mTempNeedRemoveMarkers = new ArrayList<>();
	/** 需要更新的数据*/
	private ArrayList<MapElement> mTempNeedUpdateElements = new ArrayList<>();
	/** 新增加的marker*/
	private ArrayList<MapElement> mTempNeedAddElements = new ArrayList<>();

	/** 默认的 在线状态下 网络图片 标识 */
	private static int mStaticOnlineIconWidth = 40;
	private static int mStaticOnlineIconHeight = 40;

	/** 自定义 在线状态下 网络图片 标识 */
	private int mOnlineIconWidth = 0;
	private int mOnlineIconHeight = 0;


	/** 随机值*/
	private Random mRandom;

	/** target flag*/
	private Marker mTargetMarker;
	/** 标志数值 目标点上一次移动是否已结束*/
	private boolean mIsUpdateTargetTrailFinished = true;
	/** 临时的 更新数据 列表 复用*/
	private ArrayList mTempUpdateElementList = new ArrayList();
	/** 当上一个任务没有结束时，将移动的目标点装入该集合中 */
	private List<MapElement> mQueueMoveLatLngList = new ArrayList<>();
	/** 目标点移动的动画集合*/
	private List<MapElement> mMoveLatLngList = new ArrayList<>();

	/** 实际路线相关*/
	private List<LatLng> mRealLatLngs = new ArrayList<LatLng>();
	private Polyline mRealpolyLine;
	private PolylineOptions mPolylineOptions;
	/** 返回给调用者的信息*/
	private OnPointMoveListener mOnPointMoveListener;

	private ThreadPoolExecutor mProcessImageThreadExcutor;


	/**
	 * One delegate per fragment, created on first request and kept in the static map until the
	 * fragment is destroyed. A null fragment returns null.
	 */
	public static MapElementDelegate getInstance(DaimlerMapFragment mapFragment) {
		if(mapFragment == null) {
			return null;
		}

		if(instances.get(mapFragment) == null) {
			instances.put(mapFragment, new MapElementDelegate(mapFragment));
		}

		return instances.get(mapFragment);
	}

	private MapElementDelegate() {
	}

	/**
	 * create a new instance
	 * @param mapFragment MapFragment
	 */
	private MapElementDelegate(DaimlerMapFragment mapFragment) {

		mMapFragment = mapFragment;
		// The fragment must already be attached to an activity when the delegate is first created.
		mContext = mapFragment.getActivity().getApplicationContext();
		mAMap = mMapFragment.getAmap();
		mBitmapDescriptor = BitmapDescriptorFactory.defaultMarker();

		mMainHandler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {

				handleAllMessage(msg);
			}

		};

		// A single worker runs the target trail loops in order, each sleeping per step. At most 20
		// tasks can wait. Beyond that, ThreadPoolExecutor's default policy makes execute throw
		// RejectedExecutionException.
		mSingleThreadExcutor = new ThreadPoolExecutor(1, 1, 100, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20));
		// Three workers for shrinking large remote icons. The queue also holds at most 20 tasks.
		mProcessImageThreadExcutor = new ThreadPoolExecutor(3, 3, 100, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20));
		// When the fragment is destroyed, its delegate leaves the map and the pools' threads end
		// once idle; a late icon load or trail step still runs, so the pools are not shut.
		mapFragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
			if(event == Lifecycle.Event.ON_DESTROY) {
				instances.remove(mMapFragment);
				((ThreadPoolExecutor) mSingleThreadExcutor).allowCoreThreadTimeOut(true);
				mProcessImageThreadExcutor.allowCoreThreadTimeOut(true);
			}
		});

		// A fixed seed, so every instance produces the same sequence of random angles.
		mRandom = new Random(360);

		if(mPolylineOptions == null) {
			mPolylineOptions = new PolylineOptions();

			mPolylineOptions.color(Color.parseColor("#0A96C8"));
			mPolylineOptions.useGradient(true);
			mPolylineOptions.visible(true).width(18);
		}
	}

	/**
	 * add alpha animation to marker
	 * 给移动的目标点添加 alpha动画，为动画设置监听
	 * @param startValue alpha 由此 动画开始 0.0f -> 1.0f 显示 1.0f -> 0.0f 隐藏
	 * @param endValue alpha 由此 动画结束 0.0f -> 1.0f 显示 1.0f -> 0.0f 隐藏
	 */
	private void addAlphaAnimation(final Marker marker, float startValue, float endValue, Animation.AnimationListener listener) {
		Animation alphaAnimation = new AlphaAnimation(startValue, endValue);
		alphaAnimation.setDuration(this.mDurationAlphaAdd);
		if(listener != null) {
			alphaAnimation.setAnimationListener(listener);
		}

		marker.setAnimation(alphaAnimation);
		marker.startAnimation();
	}

	/**
	 * move marker to the new position
	 * @param marker moving element
	 */
	private void addTranslateAnimation(Marker marker, LatLng latLng, long duration,  Animation.AnimationListener listener) {

		Animation translateAni = new TranslateAnimation(latLng);
		translateAni.setDuration(duration);


		//给marker动画添加监听
		if(listener!= null) {
			translateAni.setAnimationListener(listener);
		}

		//开始动画
		marker.setAnimation(translateAni);
		marker.startAnimation();
	}

	/**
	 * add rotate animation to marker
	 * @param marker the marker which will be do animation
	 * @param newAngle the angle of new position
	 */
	private void addRotateAnimation(Marker marker, float startAngle, float newAngle, Animation.AnimationListener listener) {

		Animation rotateAni = new RotateAnimation(startAngle, newAngle);
		rotateAni.setDuration(this.mDurationRotate);

		if(listener != null) {
			rotateAni.setAnimationListener(listener);
		}


		marker.setAnimation(rotateAni);
		marker.startAnimation();
	}


	/**
	 * processing all messages of this obj in the main thread
	 * note: this method use in the [updateElements] method
	 */
	private void handleAllMessage(Message msg) {

		if(msg.what == WHAT_DO_UPDATE) {

			// Runs on the main thread after separateData has filled the three lists. Removals come
			// first, then additions, then position updates, so mNearbyMarkers matches the latest
			// data when this finishes.
			for(Marker marker : mTempNeedRemoveMarkers) {
				removeElement(marker, this.mIsRemoveAnimationEnable);
				if(this.mNearbyMarkers != null) {
					this.mNearbyMarkers.remove(marker);
				}
			}

			Marker marker;
			for(MapElement element : mTempNeedAddElements) {
				marker = addElement(element, this.mIsAddAnimationEnable);
				if(this.mNearbyMarkers != null && marker != null) {
					this.mNearbyMarkers.add(marker);
				}
			}

			for(MapElement element : mTempNeedUpdateElements) {
				// The list is reused for each element. moveElement copies it before use, so
				// clearing it on the next pass does not affect the animation.
				mTempUpdateElementList.clear();
				mTempUpdateElementList.add(element);
				moveElement(mTempUpdateElementList, false);
			}
		}
	}

	/**
	 * 格式化角度 truncated to  0 <-> 360
	 */
	private float formatBearing(float bearing) {
		// Values within ±360 skip the modulo. For example, -450 becomes -90 and then 270, and 400
		// becomes 40. Exactly 360 stays 360, and -360 becomes 0.
		if(bearing > 360 || bearing < -360) {
			bearing = bearing % 360;
		}

		if(bearing < 0) {
			bearing = bearing + 360;
		}

		return bearing;
	}

	/**
	 *
	 * @param start 起始点
	 * @param end 终止点
	 * @param k 斜率
	 * @return 是否是逆向过程
	 */
	private boolean isReverse(LatLng start, LatLng end, double k) {
		// A true result means the driving coordinate decreases from start to end. That coordinate
		// is longitude for a horizontal line and latitude otherwise.
		return k == 0 ? start.longitude > end.longitude : start.latitude > end.latitude;
	}

	/**
	 * 获取起点坐标的起始值
	 *
	 * @param start 起始点
	 * @param k 斜率
	 * @return 斜率为0时返回经度 其余情况返回纬度
	 */
	private double getStart(LatLng start, double k) {
		return k == 0 ? start.longitude : start.latitude;
	}

	/**
	 * 获取终点坐标的末尾值
	 *
	 * @param end 终止点
	 * @param k 斜率
	 * @return 斜率为0时返回经度 其余情况返回纬度
	 */
	private double getEnd(LatLng end, double k) {
		return k == 0 ? end.longitude : end.latitude;
	}

	/**
	 * remove all marker which the element indicates
	 * @param marker the marker need remove
	 */
	private void removeElement(Marker marker, boolean autoAnimation) {
		if(marker == null) {
			return;
		}

		//有动画 并且 marker 处于显示状态
		if(autoAnimation &&
				marker.isVisible()) {
			Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(this.mDurationAlphaRemove);

			final Marker finalMarker = marker;
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationEnd() {
					if(!finalMarker.isRemoved()) {
						finalMarker.remove();
					}
				}
			});

			marker.setAnimation(alphaAnimation);
			marker.startAnimation();

		}else {
			if(!marker.isRemoved()) {
				marker.remove();
			}
		}

	}

	/**
	 * 将角度封装成合适的角度 保证在0 ～ 360 度内旋转
	 * @param angle 新的角度
	 * @param marker 移动的目标点
	 * @return 旋转的目标角度
	 */
	private float putRightBearing(float angle, Marker marker) {

		//如果角度不在360范围内 就按照范围进行加减
		float newAngle = formatBearing(angle);
		float curBearing = formatBearing(marker.getRotateAngle());

		if(Math.abs(curBearing - newAngle) > 180) {
			// This rotates the short way round. For example, current 350 and new 10 returns 370, a
			// 20 degree turn instead of 340. Current 10 and new 350 returns -10.
			return newAngle < 180 ? newAngle + 360 : newAngle -360;
		}else {
			return newAngle;
		}

	}

	/**
	 * move element to the new position use mainThread
	 * @param elements elements for update
	 */
	private Marker moveElement(final List<MapElement> elements, boolean isAddRealLine) {
		if(elements == null && elements.size() == 0) {
			return null;
		}

		ArrayList<MapElement> elementsCopy = new ArrayList<>();
		elementsCopy.addAll(elements);

		final MapElement element = elementsCopy.get(0);
		final Marker needUpdateMarker = element.getNeedUpdateMarker();
		if(needUpdateMarker == null) {
			return null;
		}

		// The target marker's trail sleeps between steps, so it runs on the single executor
		// instead of the main thread.
		if(needUpdateMarker == mTargetMarker) {
			//此时直接开启一个单线程 去执行 逻辑就好了 这里不做等待 防止主线程卡住
			mSingleThreadExcutor.execute(new TargetElementMoveRunnable(element, elementsCopy, isAddRealLine));
		}else {

			LatLng oldLatLng = needUpdateMarker.getPosition();
			LatLng newLatLng = new LatLng(element.getLat(), element.getLng());
			// A point too close to the current position is not animated at all.
			boolean isDistanceClose = SmoothmovementUtil.isDistanceClose(needUpdateMarker.getPosition(), new LatLng(element.getLat(), element.getLng()));
			if (isDistanceClose) {

				return needUpdateMarker;
			}

			float newAngle = (float) SmoothmovementUtil.computeAngle(oldLatLng, newLatLng);
			LogUtils.e(TAG, needUpdateMarker.getRotateAngle() + "~~~~~~~~" + element.getAngle() + "!!" + newAngle);

			// The heading is unchanged, so the marker only translates. Otherwise it rotates first
			// and translates when the rotation ends.
			if (newAngle == needUpdateMarker.getRotateAngle()) {
				//1添加动画移动marker
				addTranslateAnimation(needUpdateMarker, new LatLng(element.getLat(), element.getLng()), mDurationTanslation, null);
			} else {

				//2给marker添加翻转的动画
				addRotateAnimation(needUpdateMarker, formatBearing(needUpdateMarker.getRotateAngle()), putRightBearing(newAngle, needUpdateMarker), new Animation.AnimationListener() {
					@Override
					public void onAnimationStart() {

					}

					@Override
					public void onAnimationEnd() {

						//1添加动画移动marker
						addTranslateAnimation(needUpdateMarker, new LatLng(element.getLat(), element.getLng()), mDurationTanslation, null);
					}
				});
			}

		}

		return needUpdateMarker;
	}


	/**
	 * add single marker to nearbyMarkers int uiThread
	 * and you can point out want to add animation or not
	 * @param element the model which contains the information about the marker
	 * @param hasAnimation if true, will do alpha animation after the method be executed
	 */
	private Marker addElement(MapElement element, boolean hasAnimation) {

		if(element == null) {
			return null;
		}

		//1 角度未设置时 使用随机角度
		if(element.getAngle() == 0.0f) {
			element.setAngle(mRandom.nextFloat() * 360);
		}

		MarkerOptions options = new MarkerOptions();
		Marker singleMarker = this.mAMap.addMarker(options);

		// The flag stored here is what separateData matches against, and what loadRemotePic checks
		// to see whether the marker is still live.
		singleMarker.setObject(element.getFlag());
		// Uses the default icon current at the moment of adding, so changing the default later
		// only affects markers added afterwards.
		singleMarker.setIcon(this.mBitmapDescriptor);
		singleMarker.setPosition(new LatLng(element.getLat(), element.getLng()));
		singleMarker.setAnchor(0.5f, 0.5f);
		singleMarker.setRotateAngle(element.getAngle());
		singleMarker.setClickable(false);
		singleMarker.setZIndex(20000);

		if(hasAnimation) {
			addAlphaAnimation(singleMarker, 0, 1.0f, null);
		}

		//2 异步加载网络图片
		if(!TextUtils.isEmpty(element.getIconUrl())) {
			loadRemotePic(singleMarker, element.getIconUrl());
		}

		return singleMarker;
	}

	/**
	 * 加载网络图片作为Marker的图标 图片较大时在子线程中压缩
	 *
	 * @param marker the Marker which will be update image
	 * @param iconUrl the icon url
	 */
	private void loadRemotePic(final Marker marker, final String iconUrl) {

		Glide.with(mContext)
				.asBitmap()
				.load(iconUrl)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
					}

					@Override
					public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {

						// Icons narrower than the target width are used as they are. Larger ones
						// are shrunk on the image pool. The target width is mOnlineIconWidth when
						// it is set, otherwise the static default, converted from dp to px.
						if(resource.getWidth() < DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth,
								mContext)) {
							// clearTargetElement clears the object of removed markers, so a null
							// object means the marker is gone and the icon is dropped.
							if (marker != null && marker.getObject() != null) {
								marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
							}

							return;
						}

						mProcessImageThreadExcutor.execute(new Runnable() {
							@Override
							public void run() {

								if (marker == null || marker.getObject() == null) {
									return;
								}

								BitmapFactory.Options options = new BitmapFactory.Options();
								// Filled by hand from the loaded bitmap so that the sample size is
								// computed from its real size.
								options.outHeight = resource.getHeight();
								options.outWidth = resource.getWidth();

								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								resource.compress(Bitmap.CompressFormat.PNG, 100, baos);

								int sampleSize = BitmapUtil.calculateInSampleSize(options,
										DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext),
										DensityUtil.dpToPx(mOnlineIconHeight == 0 ? mStaticOnlineIconHeight : mOnlineIconHeight, mContext));

								options = new BitmapFactory.Options();
								options.inSampleSize = sampleSize;
								options.inJustDecodeBounds = false;

								// Decodes the PNG bytes again with the sample size, then scales
								// the result to the target width. The final icon is applied on the
								// main thread.
								final Bitmap targetBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
								final Bitmap newBitmap = BitmapUtil.scaleBitmap(targetBitmap, DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext));

								if (marker != null && marker.getObject() != null) {
									mMainHandler.post(new Runnable() {
										@Override
										public void run() {

											if (marker != null && marker.getObject() != null) {
												marker.setIcon(BitmapDescriptorFactory.fromBitmap(newBitmap));
											}

										}
									});
								}

							}
						});

					}

				});

	}



	/**
	 * 计算得到两点之间的直线 y=kx + b 的 斜率
	 * @param oldLatLng 老的点的经纬度
	 * @param newLatLng 新的点的经纬度
	 * @return y=kx + b k的值
	 */
	private double getSlope(LatLng oldLatLng, LatLng newLatLng) {

		//x轴的值大小相等 所以其斜率无限大或者无限小 也就是斜率不存在 我们默认 是正无穷大
		if(newLatLng.longitude == oldLatLng.longitude) {
			// Double.MAX_VALUE stands for a vertical line. getMoveDistance and the step loop
			// compare against it directly, so any other value here would be treated as an ordinary
			// slope.
			return Double.MAX_VALUE;
		}

		return (newLatLng.latitude - oldLatLng.latitude)/(newLatLng.longitude - oldLatLng.longitude);
	}

	/**
	 * 根据斜率计算每次移动的距离
	 *
	 * @param k 斜率
	 * @return 每次移动的距离
	 */
	private double getMoveDistance(double k) {

        /*
        移动的距离
         */
		double distance;

        /*
        计算得到斜率相关的距离
         */
		if(k == Double.MAX_VALUE || k == 0) {
			distance = DISTANCE;
		}else {
			// This is the latitude component of a step DISTANCE degrees long along the line. For k
			// = 1 the step is 0.00001 / sqrt(2), about 0.0000071 degrees of latitude. For k = 0
			// the step is taken along longitude, and for the vertical marker it is taken along
			// latitude, so both use DISTANCE unchanged.
			distance = Math.abs(DISTANCE * k / Math.sqrt(k * k + 1d));
		}

		return distance;
	}

	/**
	 * y=kx+b 的截距 b
	 * @param newLatLng 直线上的点
	 * @param k 斜率
	 * @return y=kx+b 的截距 b
	 */
	private double getInterception(double k, LatLng newLatLng) {
		return newLatLng.latitude - (k * newLatLng.longitude);
	}


	/**
	 * set marker default ico
	 *
	 * @param resourceId the icon resource id
	 */
	public void setDefaultElementImage(int resourceId) {
		// A resource id of 0 is rejected. The new icon only applies to markers added after this
		// call.
		if(resourceId == 0x0) {
			throw new RuntimeException("资源id不能为0");
		}

		this.mBitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId);
	}

	public void setDefaultElementImage(Bitmap bitmap) {
		if(bitmap == null) {
			throw new RuntimeException("bitmap 对象不能为null");
		}

		this.mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	public void setDefaultElementImage(BitmapDescriptor bitmapDescriptor) {
		// Null falls back to the map's default marker.
		this.mBitmapDescriptor = bitmapDescriptor == null ? BitmapDescriptorFactory.defaultMarker() : bitmapDescriptor;
	}


	/**
	 * compare the new elements with the showed markers,
	 * then add | update | remove markers, all in the main thread
	 * @param elements need move
	 */
	public void updateElements(final ArrayList<MapElement> elements) {
		mMainHandler.post(new SeparateDataRunnable(elements));
	}

	/**
	 * class for separate data with new elements and old elements
	 *
	 * 将刷新的数据和老的数据分割为三种类型 更新 | 移除 | 增加 三种类型
	 */
	private class SeparateDataRunnable implements Runnable {

		ArrayList<MapElement> mSetData = new ArrayList<>();

		ArrayList<MapElement> processingData = new ArrayList<>();

		public SeparateDataRunnable(ArrayList<MapElement> elements) {

			if(elements != null) {
				mSetData.addAll(elements);
			}
		}


		/**
		 * separate data
		 *
		 * this method use for find out markers which need to be removed.
		 * also it can find out elements who is new, and then add to map with information show.
		 */
		private void separateData() {

			mTempNeedUpdateElements.clear();
			mTempNeedAddElements.clear();
			mTempNeedRemoveMarkers.clear();

			//初始化需要移除的marker
			mTempNeedRemoveMarkers.addAll(mNearbyMarkers);
			//已知addMarkers
			if(mSetData != null) {
				processingData.addAll(mSetData);
				mTempNeedAddElements.addAll(processingData);
			}

			for(int i = 0; i < mNearbyMarkers.size(); i++) {
				Marker marker = mNearbyMarkers.get(i);
				Object mObject = marker.getObject();

				for(int j = 0 ; j < processingData.size(); j ++) {
					MapElement ele = processingData.get(j);

					// Markers carry their element's flag as their object (set in addElement), so
					// matching is by flag equality. A marker found here is kept and moved.
					// Whatever is left unmatched in each list is removed or added.
					if(ele.getFlag().equals(mObject)) {

						//容器2 需要刷新位置的图标
						ele.setNeedUpdateMarker(marker);
						mTempNeedUpdateElements.add(ele);
						//容器1 删除 已经在新的元素之中的对象
						mTempNeedRemoveMarkers.remove(marker);
						//最后剩余的元素就是 新增元素了， 因为老的数据中没有他

						mTempNeedAddElements.remove(ele);
					}
				}

			}

			//add elements info to update UI Thread
			handleAllMessage(Message.obtain(mMainHandler, WHAT_DO_UPDATE));

		}

		@Override
		public void run() {

			separateData();
		}

	}


	/**
	 * update the trail of the target point
	 *
	 * @param newElement target need update
	 */
	public Marker updateTargetTrail(MapElement newElement, boolean isAddRealLine) {
		if(newElement == null) {
			return mTargetMarker;
		}

		// The target is re-created, not animated, when there is no visible marker or the new point
		// is more than 500 m away.
		if(checkNeedAddTarget(newElement)) {
			if(mTargetMarker != null && mTargetMarker.isVisible()) {
				// Tells a running move loop to stop before the old marker is removed.
				this.isMoveLooperDirectlyAdd = true;   //2 覆盖动画
				mTargetMarker.remove();
				this.mTargetMarker = null;

				//2 补全真实路径
				if(isAddRealLine && mRealpolyLine != null) {
					mRealLatLngs.add(new LatLng(newElement.getLat(), newElement.getLng()));
					mRealpolyLine.setPoints(mRealLatLngs);
				}
			}

			mTargetMarker = this.addElement(newElement, true);
		}else {
			mTempUpdateElementList.clear();
			// The target marker's object must be an ElementFlag, as set by addElement from the
			// element's flag.
			ElementFlag flag = (ElementFlag)mTargetMarker.getObject();
			MapElement oldElement = new MapElement(flag.getElementNo(),
					mTargetMarker.getRotateAngle(),
					mTargetMarker.getPosition().latitude,
					mTargetMarker.getPosition().longitude,
					flag.getElementImgUrl());
			oldElement.setNeedUpdateMarker(mTargetMarker);
			// The current marker position and angle are prepended so that the first segment starts
			// where the marker is now.
			mTempUpdateElementList.add(0, oldElement);
			mTempUpdateElementList.add(newElement);
			moveElement(mTempUpdateElementList, isAddRealLine);
		}

		return mTargetMarker;
	}

	/**
	 * update the trail of the target point
	 *
	 * @param newElement target need update
	 */
	public Marker updateTargetTrail(List<MapElement> newElement, boolean isAddRealLine) {
		if(newElement == null || newElement.size() == 0) {
			return mTargetMarker;
		}

		// Only the last point decides whether the target is re-created. On re-creation, all points
		// are still appended to the real line.
		if(checkNeedAddTarget(newElement.get(newElement.size() - 1))) {
			if(mTargetMarker != null && mTargetMarker.isVisible()) {
				this.isMoveLooperDirectlyAdd = true;   //2 覆盖动画
				mTargetMarker.remove();
				this.mTargetMarker = null;

				//2 补全真实路径
				if(isAddRealLine && mRealpolyLine != null) {
					for(MapElement element : newElement) {
						mRealLatLngs.add(new LatLng(element.getLat(), element.getLng()));
					}

					mRealpolyLine.setPoints(mRealLatLngs);
				}
			}

			mTargetMarker = this.addElement(newElement.get(newElement.size() - 1),  true);
		}else {
			mTempUpdateElementList.clear();
			ElementFlag flag = (ElementFlag)mTargetMarker.getObject();
			MapElement oldElement = new MapElement(flag.getElementNo(),
					mTargetMarker.getRotateAngle(),
					mTargetMarker.getPosition().latitude,
					mTargetMarker.getPosition().longitude,
					flag.getElementImgUrl());
			oldElement.setNeedUpdateMarker(mTargetMarker);
			// The caller's list is modified: the current-position element is inserted at index 0.
			newElement.add(0, oldElement);
			mTempUpdateElementList.addAll(newElement);
			moveElement(mTempUpdateElementList, isAddRealLine);
		}

		return mTargetMarker;
	}

	/**
	 * clear all UI element
	 */
	public void clearTargetElement() {
		if(this.mNearbyMarkers != null) {
			for(Marker marker : mNearbyMarkers) {
				marker.remove();
				marker.setObject(null);
			}
		}

		mNearbyMarkers.clear();

		// Stops any running trail loop at its next check.
		mIsFinishMoveLoop = true;
		if (mTargetMarker != null) {
			mTargetMarker.hideInfoWindow();
			mTargetMarker.setVisible(false);
			mTargetMarker.remove();

			// Clearing the object makes pending icon loads skip this marker.
			mTargetMarker.setObject(null);
			mTargetMarker = null;
		}

		mMoveLatLngList.clear();
		mQueueMoveLatLngList.clear();

		//清除
		mRealLatLngs.clear();
		if(mRealpolyLine != null) {
			mRealpolyLine.remove();
			mRealpolyLine = null;
		}
	}

	/**
	 * clear all UI element and data, reset this obj
	 */
	public void restoreDelegate() {

		//1 remove nearbyMarker
		Marker marker;
		for (Iterator<Marker> it = mNearbyMarkers.iterator(); it.hasNext();) {

			marker = it.next();
			removeElement(marker, mIsRemoveAnimationEnable);
		}

		mNearbyMarkers.clear();

		//2 clear
		this.clearTargetElement();

		//3 clear aMap
		this.mMapFragment.clear(false);

		//4 set default color
		if(mPolylineOptions == null) {
			mPolylineOptions = new PolylineOptions();

			mPolylineOptions.color(Color.parseColor("#0A96C8"));
			mPolylineOptions.useGradient(true);
			mPolylineOptions.visible(true).width(18);
		}
	}

	private boolean checkNeedAddTarget(MapElement element) {

		return mTargetMarker == null || !mTargetMarker.isVisible() || AMapUtils.calculateLineDistance(mTargetMarker.getPosition(), new LatLng(element.getLat(), element.getLng())) > 500;
	}

	/**
	 * if you set this value, that the method [updateElements] will be run
	 * the compared data will do Alpha animation add with your new setting
	 *
	 * Alpha animation will do only when the marker show in screen
	 *
	 * default = false
	 *
	 * @param addAnimationEnable a optional parameter
	 */
	public void setAddAnimationEnable(boolean addAnimationEnable) {
		this.mIsAddAnimationEnable = addAnimationEnable;
	}

	/**
	 * set the duration for add animation
	 *
	 * @param duration ms
	 */
	public void setAddAnimationDuration(long duration) {
		this.mDurationAlphaAdd = duration;
	}

	/**
	 * if you set this value, that the method [updateElements] will be run
	 * the compared data will do Alpha animation remove with your new setting
	 * default = false
	 * @param removeAnimationEnable a optional parameter
	 */
	public void setRemoveAnimationEnable(boolean removeAnimationEnable) {
		this.mIsRemoveAnimationEnable = removeAnimationEnable;
	}


	/**
	 * set the duration for remove animation
	 *
	 * @param duration ms
	 */
	public void setRemoveAnimationDuration(long duration) {
		this.mDurationAlphaRemove = duration;
	}

	/**
	 * set the duration for rotate animation
	 *
	 * @param duration ms
	 */
	public void setRotateAnimationDuration(long duration) {
		this.mDurationRotate = duration;
	}

	/**
	 * set the duration for translation animation
	 *
	 * @param duration ms
	 */
	public void setTranslationAnimationDuration(long duration) {
		this.mDurationTanslation = duration;
	}


	public static int getStaticOnlineIconHeight() {
		return mStaticOnlineIconHeight;
	}

	public static void setStaticOnlineIconHeight(int staticOnlineIconHeight) {
		mStaticOnlineIconHeight = staticOnlineIconHeight;
	}

	public static int getStaticOnlineIconWidth() {
		return mStaticOnlineIconWidth;
	}

	public static void setStaticOnlineIconWidth(int staticOnlineIconWidth) {
		mStaticOnlineIconWidth = staticOnlineIconWidth;
	}

	public int getOnlineIconHeight() {
		return mOnlineIconHeight;
	}

	public void setOnlineIconHeight(int onlineIconHeight) {
		mOnlineIconHeight = onlineIconHeight;
	}

	public int getOnlineIconWidth() {
		return mOnlineIconWidth;
	}

	public void setOnlineIconWidth(int onlineIconWidth) {
		mOnlineIconWidth = onlineIconWidth;
	}

	public interface OnPointMoveListener {
		void onPointMove(LatLng point, Marker moveMarker);
		void onPointMoveFinish(Marker lastMarker);
	}
	public void setOnPointMoveListener (OnPointMoveListener onPointMoveListener) {
		this.mOnPointMoveListener = onPointMoveListener;
	}

	public void setPolylineOptions(PolylineOptions options) {
		this.mPolylineOptions = options;
	}

	/**
	 * 在子线程中逐点移动目标点 并绘制移动的轨迹
	 */
	private class TargetElementMoveRunnable implements Runnable {

		/** 需要移动的目标点的集合*/
		private ArrayList<MapElement> moveElementsList;
		private List<LatLng> tempSectionLatLngs = new ArrayList<>();  //每一段全量的坐标点的数据，用于更新 polyLine
		private Polyline tempSectionPolyLine;
		private int tempSectionTimeInterval;

		/** 需要移动的目标点的真实模型*/
		private MapElement targetElement;
		/** 需要移动的目标点*/
		private Marker updateMarker;
		private boolean isAddLine;

		public TargetElementMoveRunnable(MapElement element, ArrayList<MapElement> mElements, boolean isAddLine) {
			targetElement = element;
			updateMarker = targetElement.getNeedUpdateMarker();
			moveElementsList = mElements;
			this.isAddLine = isAddLine;
		}

		@Override
		public void run() {

			//所有的移动都是从集合[mMoveLatLngList]中取得 之前的直接overwrite or add动画
			if(!mIsUpdateTargetTrailFinished) {
				mQueueMoveLatLngList.addAll(moveElementsList);
			}else {
				mIsFinishMoveLoop = false;
				isMoveLooperDirectlyAdd = false;
				mMoveLatLngList.clear();
				mMoveLatLngList.addAll(mQueueMoveLatLngList);
				mMoveLatLngList.addAll(moveElementsList);
				mQueueMoveLatLngList.clear();

				LatLng oldLatLng;
				LatLng newLatLng;

				double moveDistance;    //每次移动的距离（直线移动）
				double slope;         //直线的斜率 y=kx + b;
				double interception; //直线的截距

				double start;       //计算的t

				for (int i = 0; i < mMoveLatLngList.size() - 1; i++) {
                    /*
                    每次开始移动 先判断移动的目标点是否存在 不存在 则不执行任务
                     */
					Marker targetMarker = mTargetMarker;
					if(targetMarker == null) {
						return;
					}

					if(mIsFinishMoveLoop == true) {

						return;
					}

					MapElement oldElement = mMoveLatLngList.get(i);
					MapElement newElement = mMoveLatLngList.get(i + 1);

					oldLatLng = new LatLng(oldElement.getLat(), oldElement.getLng());
					newLatLng = new LatLng(newElement.getLat(), newElement.getLng());

					//3 目标点已被重新添加 此时直接结束本次移动
					if (isMoveLooperDirectlyAdd) {
						isMoveLooperDirectlyAdd = false; //处理完 恢复
						mIsFinishMoveLoop = true;
						return;
					}

                    /*
                    4 更新当前的动画中的角度 和 移动相关的参数
                     */
					if(targetMarker != null) {
						targetMarker.setPosition(oldLatLng);
					}

					float newAngle = (float) SmoothmovementUtil.computeAngle(oldLatLng, newLatLng);
					final Animation rotateAni = new RotateAnimation(formatBearing(targetMarker.getRotateAngle()), putRightBearing(newAngle, targetMarker));
					rotateAni.setDuration(mDurationRotate);
					if(targetMarker != null) {
						targetMarker.setAnimation(rotateAni);
						targetMarker.startAnimation();
					}


					slope = getSlope(oldLatLng, newLatLng);
					boolean direction = isReverse(oldLatLng, newLatLng, slope);
					float fps;
					if(direction) {
						moveDistance = getMoveDistance(slope);
					}else {
						moveDistance = -1 * getMoveDistance(slope);
					}

					interception = getInterception(slope, oldLatLng);

					if(isAddLine) {
						// With the line option on, a fresh section line is created for each segment
						// from the current options. The options are also used for the real line.
						tempSectionPolyLine = mAMap.addPolyline(mPolylineOptions);
						tempSectionPolyLine.setZIndex(3);
					}
					tempSectionLatLngs.clear();
                    /*
                    每一步的停顿时间 = 平均每段的时间 / 本段的步数
                     */
					fps = ((float) mDurationTanslation / mMoveLatLngList.size()) / ((int) ((float)(getStart(oldLatLng, slope) - getEnd(newLatLng, slope)) / (float)moveDistance));
					if(fps != Float.POSITIVE_INFINITY) {
						this.tempSectionTimeInterval = (int) fps;
					}

					// The sign of the step is chosen so that start always moves toward the end
					// value. The loop runs while start stays on the same side of the end as it
					// began, which is what comparing with direction tests.
					for (start = getStart(oldLatLng, slope); start > getEnd(newLatLng, slope) == direction; start -= moveDistance) {
						//1 循环时时刻判断 是否要结束本次的逻辑
						if(mIsFinishMoveLoop == true) {
							if(tempSectionPolyLine != null) {
								tempSectionPolyLine.remove();
							}
							return;
						}
						//2 获取新的点数据
						LatLng stepLatLng;
						if(slope == 0) {
							stepLatLng = new LatLng(oldLatLng.latitude, start);
						}else if (slope == Double.MAX_VALUE) {
							stepLatLng = new LatLng(start, oldLatLng.longitude);
						}else {
							// From y = kx + b, with latitude as y and longitude as x: longitude =
							// (latitude - b) / k. This is only reached when k is neither 0 nor the
							// vertical marker.
							stepLatLng = new LatLng(start, (start - interception) / slope);
						}

						tempSectionLatLngs.add(stepLatLng);

						//3 实际路线处理
						if(isAddLine) {
							if(mTargetMarker != null) {
								tempSectionPolyLine.setPoints(tempSectionLatLngs);
								tempSectionPolyLine.setVisible(true);
							}
						}

						//4 内部循环也要判断一下，本次队列数据是否还需要继续
						if(mTargetMarker == null || isMoveLooperDirectlyAdd == true) {
							if(tempSectionPolyLine != null) {
								tempSectionPolyLine.remove();
							}
							mIsFinishMoveLoop = true;
							isMoveLooperDirectlyAdd = false; //处理完 恢复
							return; //防止以下的代码进行处理 导致问题
						}
                            /*
                            5 将目标点移动到新的点
                            */
						if(mTargetMarker != null) {
							mTargetMarker.setPosition(stepLatLng);
						}

						//6 回调数据 返回给调用者
						if(mOnPointMoveListener != null) {
							// This callback runs on the executor thread, not the main thread.
							mOnPointMoveListener.onPointMove(stepLatLng, mTargetMarker);
						}

						//7 强制停顿
						try {
							Thread.sleep(tempSectionTimeInterval);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if(isAddLine) {
						// The per-step section line is dropped and the whole real line is rebuilt
						// from mRealLatLngs. The finished trail is therefore always one polyline.
						tempSectionPolyLine.remove();
						if(mRealpolyLine != null) {
							mRealpolyLine.remove();
						}

						mRealpolyLine = mAMap.addPolyline(mPolylineOptions);
						mRealpolyLine.setZIndex(3);

						// The segment start is added only for the first segment. Later segments
						// begin at the previous end, which is already in the list.
						if (i == 0) {
							mRealLatLngs.add(oldLatLng);
						}

						mRealLatLngs.add(newLatLng);
						if(mTargetMarker != null) {
							mRealpolyLine.setPoints(mRealLatLngs);
							mRealpolyLine.setVisible(true);
						}
					}

					//8 有排队的新点时 以最后一个点为起点继续移动
					if(i == mMoveLatLngList.size() - 2) {
						if(mQueueMoveLatLngList.size() > 0) { //当前的移动队列有没有加入的新数据

							List<MapElement> tempList = new ArrayList<>();
							tempList.add(mMoveLatLngList.get(mMoveLatLngList.size() - 1));
							tempList.addAll(mQueueMoveLatLngList);
                            mMoveLatLngList.clear();
							mMoveLatLngList.addAll(tempList);
							mQueueMoveLatLngList.clear();

							i = 0;
						}
					}

				}

				if(mOnPointMoveListener != null) {
					mOnPointMoveListener.onPointMoveFinish(mTargetMarker);
				}

				mIsFinishMoveLoop = true;
			}

		}

	}}
