/*
 * Abstract presenter contract for the home screen, where each operation starts a request and
 * returns its Subscription so the caller can cancel it.
 */
package com.solvemex.driver_home.module.home;

import app.base.lifecycle.LifecyclePresenter;
import rx.Subscription;

public abstract class HomePresenter extends LifecyclePresenter {

    public abstract Subscription updatePushId();

    public abstract Subscription reportOrderEvent(long orderNo,String type);

    public abstract Subscription loadConfigs(String type);

    public abstract Subscription versionCheck(int type);
}
