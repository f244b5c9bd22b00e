package com.solvemex.rxretrofit;

import com.solvemex.rxretrofit.lifecycle.LifeCycleProvider;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * <p>You can bind a lifecycle create from {@link LifeCycleProvider} to this observable when it need to cancel and unsubscribe when the reference
 * of the lifecycle free.</p>
 * <p><b>{@link #create(rx.Observable)} binds the schedulers to this observable.</b></p>
 */
public class LifecycleObservable<T> {

    /**
     * Holds the stream as given. Schedulers are applied only when the stream is built through
     * create.
     */
    private rx.Observable<T> observable;

    public LifecycleObservable(rx.Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * The constructor wraps the stream unchanged; this factory is the one that applies the
     * scheduler setup.
     */
    public static <T> LifecycleObservable<T> create(rx.Observable<T> observable) {
        rx.Observable<T> target = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        return new LifecycleObservable<>(target);

    }

    /**
     *
     *
     * @param lifeCycleKey to bind lifecycle
     * @return rx.Observable
     */
    public rx.Observable<T> bindLifecycle(LifeCycleProvider lifeCycleKey) {
        // A null key is rejected before the stream is touched.
        if (lifeCycleKey == null) {
            throw new RuntimeException("the key to bind lifecycle can not be null");
        }
        // The wrapped field is not reassigned; only the returned stream carries the binding.
        return observable.takeUntil(lifeCycleKey.getLifeCycleObservable().asObservable());
    }

    /**
     * @param observer 观察者
     * @return Subscription
     */
    public final Subscription subscribe(Observer<? super T> observer) {
        // Subscribes to the wrapped stream directly, with no lifecycle binding.
        return observable.subscribe(observer);
    }

}
