/*
 * Smaller route-result callback pair whose signatures match OnNaviListener's, so one class can
 * implement both.
 */
package com.solvemex.map.api.navi.handler;

import com.solvemex.map.api.DTO.NaviLatLng;

import java.util.List;

public interface OnNaviRouteLisener {

    void onCalculateRouteSuccess(int[] routeIds, List<NaviLatLng> startList, List<NaviLatLng> endList);

    void onCalculateRouteFailure(int errorInfo);
}
