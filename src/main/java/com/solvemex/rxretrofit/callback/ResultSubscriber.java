/*
 * Adapts an RxJava Subscriber into simpler callbacks: each onNext goes to onSuccess and completion
 * goes to onFinish. onFailed shows a toast through ClientSettings only when the constructor flag
 * asked for one. onError stays abstract, so each subclass decides how errors reach onFailed.
 */
package com.solvemex.rxretrofit.callback;

import com.solvemex.rxretrofit.util.ClientSettings;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {
    private boolean mShowErrorToast = false;

    /**
     * 异常处理是否直接弹toast,默认：都不弹toast
     */
    public ResultSubscriber(boolean showErrorToast) {
        this();
        mShowErrorToast = showErrorToast;
    }

    public ResultSubscriber() {
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onFinish();

    protected abstract void onSuccess(T t);

    protected void onFailed(int code, String msg) {
        if (mShowErrorToast) {
            ClientSettings.showToast(msg);
        }
    }

    @Override
    public abstract void onError(Throwable e);
}
