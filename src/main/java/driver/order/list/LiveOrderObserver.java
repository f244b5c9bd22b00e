/*
 * Reacts to each receiving-failure event by parsing the message content as JSON and finding the
 * order in OrderState.orders by its number. A listed order gets status 6 and the reject reason at
 * once, and is removed 800 ms later. An unlisted one is handed to RejectOrderTask, which looks
 * again after 800 ms. All list and UI work goes through the fragment's package-visible adapter,
 * handler and removeOrder.
 */
package driver.order.list;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;

import app.order.OrderState;
import app.socket.message.Message2;

class LiveOrderObserver implements Observer<EventBusOrder>
{
    final OrderDispatchFragment fragment;

    LiveOrderObserver(OrderDispatchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(EventBusOrder event)
    {
        final Message2 message2 = event.getMsg();

        JSONObject object = JSON.parseObject(message2.getContent());

        final long orderNo = object.getLong("orderNo");
        final String rejectReason = object.getString("rejectReason");
        long driverId = 0;

        try {
            driverId = object.getLongValue("driverId");
            if (driverId == 0) driverId = object.getLongValue("driverNo");
        } catch (Exception e) { e.printStackTrace(); }

        final Order order = new Order(orderNo);
        final int pos = OrderState.indexOfOrder(order);

        Handler handler;
        Runnable task;
        if (pos != -1)
        {
            OrderState.orders.get(pos).setRobStatus(6);
            OrderState.orders.get(pos).setRejectReason(rejectReason);
            fragment.adapter.notifyDataSetChanged();

            handler = fragment.handler;
            task = new RemoveOrderTask(this, order);
        }
        else
        {
            handler = fragment.handler;
            task = new RejectOrderTask(this, order, rejectReason);
        }
        handler.postDelayed(task, 800);
    }
}
