/*
 * Wraps the AMap navigation engine in one shared object that registers itself as the engine's
 * listener and passes each navigation event on to every registered OnNaviListener, turning some
 * engine types into this package's own models first. Routes are requested through startNavi or the
 * startMultipleRouteNavi overloads. Each one converts the caller's points to engine points,
 * remembers the start and end lists and the navigation mode, and asks the engine for a driving
 * route. When the engine reports success, navigation starts in the remembered mode unless only
 * route calculation was requested, and then the listeners hear of the result. destroy tears all of
 * this down and clears the shared instance.
 */
package com.solvemex.map.api.navi;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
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
import com.solvemex.map.api.DTO.NaviLatLng;
import com.solvemex.map.api.navi.handler.OnNaviListener;
import com.solvemex.map.api.navi.handler.OnNaviRouteLisener;
import com.solvemex.map.api.navi.handler.OnNaviViewListener;
import com.solvemex.map.api.navi.model.NaviCameraInfo;
import com.solvemex.map.api.navi.model.NaviLocation;
import com.solvemex.map.api.navi.model.ServiceAreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Events are handed to listeners in the order they were added, on whatever thread the engine uses
 * for its callbacks.
 */
public class DaimlerNavi implements AMapNaviListener {

    /**
     * Obtained once in the constructor and used to start and stop navigation, convert strategies,
     * set emulator speed and unregister this listener.
     */
    private AMapNavi mAMapNavi;

    /**
     * startNavi passes 0, 1, 2 and 4 to the engine unchanged; any other value, such as -1, is
     * replaced by a strategy computed by the engine.
     */
    public static final int DRIVING_MULTIPLE_CONVERT        = -1;//  多路驾驶自定义
    public static final int DRIVING_DEFAULT                 = 0;
    public static final int DRIVING_SAVE_MONEY              = 1;//   花费最小
    public static final int DRIVING_SHORTEST_DISTANCE       = 2;//   距离最短
    public static final int DRIVING_AVOID_CONGESTION        = 4;//  躲避拥堵


    /**
     * Candidate values for mNaviMode, which is handed to the engine's startNavi once a route has
     * been calculated.
     */
    public static int GPSNaviMode        = 1;
    public static int EmulatorNaviMode   = 2;

    /**
     * Static and set by the constructor, so it holds whichever context created the current
     * instance; the route requests use it to reach the engine.
     */
    private static Context mContext;

    private static DaimlerNavi mDaimlerNavi;

    /**
     * Starts at 1, the same value as GPSNaviMode. Every route request overwrites it, even a
     * request later rejected for empty start or end points.
     */
    private int                      mNaviMode              = 1;
    /**
     * Duplicates are allowed, so a listener added twice receives every event twice.
     */
    private List<OnNaviListener>     mOnNaviListenerList    = new ArrayList<>();
    /**
     * These hold the caller's own list objects, not copies, and are passed back unchanged to the
     * route-success callbacks.
     */
    private List<NaviLatLng>         mStartList             = new ArrayList<>();
    private List<NaviLatLng>         mWayList               = new ArrayList<>();
    private List<NaviLatLng>         mEndList               = new ArrayList<>();
    private OnNaviViewListener       mOnNaviViewListener;
    /**
     * When true, a successful route calculation is reported but navigation is not started.
     */
    boolean                          mIsOnlyCalculateRoutes = false;
    OnNaviRouteLisener mOnNaviRouteLisener;

    /**
     * Registers with the engine right away, so engine callbacks reach this object from the moment
     * it exists.
     */
    private DaimlerNavi(Context context){
        mContext = context;
        mAMapNavi = AMapNavi.getInstance(mContext);
        mAMapNavi.addAMapNaviListener(this);
    }

    /**
     * The context is used only when no instance exists, that is on the first call or after
     * destroy; later calls ignore it.
     */
    public synchronized static DaimlerNavi getInstance(Context context){

        if (mDaimlerNavi == null){
            mDaimlerNavi = new DaimlerNavi(context);
        }

        return mDaimlerNavi;
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        // Every forwarding loop below iterates the ArrayList directly, so a listener that adds or
        // removes listeners from inside a callback makes the iteration throw
        // ConcurrentModificationException.
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos);
        }
    }

    @Override
    public void hideCross() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.hideCross();
        }
    }

    @Override
    public void hideLaneInfo() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.hideLaneInfo();
        }
    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.notifyParallelRoad(i);
        }
    }

    @Override
    public void onArriveDestination() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onArriveDestination();
        }
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onArrivedWayPoint(wayPointIndex);
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onCalculateRouteFailure(errorCode);
        }
        // The single route listener is optional and is told only after all general listeners.
        if (mOnNaviRouteLisener != null){
            mOnNaviRouteLisener.onCalculateRouteFailure(errorCode);
        }
    }

    /**
     * This overload and the success overload taking a result object have empty bodies, so
     * listeners learn of route results only through the int and int[] overloads.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts before any listener is notified. For example, with mNaviMode 2 and the
        // flag false, the engine starts in emulator mode and then listeners receive the route ids.
        if (null != mAMapNavi && !mIsOnlyCalculateRoutes){
            mAMapNavi.startNavi(mNaviMode);
        }
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            // Listeners receive the start and end lists stored by the last route request, not
            // values from the engine.
            onNaviListener.onCalculateRouteSuccess(ints, mStartList, mEndList);
        }
        if (mOnNaviRouteLisener != null){
            mOnNaviRouteLisener.onCalculateRouteSuccess(ints, mStartList, mEndList);
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onEndEmulatorNavi();
        }
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onGetNavigationText(i, s);
        }
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onGpsOpenStatus(enabled);
        }
    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onInitNaviFailure();
        }
    }

    @Override
    public void onInitNaviSuccess() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onInitNaviSuccess();
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // One NaviLocation is built per update and the same object is given to every listener, so
        // a listener that changes it affects the ones after it.
        NaviLocation naviLocation = new NaviLocation();
        naviLocation.setAccuracy(aMapNaviLocation.getAccuracy());
        naviLocation.setAltitude(aMapNaviLocation.getAltitude());
        naviLocation.setBearing(aMapNaviLocation.getBearing());
        naviLocation.setSpeed(aMapNaviLocation.getSpeed());
        naviLocation.setTime(aMapNaviLocation.getTime());
        // Latitude goes first, then longitude, matching the order used when converting to engine
        // points.
        com.solvemex.map.api.DTO.NaviLatLng naviLatLng = new com.solvemex.map.api.DTO.NaviLatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude());
        naviLocation.setCoord(naviLatLng);

        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onLocationChange(naviLocation);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onNaviInfoUpdate(naviInfo);
        }
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onPlayRing(i);
        }
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onReCalculateRouteForTrafficJam();
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onReCalculateRouteForYaw();
        }
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            // The array is rebuilt inside the listener loop, so each listener gets its own copy.
            // With no listeners nothing is converted. Each entry carries remaining distance, type
            // and name.
            ServiceAreaInfo[] serviceAreaInfos = new ServiceAreaInfo[aMapServiceAreaInfos.length];
            for (int i = 0; i < serviceAreaInfos.length; i++){
                ServiceAreaInfo serviceAreaInfo = new ServiceAreaInfo(aMapServiceAreaInfos[i].getRemainDist(),aMapServiceAreaInfos[i].getType(), aMapServiceAreaInfos[i].getName());
                serviceAreaInfos[i] = serviceAreaInfo;
            }
            onNaviListener.onServiceAreaUpdate(serviceAreaInfos);
        }
    }

    @Override
    public void onStartNavi(int i) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onStartNavi(i);
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.onTrafficStatusUpdate();
        }
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.showCross(aMapNaviCross);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.showLaneInfo(aMapLaneInfos, bytes, bytes1);
        }
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.updateAimlessModeCongestionInfo(aimLessModeCongestionInfo);
        }
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            onNaviListener.updateAimlessModeStatistics(aimLessModeStat);
        }
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        for (OnNaviListener onNaviListener : mOnNaviListenerList){
            // The array is built per listener as with service areas; each camera keeps its
            // distance, x, y, type and speed, in that order.
            NaviCameraInfo[] naviCameraInfos = new NaviCameraInfo[aMapNaviCameraInfos.length];
            for (int i = 0; i < naviCameraInfos.length; i++){
                NaviCameraInfo naviCameraInfo = new NaviCameraInfo(aMapNaviCameraInfos[i].getCameraDistance(), aMapNaviCameraInfos[i].getX(), aMapNaviCameraInfos[i].getY(), aMapNaviCameraInfos[i].getCameraType(), aMapNaviCameraInfos[i].getCameraSpeed());
                naviCameraInfos[i] = naviCameraInfo;
            }
            onNaviListener.updateCameraInfo(naviCameraInfos);
        }
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }


    /**
     * No duplicate check is made here; see the listener list.
     */
    public void addOnNaviListener(OnNaviListener onNaviListener){
        mOnNaviListenerList.add(onNaviListener);
    }

    public void setCameraInfoUpdateEnabled(boolean enabled){

    }

    public void setReCalculateRouteForYaw(boolean enabled){

    }

    public void setReCalculateRouteForTrafficJam(boolean enabled){

    }

    public void setTrafficInfoUpdateEnabled(boolean enabled){

    }

    public void setScreenAlwaysBright(boolean screenAlwaysBright){

    }

    public void setCrossDisplayShow(boolean crossDisplayShow){

    }

    /**
     * The null check only guards the field; the speed is passed to the engine unchanged.
     */
    public void setEmulatorNaviSpeed(int speed){
        if (mAMapNavi != null){
            mAMapNavi.setEmulatorNaviSpeed(speed);
        }
    }

    public AMapNavi getAMapNavi() {
        return mAMapNavi;
    }

    /**
     * Removes only the first matching entry and does nothing if the listener is absent.
     */
    public void removeOnNaviListener(OnNaviListener onNaviListener){
        mOnNaviListenerList.remove(onNaviListener);
    }

    public void setOnNaviViewListener(OnNaviViewListener onNaviViewListener){
        mOnNaviViewListener = onNaviViewListener;
    }

    public OnNaviViewListener getOnNaviViewListener() {
        return mOnNaviViewListener;
    }

    public boolean isIsOnlyCalculateRoutes() {
        return mIsOnlyCalculateRoutes;
    }

    /**
     * Read when a route succeeds, so it must be set before the route request whose result it
     * should affect.
     */
    public void setIsOnlyCalculateRoutes(boolean isOnlyCalculateRoutes) {
        mIsOnlyCalculateRoutes = isOnlyCalculateRoutes;
    }

    /**
     * Converts the four flags into an engine strategy and requests a driving route. Returns false
     * when start or end is null or empty, and true once the request has been issued.
     */
    public boolean startMultipleRouteNavi(boolean multipleRoute, boolean avoidhightspeed, boolean cost, boolean hightspeed, int naviMode, List<NaviLatLng> start, List<NaviLatLng> end, List<NaviLatLng> waypoints){
        mNaviMode = naviMode;

        // Starts at 0, so if strategyConvert throws, the request still goes ahead with strategy 0.
        int strategy = 0;
        // Here the last argument is true, so a multi-route strategy is requested whatever the
        // flags are.
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(multipleRoute, avoidhightspeed, cost, hightspeed, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The check comes after mNaviMode is set, so a rejected call still changes the mode used
        // by the next successful route.
        if (start == null || start.size() <= 0 || end == null || end.size() <= 0) {
            return false;
        }

        // Stored before the route is calculated so the success callback can report them.
        mStartList = start;
        mEndList = end;
        mWayList = waypoints;

        List<com.amap.api.navi.model.NaviLatLng> naviLatLngStartList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngWayList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngEndList = new ArrayList<>();
        for (NaviLatLng naviLatLng : start){
            com.amap.api.navi.model.NaviLatLng naviLatLngStart = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngStartList.add(naviLatLngStart);
        }
        for (NaviLatLng naviLatLng : end){
            com.amap.api.navi.model.NaviLatLng naviLatLngEnd = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngEndList.add(naviLatLngEnd);
        }
        // waypoints is iterated without a null check, so pass an empty list for a route with no
        // stops.
        for (NaviLatLng naviLatLng : waypoints){
            com.amap.api.navi.model.NaviLatLng naviLatLngWay = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngWayList.add(naviLatLngWay);
        }

        // The engine computes the route asynchronously; true only means the request was sent, and
        // the outcome arrives through onCalculateRouteSuccess or onCalculateRouteFailure.
        AMapNavi.getInstance(mContext).calculateDriveRoute(naviLatLngStartList, naviLatLngEndList, naviLatLngWayList, strategy);
        return true;
    }

    /**
     * Same as the flag-based overload, except that the caller's strategy is passed to the engine
     * without conversion.
     */
    public boolean startMultipleRouteNavi(int strategy, int naviMode, List<NaviLatLng> start, List<NaviLatLng> end, List<NaviLatLng> waypoints){

        mNaviMode = naviMode;

        if (start == null || start.size() <= 0 || end == null || end.size() <= 0) {
            return false;
        }

        mStartList = start;
        mEndList = end;
        mWayList = waypoints;

        List<com.amap.api.navi.model.NaviLatLng> naviLatLngStartList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngWayList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngEndList = new ArrayList<>();
        for (NaviLatLng naviLatLng : start){
            com.amap.api.navi.model.NaviLatLng naviLatLngStart = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngStartList.add(naviLatLngStart);
        }
        for (NaviLatLng naviLatLng : end){
            com.amap.api.navi.model.NaviLatLng naviLatLngEnd = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngEndList.add(naviLatLngEnd);
        }
        for (NaviLatLng naviLatLng : waypoints){
            com.amap.api.navi.model.NaviLatLng naviLatLngWay = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngWayList.add(naviLatLngWay);
        }

        AMapNavi.getInstance(mContext).calculateDriveRoute(naviLatLngStartList, naviLatLngEndList, naviLatLngWayList, strategy);
        return true;
    }

    /**
     * Like the overloads above, but strategies outside 0, 1, 2 and 4 are replaced before the route
     * is requested.
     */
    public boolean startNavi(int strategy, int naviMode, List<NaviLatLng> start, List<NaviLatLng> end, List<NaviLatLng> waypoints){
        mNaviMode = naviMode;

        // For example, strategy 3 or -1 is replaced by strategyConvert with only the first flag
        // set and the last flag false, which means a single route; if that call throws, strategy
        // falls back to 0.
        if (strategy != 0 && strategy != 1 && strategy != 2 && strategy != 4){
            try {
                //再次强调，最后一个参数为true时代表多路径，否则代表单路径
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
                strategy = 0;
            }
        }

        if (start == null || start.size() <= 0 || end == null || end.size() <= 0) {
            return false;
        }

        mStartList = start;
        mEndList = end;
        mWayList = waypoints;

        List<com.amap.api.navi.model.NaviLatLng> naviLatLngStartList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngWayList = new ArrayList<>();
        List<com.amap.api.navi.model.NaviLatLng> naviLatLngEndList = new ArrayList<>();
        for (NaviLatLng naviLatLng : start){
            com.amap.api.navi.model.NaviLatLng naviLatLngStart = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngStartList.add(naviLatLngStart);
        }
        for (NaviLatLng naviLatLng : end){
            com.amap.api.navi.model.NaviLatLng naviLatLngEnd = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngEndList.add(naviLatLngEnd);
        }
        for (NaviLatLng naviLatLng : waypoints){
            com.amap.api.navi.model.NaviLatLng naviLatLngWay = new com.amap.api.navi.model.NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            naviLatLngWayList.add(naviLatLngWay);
        }

        AMapNavi.getInstance(mContext).calculateDriveRoute(naviLatLngStartList, naviLatLngEndList, naviLatLngWayList, strategy);
        return true;
    }


    /**
     * Stops navigation and unregisters before destroying the engine, so no more callbacks reach
     * this object. The mAMapNavi field still refers to the destroyed engine afterwards.
     */
    public void destroy() {
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        AMapNavi.destroy();
        // Uses the same lock as the static synchronized getInstance. The identity check ensures
        // that destroying an older instance never clears a newer one.
        synchronized (DaimlerNavi.class) {
            if (mDaimlerNavi == this) {
                mDaimlerNavi = null;
            }
        }
    }

    /**
     * Only one route listener is kept: a new one replaces the previous one, and null turns route
     * notifications off.
     */
    public void setOnNaviRouteLisener(OnNaviRouteLisener onNaviRouteLisener){
        this.mOnNaviRouteLisener = onNaviRouteLisener;
    }
}
