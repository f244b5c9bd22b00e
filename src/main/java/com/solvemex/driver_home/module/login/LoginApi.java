package com.solvemex.driver_home.module.login;

import rx.i_2;

import app.base.lifecycle.LifecyclePresenter;

/**
 * Login presenter contract. Subclasses implement sending the code and logging in.
 */
public abstract class LoginApi extends LifecyclePresenter {
    public abstract i_2 sendCode(String mobile);

    public abstract i_2 login(String mobile, String code, String currentCity);
}
