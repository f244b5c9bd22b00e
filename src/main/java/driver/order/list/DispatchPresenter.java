/*
 * Presenter contract: fetchOrder requests an order by number and business type.
 */
package driver.order.list;

import app.base.lifecycle.LifecyclePresenter;
import rx.Subscription;

public abstract class DispatchPresenter extends LifecyclePresenter
{
    public abstract Subscription fetchOrder(long orderNo, int bizType);
}
