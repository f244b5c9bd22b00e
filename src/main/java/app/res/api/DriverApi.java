/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface: each method describes one
 * request, and calling it only builds an rx Observable whose BaseEntity carries the decoded
 * response. Most calls are POSTs, and every POST carries the header e: 1; the form-encoded ones
 * send their @Field arguments as the body, while the ones without parameters send an empty body.
 * The three GET methods put their @Query arguments in the URL and carry no such header. Paths with
 * a leading slash resolve against the host root, while the others are appended to the base URL's
 * path.
 */
package app.res.api;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Configs;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.DriverRestBean;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.FeedbackOrderListBean;
import com.solvemex.driver_common.DTO.HeatMapNearCarBean;
import com.solvemex.driver_common.DTO.KpiDTO;
import com.solvemex.driver_common.DTO.MaintainItemBean;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderTrack;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.DTO.WorkOrderListBean;
import com.solvemex.rxretrofit.BaseEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations, so changing an annotation changes the
 * request on the wire without touching callers. The type argument of BaseEntity is what the
 * converter decodes the payload into: JSONObject leaves keys for callers to read, while String,
 * Boolean or a DTO type fix the shape. Only the annotation names reach the server, so Java
 * parameter names and their order are free.
 */
public interface DriverApi {

    /**
     * Sends phone, clientIp and deviceId as three form fields; a null String field is left out of
     * the body instead of being sent empty. The reply is kept as a raw JSONObject, so callers must
     * read its keys themselves.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/getVerifyCode/1.0")
    Observable<BaseEntity<JSONObject>> getVerifyCode(@Field("phone") String phone,
                                                     @Field("clientIp") String clientIp,
                                                     @Field("deviceId") String deviceId);


    /**
     * 查询城市实时地理数据
     */
    @GET(value = "visual/queryGeoRealDataList/1.0")
    Observable<BaseEntity<String>> getGeoRealDataList(@Query("cityCode") String cityCode);


    /**
     * 开始服务
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/startService/1.0")
    Observable<BaseEntity<Order>> startService(@Field("uid") long uid,
                                               @Field("orderNo") long orderNo,
                                               @Field("bizType") int bizType,
                                               @Field("lng") double lng,
                                               @Field("lat") double lat);

    /**
     * 消息接口
     */
    @Headers("e:1")
    @POST(value = "message-engine/unReadStatic/1.0")
    Observable<BaseEntity<JSONObject>> getUnreadStatus();


    /**
     * 获取派单列表
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/companyOrderList/1.0")
    Observable<BaseEntity<RrceivingListBean>> getCompanyOrderList(@Field("pageSize") int pageSize,
                                                                  @Field("pageNum") int pageNum,
                                                                  @Field("type") int type, @Field("driverNo") long driverNo);

    /**
     * Sends no audio bytes, only the string passed as url, under the field soundUrl, together with
     * orderNo. A long field is written in decimal, so orderNo 1234 becomes orderNo=1234 in the
     * body.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/dc/uploadSound/1.0")
    Observable<BaseEntity<JSONObject>> uploadSound(@Field("orderNo") long orderNo, @Field("soundUrl") String url);

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path. Only driverNo is sent, and the payload comes back as a plain String.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/numen/maintainNewRead/1.0")
    Observable<BaseEntity<String>> getMaintainNewRead(@Field("driverNo") long driverNo);


    /**
     * 产品确认
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/dc/confirmProduct/1.0")
    Observable<BaseEntity<JSONObject>> confirmProduct(@Field("spOrderNo") long spOrderNo);

    /**
     * 订单相关信息收集
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/dc/collectUserInfo/1.0")
    Observable<BaseEntity<Object>> collectUserInfo(@Field("behaviorType") String behaviorType,
                                                   @Field("driverNo") long driverNo,
                                                   @Field("orderNo") long orderNo,
                                                   @Field("useType") String useType);

    /**
     * 获取下一个待服务人信息
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/dispatcherOrder/1.0")
    Observable<BaseEntity<NextOrderInfo>> dispatcherOrder(@Field("orderNo") long orderNo, @Field("driverName") String driverName, @Field("bizType") int bizType);

    /**
     * 司机登录认证
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/driverLogin/1.0")
    Observable<BaseEntity<Driver>> driverLogin(@Field("phone") String mobile, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceId, @Field("mapIdentifier") String mapIdentifier, @Field("mobileType") String mobileType, @Field("phoneOs") String phoneOs, @Field("pushId") String pushId, @Field("version") String version);

    /**
     * 请求反馈单列表
     */
    @Headers("e:1")
    @POST(value = "dc/questOrderList/1.0")
    Observable<BaseEntity<List<FeedbackOrderListBean>>> getQuestOrderList();

    /**
     * 获取工单列表
     */
    @Headers("e:1")
    @POST(value = "dc/workOrderList/1.0")
    Observable<BaseEntity<WorkOrderListBean>> getWorkOrderList();

    /**
     * 获取行程或代驾详情
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/orderDetail/1.0")
    Observable<BaseEntity<Order>> getDriverOrderDetail(@Field("orderNo") long orderNo, @Field("bizType") int bizType);

    /**
     * 备注信息添加
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/dc/updateDriverRemark/1.0")
    Observable<BaseEntity<JSONObject>> updateDriverRemark(@Field("orderNo") long orderNo, @Field("driverRemark") String remark);

    /**
     * 获取行程或代驾轨迹
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/orderTrack/1.0")
    Observable<BaseEntity<OrderTrack>> getOrderTrack(@Field("orderNo") long orderNo, @Field("bizType") int bizType);

    /**
     * 获取司机保养列表
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/numen/maintainList/1.0")
    Observable<BaseEntity<List<MaintainItemBean>>> getMaintainList(@Field("driverNo") long driverNo);

    /**
     * 人脸核身结果查询接口
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/queryRealPersonVerifyResult/1.0")
    Observable<BaseEntity<JSONObject>> queryRealPersonVerifyResult(@Field("verificationToken") String token);

    /**
     * Sends driverId, recommendLeaseNo and cityCode as form fields. This path has no leading
     * slash, while queryCdjCurrentActivity below uses the same service prefix with one, so the two
     * resolve to different URLs if the base URL has a path.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "marketing-service/queryCdjTodayActivity/1.0")
    Observable<BaseEntity<JSONObject>> queryCdjTodayActivity(@Field("driverId") long driverId,
                                                             @Field("recommendLeaseNo") long recommendLeaseNo,
                                                             @Field("cityCode") String cityCode);

    /**
     * 获取人脸核身token
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/getFaceVerifyToken/1.0")
    Observable<BaseEntity<String>> getFaceVerifyToken(@Field("uid") long driverNo, @Field("metaInfo") String verifyToken);


    /**
     * 获取配置信息
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "numen/queryAppConfig/1.0")
    Observable<BaseEntity<Configs>> queryAppConfig(@Field("cityCode") String cityCode);

    /**
     * A GET whose arguments become the query string, with doubles written via String.valueOf: lng
     * 121.5 and lat 31.2 give ?lng=121.5&lat=31.2&radius=…&cityCode=…. The radius is passed
     * verbatim from fiveKMRange, so the caller chooses its format. Like the other GETs, it carries
     * no e: 1 header.
     */
    @GET("numen/near/1.0")
    Observable<BaseEntity<List<HeatMapNearCarBean>>> getNearCars(@Query("lng") double lng,
                                                                 @Query("lat") double lat,
                                                                 @Query("radius") String fiveKMRange,
                                                                 @Query("cityCode") String cityCode);

    /**
     * 获取订单历史列表
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/orderListV2/1.0")
    Observable<BaseEntity<JSONObject>> getOrderListV2(@Field("pageSize") long pageSize, @Field("type") int type, @Field("pageNum") int pageNum);


    /**
     * 检查司机休假/休息状态
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/risk-engine/checkDriverRest/1.0")
    Observable<BaseEntity<DriverRestBean>> checkDriverRest(@Field("cityCode") String cityCode);

    /**
     * 查询司机信息
     */
    @Headers("e:1")
    @POST(value = "/numen/queryDriverInfo/1.0")
    Observable<BaseEntity<DriverInfoBean>> queryDriverInfo();

    /**
     * 报警接口
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "remote-csc/callPolice/1.0")
    Observable<BaseEntity<String>> callPolice(
            @Field("address") String address,
            @Field("orderNo") long orderNo,
            @Field("bizLine") int bizLine,
            @Field("deviceId") String deviceId,
            @Field("lg") double lg,
            @Field("lt") double lt,
            @Field("phone") String phone,
            @Field("utype") int utype,
            @Field("loginStatus") int loginStatus,
            @Field("callPoliceType") int callPoliceType);

    /**
     * Shares the remote-csc prefix and the bizLine field name with callPolice above. It sends only
     * orderNo and bizLine and returns the reply as a JSONObject.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "remote-csc/reportOrderCheck/1.0")
    Observable<BaseEntity<JSONObject>> reportOrderCheck(@Field("orderNo") long orderNo, @Field("bizLine") int bizLine);


    /**
     * 获取司机是否在线
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/driverOnlineStatus/1.0")
    Observable<BaseEntity<Boolean>> getDriverOnlineStatus(@Field("driverNo") long driverNo);

    /**
     *  获取司机kpi
     */
    @Headers("e:1")
    @POST(value = "statistics/queryDriverDayKpiCapNew/1.0")
    Observable<BaseEntity<KpiDTO>> getDriverDayKpi();

    /**
     *  获取字典数据列表
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "config-service/getDictDataListWithValue/1.0 ")
    Observable<BaseEntity<List<JSONObject>>> getDictDataList(@Field("typeCode") String typeCode,@Field("value") String value);

    /**
     * 上传pushId
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/notify-web/pushBindingAddOrEdit/1.0")
    Observable<BaseEntity<JSONObject>> updatePushId(@Field("phoneOs") int phoneOs,
                                                            @Field("pushId") String pushId,
                                                            @Field("userType") int userType);

    /**
     * 查询司机未完成订单账单
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/driverUncompletedOrderBill/1.0")
    Observable<BaseEntity<FeeDetail>> getDriverUncompletedOrderBill(@Field("orderNo") long orderNo, @Field("bizType") int bizType);

    /**
     * A GET without the e: 1 header. The ints product and platform and the string currentVersion
     * go into the query string, and the reply is decoded as a Version.
     */
    @GET("config-service/checkAppVersion/1.0")
    Observable<BaseEntity<Version>> versionCheck(@Query("product") int product, @Query("platform") int platform, @Query("currentVersion") String currentVersion);

    /**
     * 下线
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/driverOffline/1.0")
    Observable<BaseEntity<String>> driverOffline(@Field("driverNo") long driverNo, @Field("type") int type);

    /**
     * Posts currentStatus, recommendLeaseNo and cityCode, and gets a String payload. Its leading
     * slash makes it resolve from the host root, unlike queryCdjTodayActivity above.
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/marketing-service/queryCdjCurrentActivity/1.0")
    Observable<BaseEntity<String>> queryCdjCurrentActivity(@Field("currentStatus") int currentStatus,
                                                           @Field("recommendLeaseNo") long recommendLeaseNo,
                                                           @Field("cityCode") String cityCode);

    /**
     * 上线
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "dc/driverOnline/1.0")
    Observable<BaseEntity<String>> driverOnline(@Field("driverNo") long driverNo,
                                                @Field("lng") double lng,
                                                @Field("lat") double lat,
                                                @Field("realCityCode") String realCityCode);

    /**
     * 创建合同链接
     */
    @FormUrlEncoded
    @Headers("e:1")
    @POST(value = "/bss-ins/createContractUrl/1.0")
    Observable<BaseEntity<String>> createContractUrl(@Field("driverNo") long driverNo);
}
