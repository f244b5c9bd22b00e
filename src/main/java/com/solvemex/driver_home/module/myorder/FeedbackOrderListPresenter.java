/*
 * Loads the driver's feedback-order list through DriverHomeRepository and hands it to
 * FeedbackOrderListActivity. fetchFeedbackOrders wraps the repository observable in a
 * LifecycleObservable bound to this presenter, so the subscription follows the presenter's
 * lifecycle. Both outcomes end in showFeedbackOrders: the list on success, null on failure.
 */
package com.solvemex.driver_home.module.myorder;

import com.solvemex.driver_common.DTO.FeedbackOrderListBean;
import com.solvemex.driver_home.module.home.presenter.DriverHomeRepository;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.LifecycleObservable;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import app.base.lifecycle.LifecyclePresenter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class FeedbackOrderListPresenter
        extends LifecyclePresenter {
    private FeedbackOrderListActivity view;
    private DriverHomeRepository repository;

    public FeedbackOrderListPresenter(FeedbackOrderListActivity view) {
        this.view = view;
        repository = new DriverHomeRepository();
    }

    @Override
    public void start() {
    }

    /**
     * Returns the Subscription so the caller can hold or cancel it.
     */
    public Subscription fetchFeedbackOrders() {
        Observable<BaseEntity<List<FeedbackOrderListBean>>> observable = repository.getFeedbackOrders();

        return LifecycleObservable.create(observable)
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<List<FeedbackOrderListBean>>(false) {
                    @Override
                    protected void onCCSuccess(List<FeedbackOrderListBean> response) {
                        view.showFeedbackOrders(response);
                    }

                    @Override
                    protected void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        // Reports failure by passing null after the superclass has handled the
                        // code and message, so showFeedbackOrders must accept null.
                        view.showFeedbackOrders(null);
                    }
                });
    }
}
