/*
 * Retrofit interface for three form-encoded POST calls to the order service: confirming a company
 * order for a driver, fetching one page of company orders, and confirming a booked order. Each
 * call returns an RxJava Observable of the BaseEntity response wrapper.
 */
package app.order.api2;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.rxretrofit.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApi {
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/bookCompanyOrderConfirm/1.0")
    rx.Observable<BaseEntity<Boolean>> confirmCompanyOrder(@Field("orderNo") long orderNo, @Field("driverNo") long driverNo, @Field("driverName") String driverName);

    /**
     * Pages are selected by pageSize and pageNum; OrderModel always sends type 0.
     */
    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/companyOrderList/1.0")
    rx.Observable<BaseEntity<RrceivingListBean>> fetchCompanyOrderList(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("type") int type, @Field("driverNo") long driverNo);

    @FormUrlEncoded
    @Headers({"e:1"})
    @POST("dc/bookOrderConfirm/1.0")
    Observable<BaseEntity<JSONObject>> confirmBookOrder(@Field("orderNo") long orderNo, @Field("bizCode") int bizCode);
}
