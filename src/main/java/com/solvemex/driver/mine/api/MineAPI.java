/*
 * Declares the Retrofit HTTP endpoints for the driver's personal section. The groups are logout,
 * app version check, profile data, car insurance lookup, the same-way order switch and its
 * address, Alipay and bank-card binding, withdrawal password and cash-out, account logoff, and
 * image upload. Retrofit builds the implementation at runtime. Each method returns an rx
 * Observable that sends its request when subscribed and emits the reply wrapped in BaseEntity.
 * Most calls post form-encoded fields; some post with no fields, versionCheck uses query
 * parameters and uploadImage sends multipart. Several actions have a matching pre-check endpoint,
 * and any ordering between the two is left to the caller.
 */
package com.solvemex.driver.mine.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.rxretrofit.BaseEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state. The two setSwitchConfig overloads share one path and differ only
 * in whether sameWayAddressId and sameWayTime are also sent.
 */
public interface MineAPI {
    /**
     * Retrofit attaches the static header e:1 to every method that declares it, which is every
     * method except versionCheck; the value is sent exactly as written. Paths without a leading
     * slash, like this one, resolve relative to the base URL's path, while paths starting with a
     * slash replace that path from the host root.
     */
    @Headers({"e:1"})
    @POST("numen/driverLoginOut/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<String>> driverLoginOut(@Field("uid") long uid);

    /**
     * Sent as a GET with query parameters and no static header. If currentVersion is null,
     * Retrofit leaves that parameter out of the URL, while both int parameters are always sent.
     */
    @GET("config-service/checkAppVersion/1.0")
    Observable<BaseEntity<Version>> versionCheck(@Query("product") int product,
                                        @Query("platform") int platform,
                                        @Query("currentVersion") String currentVersion);

    /**
     * The reply body is a raw fastjson JSONObject rather than a typed bean, so callers read values
     * by key. The uid is form-encoded as its decimal text, e.g. 1024 becomes uid=1024.
     */
    @Headers({"e:1"})
    @POST("numen/driverPersonCenter/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>>
    driverCenterInfo(@Field("uid") long uid);


    /**
     * 车险
     */
    @Headers({"e:1"})
    @POST("car-ins/getCarInsuranceByCarNumber/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<String>> getCarInsuranceByCarNumber(@Field("carNumber") String carNumber);

    /**
     * 开启顺路单
     */
    @Headers({"e:1"})
    @POST("/dpu/onOrOff/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<Integer>> setSwitchConfig(@Field("switch") int sw, @Field("type") int type);

    /**
     * 开启顺路单，下一单
     */
    @Headers({"e:1"})
    @POST("/dpu/onOrOff/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<Integer>> setSwitchConfig(@Field("switch") int sw, @Field("type") int type,
                                           @Field("sameWayAddressId") String orderId, @Field("sameWayTime") String sameWayTime);

    /**
     * 查询顺路地址
     */
    @Headers({"e:1"})
    @POST("/dpu/queryDriverSameWayAddress/1.0")
    Observable<BaseEntity<DriverSameWayAddressBean>> queryDriverSameWayAddress();

    /**
     * 查询司机是否开启开关
     */
    @Headers({"e:1"})
    @POST("/dpu/queryDriverSwitchConfigByNo/1.0")
    Observable<BaseEntity<DriverSwitchConfigBean>> queryDriverSwitchConfig();

    /**
     * 查询司机信息
     */
    @Headers({"e:1"})
    @POST("/numen/queryDriverInfo/1.0")
    Observable<BaseEntity<DriverInfoBean>> queryDriverInfo();

    /**
     * 保存顺路地址
     */
    @Headers({"e:1"})
    @POST("/dpu/saveSameWayAddress/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> saveSameWayAddress(@Field("id") String id, @Field("cityName") String cityName, @Field("cityCode") String cityCode,
                                                 @Field("addressNo") long addressNo, @Field("addressName") String addressName,
                                                 @Field("addressLg") Double addressLg, @Field("addressLt") Double addressLt);


    /**
     * 预校验顺路地址
     */
    @Headers({"e:1"})
    @POST("/dpu/preCheckSameWayAddress/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> preCheckSameWayAddress(@Field("addressId") String id,
                                                 @Field("lng") Double addressLg, @Field("lat") Double addressLt);


    /**
     * 获取支付宝加签串
     */
    @Headers({"e:1"})
    @POST("/bss-ins/generateAlipaySign/1.0")
    Observable<BaseEntity<JSONObject>> getAlipaySign();

    /**
     * 绑定支付宝
     * @param authorizationCode 授权码
     * @param alipayLogonId 支付宝登录账号
     */
    @Headers({"e:1"})
    @POST("/bss-ins/bindAlipayAccount/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> bindAlipayAccount(@Field("authorizationCode") String authorizationCode, @Field("alipayLogonId") String alipayLogonId);

    /**
     * 绑定银行卡
     * @param bankCardNo 银行卡号
     * @param openingBank 开户行
     */
    @Headers({"e:1"})
    @POST("/bss-ins/bindBankCard/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<Boolean>> bindBankCard(@Field("bankCardNo") String bankCardNo, @Field("openingBank") String openingBank);

    /**
     * 初始化司机支付密码
     * @param cashOutPassword 提现密码
     */
    @Headers({"e:1"})
    @POST("/bss-ins/initCashOutPassword/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<Boolean>> initCashOutPassword(@Field("cashOutPassword") String cashOutPassword);

    /**
     * 预校验司机注销
     * @param driverNo 司机编号
     */
    @Headers({"e:1"})
    @POST("/bss-ins/preCheckDriverLogoff/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<String>> preCheckDriverLogoff(@Field("driverNo") long driverNo);


    /**
     * 司机注销
     * @param driverNo 司机编号
     */
    @Headers({"e:1"})
    @POST("/bss-ins/driverLogoff/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<String>> driverLogoff(@Field("driverNo") long driverNo, @Field("reason") String reason, @Field("photo") String photo);

    @Headers({"e:1"})
    @Multipart
    @POST("/rubick/2/upload")
    Observable<BaseEntity<String>> uploadImage(@Part MultipartBody.Part filePart);

    /**
     * 预校验提现
     * @param money 提现金额
     */
    @Headers({"e:1"})
    @POST("bss-ins/preCheckCashOut/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> preCheckCashOut(@Field("money") String money);


    /**
     * 运营-执行提现
     * @param cashOutPassword 提现密码
     * @param money 提现金额
     */
    @Headers({"e:1"})
    @POST("/bss-ins/cashOut/1.0")
    @FormUrlEncoded
    Observable<BaseEntity<JSONObject>> cashOut(@Field("cashOutPassword") String cashOutPassword, @Field("money") String money);

}
