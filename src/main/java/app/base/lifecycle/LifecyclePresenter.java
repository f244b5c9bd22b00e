package app.base.lifecycle;

import com.solvemex.rxretrofit.lifecycle.LifeCycleProvider;
import com.solvemex.rxretrofit.lifecycle.LifeCycleSignal;

/**
 *
 * Presenter基类，可以订阅Fragment生命周期，便于使用RxJava
 */

public abstract class LifecyclePresenter implements LifeCycleProvider {

    private LifeCycleSignal lifeCycleObservable;

    @Override
    public final LifeCycleSignal getLifeCycleObservable() {
        // The signal is created on first request and shared by all later requests, so onDestroy
        // finishes every subscriber.
        if (lifeCycleObservable == null) {
            lifeCycleObservable = LifeCycleSignal.create();
        }
        return lifeCycleObservable;
    }

    public abstract void start();

    public final void onDestroy() {
        // Null when no signal was ever requested, so destroy is then a no-op.
        if (lifeCycleObservable != null) {
            lifeCycleObservable.emitFinish();
            lifeCycleObservable = null;
        }
    }
}
