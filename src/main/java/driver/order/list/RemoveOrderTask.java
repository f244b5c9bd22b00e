/*
 * Delayed removal of a rejected order that was already listed; removeOrder does nothing if the
 * order is already gone.
 */
package driver.order.list;

import com.solvemex.driver_common.DTO.Order;

class RemoveOrderTask implements Runnable
{
    final LiveOrderObserver observer;
    final Order order;

    RemoveOrderTask(LiveOrderObserver observer, Order order)
    {
        this.observer = observer;
        this.order = order;
    }

    @Override
    public void run() {
        observer.fragment.removeOrder(order);
    }
}
