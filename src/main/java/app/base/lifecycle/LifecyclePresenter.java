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
        // Each call creates and stores a new signal. onDestroy finishes only the most recently
        // created one.
        return lifeCycleObservable = LifeCycleSignal.create();
    }

    public abstract void start();

    public final void onDestroy() {
        // Null when no signal was ever requested, so destroy is then a no-op.
        if (lifeCycleObservable != null) {
            lifeCycleObservable.emitFinish();
        }
    }
}
