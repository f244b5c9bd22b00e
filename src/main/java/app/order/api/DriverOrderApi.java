/*
 * Declares the Retrofit endpoints the driver app calls for order work: customer lookup, phone
 * binding, distance checks and records with photo upload, marking pushes read, remarks,
 * destination changes and the next order. Each method returns an RxJava 1 Observable wrapping a
 * BaseEntity, so nothing is sent until it is subscribed. The interface holds no host. OrderService
 * and ImageUploadService each build it against their own base URL, and every endpoint sends the
 * same fixed header.
 */
package app.order.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.OrderNextItemBean;
import com.solvemex.rxretrofit.BaseEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths that start with a slash, as here, resolve from the host root and drop any path on the base
 * URL. Paths without a leading slash resolve under the base URL's path.
 */
public interface DriverOrderApi {
    /**
     * 查询订单用户信息
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("/dc/queryCollectUserInfo/1.0")
    rx.Observable<BaseEntity<JSONObject>> queryCollectUserInfo(@Field("orderNo") long orderNo);


    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("numen/bindPhone/1.0")
    rx.Observable<BaseEntity<JSONObject>> bindPhone(@Field("orderNo") long orderNo,
                                           @Field("driverPhone") String driverPhone,
                                           @Field("customerPhone") String customerPhone);


    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/checkDistance/1.0")
    rx.Observable<BaseEntity<JSONObject>> checkDistance(@Field("carDistance") int carDistance,
                                               @Field("orderNo") long orderNo);


    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/addOrderDistance/1.0")
    rx.Observable<BaseEntity<JSONObject>> addOrderDistance(@Field("driverNo") long driverNo,
                                                  @Field("carDistance") int carDistance,
                                                  @Field("distanceImageUrl") String distanceImageUrl,
                                                  @Field("punchInId") long punchInId);


    /**
     * The argument goes out as the pushId field, whatever the parameter is called.
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("message-engine/markAsReadByPushId/1.0")
    rx.Observable<BaseEntity<JSONObject>> markMessageRead(@Field("pushId") String moduleUUID);

    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/updateExtraRemark/1.0")
    rx.Observable<BaseEntity<JSONObject>> updateExtraRemark(
            @Field("orderNo") long orderNo,
            @Field("driverNo") long driverNo,
            @Field("extraRemark") String extraRemark
    );


    /**
     * A multipart upload of a single prebuilt part. The response body is a plain String, not a
     * JSON object.
     */
    @Headers({"e:1"})
    @Multipart
    @POST("2/upload")
    rx.Observable<BaseEntity<String>> uploadImage(@Part MultipartBody.Part file);


    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/addBaocheOrderDistance/1.0")
    rx.Observable<BaseEntity<JSONObject>> addBaocheOrderDistance(
            @Field("orderNo") long orderNo,
            @Field("distanceStatus") int distanceStatus,
            @Field("carDistance") int carDistance,
            @Field("distanceImageUrl") String distanceImageUrl,
            @Field("bizType") int bizType
    );


    /**
     * This has the same shape as addBaocheOrderDistance, but the last value goes out under the
     * name biz. addBaocheOrderDistance sends it as bizType.
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/orderBillDistance/1.0")
    rx.Observable<BaseEntity<JSONObject>> addOrderBillDistance(
            @Field("orderNo") long orderNo,
            @Field("distanceStatus") int distanceStatus,
            @Field("carDistance") int carDistance,
            @Field("distanceImageUrl") String distanceImageUrl,
            @Field("biz") int biz
    );


    /**
     * The Java parameter is named biz, but the server receives it as bizLine.
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("remote-csc/reportOrderCheck/1.0")
    rx.Observable<BaseEntity<JSONObject>> reportOrderCheck(
            @Field("orderNo") long orderNo,
            @Field("bizLine") int biz
    );


    /**
     * Two locations are sent: the review point with its address (orderReviewLt, orderReviewLg,
     * reviewDestination) and the new end point with its destination. Retrofit leaves any null
     * String field out of the form.
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("/dc/updateDestination/1.0")
    rx.Observable<BaseEntity<JSONObject>> updateDestination(
            @Field("orderNo")long orderNo,
            @Field("travelKm") long travelKm,
            @Field("orderReviewLt")double orderReviewLt,
            @Field("orderReviewLg") double orderReviewLg,
            @Field("reviewDestination") String reviewDestination,
            @Field("newOrderEndLt")double newOrderEndLt,
            @Field("newOrderEndLg") double newOrderEndLg,
            @Field("newDestination") String newDestination,
            @Field("newPoiId") String newPoiId,
            @Field("bizType") int bizType,
            @Field("cityCode") String cityCode,
            @Field("cityName") String cityName
            );


    @Headers({"e:1"})
    @POST("/dc/queryDriverNextOrder/1.0")
    rx.Observable<BaseEntity<OrderNextItemBean>> queryNextOrder();
}
