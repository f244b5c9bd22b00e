/*
 * Final step of the reject chain: removes the order through the fragment's removeOrder.
 */
package driver.order.list;

class RejectRemoveTask implements Runnable
{
    final RejectOrderTask task;

    RejectRemoveTask(RejectOrderTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        task.observer.fragment.removeOrder(task.order);
    }
}
