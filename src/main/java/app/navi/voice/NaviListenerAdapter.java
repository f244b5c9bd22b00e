/*
 * Gives each AMap navigation listener callback declared here an empty body, so a subclass such as
 * NaviVoice overrides only the events it reacts to and inherits silent no-ops for the rest. The
 * navigation SDK calls these methods; nothing here keeps state or calls back into the SDK.
 */
package app.navi.voice;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * Concrete rather than abstract, so it can also be registered as a do-nothing listener as is.
 */
public class NaviListenerAdapter implements AMapNaviListener {
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * Single-argument text overload; NaviVoice overrides only the (type, text) form below, so text
     * delivered through this one is not spoken by NaviVoice.
     */
    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Int error code overload; NaviVoice overrides this one to announce the failure, while the
     * AMapCalcRouteResult overload below stays empty.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
    }

    /**
     * Both route-success overloads are no-ops here, so a successful calculation produces no prompt
     * from NaviVoice.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    /**
     * Two lane-info overloads: the array form passes lanes with two byte arrays, the single form
     * one AMapLaneInfo; both ignore their input here.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aramlessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
    }

    @Override
    public void onGpsSignalWeak(boolean arg0) {
    }

    /**
     * The camera callbacks ignore the array and the interval camera pair with its int.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }
}
