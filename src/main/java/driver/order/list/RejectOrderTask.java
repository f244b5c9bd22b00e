/*
 * Deferred second lookup for a rejection whose order was not listed when the message came. If the
 * order is found by then, it gets status 6 and the reject reason, the adapter is refreshed, and
 * RejectRemoveTask removes it 800 ms later; otherwise nothing happens.
 */
package driver.order.list;

import com.solvemex.driver_common.DTO.Order;

import app.order.OrderState;

class RejectOrderTask implements Runnable
{
    final LiveOrderObserver observer;
    final Order order;
    final String reason;

    RejectOrderTask(LiveOrderObserver observer, Order order, String reason)
    {
        this.observer = observer;
        this.order = order;
        this.reason = reason;
    }

    @Override
    public void run() {
        try {
            int pos = OrderState.indexOfOrder(order);
            if (pos != -1) {
                OrderState.orders.get(pos).setRobStatus(6);
                OrderState.orders.get(pos).setRejectReason(reason);
                observer.fragment.adapter.notifyDataSetChanged();
                observer.fragment.handler.postDelayed(new RejectRemoveTask(this), 800);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
