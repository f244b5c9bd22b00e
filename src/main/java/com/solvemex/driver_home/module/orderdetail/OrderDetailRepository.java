/*
 * Thin data layer over the Retrofit DriverApi service. Each method returns that service's
 * Observable of BaseEntity without changing it, and nothing subscribes here. The calling
 * presenter's subscription is what starts each request. Every repository instance creates its own
 * service against ServerConfig.capUrl, and each presenter constructs its own repository.
 */
package com.solvemex.driver_home.module.orderdetail;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderTrack;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

import rx.Observable;

public class OrderDetailRepository {
    private DriverApi apiService;

    public OrderDetailRepository() {
        // The proxy built from the base URL and the DriverApi interface backs every method below.
        apiService = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
    }

    public Observable<BaseEntity<JSONObject>> confirmProduct(long id) {
        return apiService.confirmProduct(id);
    }

    public Observable<BaseEntity<NextOrderInfo>> dispatchOrder(long orderNo,int bizType) {
        // The driver name is read from DriverPrefs when this method runs, so it is whatever is
        // stored at that moment.
        return apiService.dispatcherOrder(orderNo, DriverPrefs.getDriverInfo().getDriverName(), bizType);
    }

    public Observable<BaseEntity<FeeDetail>> fetchFeeDetail(long orderNo,int bizType) {
        return apiService.getDriverUncompletedOrderBill(orderNo, bizType);
    }

    public Observable<BaseEntity<Order>> fetchDriverOrderDetail(long orderNo, int bizType) {
        return apiService.getDriverOrderDetail(orderNo, bizType);
    }

    public Observable<BaseEntity<OrderTrack>> fetchOrderTrack(long orderNo, int bizType) {
        return apiService.getOrderTrack(orderNo, bizType);
    }

    public Observable<BaseEntity<JSONObject>> reportOrderCheck(long id, int bizType) {
        return apiService.reportOrderCheck(id, bizType);
    }

    public Observable<BaseEntity<Order>> submitServiceLocation(long orderNo, long id, int bizType, double lat, double lng) {
        // Calls the API's startService endpoint with the order number, an id, the business type
        // and a position. WaitServicePresenter.finishService is the caller.
        return apiService.startService(orderNo, id, bizType, lat, lng);
    }

    public Observable<BaseEntity<JSONObject>> saveRemark(long orderNo, String remark) {
        // Sends the remark text as given, with no trimming or length check here.
        return apiService.updateDriverRemark(orderNo,remark);
    }
}
