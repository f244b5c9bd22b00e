package com.solvemex.rxretrofit.lifecycle;

public class LifeCycleSignal {

    private rx.subjects.a subject;

    private LifeCycleSignal(rx.subjects.a subject) {
        this.subject = subject;
    }

    public static LifeCycleSignal create() {
        return new LifeCycleSignal(rx.subjects.a.D());
    }

    /**
     * 发出 finish 事件
     */
    public void emitFinish() {
        subject.onNext("finish");
    }

    /**
     * Returns the subject itself, typed as rx.b, so subscribers receive every emitFinish.
     */
    public rx.b asObservable() {
        return subject;
    }
}
