/*
 * Declares Retrofit endpoints, each returning an RxJava Observable of BaseEntity around its
 * payload. They are a form-encoded POST that binds a push ID with phone OS and user type, a
 * time-sync GET carrying a client timestamp, and an advertisement-config GET keyed by city code
 * and advertise type.
 */
package com.solvemex.driver.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.DTO.TimeOffsetDTO;
import com.solvemex.rxretrofit.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths without a leading slash resolve relative to the base URL; the push-binding path starts
 * with one, so it resolves from the host root instead.
 */
public interface LoadAPI {

    /**
     * 更新pushId
     */
    @FormUrlEncoded
    @POST("/notify-web/pushBindingAddOrEdit/1.0")
    @Headers("e:1")
    Observable<BaseEntity<JSONObject>> updatePushId(@Field("phoneOs") int phoneOs, @Field("pushId") String pushId, @Field("userType") int userType);

    /**
     * 比较时间差api
     */
    @GET("cap/syncTime/1.0")
    Observable<BaseEntity<TimeOffsetDTO>> getTimeOffset(@Query("timestamp") String timestamp);

    /**
     * 获取广告
     *
     * @param cityCode      城市
     * @param advertiseType 广告类型
     */
    @GET("numen/advertiseConfig/1.0")
    Observable<BaseEntity<JSONObject>> getAdvertiseConfig(@Query("cityCode") String cityCode, @Query("advertiseType") String advertiseType);

}
