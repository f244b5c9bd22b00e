/*
 * Callback contract through which navigation events reach an implementer. It covers setup and
 * start, location and guidance updates, arrival, route results and rerouting, cameras, traffic
 * facilities, junction and lane displays, aimless-mode statistics and service areas. Some payloads
 * are this package's own types (NaviLocation, NaviCameraInfo, ServiceAreaInfo, NaviLatLng); the
 * rest are com.amap navigation model types.
 */
package com.solvemex.map.api.navi.handler;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.solvemex.map.api.DTO.NaviLatLng;
import com.solvemex.map.api.navi.model.NaviCameraInfo;
import com.solvemex.map.api.navi.model.NaviLocation;
import com.solvemex.map.api.navi.model.ServiceAreaInfo;

import java.util.List;

public interface OnNaviListener {

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int naviType);

    void onTrafficStatusUpdate();

    void onLocationChange(NaviLocation naviLocation);

    void onGetNavigationText(int i, String text);

    void onEndEmulatorNavi();

    void onArriveDestination();

    void onArrivedWayPoint(int poiIndex);

    /**
     * Has the same signature as in OnNaviRouteLisener, so a class implementing both interfaces
     * satisfies both with this one method.
     */
    void onCalculateRouteSuccess(int[] routeIds, List<NaviLatLng> startList, List<NaviLatLng> endList);

    void onCalculateRouteFailure(int errorInfo);

    void onReCalculateRouteForYaw();

    void onReCalculateRouteForTrafficJam();

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onGpsOpenStatus(boolean enabled);

    /**
     * Receives NaviCameraInfo objects, which can be built from either a NaviCamera or a
     * RouteCamera.
     */
    void updateCameraInfo(NaviCameraInfo[] aMapCameraInfos);

    /**
     * Although deprecated, this overload is still abstract, so every implementer must define it as
     * well as the array overload below.
     */
    @Deprecated
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo);

    void showCross(AMapNaviCross aMapNaviCross);

    void hideCross();

    void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);

    void hideLaneInfo();

    void notifyParallelRoad(int i);

    void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);

    void onPlayRing(int i);

    void onServiceAreaUpdate(ServiceAreaInfo[] serviceAreaInfos);
}
