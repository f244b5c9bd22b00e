/*
 * Builds the order API service for ServerConfig.capUrl and exposes the book-order confirmation
 * call as an Observable.
 */
package driver.order.list;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.order.api2.OrderApi;

import rx.Observable;

public class OrderRepository {
    private final OrderApi api;

    public OrderRepository() {
        api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, OrderApi.class);
    }

    /**
     * Delegates to confirmBookOrder with the order ID and online flag unchanged.
     */
    public Observable<BaseEntity<JSONObject>> fetchOrder(long orderId, int online) {
        return api.confirmBookOrder(orderId, online);
    }
}
