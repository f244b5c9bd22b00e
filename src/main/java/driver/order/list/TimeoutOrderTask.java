/*
 * Deferred lookup for a -11046 push whose order was not listed. If the order is found now, it gets
 * status 4, the adapter is refreshed, and TimeoutRemoveTask removes it 800 ms later. Exceptions
 * are printed and dropped.
 */
package driver.order.list;

import com.solvemex.driver_common.DTO.Order;

import app.order.OrderState;

class TimeoutOrderTask implements Runnable
{
    final OrderDispatchFragment fragment;
    final Order order;

    TimeoutOrderTask(OrderDispatchFragment fragment, Order order)
    {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void run()
    {
        try {
            int pos = OrderState.indexOfOrder(order);
            if (pos != -1)
            {
                OrderState.orders.get(pos).setRobStatus(4);
                fragment.adapter.notifyDataSetChanged();
                fragment.handler.postDelayed(new TimeoutRemoveTask(this), 800);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
