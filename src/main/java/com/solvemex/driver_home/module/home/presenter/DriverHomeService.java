/*
 * Abstract presenter contract for the driver home page, built on LifecyclePresenter. Each method
 * starts one request and returns its Subscription so the caller can cancel it.
 */
package com.solvemex.driver_home.module.home.presenter;

import app.base.lifecycle.LifecyclePresenter;

import rx.Subscription;

public abstract class DriverHomeService extends LifecyclePresenter {

    public abstract Subscription getDriverRest();

    /**
     * Parameter order is orderType then pageNo, the reverse of
     * DriverHomeRepository.getReceivingList.
     */
    public abstract Subscription getReceivingList(int orderType, int pageNo);

    public abstract Subscription getOrderStatus(long bizNo, int bizType);

    public abstract Subscription reportLocation(long driverId, double latitude, double longitude, String orderNoList);

    public abstract Subscription isDispatchable(long orderNo);

    public abstract Subscription getGreyConfig();

    /**
     * Takes a start time and distance in addition to the order number and type.
     */
    public abstract Subscription getFeeDetail(long orderNo, int orderType, long actualStartTime, int actualLocationDistance);

    public abstract Subscription submitFeedback(long orderNo, String feedback);

    public abstract Subscription submitOrderAction(int stage, long orderNo, String driverId);

    public abstract Subscription getOrderDetailJson(long orderNo, long driverId, String sae);

    public abstract Subscription getOrderStatusText(long orderNo);

    public abstract Subscription getKpi();

    public abstract Subscription queryDriverInfo();

    public abstract Subscription getFeedbackOrders();

    public abstract Subscription getNotice(String type);

    public abstract Subscription getWorkOrders();

    public abstract Subscription getOrderDetail(long orderNo, int orderType);
}
