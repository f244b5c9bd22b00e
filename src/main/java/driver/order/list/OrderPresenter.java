package driver.order.list;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;

import rx.Subscription;

public class OrderPresenter extends LifecyclePresenter {
    OrderRepository repository;
    OrderDispatchFragment listener;

    public OrderPresenter(OrderDispatchFragment listener) {
        this.listener = listener;
        repository = new OrderRepository();
    }

    @Override
    public Subscription fetchOrder(final long orderId, final int online) {
        return LifecycleObservable
                .create(repository.fetchOrder(orderId, online))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        if (listener != null) {
                            listener.hideOrder(orderId);
                        }
                    }

                    @Override
                    protected void onFailed(int errorCode, String message) {
                        if (listener != null) {
                            listener.updateRobStatus(errorCode, message, orderId);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
