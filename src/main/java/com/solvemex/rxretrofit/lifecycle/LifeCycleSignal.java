package com.solvemex.rxretrofit.lifecycle;

public class LifeCycleSignal {

    private rx.subjects.PublishSubject subject;

    private LifeCycleSignal(rx.subjects.PublishSubject subject) {
        this.subject = subject;
    }

    public static LifeCycleSignal create() {
        return new LifeCycleSignal(rx.subjects.PublishSubject.create());
    }

    /**
     * 发出 finish 事件
     */
    public void emitFinish() {
        subject.onNext("finish");
    }

    /**
     * Returns the subject itself, typed as rx.Observable, so subscribers receive every emitFinish.
     */
    public rx.Observable asObservable() {
        return subject;
    }
}
