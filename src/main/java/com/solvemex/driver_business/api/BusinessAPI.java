/*
 * Declares the Retrofit endpoints the driver business module calls for orders: arrival, billing
 * start and stop, waiting fees, payments, products, routes, traces, switches and configuration.
 * Each method returns an rx Observable of BaseEntity whose type argument is the expected payload,
 * ranging from a raw JSONObject or String to typed DTOs. Most are form-encoded POSTs whose @Field
 * names set the wire keys, whatever the Java parameter is called. Most also carry the static
 * header e:1. getTimeOffset and getOrderEndAd use GET, and getTimeOffset puts its timestamp in the
 * query string.
 */
package com.solvemex.driver_business.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.DTO.OrderTrack;
import com.solvemex.driver_common.DTO.TraceBean;
import com.solvemex.map.api.sctx.model.DrivePathBean;
import com.solvemex.rxretrofit.BaseEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BusinessAPI {

    /**
     * @param orderNo   订单id
     * @param spOrderNo 产品编号
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/overProduct/1.0")
    Observable<BaseEntity<JSONObject>> overProduct(
            @Field("orderNo") long orderNo,
            @Field("spOrderNo") long spOrderNo
    );

    /**
     * Sends only the order number; the result arrives as an untyped JSONObject for the caller to
     * read.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/queryOrderRouteTag/1.0")
    Observable<BaseEntity<JSONObject>> getCustomerTag(@Field("orderNo") long orderNo);


    /**
     * The Java parameters dlt and dlg are sent under the keys lat and lng, after orderNo and
     * bizType.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/driverArrived/1.0")
    Observable<BaseEntity<JSONObject>> driverArrived(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("lat") double dlt,
            @Field("lng") double dlg
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, unlike the relative dc/overProduct path.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/confirmProduct/1.0")
    Observable<BaseEntity<JSONObject>> confirmProduct(
            @Field("spOrderNo") long spOrderNo
    );

    /**
     * @param orderNo 订单ID
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/checkPhoneComplete/1.0")
    Observable<BaseEntity<JSONObject>> setMobileNumberThrough(@Field("orderNo") long orderNo);

    /**
     * Both flags are sent as ints under the keys mask and healthyCode; the payload is a Boolean
     * rather than a JSON object.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/epidemicMsg/1.0")
    Observable<BaseEntity<Boolean>> commitEpidemicMsg(
            @Field("orderNo") long orderNo,
            @Field("mask") int wearMask,
            @Field("healthyCode") int hasHealthCode
    );

    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/orderConfirmMessage/1.0")
    Observable<BaseEntity<JSONObject>> orderConfirmMessage(
            @Field("orderNo") long orderNo
    );

    /**
     * 报备订单检查信息
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("remote-csc/reportOrderCheck/1.0")
    Observable<BaseEntity<JSONObject>> reportOrderCheck(
            @Field("orderNo") long orderNo,
            @Field("bizLine") int bizType
    );

    /**
     * Takes the same two numbers as overProduct, orderNo and spOrderNo, but posts to
     * dc/cancelProduct.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/cancelProduct/1.0")
    Observable<BaseEntity<JSONObject>> cancelProduct(@Field("orderNo") long orderNo, @Field("spOrderNo") long spOrderNo);

    /**
     * Unlike most endpoints here, orderNo and bizType are passed as Strings, so the caller must
     * format them.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/orderTrack/1.0")
    Observable<BaseEntity<OrderTrack>> getOrderTrack(
            @Field("orderNo") String orderId,
            @Field("bizType") String bizType
    );


    /**
     * Returns NextOrderInfo, the same payload type as checkNextOrder below.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/dispatcherOrder/1.0")
    Observable<BaseEntity<NextOrderInfo>> dispatcherOrder(
            @Field("orderNo") long orderNo,
            @Field("driverName") String driverName,
            @Field("bizType") int bizType
    );

    @Headers("e:1")
    @POST("dc/nextOrder/1.0")
    Observable<BaseEntity<NextOrderInfo>> checkNextOrder();


    /**
     * The only call in this interface that returns the full Order DTO.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/orderDetail/1.0")
    Observable<BaseEntity<Order>> getDriverOrderDetail(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType
    );

    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/orderDistanceList/1.0")
    Observable<BaseEntity<List<OrderDistanceListBean>>> getOrderDistanceList(@Field("orderNo") long orderNo);

    /**
     * Reads the switch settings; setSwitchConfig below writes them and returns an Integer.
     */
    @Headers("e:1")
    @POST("/dpu/queryDriverSwitchConfigByNo/1.0")
    Observable<BaseEntity<DriverSwitchConfigBean>> queryDriverSwitchConfig();

    /**
     * The Java value isSwitch is sent under the key switch, alongside type.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dpu/onOrOff/1.0")
    Observable<BaseEntity<Integer>> setSwitchConfig(@Field("switch") int isSwitch, @Field("type") int type);


    /**
     * Sent without the e:1 header; eventCode travels under the key eventType, and the polyline
     * goes as a plain String under data.
     */
    @FormUrlEncoded
    @POST("vss/polylineRoute/1.0")
    Observable<BaseEntity<String>> reportPolylineRoute(
            @Field("orderNo") long orderNo,
            @Field("carNo") String carNo,
            @Field("eventType") String eventCode,
            @Field("data") String polylineData,
            @Field("loc") String loc
    );

    /**
     * Origin and destination are Strings, so the caller formats the coordinates; the reply is
     * parsed into DrivePathBean.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("vss/polyline/1.0")
    Observable<BaseEntity<DrivePathBean>> getPolyline(
            @Field("orderNo") long orderNo,
            @Field("carNo") String carNo,
            @Field("customerPhone") String customerPhone,
            @Field("origin") String origin,
            @Field("destination") String destination,
            @Field("type") int type,
            @Field("from") int from
    );


    /**
     * Also sent without the e:1 header; distance and duration are longs and destination is an int.
     */
    @FormUrlEncoded
    @POST("/vss/measureAdd/1.0")
    Observable<BaseEntity<String>> reportDistanceDuration(
            @Field("orderNo") long orderNo,
            @Field("distance") long distance,
            @Field("duration") long duration,
            @Field("destination") int destination
    );

    /**
     * Posts a coordinate string under lglt together with an int type.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("vss/addTrace/1.0")
    Observable<BaseEntity<String>> addTrace(
            @Field("orderNo") long orderNo,
            @Field("lglt") String lglt,
            @Field("type") int type
    );

    /**
     * Overloaded with the next method on the same vss/getTrace path; this variant sends a position
     * as lt and lg and gets a raw String back.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("vss/getTrace/1.0")
    Observable<BaseEntity<String>> queryPassedTrace(
            @Field("orderNo") long orderNo,
            @Field("type") int type,
            @Field("lt") double lt,
            @Field("lg") double lg
    );

    /**
     * Java picks this overload from the argument types (long, long, int); it sends beginTime
     * instead of a position and parses the reply into a list of TraceBean.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("vss/getTrace/1.0")
    Observable<BaseEntity<List<TraceBean>>> queryPassedTrace(
            @Field("orderNo") long orderNo,
            @Field("beginTime") long beginTime,
            @Field("type") int type
    );

    /**
     * Keyed by msgId rather than an order number, with a free-text remark.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/confirmMessage/1.0")
    Observable<BaseEntity<JSONObject>> messageConfirm(
            @Field("msgId") long msgId,
            @Field("remark") String remark
    );

    /**
     * startBill and stopBill take identical fields; only stopBill returns a typed FeeDetail, while
     * the start reply is a JSONObject.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/startBill/1.0")
    Observable<BaseEntity<JSONObject>> startBill(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/stopBill/1.0")
    Observable<BaseEntity<FeeDetail>> stopBill(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    /**
     * startWaitFee and stopWaitFee sit under the billing path and take only the order number.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("billing/start/1.0")
    Observable<BaseEntity<String>> startWaitFee(@Field("orderNo") long orderNo);

    @FormUrlEncoded
    @Headers("e:1")
    @POST("billing/end/1.0")
    Observable<BaseEntity<String>> stopWaitFee(@Field("orderNo") long orderNo);

    /**
     * payQrCode, payCash and payOnline share the four fee fields; this one posts to
     * payQrcodePrepare, a different path from getPayQrCode further down.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/payQrcodePrepare/1.0")
    Observable<BaseEntity<JSONObject>> payQrCode(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("parkFee") double parkFee,
            @Field("highSpeedFee") double highSpeedFee,
            @Field("bridgeFee") double bridgeFee,
            @Field("otherFee") double otherFee
    );

    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/payCash/1.0")
    Observable<BaseEntity<JSONObject>> payCash(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("parkFee") double parkFee,
            @Field("highSpeedFee") double highSpeedFee,
            @Field("bridgeFee") double bridgeFee,
            @Field("otherFee") double otherFee
    );

    /**
     * Sends the driver number with the order number; the status comes back as an Integer.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/queryOrderStatus/1.0")
    Observable<BaseEntity<Integer>> queryOrderStatus(@Field("driverNo") long driverNo, @Field("orderNo") long orderNo);

    /**
     * Same fee fields as payCash, plus extraFeeFlag as an int.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/payOnline/1.0")
    Observable<BaseEntity<JSONObject>> payOnline(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("parkFee") double parkFee,
            @Field("highSpeedFee") double highSpeedFee,
            @Field("bridgeFee") double bridgeFee,
            @Field("otherFee") double otherFee,
            @Field("extraFeeFlag") int extraFeeFlag
    );

    /**
     * Fetches by orderNo, bizType and payType, without the fee fields that payQrCode sends.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("dc/payQrcode/1.0")
    Observable<BaseEntity<JSONObject>> getPayQrCode(
            @Field("orderNo") long orderNo,
            @Field("bizType") int bizType,
            @Field("payType") int payType
    );

    /**
     * 获取与服务器的时间差
     *
     * @param timestamp 时间戳
     */
    @GET("cap/syncTime/1.0")
    Observable<BaseEntity<String>> getTimeOffset(@Query("timestamp") String timestamp);

    /**
     * 查询订单是否已撤销
     *
     * @param orderNo 订单编号
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/isOrderRevoke/1.0")
    Observable<BaseEntity<JSONObject>> isOrderRevoke(@Field("orderNo") String orderNo, @Field("bizCode") String bizCode);

    /**
     * The Java parameter enableOrder is sent under the wire key isRelayOrder, as an int.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/saveOrderConfig/1.0")
    Observable<BaseEntity<JSONObject>> saveOrderConfig(@Field("isRelayOrder") int enableOrder);

    /**
     * 订单结束页的广告
     */
    @GET("numen/orderEndBackGround/1.0")
    Observable<BaseEntity<JSONObject>> getOrderEndAd();

    /**
     * 修改订单行程信息
     *
     * @param endLg        终点经度
     * @param endLt        终点纬度
     * @param endLocation  终点名称
     * @param endPoiId     终点id
     * @param orderNo      订单编号
     * @param modifyUserId 修改人id
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/updateOrderDestination/1.0")
    Observable<BaseEntity<JSONObject>> updateOrderDestination(@Field("endLg") double endLg,
                                                     @Field("endLt") double endLt,
                                                     @Field("endLocation") String endLocation,
                                                     @Field("endPoiId") String endPoiId,
                                                     @Field("orderNo") String orderNo,
                                                     @Field("modifyUser") int modifyUserId);

    /**
     * 查询客户定位
     *
     * @param phoneAddress 客户编号
     **/
    @FormUrlEncoded
    @Headers("e:1")
    @POST("mesh/trackQuery/1.0")
    Observable<BaseEntity<JSONObject>> getCustomerLocation(@Field("customerNo") String phoneAddress);

    /**
     * 查询未完成订单
     *
     * @param unfilledTime 城市编码
     **/
    @FormUrlEncoded
    @Headers("e:1")
    @POST("numen/queryUncompletedOrder/1.0")
    Observable<BaseEntity<JSONObject>> unfilledOrder(@Field("cityCode") String unfilledTime);
}
