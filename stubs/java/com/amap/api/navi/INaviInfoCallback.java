// Stand-in for the map SDK (com.amap.api), which cannot run here: callbacks of the ready-made navigation page (the stand-in's page only opens the activity, so none are made).
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination(boolean isEmulator);

    void onStartNavi(int naviType);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onStrategyChanged(int strategy);

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onArrivedWayPoint(int wayPointIndex);

    void onMapTypeChanged(int type);

    View getCustomMiddleView();

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);

    void onScaleAutoChanged(boolean auto);
}
