/*
 * Declares the send-code and login requests, each returning a Subscription, on top of
 * LifecyclePresenter.
 */
package com.solvemex.driver_home.module.login;

import rx.Subscription;

import app.base.lifecycle.LifecyclePresenter;

public abstract class LoginApi extends LifecyclePresenter {
    public abstract Subscription sendCode(String mobile);

    public abstract Subscription login(String mobile, String code, String currentCity);
}
