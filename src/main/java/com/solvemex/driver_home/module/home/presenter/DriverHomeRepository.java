/*
 * Wraps one DriverApi Retrofit service for the driver home page. Each method returns an RxJava
 * observable of a BaseEntity and only chooses the endpoint and the arguments. The endpoint called
 * in each body does not always match the method's name, so the body shows what is actually
 * requested.
 */
package com.solvemex.driver_home.module.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.DriverRestBean;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.FeedbackOrderListBean;
import com.solvemex.driver_common.DTO.KpiDTO;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.driver_common.DTO.WorkOrderListBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

import java.util.List;

public class DriverHomeRepository {

    private final DriverApi service = RetrofitClient.getInstance().createService(ServerConfig
            .capUrl, DriverApi.class);

    /**
     * * 获取司机的接单状态
     */
    public rx.Observable<BaseEntity<DriverRestBean>> getDriverRest() {
        // Reads the city code from DriverPrefs.getDriver(), so a driver must already be saved
        // before this is called.
        return service.checkDriverRest(DriverPrefs.getDriver().getCityCode());
    }

    /**
     * * 获取接单列表
     */
    public rx.Observable<BaseEntity<RrceivingListBean>> getReceivingList(int pageNo, int orderType, long cityCode) {
        // Arguments go out as pageNo, orderType, a fixed 0, then cityCode. DriverHomeService
        // declares getReceivingList(orderType, pageNo) in the reverse order, so callers bridging
        // the two must keep the ints straight.
        return service.getCompanyOrderList(pageNo, orderType, 0, cityCode);
    }

    public rx.Observable<BaseEntity<String>> getOrderStatus(long orderNo, int bizType) {
        return service.driverOffline(orderNo, bizType);
    }

    /**
     * 上报司机位置信息
     */
    public rx.Observable<BaseEntity<String>> reportLocation(long driverId, double latitude, double longitude, String orderNoList) {
        return service.driverOnline(driverId, latitude, longitude, orderNoList);
    }

    public rx.Observable<BaseEntity<Boolean>> isDispatchable(long orderNo) {
        return service.getDriverOnlineStatus(orderNo);
    }

    public rx.Observable<BaseEntity<List<JSONObject>>> getGreyConfig() {
        // Both dictionary keys are fixed. The list of JSON objects is returned without further
        // parsing.
        return service.getDictDataList("mourn_grey", "driver_app");
    }

    /**
     * 获取订单费用明细
     */
    public rx.Observable<BaseEntity<FeeDetail>> getFeeDetail(long orderNo, int orderType) {
        // Only the order number and type are sent. The start time and distance that
        // DriverHomeService.getFeeDetail takes have no parameter here.
        return service.getDriverUncompletedOrderBill(orderNo, orderType);
    }

    public rx.Observable<BaseEntity<Order>> getOrderDetail(long bizNo, int bizType) {
        return service.getDriverOrderDetail(bizNo, bizType);
    }

    /**
     * 提交订单反馈
     */
    public rx.Observable<BaseEntity<String>> submitFeedback(long orderNo, String feedback) {
        return service.getFaceVerifyToken(orderNo, feedback);
    }

    /**
     * * 订单操作
     */
    public rx.Observable<BaseEntity<String>> submitOrderAction(int stage, long bizNo, String userId) {
        // stage, bizNo and userId are forwarded in that order without any check at this layer.
        return service.queryCdjCurrentActivity(stage, bizNo, userId);
    }

    /**
     * sae is forwarded unchanged as the third argument, after the order and driver ids.
     */
    public rx.Observable<BaseEntity<JSONObject>> getOrderDetailJson(long orderNo, long driverId, String sae) {
        return service.queryCdjTodayActivity(orderNo, driverId, sae);
    }

    public rx.Observable<BaseEntity<String>> getOrderStatusText(long orderNo) {
        return service.createContractUrl(orderNo);
    }

    public rx.Observable<BaseEntity<KpiDTO>> getKpi() {
        return service.getDriverDayKpi();
    }

    public rx.Observable<BaseEntity<DriverInfoBean>> queryDriverInfo() {
        return service.queryDriverInfo();
    }

    public rx.Observable<BaseEntity<List<FeedbackOrderListBean>>> getFeedbackOrders() {
        return service.getQuestOrderList();
    }

    public rx.Observable<BaseEntity<JSONObject>> getNotice(String masNotice) {
        return service.queryRealPersonVerifyResult(masNotice);
    }

    public rx.Observable<BaseEntity<WorkOrderListBean>> getWorkOrders() {
        return service.getWorkOrderList();
    }

    public rx.Observable<BaseEntity<JSONObject>> getRestInfo() {
        return service.getUnreadStatus();
    }

}
