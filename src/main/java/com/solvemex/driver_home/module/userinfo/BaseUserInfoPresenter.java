/*
 * Empty abstract base for the user-info presenters; it adds nothing to LifecyclePresenter.
 */
package com.solvemex.driver_home.module.userinfo;

import app.base.lifecycle.LifecyclePresenter;

public abstract class BaseUserInfoPresenter extends LifecyclePresenter {

}
