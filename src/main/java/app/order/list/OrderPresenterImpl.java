/*
 * Runs OrderModel requests for a ReceivingFragment and reports the results back to it. Each call
 * wraps the model's Observable in a LifecycleObservable bound to this presenter and subscribes
 * with a BizResultSubscriber. Success and failure go to matching view callbacks, which are skipped
 * while view is null.
 */
package app.order.list;

import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;

import rx.Subscription;

public class OrderPresenterImpl extends OrderPresenter {
    ReceivingFragment view;
    OrderModel model;

    public OrderPresenterImpl(ReceivingFragment view) {
        this.view = view;
        model = new OrderModel();
    }

    @Override
    public Subscription confirmCompanyOrder(long orderNo, long driverNo, String driverName) {
        return LifecycleObservable.create(model.confirmCompanyOrder(orderNo, driverNo, driverName)).bindLifecycle(this).subscribe(
                new BizResultSubscriber<Boolean>() {
                    @Override
                    protected void onCCSuccess(Boolean o) {
                        // A null Boolean result is dropped without calling the view.
                        if (view != null && o != null) {
                            view.onToggleResult(o);
                        }
                    }

                    @Override
                    protected void onFailed(int resultCode, String resultDesc) {
                        if (view != null) {
                            view.onReceiveError(resultCode, resultDesc);
                        }
                    }
                }

        );
    }

    @Override
    public Subscription loadCompanyOrders(int pageSize,int pageNum) {
        // The driver number is read from stored driver info each time a page is requested.
        DriverInfoBean driverBean = DriverPrefs.getDriverInfo();
        return LifecycleObservable.create(model.fetchCompanyOrderList(pageSize, pageNum, driverBean.getDriverNo())).bindLifecycle(this).subscribe(new BizResultSubscriber<RrceivingListBean>(true) {
            @Override
            protected void onCCSuccess(RrceivingListBean orderListBean) {
                // Only a non-null list reaches onOrdersLoaded; an empty list is still passed on.
                if (view != null && orderListBean != null&&orderListBean.getList()!=null) {
                    view.onOrdersLoaded(orderListBean.getList());
                }
            }

            @Override
            protected void onFailed(int resultCode, String resultDesc) {
                if (view != null) {
                    view.onLoadError(resultCode, resultDesc);
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
