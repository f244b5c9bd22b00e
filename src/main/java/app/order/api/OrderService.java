/*
 * Thin facade that callers use instead of DriverOrderApi, with the API bound to the cap server URL
 * when the service is constructed. Most methods forward their arguments unchanged. addCarDistance,
 * bindPhone and updateDestination fill in extra request values from locally stored driver and
 * location data. Every method returns the Retrofit Observable as is, so error handling and
 * threading are left to the subscriber.
 */
package app.order.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.OrderNextItemBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;

public class OrderService {
    /**
     * This API is created once per OrderService instance from the shared RetrofitClient. Endpoint
     * paths without a leading slash resolve under capUrl.
     */
    private final DriverOrderApi orderApi = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverOrderApi.class);

    /**
     * 添加车辆里程
     */
    public rx.Observable<BaseEntity<JSONObject>> addCarDistance(int carDistance, String imageUrl, long punchInId) {
        // The driver number is read from DriverPrefs when the request is built, so it is whichever
        // driver is stored at that moment.
        return orderApi.addOrderDistance(DriverPrefs.getDriver().getDriverNo(), carDistance, imageUrl, punchInId);
    }

    /**
     * 保存包车里程
     */
    public rx.Observable<BaseEntity<JSONObject>> addBaocheDistance(long orderNo, int distanceStatus, int carDistance, String imageUrl, int biz) {
        return orderApi.addBaocheOrderDistance(orderNo, distanceStatus, carDistance, imageUrl, biz);
    }

    /**
     * 提交计费里程及里程照片
     */
    public rx.Observable<BaseEntity<JSONObject>> addOrderBillDistance(long orderNo, int distanceStatus, int carDistance, String distanceImageUrl, int biz) {
        return orderApi.addOrderBillDistance(orderNo, distanceStatus, carDistance, distanceImageUrl, biz);
    }

    /**
     * 绑定电话
     */
    public rx.Observable<BaseEntity<JSONObject>> bindPhone(long orderNo, String customerPhone) {
        // The driver's own phone is read from stored driver info and turned into text by string
        // concatenation. Only the customer phone comes from the caller.
        return orderApi.bindPhone(orderNo, DriverPrefs.getDriverInfo().getDriverPhone() + "", customerPhone);
    }

    /**
     * 检查里程是否正确
     */
    public rx.Observable<BaseEntity<JSONObject>> checkDistance(int carDistance, long orderNo) {
        return orderApi.checkDistance(carDistance, orderNo);
    }

    /**
     * 标记消息为已读
     */
    public rx.Observable<BaseEntity<JSONObject>> markMessageRead(String orderNoStr) {
        // The argument is sent as the pushId field, not as an order number.
        return orderApi.markMessageRead(orderNoStr);
    }

    /**
     * 查询订单用户信息
     */
    public rx.Observable<BaseEntity<JSONObject>> queryCollectUserInfo(long orderNo) {
        return orderApi.queryCollectUserInfo(orderNo);
    }

    /**
     * 获取下一订单信息
     */
    public rx.Observable<BaseEntity<OrderNextItemBean>> queryNextOrder() {
        return orderApi.queryNextOrder();
    }

    /**
     * 报备订单
     */
    public rx.Observable<BaseEntity<JSONObject>> reportOrderCheck(long orderNo, int biz) {
        return orderApi.reportOrderCheck(orderNo, biz);
    }

    /**
     * 更新订单附加备注
     */
    public rx.Observable<BaseEntity<JSONObject>> updateExtraRemark(long orderNo, long code, String extraRemark) {
        // The code parameter is sent to the server as the driverNo field.
        return orderApi.updateExtraRemark(orderNo, code, extraRemark);
    }

    public rx.Observable<BaseEntity<JSONObject>> updateDestination(long orderNo,
                                                          long travelKm,
                                                          double newOrderEndLt,
                                                          double newOrderEndLg,
                                                          String newDestination,
                                                          String newPoiId,
                                                          int bizType,
                                                          String cityCode,
                                                          String cityName
    ) {

        // The cached location supplies the review point, while the new end point comes from the
        // caller. Its lat, lng and address fill orderReviewLt, orderReviewLg and
        // reviewDestination. For example, a cached lat of 30.5 and lng of 114.3 go out as
        // orderReviewLt 30.5 and orderReviewLg 114.3.
        LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
        return orderApi.updateDestination(
                orderNo, travelKm,
                locationInfo.getLat(),
                locationInfo.getLng(),
                locationInfo.getAddress(),
                newOrderEndLt,
                newOrderEndLg,
                newDestination,
                newPoiId,
                bizType,
                cityCode,
                cityName
        );
    }
}
