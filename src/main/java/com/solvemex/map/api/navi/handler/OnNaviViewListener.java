/*
 * Callbacks for navigation-view button presses and view state; only onNaviBackClick returns a
 * value to its caller.
 */
package com.solvemex.map.api.navi.handler;

public interface OnNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int isLock);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean onLock);

    void onNaviViewLoaded();
}
