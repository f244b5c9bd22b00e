/*
 * Empty common parent of the dispatch, done and wait-service order-detail presenters.
 */
package com.solvemex.driver_home.module.orderdetail;

import app.base.lifecycle.LifecyclePresenter;

public abstract class OrderDetailBasePresenter extends LifecyclePresenter {
}
