/*
 * Last step of the timeout chain: removes the order through the fragment's removeOrder.
 */
package driver.order.list;

class TimeoutRemoveTask implements Runnable
{
    final TimeoutOrderTask task;

    TimeoutRemoveTask(TimeoutOrderTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.removeOrder(task.order);
    }
}
