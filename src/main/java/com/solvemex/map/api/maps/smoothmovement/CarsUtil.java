/*
 * Places and animates car markers on an AMap map in three modes that share state. update()
 * refreshes a group of nearby cars: each marker carries a String[] tag {driverNo, fadeInDone},
 * existing on-screen markers turn and slide to the new fix, new ones fade in, and
 * clearNotOnTheMapMarker() removes the stale ones and rebuilds mMarkerList. getSpecialMarker()
 * follows one car (mCarMarker) by chaining rotate and translate animations through mLatLng, with
 * this class as the translate listener that advances mIndex. moveLooper() starts a background
 * thread that walks mCarMarker in small interpolated steps between track points, sleeping between
 * steps and drawing polylines. mTraceFinish and mIsFinishMoveLoop mark those two paths as busy,
 * and points that arrive meanwhile wait in mQueueLatLng or mQueueMoveLatLngList.
 */
package com.solvemex.map.api.maps.smoothmovement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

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
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import happiness.sdk.basis.tool.utils.BitmapUtil;
import happiness.sdk.basis.tool.utils.LogUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarsUtil implements Animation.AnimationListener {
    /**
     * Base step in degrees for the moveLooper interpolation; getMoveDistance scales it by the
     * segment slope to get the per-step change of the walked coordinate.
     */
    private final static double DISTANCE = 0.00001;
    /**
     * Single worker that scales downloaded car icons off the calling thread; onDestory shuts it
     * down.
     */
    ExecutorService mExecutorService;
    /**
     * Index in mLatLng of the point the followed car is animating toward; getSpecialMarker and the
     * queued restart reset it to 0, onAnimationEnd increments it.
     */
    private int mIndex = 0;
    /**
     * The one followed car used by getSpecialMarker and moveLooper; loadCarMarker removes the old
     * instance before assigning a new one, clearSpecialCar removes it and sets null.
     */
    private Marker mCarMarker;//汽车图标
    private AMap mAMap;//地图对象
    /**
     * Holds every point of the finished segments (mRealLatLngs); init, clearMoveLooper and the end
     * of each moveLooper segment replace it with a freshly added polyline.
     */
    private Polyline mRealpolyLine;//实际轨迹线
    /**
     * Added anew for each moveLooper segment to show progress inside that segment, and removed
     * when the segment ends.
     */
    private Polyline mSmoothpolyLine;//平滑轨迹线
    //随机数
    private Random mRandom;
    //绘制线的参数
    private PolylineOptions mPolylineOptions;
    /**
     * Created in init, so it posts to the Looper of the thread that built this object; the icon
     * executor and the moveLooper worker use it to hand work back.
     */
    Handler mHandler;
    private static int SMOOTH_TIME_INTERVAL = 30;
    /**
     * Per-step sleep in ms for the moveLooper worker; static, so every segment computation
     * overwrites it for all instances, and it keeps its last value when a segment yields no usable
     * time.
     */
    private static int TIME_INTERVAL = 30;
    /**
     * Total time in ms the worker aims to spread over one batch of points, divided by point count
     * and by the step count of each segment.
     */
    private int mMovePointsTime = 11000;//批量车移动的时间
    //常规动画参数
    private int mNearCarTranslateAnimationDuration = 3000;//车辆位移动画时间
    private boolean mShowRotateAnimation = false;//为true时只做位移动画，不做转向动画
    private static long DURATION_ALPHA_DEFAULT = 1000;//车辆淡入淡出动画默认时长
    /**
     * Used both for the fade-in of new nearby markers and for the fade-out before removal.
     */
    private long mAlphaDuration = DURATION_ALPHA_DEFAULT;//车辆淡入淡出动画时长

    //线程绘制参数
    private boolean mTraceFinish = true;//轨迹绘制是否结束
    /**
     * Volatile because the moveLooper worker and the calling thread both read and write it; true
     * means no worker runs, and setting it true makes a running worker return.
     */
    private volatile boolean mIsFinishMoveLoop = true;//movelooper是否结束标志
    private boolean mStopAnim = false;

    /**
     * When false the worker still moves the car but updates neither the smooth nor the real
     * polyline.
     */
    private boolean mDrawRealpolyLine = true;
    /**
     * Accumulated points of finished segments and of direct jumps, fed to mRealpolyLine.
     */
    private List<LatLng> mRealLatLngs = new ArrayList<>();//绘制轨迹线链表
    /**
     * Interpolated points of the segment the worker is walking now; cleared at each segment start.
     */
    private List<LatLng> mLatLngs = new ArrayList<>();//绘制轨迹点链表
    //移动的点的链表
    private List<LatLng> mQueueMoveLatLngList = new ArrayList<>();
    /**
     * Working list of the moveLooper thread: consecutive pairs form the segments it walks.
     */
    private List<LatLng> mMoveLatLngList = new ArrayList<>();
    private volatile boolean isMoveLooperDirectlyAdd;//是否直接添加一个点,true 直接添加，false调用动画移动

    //车辆参数
    private List<LatLng> mLatLng = new ArrayList<>();//移动的点的链表
    /**
     * Points that arrived while the chain was busy; they become the next mLatLng when the current
     * list is done.
     */
    private List<LatLng> mQueueLatLng = new ArrayList<>();
    /**
     * Nearby-car markers from earlier update rounds, each tagged with String[]{driverNo,
     * "true"/"false"} via setObject.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Fallback icon for getCarIcon when no descriptor map is set or the service type has no entry.
     */
    private BitmapDescriptor mCarIconDefault;
    /**
     * Service type to icon; keys are the values passed to getCarIcon.
     */
    private HashMap<Integer, BitmapDescriptor> mBitmapDescriptors;
    /**
     * Icon URLs keyed by driver number or by service type as a string; read by getCarIconUrl.
     */
    private HashMap<String, String> mCarIconsMap;

    /**
     * Target icon size in dp for this instance; 0 means the static size below applies.
     */
    int mOnlineIconWidth;
    int mOnlineIconHeight;
    /**
     * Shared default icon size in dp, 40 by 40, used by every instance whose own size is 0.
     */
    static int mStaticOnlineIconWidth = 40;
    static int mStaticOnlineIconHeight = 40;

    /**
     * Application context taken in the constructor, used for Glide loads and dp to pixel
     * conversion.
     */
    final Context mContext;

    public static int getStaticOnlineIconWidth() {
        return mStaticOnlineIconWidth;
    }

    /**
     * Changes the fallback width for all instances, including ones already created, as long as
     * their own width is 0.
     */
    public static void setStaticOnlineIconWidth(int staticOnlineIconWidth) {
        mStaticOnlineIconWidth = staticOnlineIconWidth;
    }

    public static int getStaticOnlineIconHeight() {
        return mStaticOnlineIconHeight;
    }

    public static void setStaticOnlineIconHeight(int staticOnlineIconHeight) {
        mStaticOnlineIconHeight = staticOnlineIconHeight;
    }

    public int getOnlineIconWidth() {
        return mOnlineIconWidth;
    }


    public int getOnlineIconHeight() {
        return mOnlineIconHeight;
    }

    /**
     * Must run on a thread with a Looper because init creates a Handler there; it also adds an
     * empty track polyline to the map at once.
     */
    public CarsUtil(AMap map, Context context) {
        this.mAMap = map;
        mContext = context.getApplicationContext();
        init();
    }

    /**
     * mPolylineOptions has no initializer, so at construction the default style below is always
     * applied; setPolylineOptions only affects polylines added later.
     */
    private void init() {
        mHandler = new Handler();
        mRandom = new Random();
        mExecutorService = Executors.newSingleThreadExecutor();
        if (mPolylineOptions == null) {
            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.color(Color.parseColor("#0A96C8"));
            mPolylineOptions.useGradient(true);
            mPolylineOptions.visible(true).width(18);

        }
        mRealpolyLine = mAMap.addPolyline(mPolylineOptions);
        // Polylines sit at z-index 3, below car markers at 8888, so the car is drawn over its
        // track.
        mRealpolyLine.setZIndex(3);
    }


    /**
     * @param latLng1 第一个点位经纬度
     * @param latLng2 第二个点位经纬度
     * @return true为第一个点的坐标（斜率为0时比较经度，否则比较纬度）大于第二个点
     */
    private boolean isReverse(LatLng latLng1, LatLng latLng2, double k) {
        // Only a horizontal segment (k 0) compares longitude; vertical segments (k
        // Double.MAX_VALUE) and all others compare latitude, matching the axis getStart and getEnd
        // walk along.
        if (k == 0) {
            return latLng1.longitude > latLng2.longitude;
        } else {
            return latLng1.latitude > latLng2.latitude;
        }
    }

    /**
     * 计算直线的斜率
     */
    private double getSlope(LatLng latLng1, LatLng latLng2) {
        // Equal longitudes mean a vertical segment; Double.MAX_VALUE serves as the marker value
        // that getMoveDistance and the worker test with ==.
        if (latLng2.longitude == latLng1.longitude) {
            return Double.MAX_VALUE;
        } else {
            // Slope in latitude per longitude; for lat 30/lng 120 to lat 30.002/lng 120.001 it is
            // 0.002 / 0.001 = 2.
            return (latLng2.latitude - latLng1.latitude) / (latLng2.longitude - latLng1.longitude);
        }
    }

    /**
     * 通过斜率求出轨迹的起点位置
     */
    private double getStart(LatLng latLng1, double k) {
        // Horizontal segments are walked along longitude, every other segment along latitude.
        if (k == 0) {
            return latLng1.longitude;
        } else {
            return latLng1.latitude;
        }

    }

    /**
     * 通过斜率确定轨迹终点的位置
     */
    private double getEnd(LatLng latLng2, double k) {
        if (k == 0) {
            return latLng2.longitude;
        } else {
            return latLng2.latitude;
        }
    }

    /**
     * 通过斜率和起点位置求出直线的截距，用于求移动点的坐标
     */
    private double getInterception(double k, LatLng latLng1) {

        // Intercept b of lat = k * lng + b, so the worker recovers lng = (lat - b) / k; for
        // vertical segments the value is meaningless but that branch never uses it.
        return latLng1.latitude - k * latLng1.longitude;
    }

    /**
     * 求出每次轨迹线绘制改变的距离
     */
    private double getMoveDistance(double k) {
        // Horizontal and vertical segments move the walked coordinate by the full step.
        if (k == Double.MAX_VALUE || k == 0) {
            return DISTANCE;
        }
        // Latitude part of a step of length DISTANCE along the line: k 1 gives 0.00001 * 1 / 1.414
        // ≈ 0.00000707, k 2 gives ≈ 0.00000894, so steeper lines get nearer the full step.
        return Math.abs(DISTANCE * k / Math.sqrt(1 + k * k));
    }

    /**
     * Replaces the followed marker through addCarMarkerInMap, which may hand back an existing
     * nearby marker for the same driver, then swaps in the remote icon when one is given; icons at
     * least as wide as the target size are compressed, resampled and scaled on mExecutorService
     * first, narrower ones are set as they are.
     */
    private void loadCarMarker(final NearByCar car) {
        if (mCarMarker != null) {
            mCarMarker.remove();
            mCarMarker = null;
        }
        // The service-type icon shows at once so the car is visible while the remote icon loads.
        mCarMarker = addCarMarkerInMap(car, getCarIcon(car.getServiceType()));
        if (!TextUtils.isEmpty(car.getIconUrl())) {
            Glide.with(mContext).asBitmap().load(car.getIconUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                    //图片宽度不小于设定宽度时，先在后台线程缩放
                    if (bitmap.getWidth() >= DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext)) {
                        mExecutorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // These options are never decoded into; only their out sizes are
                                // filled from the loaded bitmap so calculateInSampleSize gets the
                                // source size next to the target pixel size.
                                options.outHeight = bitmap.getHeight();
                                options.outWidth = bitmap.getWidth();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // Re-encoding as lossless PNG gives bytes that can be decoded
                                // again with inSampleSize applied.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                int inSampleSize = BitmapUtil.calculateInSampleSize(options, DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext), DensityUtil.dpToPx(mOnlineIconHeight == 0 ? mStaticOnlineIconHeight : mOnlineIconHeight, mContext));

                                final BitmapFactory.Options options1 = new BitmapFactory.Options();
                                options1.inSampleSize = inSampleSize;
                                options1.inJustDecodeBounds = false;
                                final Bitmap newBitmap = BitmapUtil.scaleBitmap(BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.toByteArray().length, options1), DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext));
                                // The followed car may have been cleared during scaling; the check
                                // is repeated inside the posted runnable since clearSpecialCar can
                                // still run before it executes.
                                if (mCarMarker == null) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 在线图标图片
                                        if (mCarMarker != null) {
                                            mCarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(newBitmap));
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        if (mCarMarker != null) {
                            mCarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    }
                }
            });
        }
    }

    /**
     * 在地图上添加车辆marker，已存在的车辆则移动到新位置
     *
     * @return 车辆对应的marker
     */
    final Marker addCarMarkerInMap(NearByCar car, BitmapDescriptor carIcon) {
        boolean isModeledCar = false;
        Marker rightMarker = null;
        Marker marker1 = null;
        // getCarIcon already returns a default or throws, so this is reached only with a
        // descriptor that is itself null, such as a null value stored in the descriptor map.
        if (carIcon == null) {
            throw new RuntimeException("后台传过来新能源服务类型,报异常");
        }
        // Removing inside the for-each is followed at once by break, so the iterator is not
        // advanced after the list changes.
        for (Marker marker : mMarkerList) {
            String[] Id = (String[]) marker.getObject();
            if (car.getDriverNo().equals(Id[0])) {
                if (!SmoothmovementUtil.isInScreen(mAMap, marker)) {
                    return marker;
                }
                mMarkerList.remove(marker);
                rightMarker = marker;
                isModeledCar = true;
                break;
            }
        }
        if (isModeledCar) {
            // Only markers whose fade-in has finished (tag[1] "true") are moved, and only when the
            // new fix is not close to the current position.
            if (Boolean.valueOf(((String[]) rightMarker.getObject())[1]) && !SmoothmovementUtil.isDistanceClose(rightMarker.getPosition(), new LatLng(car.getLat(), car.getLng()))) {
                final Marker finalOldMarker = rightMarker;
                if (mShowRotateAnimation) {
                    Animation translateAnimation = new TranslateAnimation(new LatLng(car.getLat(), car.getLng()));
                    translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                    translateAnimation.setInterpolator(interpolator);
                    rightMarker.setAnimation(translateAnimation);
                } else {
                    // Default path: turn toward the new position first, then start the slide from
                    // the rotate listener so the car faces its direction of travel.
                    float rotateAngle = (float) SmoothmovementUtil.computeAngle(rightMarker.getPosition(), new LatLng(car.getLat(), car.getLng()));
                    if (rotateAngle != 0) {
                        // Rotates from the current angle in [0, 360] to the target adjusted by
                        // putRightBearing, so the turn takes the shorter way round.
                        Animation rotateAnimation = new RotateAnimation(formatBearing(rightMarker.getRotateAngle()), putRightBearing(rotateAngle, rightMarker));
                        LogUtils.error("CarsUtil", rightMarker.getRotateAngle() + "~~~~~~~~" + putRightBearing(rotateAngle, rightMarker) + "!!" + rotateAngle);
                        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                Animation translateAnimation = new TranslateAnimation(new LatLng(car.getLat(), car.getLng()));
                                translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
                                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                                finalOldMarker.setAnimation(translateAnimation);
                                finalOldMarker.startAnimation();
                            }
                        });
                        rightMarker.setAnimation(rotateAnimation);
                    } else {
                        // A zero bearing skips the turn and slides directly.
                        Animation translateAnimation = new TranslateAnimation(new LatLng(car.getLat(), car.getLng()));
                        translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
                        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                        translateAnimation.setInterpolator(interpolator);
                        rightMarker.setAnimation(translateAnimation);
                    }
                }
                //开启动画
                rightMarker.startAnimation();
            }
        } else {
            MarkerOptions markerOptions = new MarkerOptions();
            marker1 = mAMap.addMarker(markerOptions);
            final Marker finalMarker = marker1;
            // "false" in the second slot keeps this marker from being moved by later rounds until
            // its fade-in has ended.
            marker1.setObject(new String[]{car.getDriverNo(), "false"});
            marker1.setIcon(carIcon);
            marker1.setPosition(new LatLng(car.getLat(), car.getLng()));
            marker1.setAnchor((float) 0.5, (float) 0.5);
            marker1.setRotateAngle(car.getDirection());
            marker1.setClickable(false);
            marker1.setZIndex(8888);
            // The set's duration, mAlphaDuration, applies to the fade added to it.
            AnimationSet animationSet = new AnimationSet(true);
            Animation rotateAnimation = new RotateAnimation(0F, car.getDirection() > 360 ? car.getDirection() % 360 : car.getDirection());
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            animationSet.setDuration(mAlphaDuration);
            // Flips the tag to "true" by editing the same array in place, which lets later updates
            // move this marker.
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    String[] id = (String[]) finalMarker.getObject();
                    id[1] = "true";
                    finalMarker.setObject(id);
                }
            });
            animationSet.addAnimation(alphaAnimation);
            marker1.setAnimation(animationSet);
            marker1.setVisible(true);
            // Directions above 360 are reduced, e.g. 370 becomes 10; values up to 360 are kept as
            // given.
            marker1.setRotateAngle(car.getDirection() > 360 ? car.getDirection() % 360 : car.getDirection());
            marker1.startAnimation();
        }
        // rightMarker is set only for an on-screen match, so otherwise the new marker is returned.
        return rightMarker == null ? marker1 : rightMarker;
    }

    /**
     * Maps an angle into [0, 360]: -90 gives 270, 450 gives 90, -360 gives 0, while exactly 360
     * stays 360.
     */
    private float formatBearing(float currentBearing) {
        if (currentBearing > 360 || currentBearing < -360) {
            currentBearing = currentBearing % 360;
        }
        if (currentBearing < 0) {
            currentBearing = currentBearing + 360;
        }
        return currentBearing;
    }

    /**
     * Returns the target angle, shifted by 360 when needed so a rotation from the normalized
     * current angle spans at most 180 degrees. Current 350, next 10: difference 340 and next below
     * 180, so 370 is returned and the car turns 20 degrees. Current 10, next 350: next is at least
     * 180, so -10 is returned.
     */
    private float putRightBearing(float nextBearing, Marker movingMarker) {
        if (nextBearing > 360 || nextBearing < -360) {
            nextBearing = nextBearing % 360;
        }
        if (nextBearing < 0) {
            nextBearing = nextBearing + 360;
        }
        float current = movingMarker.getRotateAngle();
        if (current > 360 || current < -360) {
            current = current % 360;
        }
        if (current < 0) {
            current = current + 360;
        }
        float result = Math.abs(current - nextBearing);
        if (result > 180) {
            if (nextBearing < 180) {
                return nextBearing + 360;
            } else {
                return nextBearing - 360;
            }
        } else {
            return nextBearing;
        }
    }

    /**
     * By the time this runs, addCarMarkerInMap has taken every refreshed on-screen marker out of
     * mMarkerList, so the list holds cars not seen this round plus matched ones that were off
     * screen; all are removed, on-screen ones after a fade. The list is then rebuilt from tagged
     * markers the map reports on screen, which includes the ones just added or moved.
     */
    final void clearNotOnTheMapMarker() {
        for (final Marker marker : mMarkerList) {
            if (SmoothmovementUtil.isInScreen(mAMap, marker)) {
                Animation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(mAlphaDuration);
                marker.setAnimation(alphaAnimation);
                marker.startAnimation();
                marker.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        marker.remove();
                        LogUtils.error("carsUtil 在屏幕上的移除", "carsUtil 在屏幕上的移除");

                    }
                });

            } else {
                marker.remove();
                LogUtils.error("carsUtil 在屏幕外的移除", "carsUtil 在屏幕外的移除");

            }
            // Clearing the tag right away keeps markers that are still fading out from passing the
            // String[] check in the rebuild below.
            marker.setObject("");
        }
        mMarkerList.clear();
        for (Marker marker : mAMap.getMapScreenMarkers()) {
            if (marker.getObject() instanceof String[] && SmoothmovementUtil.isInScreen(mAMap, marker)) {
                mMarkerList.add(marker);
            }
        }
    }

    /**
     * Fades out and removes every tagged on-screen marker whose driver differs from the selected
     * car; the selected car's own marker carries its driver number and survives. mMarkerList is
     * not touched, so callers clear it.
     */
    private void clearUnconcernedCarMarker(NearByCar SelectCar) {
        for (final Marker marker : mAMap.getMapScreenMarkers()) {
            if (marker.getObject() instanceof String[] && !SelectCar.getDriverNo().equals(((String[]) marker.getObject())[0])) {
                Animation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(mAlphaDuration);
                marker.setAnimation(alphaAnimation);
                marker.startAnimation();
                marker.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        marker.remove();
                    }
                });
            }
        }
    }

    /**
     * 当车辆中图标链接不为null的,与图标链接对应的车主司机号
     */
    public String getLastIconUrldriverNo(List<NearByCar> upDateCarList) {
        String driverId = "";
        for (NearByCar updateCar : upDateCarList) {
            if (!TextUtils.isEmpty(updateCar.getIconUrl())) {
                driverId = updateCar.getDriverNo();
            }
        }
        return driverId;
    }

    /**
     * Cars without an icon URL are placed at once and never trigger the cleanup, since isLast is
     * only true for a car with a URL. With a URL, the marker is added when the icon arrives or
     * fails, and the car flagged isLast then runs clearNotOnTheMapMarker.
     */
    private void showCar(final NearByCar car, final boolean isLast) {
        if (TextUtils.isEmpty(car.getIconUrl())) {
            addCarMarkerInMap(car, getCarIcon(car.getServiceType()));
            return;
        }
        Glide.with(mContext).asBitmap().load(car.getIconUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed download falls back to the service-type icon so the car is still shown.
                addCarMarkerInMap(car, getCarIcon(car.getServiceType()));
                if (isLast) {
                    clearNotOnTheMapMarker();
                }
            }

            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                //图片宽度不小于设定宽度时，先在后台线程缩放
                if (bitmap.getWidth() >= DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext)) {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.outHeight = bitmap.getHeight();
                            options.outWidth = bitmap.getWidth();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            int inSampleSize = BitmapUtil.calculateInSampleSize(options, DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext), DensityUtil.dpToPx(mOnlineIconHeight == 0 ? mStaticOnlineIconHeight : mOnlineIconHeight, mContext));

                            final BitmapFactory.Options options1 = new BitmapFactory.Options();
                            options1.inSampleSize = inSampleSize;
                            options1.inJustDecodeBounds = false;
                            final Bitmap newBitmap = BitmapUtil.scaleBitmap(BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.toByteArray().length, options1), DensityUtil.dpToPx(mOnlineIconWidth == 0 ? mStaticOnlineIconWidth : mOnlineIconWidth, mContext));
                            // Marker creation goes back to the Handler thread after scaling on the
                            // executor.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 在线图标图片
                                    addCarMarkerInMap(car, BitmapDescriptorFactory.fromBitmap(newBitmap));
                                    if (isLast) {
                                        clearNotOnTheMapMarker();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    addCarMarkerInMap(car, BitmapDescriptorFactory.fromBitmap(bitmap));
                    if (isLast) {
                        clearNotOnTheMapMarker();
                    }
                }
            }
        });
    }

    /**
     * 刷新屏幕内的附近车辆
     */
    public void update(NearByCar[] cars) {
        if (cars != null && cars.length != 0) {
            List<NearByCar> inScreenCars = new ArrayList<>();
            for (NearByCar car : cars) {
                if (SmoothmovementUtil.isInScreen(mAMap, new LatLng(car.getLt(), car.getLg()))) {
                    inScreenCars.add(car);
                }
            }
            LogUtils.error("carsUtil 获取的车辆数目", "" + inScreenCars.size());
            if (inScreenCars.size() != 0) {
                LogUtils.error("carsUtil 地图中车辆的数", "" + mMarkerList.size());
                String lastIconUrldriverNo = getLastIconUrldriverNo(inScreenCars);
                for (int i = 0; i < inScreenCars.size(); i++) {
                    NearByCar car = inScreenCars.get(i);
                    //没有方向的车辆随机一个方向
                    if (car.getDirection() == 0) {
                        car.setDirection(mRandom.nextFloat() * 360);
                    }
                    LogUtils.error("carsUtil 是否最后一个在线icon司机车辆", lastIconUrldriverNo + "__" + car.getDriverNo());
                    // The last URL car in the list carries the cleanup so it runs after that car's
                    // marker is placed.
                    showCar(car, car.getDriverNo().equals(lastIconUrldriverNo));
                }
                if (TextUtils.isEmpty(lastIconUrldriverNo)) {
                    clearNotOnTheMapMarker();
                }
                return;
            }
            clearNotOnTheMapMarker();
        } else {
            clearNotOnTheMapMarker();
        }
        LogUtils.error("carsUtil 地图中车辆的数zzzzz", mMarkerList.size() + "++" + mAMap.getMapScreenMarkers().size());
    }
    // ---------------------------缓存显示车辆 开始

    /**
     * 设置车辆全部可见
     */
    public void showCars() {
        // Affects only nearby-car markers in mMarkerList, not the followed car.
        for (Marker temp : mMarkerList
        ) {
            temp.setVisible(true);
        }
    }

    /**
     * 设置车辆全部不可见
     */
    public void hideCars() {
        for (Marker temp : mMarkerList
        ) {
            temp.setVisible(false);
        }
    }

    /**
     * 移除车辆
     */
    public void clearCars() {
        // Removes at once without the fade used elsewhere, and drops the references.
        for (Marker marker : mMarkerList
        ) {
            marker.remove();
        }
        mMarkerList.clear();
    }
    //------------------------------缓存显示车辆 结束

    // ---------------------------------董事长司机定位及轨迹 开始

    /**
     * 获取指定车的marker
     */
    public Marker getSpecialMarker(NearByCar car) {
        if (car == null) {
            return null;
        }
        //移动比较小的距离车
        if (mCarMarker != null && mCarMarker.isVisible() && AMapUtils.calculateLineDistance(mCarMarker.getPosition(), new LatLng(car.getLat(), car.getLng())) < 1000) {
            if (mTraceFinish) {
                mTraceFinish = false;
                // Starting a chain: queued points come first, then the new fix, so the car visits
                // them in arrival order.
                mLatLng.clear();
                mLatLng.addAll(mQueueLatLng);
                mLatLng.add(new LatLng(car.getLat(), car.getLng()));
                mQueueLatLng.clear();
                mIndex = 0;
                if (mLatLng.size() > 0) {
                    if (!SmoothmovementUtil.isDistanceClose(mCarMarker.getPosition(), mLatLng.get(mIndex))) {
                        float rotateAngle = (float) SmoothmovementUtil.computeAngle(mCarMarker.getPosition(), new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                        if (rotateAngle != 0) {
                            // Turns for 500 ms, then slides from the rotate listener; the slide's
                            // listener is this class, which continues the chain.
                            Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart() {

                                }

                                @Override
                                public void onAnimationEnd() {
                                    Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                                    float duration = 0;
                                    // Slide time assumes 40 m per second: 200 m gives 200 / 40 *
                                    // 1000 = 5000 ms.
                                    duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                                    translateAnimation.setDuration((long) duration);
                                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                                    translateAnimation.setInterpolator(interpolator);
                                    translateAnimation.setAnimationListener(CarsUtil.this);
                                    mCarMarker.setAnimation(translateAnimation);
                                    mCarMarker.startAnimation();
                                }
                            });
                            mCarMarker.setAnimation(rotateAnimation);
                        } else {
                            // Zero bearing or a point already close to the car: slide without
                            // turning.
                            Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                            float duration = 0;
                            duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                            translateAnimation.setDuration((long) duration);
                            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                            translateAnimation.setInterpolator(interpolator);
                            translateAnimation.setAnimationListener(this);
                            mCarMarker.setAnimation(translateAnimation);
                        }
                    } else {
                        Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                        float duration = 0;
                        duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                        translateAnimation.setDuration((long) duration);
                        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                        translateAnimation.setInterpolator(interpolator);
                        translateAnimation.setAnimationListener(this);
                        mCarMarker.setAnimation(translateAnimation);
                    }
                    mCarMarker.startAnimation();
                } else {
                    mTraceFinish = true;
                }
            } else {
                mQueueLatLng.add(new LatLng(car.getLat(), car.getLng()));
            }
            clearUnconcernedCarMarker(car);
        } else {
            loadCarMarker(car);
            clearUnconcernedCarMarker(car);
            // The markers being faded by clearUnconcernedCarMarker are no longer tracked as nearby
            // cars.
            mMarkerList.clear();
        }
        return mCarMarker;
    }

    /**
     * 执行完动画会执行该方法。 回调该方法时，说明汽车已到达位置。
     */
    @Override
    public void onAnimationEnd() {
        mIndex++;
        if (mIndex < mLatLng.size() && mCarMarker != null) {
            if (!SmoothmovementUtil.isDistanceClose(mCarMarker.getPosition(), mLatLng.get(mIndex))) {
                float rotateAngle = (float) SmoothmovementUtil.computeAngle(mCarMarker.getPosition(), new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                if (rotateAngle != 0) {
                    Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                            float duration = 0;
                            duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                            translateAnimation.setDuration((long) duration);
                            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                            translateAnimation.setInterpolator(interpolator);
                            translateAnimation.setAnimationListener(CarsUtil.this);
                            mCarMarker.setAnimation(translateAnimation);
                            mCarMarker.startAnimation();
                        }
                    });
                    mCarMarker.setAnimation(rotateAnimation);
                } else {
                    Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                    float duration = 0;
                    duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                    translateAnimation.setDuration((long) duration);
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                    translateAnimation.setInterpolator(interpolator);
                    translateAnimation.setAnimationListener(this);
                    mCarMarker.setAnimation(translateAnimation);
                }
            } else {
                Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                float duration = 0;
                duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                translateAnimation.setDuration((long) duration);
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                translateAnimation.setInterpolator(interpolator);
                translateAnimation.setAnimationListener(this);
                mCarMarker.setAnimation(translateAnimation);
            }
            mCarMarker.startAnimation();
        } else if (mQueueLatLng.size() > 0 && mCarMarker != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLatLng.clear();
                    mLatLng.addAll(mQueueLatLng);
                    mQueueLatLng.clear();
                    // The new list restarts at its first point; the turn and slide logic below
                    // mirrors getSpecialMarker.
                    mIndex = 0;
                    if (mIndex < mLatLng.size()) {
                        if (!SmoothmovementUtil.isDistanceClose(mCarMarker.getPosition(), mLatLng.get(mIndex))) {
                            float rotateAngle = (float) SmoothmovementUtil.computeAngle(mCarMarker.getPosition(), mLatLng.get(mIndex));
                            if (rotateAngle != 0) {
                                Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
                                rotateAnimation.setDuration(500);
                                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart() {

                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                                        float duration = 0;
                                        duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                                        translateAnimation.setDuration((long) duration);
                                        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                                        translateAnimation.setInterpolator(interpolator);
                                        translateAnimation.setAnimationListener(CarsUtil.this);
                                        mCarMarker.setAnimation(translateAnimation);
                                        mCarMarker.startAnimation();
                                    }
                                });
                                mCarMarker.setAnimation(rotateAnimation);
                            } else {
                                Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                                float duration = 0;
                                duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                                translateAnimation.setDuration((long) duration);
                                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                                translateAnimation.setInterpolator(interpolator);
                                translateAnimation.setAnimationListener(CarsUtil.this);
                                mCarMarker.setAnimation(translateAnimation);
                            }
                        } else {
                            Animation translateAnimation = new TranslateAnimation(new LatLng(mLatLng.get(mIndex).latitude, mLatLng.get(mIndex).longitude));
                            float duration = 0;
                            duration = AMapUtils.calculateLineDistance(mCarMarker.getPosition(), mLatLng.get(mIndex)) / 40f * 1000;
                            translateAnimation.setDuration((long) duration);
                            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                            translateAnimation.setInterpolator(interpolator);
                            translateAnimation.setAnimationListener(CarsUtil.this);
                            mCarMarker.setAnimation(translateAnimation);
                        }
                        mCarMarker.startAnimation();
                    } else {
                        mTraceFinish = true;
                    }
                }
            }, 50);
        } else {
            // Chain finished: the next getSpecialMarker call starts a new chain instead of
            // queuing.
            mTraceFinish = true;
        }
    }

    public boolean isTraceFinish() {
        return mTraceFinish;
    }

    /**
     * Translate start needs no action; only the end drives the chain.
     */
    @Override
    public void onAnimationStart() {
    }

    //------------------------------------------董事长司机定位及轨迹 结束

    //----------------------------------司乘实时位置移动 开始
    public Marker moveLooper(List<LatLng> points, NearByCar car) {
        // Draws the track by default.
        return moveLooper(points, car, true);
    }

    /**
     * 沿轨迹点平滑移动车辆marker，isDrawLine 为 true 时同时绘制轨迹线
     */
    public Marker moveLooper(final List<LatLng> points, final NearByCar car, final boolean isDrawLine) {
        mStopAnim = true;
        if (mCarMarker == null) {
            loadCarMarker(car);
            clearUnconcernedCarMarker(car);
            mMarkerList.clear();
        } else {
            if (mIsFinishMoveLoop) {
                if (points.size() == 0) {
                    return mCarMarker;
                }
                //当大于500米直接移动到最后一个点
                if (AMapUtils.calculateLineDistance(points.get(points.size() - 1), mCarMarker.getPosition()) > 500) {
                    // Signals a running worker to stop; when none runs, the next worker clears it
                    // before starting.
                    isMoveLooperDirectlyAdd = true;
                    if (isDrawLine && mRealpolyLine != null) {
                        mRealLatLngs.addAll(points);
                        mRealpolyLine.setPoints(mRealLatLngs);
                    }
                    mCarMarker.setPosition(points.get(points.size() - 1));
                    return mCarMarker;
                }

                // Set before the thread starts so a call arriving before the thread runs queues
                // its points instead of starting a second worker.
                mIsFinishMoveLoop = false;
                isMoveLooperDirectlyAdd = false;
                new Thread() {
                    @Override
                    public void run() {
                        // Loop state is shared with the calling thread, which checks
                        // mIsFinishMoveLoop and queues points while this runs. Early returns on
                        // cancellation leave the flag to whoever set it.
                        mMoveLatLngList.clear();
                        // Points queued before this worker began come before the new points,
                        // keeping arrival order.
                        synchronized (mQueueMoveLatLngList) {
                            if (mQueueMoveLatLngList.size() > 0) {
                                mMoveLatLngList.addAll(mQueueMoveLatLngList);
                                mQueueMoveLatLngList.clear();
                            }
                        }
                        // A single new point with nothing queued gets the car's position prepended
                        // so there is at least one segment to walk.
                        if (points.size() == 1 && mMoveLatLngList.size() == 0) {
                            points.add(0, mCarMarker.getPosition());
                        }    //只有一个轨迹点且队列为空时，以车辆当前位置为起点
                        mMoveLatLngList.addAll(points);
                        // Walks consecutive pairs; the queue merge at the end can set i to -1 to
                        // restart on a new batch.
                        for (int i = 0; i < mMoveLatLngList.size() - 1; i++) { //主要是移动点数组，即points
                            if (mCarMarker == null) {
                                mIsFinishMoveLoop = true;
                                return;
                            }
                            if (mIsFinishMoveLoop) {
                                return;
                            }
                            final LatLng latLng1 = mMoveLatLngList.get(i);
                            final LatLng latLng2 = mMoveLatLngList.get(i + 1);
                            // Set when a caller jumped the car because the new point was over 500
                            // m away. The worker stops and clears the flag. If no worker was
                            // running at that moment, the next call that starts a worker clears
                            // it first.
                            if (isMoveLooperDirectlyAdd) {
                                isMoveLooperDirectlyAdd = false;
                                mIsFinishMoveLoop = true;
                                return;
                            } else {
                                // Each segment starts by snapping to its first point and turning
                                // for 500 ms toward its direction.
                                mCarMarker.setPosition(latLng1);
                                //绘制车图标旋转动画
                                float rotateAngle = (float) SmoothmovementUtil.computeAngle(latLng1, latLng2);
                                if (rotateAngle != 0) {
                                    LogUtils.error("CarsUtil", "当前角度：" + formatBearing(mCarMarker.getRotateAngle()) + ",要旋转的角度：" + putRightBearing(rotateAngle, mCarMarker));
                                    Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
                                    rotateAnimation.setDuration(500);
                                    mCarMarker.setAnimation(rotateAnimation);
                                    mCarMarker.startAnimation();
                                }
                            }
                            /**
                             * 计算各个移动点的坐标
                             */
                            double slope = getSlope(latLng1, latLng2);
                            // 是不是正向的标示（向上设为正向）
                            boolean isReverse = isReverse(latLng1, latLng2, slope);
                            // Sign chosen so that j - moveDistance runs from start toward end:
                            // decreasing when the start coordinate is larger, increasing
                            // otherwise.
                            double moveDistance = isReverse ? getMoveDistance(slope) : -1 * getMoveDistance(slope);
                            double intercept = getInterception(slope, latLng1);
                            // A fresh polyline per segment shows the part of this segment walked
                            // so far.
                            mSmoothpolyLine = mAMap.addPolyline(mPolylineOptions);
                            mSmoothpolyLine.setZIndex(3);
                            mLatLngs.clear();
                            int num = (int) ((float) (getStart(latLng1, slope) - getEnd(latLng2, slope)) / (float) moveDistance);
                            // With start lat 30.0000, end 30.0001 and slope 1, moveDistance is
                            // -0.00000707 and num ≈ 14; with 3 points and 11000 ms, 11000 / 3 / 14
                            // ≈ 261 ms per step. When num is 0 the quotient is infinite and the
                            // old interval stays.
                            float timePoint = (float) mMovePointsTime / mMoveLatLngList.size() / num;
                            //防止除0产生错误
                            if (timePoint != Float.POSITIVE_INFINITY) {
                                TIME_INTERVAL = (int) timePoint;
                            }
                            // Continues while j is still on the start side of the end: for a
                            // decreasing walk j must stay above the end, for an increasing walk it
                            // must not exceed it.
                            for (double j = getStart(latLng1, slope); (j > getEnd(latLng2, slope) == isReverse); j = j - moveDistance) {
                                if (mIsFinishMoveLoop) {
                                    return;
                                }
                                LatLng latLng;
                                if (slope == 0) {
                                    latLng = new LatLng(latLng1.latitude, j);
                                } else if (slope == Double.MAX_VALUE) {
                                    latLng = new LatLng(j, latLng1.longitude);
                                } else {
                                    // Latitude is the walked value and longitude follows from the
                                    // line equation.
                                    latLng = new LatLng(j, (j - intercept) / slope);
                                }
                                //装载实际绘制点位置容器
                                mLatLngs.add(latLng);
                                //绘制平滑轨迹线
                                if (isDrawLine && mDrawRealpolyLine) {
                                    // A snapshot goes to the Handler because the worker keeps
                                    // appending to mLatLngs.
                                    final List<LatLng> smoothPoints = new ArrayList<>(mLatLngs);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSmoothpolyLine.setPoints(smoothPoints);
                                            mSmoothpolyLine.setVisible(true);
                                        }
                                    });
                                }
                                // Stops when the followed car is cleared or a caller made it jump,
                                // clearing both flags.
                                if (mCarMarker == null || isMoveLooperDirectlyAdd) {
                                    mIsFinishMoveLoop = true;
                                    isMoveLooperDirectlyAdd = false;
                                    return;

                                } else {
                                    mCarMarker.setPosition(latLng);
                                    // Called on the worker thread for each interpolated point.
                                    if (mOnPointMovedListener != null) {
                                        mOnPointMovedListener.onPointMoved(latLng, mCarMarker);
                                    }
                                }
                                try {
                                    // Interruption is only printed; the walk goes on.
                                    Thread.sleep(TIME_INTERVAL);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // At segment end the progress line is dropped and the track line is
                            // rebuilt with the finished segment; the first segment also adds its
                            // start point.
                            if (isDrawLine && mDrawRealpolyLine) {
                                mSmoothpolyLine.remove();
                                if (mRealpolyLine != null) {
                                    mRealpolyLine.remove();
                                }
                                mRealpolyLine = mAMap.addPolyline(mPolylineOptions);
                                mRealpolyLine.setZIndex(3);
                                if (i == 0) {
                                    mRealLatLngs.add(latLng1);
                                }
                                mRealLatLngs.add(latLng2);
                                mRealpolyLine.setPoints(mRealLatLngs);
                                mRealpolyLine.setVisible(true);
                            }
                            synchronized (mQueueMoveLatLngList) {
                                // On the last segment with points queued, the list becomes the
                                // last point plus the queue and i becomes -1, so the loop's i++
                                // restarts at 0: [A, B, C] with queue [D, E] becomes [C, D, E].
                                if (i == mMoveLatLngList.size() - 2 && mQueueMoveLatLngList.size() > 0) {
                                    List<LatLng> mUndoMoveLatLngList = new ArrayList<>();
                                    mUndoMoveLatLngList.add(mMoveLatLngList.get(mMoveLatLngList.size() - 1));
                                    mUndoMoveLatLngList.addAll(mQueueMoveLatLngList);
                                    mMoveLatLngList.clear();
                                    mMoveLatLngList.addAll(mUndoMoveLatLngList);
                                    mQueueMoveLatLngList.clear();
                                    //重启一次for循环
                                    i = -1;
                                }
                            }
                        }
                        if (mOnPointsMovedListener != null) {
                            // Called on the worker thread with the final list, including merged
                            // batches.
                            mOnPointsMovedListener.onPoinstMoved(mMoveLatLngList, mCarMarker);
                        }
                        mIsFinishMoveLoop = true;
                    }
                }.start();
                // Other cars fade out each time a worker is started.
                clearUnconcernedCarMarker(car);
                return mCarMarker;
            } else {
                // Same lock the worker holds while draining or merging, so no queued point is lost
                // between its check and its clear.
                synchronized (mQueueMoveLatLngList) {
                    mQueueMoveLatLngList.addAll(points);
                }
                clearUnconcernedCarMarker(car);
                return mCarMarker;
            }
        }
        return mCarMarker;
    }

    /**
     * Takes effect at the next segment the worker computes.
     */
    public void setMovePointsTime(int movePointsTime) {
        this.mMovePointsTime = movePointsTime;
    }

    //----------------------------------------------------司乘实时位置移动 结束

    // ---------------------------------------接口回调

    OnPointMovedListener mOnPointMovedListener;


    /**
     * The listener runs on the moveLooper worker thread, not the Handler thread.
     */
    public void setOnPointMovedListener(OnPointMovedListener onPointMovedListener) {
        this.mOnPointMovedListener = onPointMovedListener;
    }

    public interface OnPointMovedListener {
        void onPointMoved(LatLng point, Marker car);
    }

    OnPointstMovedListener mOnPointsMovedListener;

    /**
     * Called once per finished moveLooper batch, on the worker thread.
     */
    public void setOnPointsMovedListener(OnPointstMovedListener onPointsMovedListener) {
        this.mOnPointsMovedListener = onPointsMovedListener;
    }

    public interface OnPointstMovedListener {
        void onPoinstMoved(List<LatLng> points, Marker car);
    }

    /**
     * 各个属性值的set方法
     */

    public void setAlphaAnimationDuration(long timeSpan) {
        this.mAlphaDuration = timeSpan;
    }

    /**
     * Setting true lets the next getSpecialMarker call start a new chain even if an animation is
     * still under way.
     */
    public void setTraceFinish(boolean traceFinish) {
        this.mTraceFinish = traceFinish;
    }

    /**
     * Keys are the service types passed to getCarIcon; with no map set, the default icon is
     * required.
     */
    public void setBitmapDescriptors(HashMap<Integer, BitmapDescriptor> bitmapDescriptors) {
        this.mBitmapDescriptors = bitmapDescriptors;
    }

    public void setOnlineIconWidth(int width) {
        mOnlineIconWidth = width;
    }

    public void setOnlineIconHeight(int height) {
        mOnlineIconHeight = height;
    }

    public void setCarIconDefault(BitmapDescriptor carIconDefault) {
        this.mCarIconDefault = carIconDefault;
    }

    /**
     * Used for polylines added after this call; lines already on the map keep their style.
     */
    public void setPolylineOptions(PolylineOptions polylineOptions) {
        this.mPolylineOptions = polylineOptions;
    }

    //----------------------------------------------取值操作

    /**
     * 根据服务类型获取车辆图标，找不到时使用默认图标
     */
    final BitmapDescriptor getCarIcon(int carStatusStr) {
        if (mBitmapDescriptors == null) {
            Objects.requireNonNull(mCarIconDefault, "mBitmapDescriptors对象保存车辆图标，必须不为空。通过setBitmapDescriptors()方法设置。");
            return mCarIconDefault;
        }
        if (!mBitmapDescriptors.containsKey(carStatusStr)) {
            Objects.requireNonNull(mCarIconDefault, "没有找到服务类型对应的车辆。");
            return mCarIconDefault;
        } else {
            return mBitmapDescriptors.get(carStatusStr);
        }
    }

    /**
     * Returns null without a map; a driver-specific URL wins over one keyed by service type as a
     * decimal string.
     */
    private String getCarIconUrl(String driverNo, int carStatusStr) {
        if (mCarIconsMap == null) {
            return null;
        }
        if (mCarIconsMap.get(driverNo) != null){
            return mCarIconsMap.get(driverNo);
        }else {
            return mCarIconsMap.get(String.valueOf(carStatusStr));
        }
    }

    public void setCarIconsMap(HashMap<String, String> carIconsMap) {
        mCarIconsMap = carIconsMap;
    }

    public void setNearCarTranslateAnimationDuration(int nearcarTranslateAnimationDuration) {
        mNearCarTranslateAnimationDuration = nearcarTranslateAnimationDuration;
    }

    /**
     * 清除对当前车辆marker的引用（不从地图上移除）
     */
    @Deprecated
    public void clearCarMark() {
        // The marker stays on the map; since loadCarMarker only removes the marker it still
        // references, that one is never removed by it later.
        mCarMarker = null;
    }

    /**
     * 移除当前指定车辆的marker
     */
    public void clearSpecialCar() {
        // A running moveLooper worker sees the null and stops, and the animation chain stops at
        // its next onAnimationEnd.
        if (mCarMarker != null) {
            mCarMarker.hideInfoWindow();
            mCarMarker.remove();
            mCarMarker = null;
        }
    }

    /**
     * 清除movelooper相关对象
     */
    public void clearMoveLooper() {
        // A running worker returns at its next flag check; the queues, nearby list and track
        // points are emptied and the track line is replaced by an empty one.
        mIsFinishMoveLoop = true;
        mMoveLatLngList.clear();
        mQueueMoveLatLngList.clear();
        mMarkerList.clear();
        mRealLatLngs.clear();
        mRealpolyLine.remove();
        if (mPolylineOptions == null) {
            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.color(Color.parseColor("#0A96C8"));
            mPolylineOptions.useGradient(true);
            mPolylineOptions.visible(true).width(18);

        }
        mRealpolyLine = mAMap.addPolyline(mPolylineOptions);
        mRealpolyLine.setZIndex(3);
    }

    public void onDestory() {
        // Every method that touches mAMap dereferences it, so no map call may follow this.
        mExecutorService.shutdown();
        mAMap = null;
    }

    public void setDrawRealpolyLine(boolean drawRealpolyLine) {
        // Read by the worker at every step and at every segment end.
        this.mDrawRealpolyLine = drawRealpolyLine;
    }

    public void setStopAnim(boolean stopAnim) {
        mStopAnim = stopAnim;
    }


    /**
     * Only takes the lines off the map; mRealLatLngs is kept, so the next finished segment draws
     * the whole accumulated track again.
     */
    public void removePolyLine() {
        if (mRealpolyLine != null) {
            mRealpolyLine.remove();
        }
        if (mSmoothpolyLine != null) {
            mSmoothpolyLine.remove();
        }
    }
}
