/*
 * Retrofit interface for two form-encoded POSTs that return RxJava Observables wrapped in
 * BaseEntity. One reports a click on an order with its business type, driver number and order
 * number. The other confirms a message by id with a remark. Both requests carry the header "e"
 * with value "1".
 */
package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RobOrderApi {
    @POST("/dc/bookOrderClick/1.0")
    @FormUrlEncoded
    @Headers("e:1")
    rx.Observable<BaseEntity<String>> bookOrderClick(@Field("bizType") int bizType,
                                                  @Field("driverNo") long driverNo,
                                                  @Field("orderNo") long orderNo
    );

    @FormUrlEncoded
    @Headers("e:1")
    @POST("/dc/confirmMessage/1.0")
    rx.Observable<BaseEntity<JSONObject>> messageConfirm(
            @Field("msgId") long msgId,
            @Field("remark") String remark
    );
}
