/*
 * Runs an asynchronous reverse-geocoding lookup through the AMap search service and reports the
 * result to an OnRegeoListener. Every overload ends in the latitude/longitude/radius version. That
 * version builds the query, attaches a listener and fires the request. On success the listener
 * converts the result with AddressInfoCopyUtils.transform and pairs it with the searched point as
 * a DaimlerLatLng. Failures reach the same callback with null data and the raw result code, so
 * callers must check the code before using the address.
 */
package com.solvemex.map.api.reversegeography;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.amaputils.AddressInfoCopyUtils;
import com.solvemex.map.api.maps.handler.OnRegeoListener;

import java.util.List;

/**
 * Every entry point is static and each call creates its own GeocodeSearch, so concurrent lookups
 * never share a listener.
 */
public class DaimlerGeographyManager {

    /**
     * 逆地理编码
     *
     * @param context
     * @param lat
     * @param lng
     * @param radius   设置查询的半径
     * @param callBack 是一个回调接口
     */
    public static void regeocodeSearch(Context context, double lat, double lng, float radius, final OnRegeoListener callBack) {

        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery latLonType = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);
        //设置Extensions为all，将在逆地理中返回POI等详细信息。
        latLonType.setExtensions("all");
        // Passes the application context, so the pending asynchronous search does not keep a
        // reference to a shorter-lived caller context such as an Activity.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        // The listener is registered before getFromLocationAsyn is called, so a result never
        // arrives without a handler. The forward-geocoding callback stays empty because only
        // reverse queries are sent here.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

                // A null result or any non-success code takes the else branch, which reports nulls
                // and passes the code through unchanged.
                if (regeocodeResult != null && code == AMapException.CODE_AMAP_SUCCESS) {

                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    for (int p = 0; p < poiItems.size(); p++) {
                        poiItems.get(p).getPoiId();
                    }

                    //地理信息反编译返回的点
                    RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
                    // The coordinate handed back comes from the query attached to the result, that
                    // is, the point that was searched, not a position taken from the matched
                    // address.
                    LatLonPoint llp = regeocodeQuery.getPoint();
                    DaimlerLatLng daimlerLatLng = new DaimlerLatLng(llp.getLatitude(), llp.getLongitude());
                    callBack.onRegeocodeSearched(AddressInfoCopyUtils.transform(regeocodeResult), daimlerLatLng, code);
                } else {
                    //code :  1000  [成功]
                    callBack.onRegeocodeSearched(null, null, code);
                }
            }
        });
        //异步请求的接口。
        geocodeSearch.getFromLocationAsyn(latLonType);
    }

    /**
     * 逆地理编码
     *
     * @param context
     * @param lat
     * @param lng
     * @param callBack 是一个回调接口
     */
    public static void regeocodeSearch(Context context, double lat, double lng, final OnRegeoListener callBack) {
        // Uses a default search radius of 200 and delegates to the radius overload.
        regeocodeSearch(context, lat, lng, 200, callBack);
    }

    /**
     * 逆地理编码
     *
     * @param context
     * @param latLng
     * @param radius   设置查询的半径
     * @param callBack 是一个回调接口
     */
    public static void regeocodeSearch(Context context, DaimlerLatLng latLng, float radius, final OnRegeoListener callBack) {
        // Unpacks the DaimlerLatLng into plain coordinates, so latLng must be non-null.
        regeocodeSearch(context, latLng.getLat(), latLng.getLng(), radius, callBack);
    }

    /**
     * 逆地理编码
     *
     * @param context
     * @param latLng
     * @param callBack 是一个回调接口
     */
    public static void regeocodeSearch(Context context, DaimlerLatLng latLng, final OnRegeoListener callBack) {
        // Goes through the overload without a radius, so this path also uses the default radius of
        // 200.
        regeocodeSearch(context, latLng.getLat(), latLng.getLng(), callBack);
    }

}
