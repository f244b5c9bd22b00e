/*
 * Contract for order list presenters: a paged list fetch, a single-order fetch tied to a list
 * position, and a fee detail fetch, each returning a Subscription.
 */
package com.solvemex.driver_home.module.myorder;

import app.base.lifecycle.LifecyclePresenter;

import rx.Subscription;

public abstract class OrderListPresenter
        extends LifecyclePresenter {

    abstract public Subscription fetchOrderList(long lastOrderId, int pageIndex, int pageSize);

    abstract public Subscription fetchOrder(long orderNo, int vehicleType, int position);

    abstract public Subscription fetchFeeDetail(long orderNo, int vehicleType);
}
