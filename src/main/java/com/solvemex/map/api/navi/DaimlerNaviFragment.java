/*
 * Wraps the AMap navigation SDK in a fragment. onCreate inflates the navi layout, configures the
 * navigation view, and registers this object as a listener on both the view and the shared
 * AMapNavi instance. Callers request a route through startNavi or startMultipleRouteNavi, which
 * convert the app's own coordinate lists into SDK coordinates and ask the SDK to calculate a drive
 * route. When the SDK reports success, onCalculateRouteSuccess starts guidance in the stored mode
 * unless only route calculation was requested, then forwards the result. Many other SDK events are
 * relayed to every registered OnNaviListener, and view events go to the single OnNaviViewListener;
 * location, camera and service-area data are converted to app model types first.
 */
package com.solvemex.map.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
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
import com.solvemex.map.R;
import com.solvemex.map.api.DTO.NaviLatLng;
import com.solvemex.map.api.navi.handler.OnNaviListener;
import com.solvemex.map.api.navi.handler.OnNaviViewListener;
import com.solvemex.map.api.navi.model.NaviCameraInfo;
import com.solvemex.map.api.navi.model.NaviLocation;
import com.solvemex.map.api.navi.model.ServiceAreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both SDK listener interfaces itself, so one instance receives navigation-engine and
 * view callbacks; callbacks with an empty body reach no app listener.
 */
public class DaimlerNaviFragment extends Fragment implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Argument key read in onCreate; a false value turns off the enlarged junction views set in
     * setUserDefinedSurface, while a missing key or no arguments keep them on.
     */
    public static final String SHOWCROSSKEY = "showCross";
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;

    /**
     * Navigation modes passed as the mNaviMode argument of the start methods and stored; they go
     * unchanged to AMapNavi.startNavi once a route is calculated.
     */
    public static int GPSNaviMode = 1;
    public static int EmulatorNaviMode = 2;

    /**
     * Mode used when onCalculateRouteSuccess starts guidance; it stays GPS mode (1) until a start
     * call overwrites it, even if that call is then rejected.
     */
    private int mNaviMode = 1;

    private View mRootView;
    /**
     * Values for startNavi's policy argument, which passes them straight to calculateDriveRoute;
     * startMultipleRouteNavi derives its policy from flags instead.
     */
    public static final int DRIVING_MULTIPLE_CONVERT = -1;   //策略转换
    public static final int DRIVING_DEFAULT = 0;  //默认
    public static final int DRIVING_SAVE_MONEY = 1; //避免收费
    public static final int DRIVING_SHORTEST_DISTANCE = 2; //最短距离
    public static final int DRIVING_AVOID_CONGESTION = 4; //避免拥堵

    /**
     * Every relayed event loops over this list in registration order, so a listener added twice
     * receives each event twice.
     */
    private List<OnNaviListener> mOnNaviListenerList = new ArrayList<>();
    /**
     * Only one view listener is held; setting a new one replaces the old, and null turns view
     * callbacks into no-ops.
     */
    private OnNaviViewListener mOnNaviViewListener;
    /**
     * Last accepted route points; they are replaced only when a start call passes non-empty start
     * and end lists, and the start and end lists are handed back to listeners on route success.
     */
    private List<NaviLatLng> mStartList = new ArrayList<>();
    private List<NaviLatLng> mWayList = new ArrayList<>();
    private List<NaviLatLng> mEndList = new ArrayList<>();
    private boolean mShowCross = true;

    /**
     * View option setters act only after onCreate has built mAMapNaviView; earlier calls do
     * nothing and the defaults from setUserDefinedSurface apply.
     */
    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        if (mAMapNaviView != null) {
            mAMapNaviView.getViewOptions().setTrafficInfoUpdateEnabled(enabled);
        }
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        if (mAMapNaviView != null) {
            mAMapNaviView.getViewOptions().setCameraInfoUpdateEnabled(enabled);
        }
    }

    public void setScreenAlwaysBright(boolean alwaysBright) {
        if (mAMapNaviView != null) {
            mAMapNaviView.getViewOptions().setScreenAlwaysBright(alwaysBright);
        }
    }

    public void setReCalculateRouteForYaw(boolean enabled) {
    }

    public void setReCalculateRouteForTrafficJam(boolean enabled) {
    }

    /**
     * The callback is fired from onViewCreated, so it must be set before the fragment's view is
     * created or that notification is missed.
     */
    public void setOnViewCreateListener(onViewCreateListener mOnViewCreateListener) {
        this.mOnViewCreateListener = mOnViewCreateListener;
    }

    onViewCreateListener mOnViewCreateListener;

    public void setCrossDisplayShow(boolean isShow) {
        if (mAMapNaviView != null) {
            mAMapNaviView.getViewOptions().setRealCrossDisplayShow(isShow);
        }
    }

    /**
     * Takes effect only once onCreate has obtained the AMapNavi instance; before that the call
     * does nothing.
     */
    public void setEmulatorNaviSpeed(int speed) {
        if (mAMapNavi != null) {
            mAMapNavi.setEmulatorNaviSpeed(speed);
        }
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Fallback context for inflating the layout and getting AMapNavi when the fragment has no
     * activity; the start methods always fetch AMapNavi through it, so set it before calling them.
     */
    private static Context mContext;

    /**
     * Builds a fresh options object rather than editing the current one, and runs once from
     * onCreate right after the view exists. Both junction-view displays follow mShowCross, while
     * the other options are switched on unconditionally.
     */
    private void setUserDefinedSurface() {
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setEyrieCrossDisplay(mShowCross); // 选择设置是否显示路口放大图
        viewOptions.setLaneInfoShow(true); // 设置是否显示车道信息
        viewOptions.setModeCrossDisplayShow(true); // 选择是否显示路口放大图下一路口的模型图
        viewOptions.setRealCrossDisplayShow(mShowCross); // 选择设置是否显示路口放大图
        viewOptions.setSecondActionVisible(true); // 更换一个区域显示下一路口的引导转向图
        viewOptions.setTrafficInfoUpdateEnabled(true); // 选择交通播报
        viewOptions.setCameraInfoUpdateEnabled(true); // 选择电子眼播报
        viewOptions.setScreenAlwaysBright(true); // 设置屏幕常亮
        mAMapNaviView.setViewOptions(viewOptions);
    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos);
        }
    }

    public void addOnNaviListener(OnNaviListener mOnNaviListener) {
        this.mOnNaviListenerList.add(mOnNaviListener);
    }

    public AMapNavi getAMapNavi() {
        return mAMapNavi;
    }

    public AMapNaviView getAMapNaviView() {
        return mAMapNaviView;
    }

    public OnNaviViewListener getOnNaviViewListener() {
        return mOnNaviViewListener;
    }

    /**
     * Forwarded events pass SDK objects through unchanged, unlike location, camera and
     * service-area updates, which are converted first.
     */
    @Override
    public void hideCross() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.hideCross();
        }
    }

    @Override
    public void hideLaneInfo() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.hideLaneInfo();
        }
    }

    @Override
    public void hideModeCross() {

    }

    public boolean isIsOnlyCalculateRoutes() {
        return mIsOnlyCalculateRoutes;
    }

    public void setIsOnlyCalculateRoutes(boolean mIsOnlyCalculateRoutes) {
        this.mIsOnlyCalculateRoutes = mIsOnlyCalculateRoutes;
    }

    @Override
    public void notifyParallelRoad(int i) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.notifyParallelRoad(i);
        }
    }

    @Override
    public void onArriveDestination() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onArriveDestination();
        }
    }

    @Override
    public void onArrivedWayPoint(int i) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onArrivedWayPoint(i);
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onCalculateRouteFailure(i);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * Read in onCalculateRouteSuccess: when true, a successful calculation is reported to
     * listeners without starting guidance.
     */
    boolean mIsOnlyCalculateRoutes = false;

    /**
     * Guidance is requested in mNaviMode before listeners are notified, unless
     * mIsOnlyCalculateRoutes is set. Listeners also receive the start and end lists stored by the
     * last accepted start call; the way points are not passed.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        if (mAMapNavi != null && !mIsOnlyCalculateRoutes) {
            mAMapNavi.startNavi(mNaviMode);
        }
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onCalculateRouteSuccess(ints, mStartList, mEndList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShowCross = getArguments().getBoolean(SHOWCROSSKEY, true);
        }
        // Inflates with a null parent here rather than in onCreateView, so one root view is kept
        // for the fragment's lifetime; when the fragment is not attached to an activity, the
        // static mContext is used instead.
        mRootView = LayoutInflater.from(getActivity()==null?mContext:getActivity()).inflate(R.layout.navi_view, null);
        mAMapNaviView = (AMapNaviView) mRootView.findViewById(R.id.navi_view);
        // The map view needs its lifecycle forwarded by hand: onCreate here, then onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        setUserDefinedSurface();
        // AMapNavi is a shared singleton; this fragment adds itself as a listener here and sets
        // 5000 as both connection and socket timeouts, and onDestroy undoes the registration.
        mAMapNavi = AMapNavi.getInstance(getActivity()==null?mContext:getActivity());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setConnectionTimeout(5000);
        mAMapNavi.setSoTimeout(5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the view already built in onCreate instead of inflating a new one on each call.
        return mRootView;
    }

    /**
     * Tears down in reverse of onCreate: the view first, then guidance, the listener and the
     * shared AMapNavi instance, with super.onDestroy last.
     */
    @Override
    public void onDestroy() {
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        AMapNavi.destroy();
        super.onDestroy();
    }

    @Override
    public void onEndEmulatorNavi() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onEndEmulatorNavi();
        }
    }

    public void setOnNaviViewListener(OnNaviViewListener mOnNaviViewListener) {
        this.mOnNaviViewListener = mOnNaviViewListener;
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onGetNavigationText(i, s);
        }

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onGpsOpenStatus(b);
        }
    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onInitNaviFailure();
        }
    }

    @Override
    public void onInitNaviSuccess() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onInitNaviSuccess();
        }
    }

    /**
     * Copies the SDK location into one NaviLocation, and every listener gets that same object, so
     * a listener that changes it through its setters affects later listeners.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        NaviLocation mAMapNaviLocation = new NaviLocation();
        mAMapNaviLocation.setAccuracy(aMapNaviLocation.getAccuracy());
        mAMapNaviLocation.setAltitude(aMapNaviLocation.getAltitude());
        mAMapNaviLocation.setBearing(aMapNaviLocation.getBearing());
        mAMapNaviLocation.setSpeed(aMapNaviLocation.getSpeed());
        mAMapNaviLocation.setTime(aMapNaviLocation.getTime());
        mAMapNaviLocation.setCoord(new NaviLatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude()));
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onLocationChange(mAMapNaviLocation);
        }
    }

    @Override
    public void onLockMap(boolean b) {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onLockMap(b);
        }
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Returns the view listener's answer, or false when no view listener is set.
     */
    @Override
    public boolean onNaviBackClick() {
        if (mOnNaviViewListener != null) {
            return mOnNaviViewListener.onNaviBackClick();
        }
        return false;
    }

    @Override
    public void onNaviCancel() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNaviCancel();
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onNaviInfoUpdate(naviInfo);
        }
    }

    @Override
    public void onNaviMapMode(int i) {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNaviMapMode(i);
        }
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNaviSetting() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNaviSetting();
        }
    }

    @Override
    public void onNaviTurnClick() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNaviTurnClick();
        }
    }

    @Override
    public void onNaviViewLoaded() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNaviViewLoaded();
        }
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNextRoadClick() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onNextRoadClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    public void onPlayRing(int i) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onPlayRing(i);
        }
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onReCalculateRouteForTrafficJam();
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onReCalculateRouteForYaw();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    public void onScanViewButtonClick() {
        if (mOnNaviViewListener != null) {
            mOnNaviViewListener.onScanViewButtonClick();
        }
    }

    /**
     * Converts each SDK service area to ServiceAreaInfo (remaining distance, type, name) in order,
     * building a separate array for each listener. An empty input yields an empty array, and with
     * no listeners nothing is converted.
     */
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            ServiceAreaInfo[] serviceAreaInfos = new ServiceAreaInfo[aMapServiceAreaInfos.length];
            for(int i=0;i<aMapServiceAreaInfos.length;i++) {
                serviceAreaInfos[i] = new ServiceAreaInfo(aMapServiceAreaInfos[i].getRemainDist(),aMapServiceAreaInfos[i].getType(),aMapServiceAreaInfos[i].getName());
            }
            mOnNaviListener.onServiceAreaUpdate(serviceAreaInfos);
        }
    }

    @Override
    public void onStartNavi(int i) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onStartNavi(i);
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.onTrafficStatusUpdate();
        }
    }

    /**
     * Runs after onCreateView has returned mRootView, which makes it the first point where callers
     * can reach the attached view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mOnViewCreateListener != null) {
            mOnViewCreateListener.onViewCreate();
        }
    }

    /**
     * List.remove drops only the first matching registration; removing an unregistered listener
     * does nothing.
     */
    public void removeOnNaviListener(OnNaviListener mOnNaviListener) {
        this.mOnNaviListenerList.remove(mOnNaviListener);
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.showCross(aMapNaviCross);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.showLaneInfo(aMapLaneInfos, bytes, bytes1);
        }

    }
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.updateAimlessModeCongestionInfo(aimLessModeCongestionInfo);
        }
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            mOnNaviListener.updateAimlessModeStatistics(aimLessModeStat);
        }
    }

    /**
     * Like onServiceAreaUpdate, builds a separate NaviCameraInfo array for each listener, copying
     * distance, x, y, type and speed for each camera in order.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        for (OnNaviListener mOnNaviListener : mOnNaviListenerList) {
            NaviCameraInfo[] naviCameraInfos = new NaviCameraInfo[aMapNaviCameraInfos.length];
            for(int i=0;i<aMapNaviCameraInfos.length;i++) {
                naviCameraInfos[i] = new NaviCameraInfo(aMapNaviCameraInfos[i].getCameraDistance(),aMapNaviCameraInfos[i].getX(),aMapNaviCameraInfos[i].getY(),aMapNaviCameraInfos[i].getCameraType(),aMapNaviCameraInfos[i].getCameraSpeed());
            }
            mOnNaviListener.updateCameraInfo(naviCameraInfos);
        }

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Returns false and changes only mNaviMode when start or end is null or empty. Otherwise it
     * stores the lists, converts each point to the SDK's NaviLatLng, requests a drive route and
     * returns true; guidance itself begins later in onCalculateRouteSuccess. For example, one
     * start, one end and an empty way list give SDK lists of sizes 1, 1 and 0, and the call
     * returns true. mWayList must be non-null (empty for no way points) because it is iterated
     * directly.
     */
    public boolean startNavi(int policy, int mNaviMode, List<NaviLatLng> mStartList, List<NaviLatLng> mEndList, List<NaviLatLng> mWayList) {
        this.mNaviMode = mNaviMode;
        if (mStartList != null && mStartList.size() > 0 && mEndList != null && mEndList.size() > 0) {
            this.mStartList = mStartList;
            this.mEndList = mEndList;
            this.mWayList = mWayList;
            List<com.amap.api.navi.model.NaviLatLng> start = new ArrayList<>();
            List<com.amap.api.navi.model.NaviLatLng> way = new ArrayList<>();
            List<com.amap.api.navi.model.NaviLatLng> end = new ArrayList<>();
            for (NaviLatLng mNaviLatLng : mStartList) {
                start.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            for (NaviLatLng mNaviLatLng : mEndList) {
                end.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            for (NaviLatLng mNaviLatLng : mWayList) {
                way.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            // The request goes through the instance obtained from the static mContext, and the
            // result arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
            AMapNavi.getInstance(mContext).calculateDriveRoute(start, end, way, policy);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same flow as startNavi, except that the policy comes from AMapNavi.strategyConvert with the
     * four flags and the last argument fixed to true. The policy starts at 0, so if
     * strategyConvert throws (for instance while mAMapNavi is still null before onCreate), the
     * stack trace is printed and the route is requested with policy 0.
     */
    public boolean startMultipleRouteNavi(boolean congestion, boolean cost, boolean hightspeed, boolean avoidhightspeed, int mNaviMode, List<NaviLatLng> mStartList, List<NaviLatLng> mEndList, List<NaviLatLng> mWayList) {
        this.mNaviMode = mNaviMode;
        int policy = 0;
        try {
            policy = mAMapNavi.strategyConvert(congestion, cost, hightspeed, avoidhightspeed, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mStartList != null && mStartList.size() > 0 && mEndList != null && mEndList.size() > 0) {
            this.mStartList = mStartList;
            this.mEndList = mEndList;
            this.mWayList = mWayList;
            List<com.amap.api.navi.model.NaviLatLng> start = new ArrayList<>();
            List<com.amap.api.navi.model.NaviLatLng> way = new ArrayList<>();
            List<com.amap.api.navi.model.NaviLatLng> end = new ArrayList<>();
            for (NaviLatLng mNaviLatLng : mStartList) {
                start.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            for (NaviLatLng mNaviLatLng : mEndList) {
                end.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            for (NaviLatLng mNaviLatLng : mWayList) {
                way.add(new com.amap.api.navi.model.NaviLatLng(mNaviLatLng.getLatitude(), mNaviLatLng.getLongitude()));
            }
            AMapNavi.getInstance(mContext).calculateDriveRoute(start, end, way, policy);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Single-method callback invoked from onViewCreated.
     */
    public interface onViewCreateListener {
        void onViewCreate();
    }
}
