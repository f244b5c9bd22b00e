/*
 * Abstract lifecycle presenter for the two company-order operations; each returns the Rx
 * Subscription it starts.
 */
package app.order.list;

import app.base.lifecycle.LifecyclePresenter;

import rx.Subscription;

public abstract class OrderPresenter extends LifecyclePresenter {
    public abstract Subscription loadCompanyOrders(int pageSize,int pageNum);
    public abstract Subscription confirmCompanyOrder(long orderNo,long driverNo,String driverName);

}
