/*
 * Wraps BusinessAPI, a Retrofit service bound to ServerConfig.capUrl, and exposes one method per
 * ride-related request. Each method returns the API's Observable of BaseEntity for a presenter to
 * subscribe to. Most methods forward their arguments unchanged. A few add a value before
 * forwarding: one from DriverPrefs or DriverSharedPrefs, the device clock, or a fixed constant.
 * One casts an argument instead. The only state is the service created in the constructor.
 */
package com.solvemex.driver_business.module.travel;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.api.BusinessAPI;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.DTO.OrderTrack;
import com.solvemex.driver_common.DTO.TraceBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.map.api.sctx.model.DrivePathBean;
import com.solvemex.rxretrofit.BaseEntity;

import app.config.ServerConfig;

import java.util.List;

import rx.Observable;

public class BusinessTravelModel {
    /**
     * createService is called once per model, in the constructor, and every request below goes
     * through this one instance.
     */
    private final BusinessAPI mAPI;

    public BusinessTravelModel() {
        mAPI = com.solvemex.rxretrofit.RetrofitClient.getInstance().createService(ServerConfig.capUrl, BusinessAPI.class);
    }

    public Observable<BaseEntity<NextOrderInfo>> dispatcherOrder(long orderNo, int ticketType) {
        // Adds the driver name taken from DriverPrefs.getDriverInfo(). That value is dereferenced
        // without a check, so driver info must be stored before this is called.
        return mAPI.dispatcherOrder(orderNo, DriverPrefs.getDriverInfo().getDriverName(), ticketType);
    }

    public Observable<BaseEntity<JSONObject>> driverArrived(long orderNo, int ticketType, double longitude, double latitude) {
        // The API takes longitude before latitude, so callers holding a lat/lng pair must pass
        // longitude first.
        return mAPI.driverArrived(orderNo, ticketType, longitude, latitude);
    }

    public Observable<BaseEntity<JSONObject>> startBill(long orderNo, int repeatReport, double longitude, double latitude) {
        return mAPI.startBill(orderNo, repeatReport, longitude, latitude);
    }

    public Observable<BaseEntity<JSONObject>> messageConfirm(long orderNo, String userMobile) {
        return mAPI.messageConfirm(orderNo, userMobile);
    }

    public Observable<BaseEntity<FeeDetail>> stopBill(long orderNo, int repeatReport, double longitude, double latitude) {
        return mAPI.stopBill(orderNo, repeatReport, longitude, latitude);
    }

    public Observable<BaseEntity<JSONObject>> orderConfirmMessage(long orderNo) {
        return mAPI.orderConfirmMessage(orderNo);
    }

    public Observable<BaseEntity<JSONObject>> reportOrderCheck(long orderNo, int waitTime) {
        return mAPI.reportOrderCheck(orderNo, waitTime);
    }

    public Observable<BaseEntity<String>> queryPassedTrace(long orderNo, int repeatReport) {
        // Sends the last location stored in DriverSharedPrefs rather than a fresh position.
        // getLocationInfo is dereferenced directly, so a stored location must exist.
        LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
        return mAPI.queryPassedTrace(orderNo, repeatReport, locationInfo.getLat(), locationInfo.getLng());
    }

    /**
     * This overload sends a time value instead of the stored location, and it returns a list of
     * TraceBean rather than a String.
     */
    public Observable<BaseEntity<List<TraceBean>>> queryPassedTrace(long time, long orderNo, int repeatReport) {
        return mAPI.queryPassedTrace(time, orderNo, repeatReport);
    }

    public Observable<BaseEntity<DrivePathBean>> getPolyline(long orderNo, String slat, String slng, String dlat, String
            dlng, int type) {
        // Always appends a fixed final argument of 1 after type.
        return mAPI.getPolyline(orderNo, slat, slng, dlat, dlng, type, 1);
    }

    public Observable<BaseEntity<String>> reportDistanceDuration(long orderNo, float distance, long duration, int type) {
        // The float distance is cast to long, which drops the fraction toward zero: 1234.9f is
        // sent as 1234.
        return mAPI.reportDistanceDuration(orderNo, (long) distance, duration, type);
    }

    public Observable<BaseEntity<Order>> getDriverOrderDetail(long orderNo, int repeatReport) {
        return mAPI.getDriverOrderDetail(orderNo, repeatReport);
    }

    public Observable<BaseEntity<JSONObject>> getCustomerTag(long passengerMobile) {
        return mAPI.getCustomerTag(passengerMobile);
    }

    public Observable<BaseEntity<JSONObject>> getCustomerLocation(String passengerMobile) {
        return mAPI.getCustomerLocation(passengerMobile);
    }

    public Observable<BaseEntity<String>> getTimeOffset() {
        // Concatenating with an empty string turns the device's current epoch milliseconds into
        // their decimal string form.
        return mAPI.getTimeOffset(System.currentTimeMillis() + "");
    }

    public Observable<BaseEntity<JSONObject>> isOrderRevoke(String orderNo,String driverNo) {
        return mAPI.isOrderRevoke(orderNo, driverNo);
    }

    public Observable<BaseEntity<JSONObject>> updateOrderDestination(double endlat, double endlng, String
            targetLocation, String
                                                                    name, String code, int isNotify) {
        return mAPI.updateOrderDestination(endlat, endlng, targetLocation, name, code, isNotify);
    }

    public Observable<BaseEntity<JSONObject>> confirmProduct(long orderNo) {
        return mAPI.confirmProduct(orderNo);
    }

    public Observable<BaseEntity<JSONObject>> unfilledOrder() {
        // The city code comes from the stored driver when one exists; a code of 100, for example,
        // is sent as "100". With no driver stored, the request goes out with an empty city id.
        String cityId = "";
        if (DriverPrefs.getDriver() != null) {
            cityId = DriverPrefs.getDriver().getCityCode() + "";
        }
        return mAPI.unfilledOrder(cityId);
    }

    public Observable<BaseEntity<JSONObject>> setMobileNumberThrough(long orderId) {

        return mAPI.setMobileNumberThrough(orderId);
    }

    public Observable<BaseEntity<String>> reportPolylineRoute(long orderId, String slat, String slng, String dlat, String
            dlng) {
        return mAPI.reportPolylineRoute(orderId, slat, slng, dlat, dlng);
    }

    public Observable<BaseEntity<String>> startWaitFee(long orderNo) {
        return mAPI.startWaitFee(orderNo);
    }

    public Observable<BaseEntity<String>> stopWaitFee(long orderNo) {
        return mAPI.stopWaitFee(orderNo);
    }

    /**
     * tco is forwarded unchanged, together with the order number and ticket type.
     */
    public Observable<BaseEntity<String>> addTrace(long orderNo, String tco, int ticketType) {
        return mAPI.addTrace(orderNo, tco, ticketType);
    }

    public Observable<BaseEntity<Boolean>> commitEpidemicMsg(long orderId, int epidemicId, int isEpidemic) {
        return mAPI.commitEpidemicMsg(orderId, epidemicId, isEpidemic);
    }

    public Observable<BaseEntity<NextOrderInfo>> checkNextOrder() {
        return mAPI.checkNextOrder();
    }

    public Observable<BaseEntity<List<OrderDistanceListBean>>> getOrderDistanceList(long orderId) {
        return mAPI.getOrderDistanceList(orderId);
    }

    public Observable<BaseEntity<Integer>> queryOrderStatus(long orderNo) {
        // Reads the driver number from DriverPrefs.getDriver() without a null check, so a driver
        // must already be stored. Unlike unfilledOrder, this method has no fallback.
        return mAPI.queryOrderStatus(DriverPrefs.getDriver().getDriverNo(), orderNo);
    }

    public Observable<BaseEntity<OrderTrack>> getOrderTrack(String passengerMobile, String driverNo) {
        return mAPI.getOrderTrack(passengerMobile, driverNo);
    }
}
