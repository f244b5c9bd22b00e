/*
 * Declares the Retrofit POST endpoints used by the center module. Each returns an RxJava 1
 * Observable of BaseEntity wrapping that call's payload type, and the request runs only when the
 * Observable is subscribed. Most methods send their arguments as form fields. uploadImage sends
 * one multipart part, and queryDicList sends nothing. Every method adds the header e:1.
 */
package com.solvemex.driver.center.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.center.dto.AppealListBean;
import com.solvemex.driver.center.dto.ViolationDetailBean;
import com.solvemex.driver.center.dto.ViolationListBean;
import com.solvemex.rxretrofit.BaseEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface CenterAPI {
    /**
     * Multipart lets the single Part carry the file bytes with its own headers. The payload comes
     * back as a String.
     */
    @POST("/rubick/2/upload")
    @Headers("e:1")
    @Multipart
    Observable<BaseEntity<String>> uploadImage(@Part MultipartBody.Part file);

    @POST("/numen/getDriverBillInfo/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> getDriverBillInfo(@Field("orderNo") long orderNo);

    @POST("/numen/queryDriverRemoteList/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<AppealListBean>> queryDriverRemoteList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @POST("/numen/queryDriverRadarList/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<ViolationListBean>> queryDriverRadarList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @POST("/numen/queryDriverRemoteDetail/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<ViolationDetailBean>> queryDriverRemoteDetail(@Field("orderNo") long orderNo, @Field("workOrderId") long workOrderId);

    @POST("/numen/queryDriverRadarDetail/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<ViolationDetailBean>> queryDriverRadarDetail(@Field("orderNo") long orderNo);

    /**
     * With no FormUrlEncoded annotation and no parameters, this call posts an empty body.
     */
    @POST("/numen/queryDicList/1.0")
    @Headers("e:1")
    Observable<BaseEntity<List<String>>> queryDicList();

    @POST("/numen/creatRemoteDto/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<String>> creatRemoteDto(@Field("orderNo") long orderNo, @Field("appealReason") String appealReason
            , @Field("appealDescribe") String appealDescribe, @Field("appealImgPath") String appealImgPath
    );

    /**
     * The Java parameter missionCode travels as the form field type. The server sees the names
     * given in Field, not the Java parameter names.
     */
    @POST("/numen/checkType/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<Boolean>> queryCheckType(@Field("type") int missionCode, @Field("leaseNo") long leaseNo,@Field("cityCode") String cityCode);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * slash-led paths above instead replace that path entirely.
     */
    @POST("bss-ins/queryEpidemicAuditDetail/1.0")
    @Headers("e:1")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> queryEpidemicAuditDetail(@Field("configType") int configType, @Field("driverNo") long driverNo);


}
