/*
 * Sends the critical-help report built by CriticalHelpRepository and subscribes to it. The
 * subscription is bound to this presenter's lifecycle. Results are never passed back to the
 * activity.
 */
package com.solvemex.driver_home.module.criticalhelp;

import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import rx.Subscription;

public class CriticalHelpPresenter extends BaseCriticalHelpPresenter {

    private final CriticalHelpRepository repository;

    public CriticalHelpPresenter(CriticalHelpActivity criticalHelpActivity) {
        repository = new CriticalHelpRepository();
    }

    @Override
    public void start() {

    }

    /**
     * Each call starts a new request. Both callbacks are empty, so success and failure leave the
     * screen unchanged, and the activity does not keep the returned Subscription.
     */
    public Subscription sendCriticalHelp(String address, long orderNo, int orderBizType, double lng,
                                double lat, int type) {
        return LifecycleObservable.create(
            repository.postCriticalHelp(address, orderNo, orderBizType, lng, lat,
                type))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>() {
                    @Override
                    protected void onFailed(int errCode, String description) {

                    }

                    @Override
                    protected void onCCSuccess(String response) {
                    }
                });
    }

}
