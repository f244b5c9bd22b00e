/*
 * Wraps an OrderApi created by the shared RetrofitClient for ServerConfig.capUrl and passes each
 * call straight through. fetchCompanyOrderList always sends type 0. Only the company-order confirm
 * and list calls are exposed here.
 */
package app.order.list;

import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.order.api2.OrderApi;

import rx.Observable;

public class OrderModel {

    private final OrderApi api;

    public OrderModel() {
        api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, OrderApi.class);
    }

    public Observable<BaseEntity<Boolean>> confirmCompanyOrder(long orderNo, long driverNo, String driverName){
        return api.confirmCompanyOrder(orderNo, driverNo, driverName);
    }

    public Observable<BaseEntity<RrceivingListBean>> fetchCompanyOrderList(int pageSize, int pageNum,long driverNo) {
        return api.fetchCompanyOrderList(pageSize,pageNum,0,driverNo);
    }

}
