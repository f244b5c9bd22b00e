/*
 * Draws and animates a ride-tracking view on an AMap map: a driving route as polylines textured by
 * traffic status, a passed trace, start and end markers, and a car marker that moves smoothly.
 * Both route methods flatten the route's steps into mLatLngsOfPath and a list of traffic segments.
 * They then cut that point list wherever a segment's distance runs out and add one textured
 * polyline per segment through addPolyLine, which records it in allPolyLines for clearDriveRoute.
 * Passed-trace methods keep their own point list and polylines, and car movement uses either
 * marker animations or a reused MovingPointOverlay. The constructor must run before anything else
 * because it creates every list and the Handler, and destroy cancels posted work before removing
 * all markers and lines.
 */
package com.solvemex.map.api.sctx;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.solvemex.map.api.maps.smoothmovement.NearByCar;
import com.solvemex.map.api.maps.smoothmovement.SmoothmovementUtil;
import com.solvemex.map.api.sctx.model.DrivePathBean;
import com.solvemex.map.api.sctx.model.LocationPoint;
import com.solvemex.map.api.sctx.model.StepBean;
import com.solvemex.map.api.sctx.model.TmcsBean;

import happiness.sdk.basis.tool.utils.DensityUtil;
import happiness.sdk.basis.tool.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one map. The marker, polyline and overlay fields are reused across calls,
 * and the methods below replace or remove them. Delayed translations run on the thread whose
 * Looper backs mDelayHandler.
 */
public class SctxUtil {
    private Context mContext;
    private AMap mAMap;
    /**
     * Holds every route point in order and is drawn by showPolyline only when the route carries no
     * traffic segments.
     */
    private PolylineOptions mPolylineOptions;
    private Marker mStartPointMarker;
    private Marker mEndPointMarker;
    /**
     * Supplies every texture, icon and trace width used here; it is dereferenced without null
     * checks.
     */
    private RouteOverlayOptions mRouteOverlayOptions;
    /**
     * Holds every polyline added through addPolyLine, including the dotted connectors, so that
     * clearDriveRoute can remove them together.
     */
    private List<Polyline> allPolyLines;

    /**
     * Holds all passed-trace points so far. Its last element is the join point for the next
     * appended piece, and clearPassedTrace does not empty it.
     */
    private List<LatLng> mTraceLatlngs;
    /**
     * Holds passed-trace polylines only; route lines never go here.
     */
    private List<Polyline> mTrancePolylines;
    /**
     * Holds traffic segments from all steps in step order. Each distance is read as the length of
     * route that segment covers, starting where the previous one ended.
     */
    private List<TMC> tmcs;
    /**
     * Screen padding for both zoomToSpan variants, set by setSpanPadding and 0 until then.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    /**
     * Holds the flattened route points shared by both drawDriveRoute variants and by
     * colorWayUpdate, which reads its first and last points.
     */
    private List<LatLng> mLatLngsOfPath;
    /**
     * Created lazily by a showCarMarker variant and null again after removeCarMarker.
     */
    private Marker mCarMarker;
    /**
     * Built around mCarMarker on the first smoothMoveCar(List) call and kept until destroy.
     */
    private MovingPointOverlay smoothMarker;
    /**
     * Index read from the MovingPointOverlay when a batch arrives. It is used as the index of
     * the first point in mRemaindPoint the car has not yet passed.
     */
    private int currentIndex = 0;
    /**
     * Holds the points the overlay is currently moving through: the unpassed tail of the previous
     * batch followed by the newest batch.
     */
    private List<LatLng> mRemaindPoint;
    /**
     * Created in initPolyline. It only schedules the 100 ms gap between a rotation and its
     * translation, and destroy cancels those posts.
     */
    private Handler mDelayHandler;
    /**
     * Duration in milliseconds of each translation (4000 ms).
     */
    private int mNearCarTranslateAnimationDuration = (int) (4 * 1000);


    /**
     * 计算第一个点到第二个点的方向，单位是度，范围[0,360)
     *
     * @param lat1 点1的纬度
     * @param lng1 点1的经度
     * @param lat2 点2的纬度
     * @param lng2 点2的经度
     */
    public static double bearing(double lat1, double lng1, double lat2,
                                 double lng2) {
        // Initial great-circle bearing from point 1 to point 2, with 0 pointing north. Example:
        // (0,0) to (0,1) gives y = sin(1°) > 0 and x = 0, so atan2 gives 90, which is due east.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double lonDiff = Math.toRadians(lng2 - lng1);
        double y = Math.sin(lonDiff) * Math.cos(radLat2);
        double x = Math.cos(radLat1) * Math.sin(radLat2) - Math.sin(radLat1)
                * Math.cos(radLat2) * Math.cos(lonDiff);
        // atan2 returns degrees in (-180, 180]. Adding 360 and taking the remainder maps this into
        // [0, 360), so -90 becomes 270 while 90 stays 90.
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return bearing;
    }

    /**
     * 计算两个经纬线之间的方向
     *
     * @param startLatlng 起始点经纬度
     * @param endLatlng   终点经纬度
     * @return 方向值，单位为度
     */
    public static double bearing(LatLng startLatlng, LatLng endLatlng) {
        // Uses the same formula as the coordinate overload, applied to the LatLng fields.
        double lng1 = startLatlng.longitude;
        double lat1 = startLatlng.latitude;
        double lng2 = endLatlng.longitude;
        double lat2 = endLatlng.latitude;
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double lonDiff = Math.toRadians(lng2 - lng1);
        double y = Math.sin(lonDiff) * Math.cos(radLat2);
        double x = Math.cos(radLat1) * Math.sin(radLat2) - Math.sin(radLat1)
                * Math.cos(radLat2) * Math.cos(lonDiff);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return bearing;
    }

    /**
     * 计算两个经纬度之间距离
     *
     * @return 距离 单位：米
     */
    public static int calculateDistance(double lng1, double lat1, double lng2, double lat2) {

        // Parameters come longitude first. The degrees are converted to radians in place before
        // building unit-sphere vectors.
        lng1 *= Math.PI / 180.0d;
        lat1 *= Math.PI / 180.0d;
        lng2 *= Math.PI / 180.0d;
        lat2 *= Math.PI / 180.0d;

        double[] xyz1 = new double[3];
        // Each point becomes a unit vector (x, y, z) on the sphere, so the straight-line gap
        // between the two vectors grows with their angular separation.
        xyz1[0] = Math.cos(lat1) * Math.cos(lng1);
        xyz1[1] = Math.cos(lat1) * Math.sin(lng1);
        xyz1[2] = Math.sin(lat1);

        double[] xyz2 = new double[3];
        xyz2[0] = Math.cos(lat2) * Math.cos(lng2);
        xyz2[1] = Math.cos(lat2) * Math.sin(lng2);
        xyz2[2] = Math.sin(lat2);

        // l ends as the squared chord length between the two unit vectors; identical points give
        // 0.
        double l = 0;
        for (int i = 0; i < 3; i++) {
            l += (xyz1[i] - xyz2[i]) * (xyz1[i] - xyz2[i]);
        }

        // asin of half the chord is half the central angle, which the constant scales into meters.
        // The int cast truncates, so any gap under one meter returns 0.
        return (int) (Math.asin(Math.sqrt(l) / 2) * 12742001.5798544);

    }

    /**
     * 计算两个经纬度的距离
     *
     * @param startPoint 起始点经纬度坐标
     * @param endPoint   终点经纬度坐标
     */
    public static int calculateDistance(LatLng startPoint, LatLng endPoint) {
        double lng1 = startPoint.longitude;
        double lat1 = startPoint.latitude;
        double lng2 = endPoint.longitude;
        double lat2 = endPoint.latitude;
        // Reorders the LatLng fields into the longitude-first argument order of the overload.
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    /**
     * 根据路况状态修改地图上的路径
     *
     * @param startPoint 起始点的经纬度，表示路径的起始点
     * @param endPoint   终点点的经纬度，表示路径的结束点
     * @param tmcs       更新的路况状态
     */
    private void colorWayUpdate(LatLng startPoint, LatLng endPoint, List<TMC> tmcs, boolean isRemainPath) {

        // Walks route points and traffic segments together. When the running distance passes a
        // segment's length, the method cuts the route there, emits that piece as one polyline, and
        // starts the next piece at the cut point. Example: segments of 100 and 50 m, points A, B
        // 80 m after A, C 60 m after B. At C the distance is 140, which is over 101, so a point P
        // is placed 20 m past B and [A,B,P] is drawn with the first status. C is then revisited
        // from P (about 40 m) and [P,C] is drawn with the second status.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        LatLng preLatLng = mLatLngsOfPath.get(0);
        LatLng latLng = null;

        // With isRemainPath, dotted lines join startPoint to the first route point and the last
        // route point to endPoint. They go through addPolyLine, so clearDriveRoute removes them
        // with the route.
        if (isRemainPath) {
            // 用虚线连接起点、终点与路径
            PolylineOptions front = new PolylineOptions().add(startPoint, preLatLng).setDottedLine(true);
            addPolyLine(front);
            PolylineOptions tail = new PolylineOptions().add(mLatLngsOfPath.get(mLatLngsOfPath.size() - 1), endPoint).setDottedLine(true);
            addPolyLine(tail);
        }

        double distance = 0;
        for (int i = 0, j = 0; i < mLatLngsOfPath.size() && j < tmcs.size(); i++) {
            TMC tmc = tmcs.get(j);
            latLng = mLatLngsOfPath.get(i);
            double segDistance = calculateDistance(preLatLng, latLng);
            distance += segDistance;
            // The +1 meter slack means a point up to one meter past the boundary is taken as the
            // boundary itself, instead of splitting off a sliver. This matters because
            // calculateDistance truncates to whole meters.
            if (distance > (tmc.getDistance() + 1)) {    //第一个点， 大于距离
                // The interpolated point sits where the running distance equals the segment
                // length. Because i is decremented, the same route point is processed again in the
                // next iteration against the following segment.
                latLng = getPointForDis(preLatLng, latLng, segDistance - (distance - tmc.getDistance()));
                latLngs.add(latLng);
                preLatLng = latLng;
                i--;
            } else {
                latLngs.add(latLng);
                preLatLng = latLng;    //第一个点， 小于距离
            }

            // Ends the current piece on reaching the segment's distance or the route's last point.
            // The last-point case lets the final piece close even when the segment lengths add up
            // to more than the route.
            if (distance >= tmc.getDistance() || i == mLatLngsOfPath.size() - 1) {

                // On the last segment with points still left, those points are appended so the
                // final piece reaches the route's end. After a cut, i+1 is the revisited original
                // point, so that point is not lost.
                if (j == tmcs.size() - 1 && i < mLatLngsOfPath.size() - 1) {//最后一个数据
                    for (int l = i + 1; l < mLatLngsOfPath.size(); l++) {
                        latLngs.add(mLatLngsOfPath.get(l));//添加剩余全部点
                    }
                }
                // Once j moves past the last segment, the loop condition stops the walk, even if
                // route points remain.
                j++;

                PolylineOptions polylineOptions = null;

                // The four status strings choose the smooth, slow, jam and very-jam textures in
                // that order, and any other status uses the unknown texture. Each piece is 40 dp
                // wide.
                if (tmc.getStatus().equals("畅通")) {
                    polylineOptions =
                            new PolylineOptions().addAll(latLngs)
                                    .width(DensityUtil.dpToPx(40.0F, mContext));
                    polylineOptions
                            .setCustomTexture(mRouteOverlayOptions
                                    .getSmoothTrafficRes());
                } else if (tmc.getStatus().equals("缓行")) {
                    polylineOptions =
                            new PolylineOptions().addAll(latLngs)
                                    .width(DensityUtil.dpToPx(40.0F, mContext));
                    polylineOptions
                            .setCustomTexture(mRouteOverlayOptions
                                    .getSlowTrafficRes());
                } else if (tmc.getStatus().equals("拥堵")) {
                    polylineOptions =
                            new PolylineOptions().addAll(latLngs)
                                    .width(DensityUtil.dpToPx(40.0F, mContext));
                    polylineOptions
                            .setCustomTexture(mRouteOverlayOptions
                                    .getJamTrafficRes());
                } else if (tmc.getStatus().equals("严重拥堵")) {
                    polylineOptions =
                            new PolylineOptions().addAll(latLngs)
                                    .width(DensityUtil.dpToPx(40.0F, mContext));
                    polylineOptions
                            .setCustomTexture(mRouteOverlayOptions
                                    .getVeryJamTrafficRes());
                } else {
                    polylineOptions =
                            new PolylineOptions().addAll(latLngs)
                                    .width(DensityUtil.dpToPx(40.0F, mContext));
                    polylineOptions
                            .setCustomTexture(mRouteOverlayOptions
                                    .getUnknownTrafficRes());

                }
                addPolyLine(polylineOptions);
                latLngs.clear();
                // The next piece starts at the current boundary point, so neighbouring pieces
                // share a vertex and leave no gap, and its distance count starts again at 0.
                latLngs.add(preLatLng);
                distance = 0;
            }
        }

    }

    /**
     * Linearly interpolates latitude and longitude by the fraction dis / straight-line distance.
     * Example: a 200 m segment with dis 50 gives the point a quarter of the way along. Points
     * under one meter apart give a distance of 0, and the double division then yields NaN or
     * infinity.
     */
    public static LatLng getPointForDis(LatLng startLatLng, LatLng endLatlng, double dis) {

        double temp = calculateDistance(startLatLng, endLatlng);

        temp = dis / temp;

        return new LatLng(startLatLng.latitude + (endLatlng.latitude - startLatLng.latitude) * temp,
                startLatLng.longitude + (endLatlng.longitude - startLatLng.longitude) * temp);
    }

    private void delayTranslateAnim(final LatLng latLng) {
        // Moves the car to latLng over mNearCarTranslateAnimationDuration with ease-in and
        // ease-out. It runs as the second half of a rotate-then-move sequence.
        TranslateAnimation translateAnimation = new TranslateAnimation(latLng);
        translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mCarMarker.setAnimation(translateAnimation);
        mCarMarker.startAnimation();
    }

    // 格式化方向，使其在0到360之间
    private float formatBearing(float newBearing) {
        // 旋转的角度 > 360度，处理
        if (newBearing > 360 || newBearing < -360) {
            // The remainder keeps the sign, so -370 becomes -10. Exactly 360 and -360 fall outside
            // the condition and pass through unchanged here.
            newBearing = newBearing % 360;
        }

        // 变成正数
        if (newBearing < 0) {
            // Negative angles are shifted up by 360, so -10 becomes 350 and -360 becomes 0, while
            // 360 remains 360.
            newBearing = newBearing + 360;
        }

        return newBearing;
    }

    /**
     * Returns a target angle that makes a rotation from the marker's current angle take the
     * shorter way around. Both angles are first normalised as in formatBearing.
     */
    private float putRightBearing(float newBearing, Marker marker) {
        if (newBearing > 360 || newBearing < -360) {
            newBearing %= 360;
        }
        if (newBearing < 0) {
            newBearing += 360;

        }
        float currentBearing = marker.getRotateAngle();
        if (currentBearing > 360 || currentBearing < -360) {
            currentBearing %= 360;
        }
        if (currentBearing < 0) {
            currentBearing += 360;
        }
        // A gap over 180 degrees means the direct path runs the long way, so the target is moved
        // by a full turn. Example: current 350 and new 10 give a gap of 340, so the target becomes
        // 370, a 20 degree turn. Current 10 and new 350 give a target of -10.
        boolean bri = Math.abs(currentBearing - newBearing) > 180;
        if (bri && newBearing < 180) {
            newBearing += 360;
        } else if (bri && newBearing >= 180) {
            newBearing -= 360;
        }

        return newBearing;
    }


    /**
     * Creates the car marker directly at the reported spot with no animation. It is centred on its
     * position, non-clickable and at z-index 20000, above the start and end markers at 9999.
     */
    private void showCarMarker(NearByCar nearByCar) {
        MarkerOptions markerOptions = new MarkerOptions();
        mCarMarker = mAMap.addMarker(markerOptions);
        mCarMarker.setIcon(mRouteOverlayOptions.getCarIcon());
        mCarMarker.setAnchor((float) 0.5, (float) 0.5);
        mCarMarker.setZIndex(20000.0F);
        mCarMarker.setClickable(false);
        mCarMarker.setPosition(new LatLng(nearByCar.getLat(), nearByCar.getLng()));
        // Only directions above 360 are reduced by the remainder; negative directions pass through
        // unchanged.
        mCarMarker.setRotateAngle(nearByCar.getDirection() > 360 ?
                nearByCar.getDirection() % 360 : nearByCar.getDirection());
        mCarMarker.setVisible(true);

    }

    /**
     * Does the same as the NearByCar overload, but reads getLt and getLg as latitude and
     * longitude.
     */
    private void showCarMarker(LocationPoint point) {
        MarkerOptions markerOptions = new MarkerOptions();
        mCarMarker = mAMap.addMarker(markerOptions);
        mCarMarker.setIcon(mRouteOverlayOptions.getCarIcon());
        mCarMarker.setAnchor((float) 0.5, (float) 0.5);
        mCarMarker.setZIndex(20000.0F);
        mCarMarker.setClickable(false);
        mCarMarker.setPosition(new LatLng(point.getLt(), point.getLg()));
        mCarMarker.setVisible(true);
        mCarMarker.setRotateAngle(point.getDirection() > 360 ?
                point.getDirection() % 360 : point.getDirection());
    }

    /**
     * Does the same as showCarMarker(NearByCar), and also fades the marker in from alpha 0 to 1
     * over 1000 ms.
     */
    private void showCarMarkerAlphaAnim(NearByCar nearByCar) {
        MarkerOptions markerOptions = new MarkerOptions();
        mCarMarker = mAMap.addMarker(markerOptions);
        mCarMarker.setIcon(mRouteOverlayOptions.getCarIcon());
        mCarMarker.setAnchor((float) 0.5, (float) 0.5);
        mCarMarker.setZIndex(20000.0F);
        mCarMarker.setClickable(false);
        mCarMarker.setPosition(new LatLng(nearByCar.getLat(), nearByCar.getLng()));
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        mCarMarker.setAnimation(animation);
        mCarMarker.setVisible(true);
        mCarMarker.setRotateAngle(nearByCar.getDirection() > 360 ?
                nearByCar.getDirection() % 360 : nearByCar.getDirection());
        mCarMarker.startAnimation();

    }

    private void showPolyline() {

        // Draws the whole route as a single line in the smooth-traffic texture, 40 dp wide. It
        // relies on mPolylineOptions having been filled by drawDriveRoute first.
        mPolylineOptions
                .width(DensityUtil.dpToPx(40.0F, mContext))
                .setCustomTexture(mRouteOverlayOptions.getSmoothTrafficRes());
        addPolyLine(mPolylineOptions);
    }


    private void smoothMoveCar(final NearByCar nearByCar) {
        // A nonzero angle from SmoothmovementUtil.computeAngle leads to a 500 ms shortest-way
        // rotation. After it ends, a 100 ms posted delay precedes the 4 s translation. A zero
        // angle skips the rotation and translates at once.
        float rotateAngle = (float) SmoothmovementUtil.computeAngle(mCarMarker.getPosition(), new LatLng(nearByCar.getLat(), nearByCar.getLng()));
        if (rotateAngle != 0) {
            Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
            LogUtils.e("CarsUtil", "" + mCarMarker.getRotateAngle() + "~~~~~~~~" + putRightBearing(rotateAngle, mCarMarker) + "!!" + rotateAngle);
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setDuration(500);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // The translation is posted through mDelayHandler, not started inside the
                    // callback, so destroy can cancel it if teardown happens during the gap.
                    mDelayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delayTranslateAnim(new LatLng(nearByCar.getLat(), nearByCar.getLng()));
                        }
                    }, 100);
                }
            });
            mCarMarker.setAnimation(rotateAnimation);

        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(new LatLng(nearByCar.getLat(), nearByCar.getLng()));
            translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mCarMarker.setAnimation(translateAnimation);
        }
        // Starts whichever animation was set in the branch above. For the rotate branch, the
        // translation follows later from the listener.
        mCarMarker.startAnimation();
    }

    /**
     * Mirrors the NearByCar overload for a LocationPoint, returns early on null, and does not log.
     */
    private void smoothMoveCar(final LocationPoint nearByCar) {
        if (nearByCar == null) return;
        float rotateAngle = (float) SmoothmovementUtil.computeAngle(mCarMarker.getPosition(), new LatLng(nearByCar.getLt(), nearByCar.getLg()));
        if (rotateAngle != 0) {
            Animation rotateAnimation = new RotateAnimation(formatBearing(mCarMarker.getRotateAngle()), putRightBearing(rotateAngle, mCarMarker));
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setDuration(500);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    mDelayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delayTranslateAnim(new LatLng(nearByCar.getLt(), nearByCar.getLg()));
                        }
                    }, 100);
                }
            });
            mCarMarker.setAnimation(rotateAnimation);

        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(new LatLng(nearByCar.getLt(), nearByCar.getLg()));
            translateAnimation.setDuration(mNearCarTranslateAnimationDuration);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mCarMarker.setAnimation(translateAnimation);
        }
        mCarMarker.startAnimation();
    }

    /**
     * Creates the trace and remaining-point lists and the Handler. The no-argument Handler binds
     * to the calling thread's Looper, so construction must happen on a Looper thread.
     */
    private void initPolyline() {
        allPolyLines = new ArrayList<Polyline>();
        mTrancePolylines = new ArrayList<Polyline>();
        mTraceLatlngs = new ArrayList<LatLng>();
        mRemaindPoint = new ArrayList<>();
        mDelayHandler = new Handler();
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        mAMap.setInfoWindowAdapter(adapter);
    }

    /**
     * Null options are ignored. Any line the map returns is recorded so that clearDriveRoute can
     * remove it later.
     */
    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    public SctxUtil(Context context, AMap amap,
                    RouteOverlayOptions options) {
        // No argument is checked here. The drawing methods test mAMap for null, but most other
        // methods use it directly.
        mAMap = amap;
        mContext = context;
        mRouteOverlayOptions = options;
        tmcs = new ArrayList<TMC>();
        mLatLngsOfPath = new ArrayList<LatLng>();
        initPolyline();
    }

    /**
     * 轨迹模拟,绘制出租车路线
     */
    public void drawDriveRoute(LatLng startLatLng,
                               LatLng EndLatLng,
                               DrivePath path) {
        drawDriveRoute(startLatLng, EndLatLng, path,false);
    }

    /**
     * 轨迹模拟,绘制出租车路线
     */
    public void drawDriveRoute(LatLng startLatLng,
                               LatLng EndLatLng,
                               DrivePath path,
                               boolean isRemaindPoint) {
        // Flattens every step's points and traffic segments and draws them. Old route lines are
        // removed only once the new route has points, so an empty path leaves the previous route
        // on screen.
        if (path == null) {
            return;
        }
        if (mAMap == null) {
            return;
        }
        // Resets the point list, traffic list and plain-line options, so nothing from an earlier
        // route leaks into this one.
        tmcs.clear();
        mLatLngsOfPath.clear();
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        List<DriveStep> drivePaths = path.getSteps();
        for (DriveStep step : drivePaths) {
            List<LatLonPoint> latlonPoints = step.getPolyline();
            tmcs.addAll(step.getTMCs());
            for (LatLonPoint latlonpoint : latlonPoints) {
                mLatLngsOfPath.add(new LatLng(latlonpoint.getLatitude(),
                        latlonpoint.getLongitude()));
                mPolylineOptions.add(new LatLng(latlonpoint.getLatitude(),
                        latlonpoint.getLongitude()));
            }

        }

        if (mLatLngsOfPath == null || mLatLngsOfPath.size() <= 0) {
            return;
        } else {
            clearDriveRoute();
        }
        // With traffic data the route is drawn in status-coloured pieces, optionally with dotted
        // connectors. Without it, the route is drawn as one plain line.
        if (tmcs.size() > 0) {
            colorWayUpdate(startLatLng, EndLatLng, tmcs,isRemaindPoint);
        } else {
            showPolyline();
        }
    }

    /**
     * 轨迹模拟,绘制出租车路线
     *
     * @param drivePathBean 预估路线
     */
    public List<LatLng> drawDriveRoute(DrivePathBean drivePathBean) {
        // Draws the route in status-coloured pieces from a bean whose step polylines are strings.
        // It returns the end point of each drawn piece, meaning each status boundary plus the
        // route's end. In the colorWayUpdate example this would be [P, C]. Old route lines are
        // removed first, even when the method then returns null because there is no map, no points
        // or no traffic segments. In that case nothing is drawn, and no dotted connectors are ever
        // drawn.
        if (drivePathBean == null) {
            return null;
        }
        clearDriveRoute();
        List<TmcsBean> tmcsBeans = new ArrayList<>();
        mLatLngsOfPath.clear();
        List<StepBean> steps = drivePathBean.getSteps();
        for (StepBean stepBean : steps) {
            tmcsBeans.addAll(stepBean.getTmcs());
            List<LatLng> latLngs = convertToLatLng(stepBean.getPolyline());
            for (LatLng latLng : latLngs) {
                mLatLngsOfPath.add(latLng);
            }
        }
        if (mAMap == null) {
            return null;
        }
        if (mLatLngsOfPath != null && mLatLngsOfPath.size() > 0) {
            // 确定开始点
            if (tmcsBeans == null || tmcsBeans.size() <= 0) {
                return null;
            }
            LatLng preLatLng = mLatLngsOfPath.get(0);
            List<LatLng> latLngs = new ArrayList<LatLng>();
            List<LatLng> splitPoint = new ArrayList<>();
            double distance = 0;
            TmcsBean tmcsBean = null;
            for (int i = 0, j = 0; i < mLatLngsOfPath.size() && j < tmcsBeans.size(); i++) {
                tmcsBean = tmcsBeans.get(j);
                LatLng latLng = mLatLngsOfPath.get(i);
                double segDistance = calculateDistance(preLatLng, latLng);
                distance += segDistance;
                // Applies the same slack, cut and revisit rules as colorWayUpdate; see the
                // walkthrough there.
                if (distance > (tmcsBean.getDistance() + 1)) {    //第一个点， 大于距离
                    latLng = getPointForDis(preLatLng, latLng, segDistance - (distance - tmcsBean.getDistance()));
                    latLngs.add(latLng);
                    preLatLng = latLng;
                    i--;
                } else {
                    latLngs.add(latLng);
                    preLatLng = latLng;    //第一个点， 小于距离
                }

                if (distance >= tmcsBean.getDistance() || i == mLatLngsOfPath.size() - 1) {
                    if (j == tmcsBeans.size() - 1 && i < mLatLngsOfPath.size() - 1) {//最后一个数据
                        for (int l = i + 1; l < mLatLngsOfPath.size(); l++) {
                            latLngs.add(mLatLngsOfPath.get(l));//添加剩余全部点
                        }
                    }
                    j++;
                    PolylineOptions polylineOptions = null;
                    if (tmcsBean.getStatus().equals("畅通")) {
                        polylineOptions =
                                new PolylineOptions().addAll(latLngs)
                                        .width(DensityUtil.dpToPx(40.0F, mContext));
                        polylineOptions
                                .setCustomTexture(mRouteOverlayOptions
                                        .getSmoothTrafficRes());
                    } else if (tmcsBean.getStatus().equals("缓行")) {
                        polylineOptions =
                                new PolylineOptions().addAll(latLngs)
                                        .width(DensityUtil.dpToPx(40.0F, mContext));
                        polylineOptions
                                .setCustomTexture(mRouteOverlayOptions
                                        .getSlowTrafficRes());
                    } else if (tmcsBean.getStatus().equals("拥堵")) {
                        polylineOptions =
                                new PolylineOptions().addAll(latLngs)
                                        .width(DensityUtil.dpToPx(40.0F, mContext));
                        polylineOptions
                                .setCustomTexture(mRouteOverlayOptions
                                        .getJamTrafficRes());
                    } else if (tmcsBean.getStatus().equals("严重拥堵")) {
                        polylineOptions =
                                new PolylineOptions().addAll(latLngs)
                                        .width(DensityUtil.dpToPx(40.0F, mContext));
                        polylineOptions
                                .setCustomTexture(mRouteOverlayOptions
                                        .getVeryJamTrafficRes());
                    } else {
                        polylineOptions =
                                new PolylineOptions().addAll(latLngs)
                                        .width(DensityUtil.dpToPx(40.0F, mContext));
                        polylineOptions
                                .setCustomTexture(mRouteOverlayOptions
                                        .getUnknownTrafficRes());
                    }
                    addPolyLine(polylineOptions);
                    // Records the last vertex of the piece just drawn, before the list is reset to
                    // start from that boundary.
                    if (latLngs.size() > 0) {
                        splitPoint.add(latLngs.get(latLngs.size() - 1));
                    }
                    latLngs.clear();
                    latLngs.add(preLatLng);
                    distance = 0;
                }
            }

            return splitPoint;
        }
        return null;
    }

    /**
     * 清空路况信息
     */
    public void clearDriveRoute() {
        // Removes every route piece and dotted connector. Markers and the passed trace are left
        // alone.
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        allPolyLines.clear();
    }

    /**
     * 清空轨迹
     */
    public void clearPassedTrace() {
        // Removes only the trace polylines. mTraceLatlngs keeps its points, so later single-point
        // or multi-point additions still join onto the old last point.
        for (Polyline polyline : mTrancePolylines) {
            polyline.remove();
        }
        mTrancePolylines.clear();
    }

    /**
     * 获取两个marker位置构成的边界
     *
     * @param markerStart 起始点的marker
     * @param markerTail  终点的marker
     */
    protected LatLngBounds getLatLngBounds(Marker markerStart,
                                           Marker markerTail) {
        // Builds the smallest bounds containing both marker positions, to be framed by zoomToSpan.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        LatLng startLatLng = markerStart.getPosition();
        LatLng endLatLng = markerTail.getPosition();
        builder.include(startLatLng);
        builder.include(endLatLng);
        return builder.build();
    }

    /**
     * 设置车的位置
     *
     * @param position 出租车的位置
     */
    public void setCarPosition(LatLng position) {
        // 修改车当前所处位置
        if (mCarMarker != null) {
            // Does nothing until a car marker exists. It jumps without animation.
            mCarMarker.setPosition(position);
        }

    }

    /**
     * 获取车的marker
     */
    public Marker getCarMarker() {
        return mCarMarker;
    }

    /**
     * 根据出租车当前的多点模拟位置更新地图上的显示
     *
     * @param tracePointList 车辆的轨迹点
     */
    public void smoothMoveCar(List<LocationPoint> tracePointList) {
        // Feeds each batch of points to the reused MovingPointOverlay. A car marker is first
        // created at the batch's first point if none exists.
        if (tracePointList == null || tracePointList.size() == 0) {
            return;
        }
        if (mCarMarker == null) {
            showCarMarker(tracePointList.get(0));
        }
        // The overlay is created once and reused. Its index is read after each stop.
        if (smoothMarker == null) {
            smoothMarker = new MovingPointOverlay(mAMap, mCarMarker);
            smoothMarker.setTotalDuration(4);

            smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
                @Override
                public void move(double v) {
                    // Progress is read from getIndex() on the calling thread.
                }
            });
        }
        // Stopping first means getIndex reflects where the car actually halted before the point
        // list is rebuilt.
        smoothMarker.stopMove();
        currentIndex = smoothMarker.getIndex();

        // Drops the points already passed, keeps the rest and appends the new batch. Example: 5
        // stored points at index 2 keep points 2 to 4 and then add the new ones. On the first call
        // the list is empty (size - 1 = -1), so the else branch simply loads the batch.
        if (currentIndex <= mRemaindPoint.size() - 1) {
            List<LatLng> splitRemainPoint = new ArrayList<>(mRemaindPoint.subList(currentIndex, mRemaindPoint.size()));
            mRemaindPoint.clear();
            mRemaindPoint.addAll(splitRemainPoint);
            mRemaindPoint.addAll(converToLatLng(tracePointList));
            currentIndex = 0;
        } else {
            mRemaindPoint.clear();
            mRemaindPoint.addAll(converToLatLng(tracePointList));
            currentIndex = 0;
        }

        // A single point gives nothing to move through, so the overlay is only restarted when
        // there are at least two points.
        if (mRemaindPoint.size() > 1) {
            smoothMarker.setPoints(mRemaindPoint);
            smoothMarker.startSmoothMove();
        }

    }

    /**
     * 将坐标点信息转换为LatLng类型
     */
    public List<LatLng> converToLatLng(List<LocationPoint> mLocations) {
        // Returns an empty list, never null, for null or empty input.
        List<LatLng> latLngsOfPath = new ArrayList<LatLng>();
        if (mLocations != null && mLocations.size() > 0) {
            for (LocationPoint e : mLocations) {
                latLngsOfPath.add(new LatLng((double) e.getLt(), (double) e.getLg()));
            }
        }
        return latLngsOfPath;
    }

    /**
     * The first call places the marker without animation. Later calls jump straight to the target
     * when the marker is hidden, when it is 300 m or more away (calculateLineDistance is in
     * meters), or when SmoothmovementUtil.isDistanceClose reports the points close. Every other
     * case goes through the rotate-then-move animation.
     */
    public void setCarPosition(NearByCar nearByCars) {
        if (mCarMarker == null) {
            showCarMarker(nearByCars);
        } else {
            LatLng target = new LatLng(nearByCars.getLat(), nearByCars.getLng());
            if (!mCarMarker.isVisible() || AMapUtils.calculateLineDistance(mCarMarker.getPosition(), target) >= 300
                    || SmoothmovementUtil.isDistanceClose(mCarMarker.getPosition(), target)) {
                mCarMarker.setPosition(target);
                mCarMarker.setVisible(true);
            } else {
                smoothMoveCar(nearByCars);
            }

        }
    }

    /**
     * Replaces the whole trace. Old trace lines and stored points are cleared, then all given
     * points are drawn as one line at z-index 2 and stored.
     */
    public void drawPassedTrace(List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() == 0) {
            return;
        }
        clearPassedTrace();
        mTraceLatlngs.clear();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setCustomTexture(mRouteOverlayOptions
                .getPassedTraceRes()).width(mRouteOverlayOptions
                .getRouteLineWidth());
        polylineOptions.addAll(latLngs);
        mTraceLatlngs.addAll(latLngs);
        Polyline polyline = mAMap.addPolyline(polylineOptions);
        polyline.setZIndex(2);
        if (polyline != null) {
            mTrancePolylines.add(polyline);
        }

    }

    /**
     * Appends a trace piece and starts it from the stored last point, unless that point equals the
     * first new point, which avoids a duplicate vertex. Example: stored [..., A] and new [B, C]
     * draw A-B-C. With nothing stored, the points are only saved, so the first call just seeds the
     * trace.
     */
    public void drawMulitPassedTrace(List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() == 0) {
            return;
        }
        if (mTraceLatlngs.size() != 0) {
            PolylineOptions polylineOptions = new PolylineOptions();
            LatLng latlng = mTraceLatlngs.get(mTraceLatlngs.size() - 1);
            if (!latlng.equals(latLngs.get(0))) polylineOptions.add(latlng);
            polylineOptions.addAll(latLngs);
            polylineOptions.setCustomTexture(mRouteOverlayOptions
                    .getPassedTraceRes()).width(mRouteOverlayOptions
                    .getRouteLineWidth());
            Polyline polyline = mAMap.addPolyline(polylineOptions);
            polyline.setZIndex(2);
            if (polyline != null) {
                mTrancePolylines.add(polyline);
            }
        }

        mTraceLatlngs.addAll(latLngs);

    }

    /**
     * Adds one segment from the stored last point to the new point. A point equal to the last one
     * is ignored entirely and not stored, and the very first point is only stored.
     */
    public void drawPassedTrace(LatLng latLngs) {
        if (mTraceLatlngs != null && mTraceLatlngs.size() != 0) {
            LatLng latlng = mTraceLatlngs.get(mTraceLatlngs.size() - 1);
            if (latlng.equals(latLngs)) return;
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(latlng, latLngs);
            polylineOptions.setCustomTexture(mRouteOverlayOptions
                    .getPassedTraceRes()).width(mRouteOverlayOptions
                    .getRouteLineWidth());
            Polyline polyline = mAMap.addPolyline(polylineOptions);
            polyline.setZIndex(2);
            if (polyline != null) {
                mTrancePolylines.add(polyline);
            }
        }
        mTraceLatlngs.add(latLngs);

    }

    /**
     * Parses "lng,lat;lng,lat" with longitude first. Example: "1.5,2.5;3,4" gives LatLng(2.5, 1.5)
     * and LatLng(4, 3). Null or empty input returns null, and an item without a comma throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<LatLng> convertToLatLng(String latLngs) {
        if (TextUtils.isEmpty(latLngs)) return null;
        List<LatLng> mLatLng = new ArrayList<LatLng>();
        String[] content = latLngs.split(";");
        for (String chars : content) {
            String[] itemString = chars.split(",");
            mLatLng.add(new LatLng(Double.valueOf(itemString[1]), Double.valueOf(itemString[0])));
        }
        return mLatLng;
    }

    public void zoomToSpan() {
        // Returns early unless both the start marker and the car marker exist, and this applies to
        // the end-marker case as well.
        if (mStartPointMarker == null || mCarMarker == null)
            return;
        if (mAMap == null)
            return;
        // 起点和车
        if (mStartPointMarker != null && mStartPointMarker.isVisible()) {
            // A visible start marker is framed together with the car first. Otherwise a visible
            // end marker is framed with the car. Otherwise the camera centres on the car at zoom
            // 14.
            mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(
                            getLatLngBounds(mCarMarker, mStartPointMarker), paddingLeft, paddingRight, paddingTop,
                            paddingBottom));
        } else if (mEndPointMarker != null && mEndPointMarker.isVisible()) {
            // 终点和车
            mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(
                            getLatLngBounds(mCarMarker, mEndPointMarker), paddingLeft, paddingRight, paddingTop,
                            paddingBottom));
        } else {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCarMarker.getPosition(), 14));
        }
    }

    public void zoomToSpan(LatLngBounds bounds) {
        if (mAMap == null)
            return;
        // Frames the given bounds with the stored padding; null bounds fall back to the
        // marker-based framing.
        if (bounds != null) {
            mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(bounds, paddingLeft, paddingRight, paddingTop,
                            paddingBottom));
        } else {
            zoomToSpan();
        }

    }

    /**
     * Padding values are kept for later camera moves and take effect on the next zoomToSpan call.
     */
    public void setSpanPadding(int left, int right, int top, int bottom) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
    }

    public void setEndPointMarkerVisible(boolean visible) {
        // Does nothing when no end marker has been placed.
        if (mEndPointMarker != null) {
            mEndPointMarker.setVisible(visible);
        }
    }

    public void setStartPointMarkerVisible(boolean visible) {
        // Does nothing when no start marker has been placed.
        if (mStartPointMarker != null) {
            mStartPointMarker.setVisible(visible);
        }
    }

    public void setStartPointPosition(LatLng latLng) {
        // Replaces the marker each call. It starts hidden, so setStartPointMarkerVisible(true) is
        // needed to show it and for zoomToSpan to use it.
        MarkerOptions startMarkerOptions = new MarkerOptions();

        removeStartPointMarker();
        mStartPointMarker = mAMap.addMarker(startMarkerOptions);
        mStartPointMarker.setIcon(mRouteOverlayOptions.getStartPointIcon());
        mStartPointMarker.setAnchor((float) 0.5, (float) 0.5);
        mStartPointMarker.setVisible(false);
        // z-index 9999 keeps the start marker below the car marker at 20000.
        mStartPointMarker.setZIndex(9999.0F);
        mStartPointMarker.setClickable(false);
        mStartPointMarker.setPosition(latLng);
    }

    public void setEndPointPosition(LatLng latLng) {
        // Replaces the marker each call. It starts hidden, so setEndPointMarkerVisible(true) is
        // needed to show it and for zoomToSpan to use it.
        MarkerOptions endMarkerOptions = new MarkerOptions();

        removeEndPointMarker();
        mEndPointMarker = mAMap.addMarker(endMarkerOptions);
        mEndPointMarker.setIcon(mRouteOverlayOptions.getEndPointIcon());
        mEndPointMarker.setAnchor((float) 0.5, (float) 0.5);
        mEndPointMarker.setVisible(false);
        // Uses the same z-index as the start marker, so the car also draws above this one.
        mEndPointMarker.setZIndex(9999.0F);
        mEndPointMarker.setClickable(false);
        mEndPointMarker.setPosition(latLng);
    }

    public Marker getStartPointMarker() {
        return mStartPointMarker;
    }

    public Marker getEndPointMarker() {
        return mEndPointMarker;
    }

    public void removeStartPointMarker() {
        if (mStartPointMarker != null) {
            mStartPointMarker.remove();
            // Nulling the field makes zoomToSpan return early and turns the visibility setter into
            // a no-op until a new position is set.
            mStartPointMarker = null;
        }
    }

    public void removeEndPointMarker() {
        if (mEndPointMarker != null) {
            mEndPointMarker.remove();
            // After this, the end marker no longer affects zoomToSpan's end-marker branch.
            mEndPointMarker = null;
        }
    }

    public void removeCarMarker() {
        if (mCarMarker != null) {
            // Nulling the field makes the next setCarPosition(NearByCar) or smoothMoveCar(List)
            // create a fresh car marker.
            mCarMarker.hideInfoWindow();
            mCarMarker.remove();
            mCarMarker = null;
        }
    }

    /**
     * 销毁SctxUtil中的所有资源
     */
    public void destroy() {
        // Pending delayed translations are cancelled first, so none runs against the car marker
        // after it is removed and nulled below. Next the overlay is destroyed, then all markers
        // and both sets of lines are removed. The stored point lists are left as they are.
        mDelayHandler.removeCallbacksAndMessages(null);
        if (smoothMarker != null) {
            smoothMarker.destroy();
            smoothMarker = null;
        }
        removeCarMarker();
        removeStartPointMarker();
        removeEndPointMarker();
        clearDriveRoute();
        clearPassedTrace();
    }

}
