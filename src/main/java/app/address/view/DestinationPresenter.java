/*
 * Sends an order's destination change through OrderService and reports the outcome to the fragment
 * that created this presenter. Each fragment type has its own constructor, and the fragment is
 * stored as a BaseFragment. The outcome callbacks then pick that fragment's method with instanceof
 * checks. A loading dialog is shown when the request starts and dismissed on both success and
 * failure.
 */
package app.address.view;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.order.api.OrderService;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import rx.Subscription;

public class DestinationPresenter extends DestinationPresenterBase {

    private BaseFragment view;
    private OrderService orderApi;

    public DestinationPresenter(AddressSearchFragment view) {
        this.view = view;
        this.orderApi = new OrderService();
    }

    public DestinationPresenter(AddressEditFragment view) {
        this.view = view;
        this.orderApi = new OrderService();
    }

    @Override
    public Subscription updateOrderDestination(long orderNo, long elapsedTime, double
            lat, double lng, String address, String poiId, int bizType, String cityCode, String
                                                       cityName) {
        // Shown before the request is built; each callback dismisses it before dispatching to the
        // fragment.
        view.showLoadingDialog(true);
        // The Subscription is returned for cancelling, though AddressSearchFragment's
        // submitAddress doesn't keep it.
        return LifecycleObservable.create(orderApi.updateDestination(orderNo, elapsedTime, lat, lng, address, poiId, bizType, cityCode, cityName))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {
                    @Override
                    protected void onFailed(int code, String reason) {
                        view.dismissLoadingDialogs();
                        // Failure goes to showUpdateError on the edit fragment or showError on the
                        // search fragment, passing the code and reason unchanged.
                        if (view instanceof AddressEditFragment) {
                            ((AddressEditFragment) view).showUpdateError(code, reason);
                        } else if (view instanceof AddressSearchFragment) {
                            ((AddressSearchFragment) view).showError(code, reason);
                        }
                    }

                    @Override
                    protected void onCCSuccess(JSONObject response) {
                        view.dismissLoadingDialogs();

                        if (view instanceof AddressEditFragment) {
                            ((AddressEditFragment) view).updateOrderDestinationSuccess();
                        } else if (view instanceof AddressSearchFragment) {
                            ((AddressSearchFragment) view).updateOrderDestinationSuccess();
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
