package com.solvemex.rxretrofit;

import com.solvemex.rxretrofit.lifecycle.LifecycleKey;

import rx.h_2;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * <p>You can bind a lifecycle create from {@link LifecycleKey} to this observable when it need to cancel and unsubscribe when the reference
 * of the lifecycle free.</p>
 * <p><b>{@link #create(rx.b)} binds the schedulers to this observable.</b></p>
 */
public class LifecycleObservable<T> {

    /**
     * Holds the stream as given. Schedulers are applied only when the stream is built through
     * create.
     */
    private rx.b<T> observable;

    public LifecycleObservable(rx.b<T> observable) {
        this.observable = observable;
    }

    /**
     * The constructor wraps the stream unchanged; this factory is the one that applies the
     * scheduler setup.
     */
    public static <T> LifecycleObservable<T> create(rx.b<T> observable) {
        rx.b<T> target = observable.x(Schedulers.io()).C(Schedulers.io()).l(rx.j.b.a.b());
        return new LifecycleObservable<>(target);

    }

    /**
     *
     *
     * @param lifeCycleKey to bind lifecycle
     * @return rx.b
     */
    public rx.b<T> bindLifecycle(LifecycleKey lifeCycleKey) {
        // A null key is rejected before the stream is touched.
        if (lifeCycleKey == null) {
            throw new RuntimeException("the key to bind lifecycle can not be null");
        }
        // The wrapped field is not reassigned; only the returned stream carries the binding.
        return observable.z(lifeCycleKey.getLifeCycleObservable().c());
    }

    /**
     * @param observer 观察者
     * @return Subscription
     */
    public final Subscription subscribe(h_2<? super T> observer) {
        // Subscribes to the wrapped stream directly, with no lifecycle binding.
        return observable.u(observer);
    }

}
