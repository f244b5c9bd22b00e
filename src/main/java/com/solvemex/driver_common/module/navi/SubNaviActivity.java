/*
 * Runs driving navigation for one order on top of the AMap route screen. onCreate reads the start
 * point, end point and order from the intent's "data" bundle, falling back to saved state for the
 * points. It then keeps the screen on, registers for EventBus and attaches itself as listener to
 * the shared AMapNavi engine. Order pushes can move the destination, which stops navigation and
 * recalculates; guidance restarts only in onCalculateRouteSuccess. Cancel events close the screen,
 * and finish hands back resultIntent. onDestroy undoes the setup and can leave the engine running
 * if the caller asked.
 */
package com.solvemex.driver_common.module.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapRouteActivity;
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
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusAssign;
import com.solvemex.driver_common.eventbusDTO.EventBusAssignDialog;
import com.solvemex.driver_common.eventbusDTO.EventBusHasNewBookOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusNaviYaw;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.DTO.NaviLatLng;
import com.solvemex.map.api.maps.handler.OnRegeoListener;

import app.driver.core.R;
import app.module.callback.ModuleFlags;
import app.order.OrderState;
import app.socket.message.Message2;
import app.navi.voice.NaviVoice;

import happiness.sdk.basis.tool.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubNaviActivity extends AmapRouteActivity implements ModuleFlags, AMapNaviListener, OnRegeoListener {
    /**
     * Single points read at creation; onSaveInstanceState stores them so a recreated activity can
     * restore them.
     */
    NaviLatLng startPoint;
    NaviLatLng endPoint;
    /**
     * Each list holds one point from onCreate; a reroute replaces the end list but keeps the start
     * list as it is.
     */
    ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    private Order order;
    /**
     * Returned by finish; onOrdersChange may add a flag to it before then.
     */
    Intent resultIntent;
    boolean fromTravel = false;
    /**
     * When false, onDestroy leaves the shared navigation engine running and only detaches this
     * listener.
     */
    private boolean needDestroyNavi = true;
    AMapNavi aMapNavi;
    /**
     * Passed to startNavi after every successful route calculation.
     */
    int routeType = 1;
    PowerManager.WakeLock wakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is created once and reused; any exception is printed and swallowed, so onCreate
        // carries on without a wake lock.
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "driver");
            }

            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the saved route setting to an AMap strategy code: 1 gives 2, 2 gives 4, 3 gives 5, and
     * any other value falls back to 10.
     */
    private int getCalcRouteStrategy(int route) {
        int stategy = 10;
        switch (route) {
            case 1:
                stategy = 2;
                break;
            case 2:
                stategy = 4;
                break;
            case 3:
                stategy = 5;
                break;
        }
        return stategy;
    }

    // 初始化导航设置
    private void initNavi() {
        // Both timeouts are 5000 ms. Registering the listener is what makes
        // onCalculateRouteSuccess start guidance, and aMapNavi stays null until this runs.
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.setConnectionTimeout(5 * 1000);
        aMapNavi.setSoTimeout(5 * 1000);
        aMapNavi.addAMapNaviListener(this);
    }

    // 订单重新改路线
    public void rerouteToNewEnd(String orderEndPoiId, String orderEndLocation, double orderEndLongin, double orderEndLatitude) {
        // Only the destination changes; the start is still the point from onCreate, and waypoints
        // are dropped. Navigation stops now and resumes from onCalculateRouteSuccess once the new
        // route is ready.
        endPoints.clear();
        endPoints.add(new NaviLatLng(orderEndLatitude, orderEndLongin));
        aMapNavi.stopNavi();
        calculateRoute(orderEndPoiId, startPoints, endPoints, new ArrayList<NaviLatLng>());
    }

    /**
     * 根据起点终点和途经点坐标计算路线
     */
    public boolean calculateRoute(String endPoiId, List<NaviLatLng> startLists, List<NaviLatLng> endLists,
                                  List<NaviLatLng> wayLists) {
        try {
            // Null or empty start or end lists return at once. wayLists must be non-null, and an
            // empty list gives no waypoints.
            if (startLists == null || startLists.size() <= 0 || endLists == null || endLists.size() <= 0) {
                return false;
            }
            List<com.amap.api.navi.model.NaviLatLng> startLatLngList;

            List<com.amap.api.navi.model.NaviLatLng> wayLatLngList = new ArrayList<com.amap.api.navi.model.NaviLatLng>();
            List<com.amap.api.navi.model.NaviLatLng> endLatLngList;
            com.amap.api.navi.model.NaviLatLng startLatLng, endLatLng, wayLatLng;

            startLatLngList = new ArrayList<com.amap.api.navi.model.NaviLatLng>();
            endLatLngList = new ArrayList<com.amap.api.navi.model.NaviLatLng>();

            // Copies each point into the AMap NaviLatLng type, keeping latitude first and
            // longitude second.
            for (NaviLatLng startPoint : startLists) {
                startLatLng = new com.amap.api.navi.model.NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude());
                startLatLngList.add(startLatLng);
            }

            for (NaviLatLng endPoint : endLists) {
                endLatLng = new com.amap.api.navi.model.NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude());
                endLatLngList.add(endLatLng);
            }

            for (NaviLatLng wayPoint : wayLists) {
                wayLatLng = new com.amap.api.navi.model.NaviLatLng(wayPoint.getLatitude(), wayPoint.getLongitude());
                wayLatLngList.add(wayLatLng);
            }

            // With no POI id the converted coordinate lists are used. Otherwise the route is
            // calculated to the POI id alone with no waypoints, and the converted lists go unused.
            // The toast appears only when OrderState.isEnabled is set.
            if (TextUtils.isEmpty(endPoiId)) {
                aMapNavi.calculateDriveRoute(startLatLngList, endLatLngList, wayLatLngList,
                        getCalcRouteStrategy(DriverPrefs.getRouteConfig()));
            } else {
                if (OrderState.isEnabled) {
                    ToastUtil.showMessage("这个目的地包含 PoiId");
                }
                aMapNavi.calculateDriveRoute(endPoiId, new ArrayList(),
                        getCalcRouteStrategy(DriverPrefs.getRouteConfig()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }

        // Every path returns false, including one that started a calculation; success is reported
        // only through onCalculateRouteSuccess.
        return false;
    }

    @Override
    public void finish() {
        // The result code is always RESULT_CANCELED; callers read the extras in resultIntent
        // instead.
        setResult(RESULT_CANCELED, resultIntent);
        super.finish();
    }

    @Override
    public int getMoudleFlag() {
        // Returns 8 when the intent flagged navi_from_travel, else 7.
        return fromTravel ? 8 : 7;
    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int arg0) {

    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult routeInfo) {
        // Starts with routeType. When OrderState.isEnabled and auto-run are both on, startNavi is
        // called again with 2. Any calculation type other than 0 also posts EventBusNaviYaw.
        aMapNavi.startNavi(routeType);
        if (OrderState.isEnabled && DriverSharedPrefs.isAutoRun()) {
            aMapNavi.startNavi(2);
        }
        LogUtils.log("cmcmcm", "CalcRouteType==" + routeInfo.getCalcRouteType());
        if (routeInfo.getCalcRouteType() != 0)
            EventBus.getDefault().post(new EventBusNaviYaw());
    }

    @Override
    public void onCalculateRouteSuccess(int[] arg0) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras with a "data" bundle, or this line throws. The keys
        // "start_list" and "end_list" each hold a single point.
        startPoint = (NaviLatLng) getIntent().getExtras().getBundle("data").getSerializable("start_list");
        endPoint = (NaviLatLng) getIntent().getExtras().getBundle("data").getSerializable("end_list");

        // Saved state is used only when both intent points are null and both saved keys exist.
        if (startPoint == null && endPoint == null && savedInstanceState != null
                && savedInstanceState.containsKey("start") && savedInstanceState.containsKey("end")) {
            startPoint = (NaviLatLng) savedInstanceState.getSerializable("start");
            endPoint = (NaviLatLng) savedInstanceState.getSerializable("end");
        }
        // The points are added even when null; calculateRoute does not check list elements.
        startPoints.add(startPoint);
        endPoints.add(endPoint);
        order = (Order) getIntent().getExtras().getBundle("data").getSerializable("order_key");
        // Defaults to true, so the engine is destroyed on exit unless the caller opts out.
        needDestroyNavi = getIntent().getExtras().getBundle("data").getBoolean("needDestoryNavi", true);
        acquireWakeLock();
        resultIntent = new Intent();
        // Paired with unregister in onDestroy; the @Subscribe handlers below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        fromTravel = getIntent().getExtras().getBundle("data").getBoolean("navi_from_travel", false);

        // Must run before any reroute or onDestroy touches aMapNavi.
        initNavi();

        // An order in status 12 triggers a spoken message when the screen opens.
        if (order != null && order.getOrderStatus() == 12) {
            NaviVoice.getInstance().playMessage("该订单尚未开始计费", 6);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the global OrderState.isCancelled flag whenever this screen goes away.
        OrderState.isCancelled = false;
        EventBus.getDefault().unregister(this);
        NaviVoice.getInstance().stopSpeaking();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // The listener is removed in both branches; stopping and destroying the engine happens
        // only when needDestroyNavi is true.
        if (needDestroyNavi) {
            aMapNavi.stopNavi();
            AMapNavi.destroy();
        }
        aMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Subscribe
    public void onEventBusAssignDialog(final EventBusAssignDialog eventBusAssignDialog) {
        // Only the right button acts, posting EventBusAssign with the dialog's order number and
        // business type.
        DialogUtils.showTitledDialog(this, getString(R.string.str_title_general), getString(R.string.str_content_assign),
                getString(R.string.str_ok), getString(R.string.str_cancel), new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        EventBus.getDefault().post(new EventBusAssign(eventBusAssignDialog.getOrderNo(), eventBusAssignDialog.getBizType()));
                    }
                });
    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {

    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {

    }

    @Override
    public void onGpsSignalWeak(boolean arg0) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {

    }

    @Subscribe
    public void onOrderAssignCancel(EventBusOrderAssignCancel eventBusOrderAssignCancel) {
        // Matches on order number, then finishes after 500 ms through a Handler on the looper of
        // the delivering thread. Events for other orders, or any event while order is null, are
        // ignored.
        if (order != null && eventBusOrderAssignCancel.getOrderNo() == order.getOrderNo()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Subscribe
    public void onOrderCancel(EventBusOrderCancel eventBusOrderCancel) {
        // Same 500 ms delayed finish as an assignment cancel, for a cancel of this order.
        if (order != null && eventBusOrderCancel.getOrderNo() == order.getOrderNo()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Subscribe
    public void onOrdersChange(EventBusHasNewBookOrder hasNewBookOrder) {
        // The flag stays in resultIntent and is returned by finish.
        resultIntent.putExtra("navi_has_new_bookorder", true);
    }

    @Override
    public void onPlayRing(int arg0) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {


    }

    @Override
    public boolean onRegeocodeSearched(DaimlerAddressInfo address, DaimlerLatLng regeocode, int rCode) {
        address.getCityCode();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys feed the fallback in onCreate when the intent carries no points.
        outState.putSerializable("start", startPoint);
        outState.putSerializable("end", endPoint);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Subscribe
    public void orderPush(EventBusOrder eventBusOrder) {
        Message2 orderMessage = eventBusOrder.getMsg();

        // Only command -12122 is handled. Its content is parsed as a JSON object with orderNo,
        // orderEndPoiId, endLoc, orderEndLg and orderEndLt.
        if (orderMessage.getCommand() == -12122) {
            JSONObject data = (JSONObject) JSON.parse(orderMessage.getContent());
            long orderNo = data.getLong("orderNo");
            String orderEndPoiId = data.getString("orderEndPoiId");

            // Reroutes only for the current order in status 3 or 12. For example, order 100 in
            // status 3 with a push for 100 reroutes, while status 5 or a push for 101 does
            // nothing.
            if (order != null && order.getOrderNo() == orderNo && (order.getOrderStatus() == 3 || order.getOrderStatus() == 12)) {
                String orderEndLocation = data.getString("endLoc");
                double orderEndLongin = data.getDouble("orderEndLg");
                double orderEndLatitude = data.getDouble("orderEndLt");
                rerouteToNewEnd(orderEndPoiId, orderEndLocation, orderEndLongin, orderEndLatitude);
            }
        }
    }

    @Override
    public void showCross(AMapNaviCross arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

    }

    @Override
    public void showModeCross(AMapModelCross arg0) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat arg0) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

    }
}
