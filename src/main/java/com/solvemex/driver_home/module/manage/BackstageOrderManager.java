/*
 * Holds one pending order action recorded while the app is in the background and replays it when
 * the app returns to the foreground. register adds a ForegroundCallbacks listener that posts an
 * EventBusFrontBackSwitch on every switch. If status is not ORDER_DEFAULT, the listener acts on
 * the data stored for that status and then resets it. Callers must pair a status with its setter:
 * cancel and reassign read the Intent, the real-time case reads the event and the reservation case
 * reads the order. Only the latest status is kept, so a second call before returning overwrites
 * the first.
 */
package com.solvemex.driver_home.module.manage;

import android.app.Application;
import android.content.Intent;

import app.socket.message.Message2;

import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.eventbusDTO.EventBusFrontBackSwitch;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RouteNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理处于后台弹出订单取消提示单例
 */
public class BackstageOrderManager {

    private static BackstageOrderManager instance;

    /*回到前台时要执行的事务，执行后回复到ORDER_DEFAULT*/
    private BackstageOrderStatusEnum status = BackstageOrderStatusEnum.ORDER_DEFAULT;

    private Intent intent;

    private Message2 eventData;

    private Order order;

    /**
     * Double-checked lazy creation; all callers share one manager and its pending state.
     */
    public static BackstageOrderManager getInstance(){
        if (instance == null){
            synchronized (BackstageOrderManager.class){
                if (instance == null){
                    instance = new BackstageOrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Installs ForegroundCallbacks on the application if it is not yet installed, then listens for
     * foreground and background switches.
     */
    public void register(Application application){
        ForegroundCallbacks.install(application).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                EventBus.getDefault().post(new EventBusFrontBackSwitch(true));
                if(status != BackstageOrderStatusEnum.ORDER_DEFAULT){
                    switch (status){
                        case ORDER_CANCEL:
                            // When an extra is missing from the stored Intent, the defaults are
                            // biz type 1, order number 0, status 1 and a null time.
                            int orderbiztype = intent.getIntExtra("order_biz_type_key",1);
                            long orderno = intent.getLongExtra("order_no_key",0L);
                            int orderstatus = intent.getIntExtra("order_status", 1);
                            String time = intent.getStringExtra("time");
                            // Opens the cancellation screen on top of whichever activity is
                            // current at the moment of return.
                            RouteNavigator.navigateToOrderCancel(AppManager.getCurrentActivity(),orderno,orderbiztype,orderstatus,time);
                            break;
                        case ORDER_ASSIGN:
                            int orderbiztype2 = intent.getIntExtra("order_biz_type_key",1);
                            long orderno2 = intent.getLongExtra("order_no_key",0L);
                            int orderstatus2 = intent.getIntExtra("order_status", 1);
                            String time2 = intent.getStringExtra("time");
                            // Reads the same extras as the cancel case but routes to the
                            // reassign-cancel screen.
                            RouteNavigator.navigateToOrderAssignCancel(AppManager.getCurrentActivity(),orderno2,orderbiztype2,orderstatus2,time2);
                            break;
                        case ORDER_REAL:
                            // Re-posts the stored real-time order message so that subscribers
                            // handle it now that the app is visible.
                            EventBus.getDefault().post(new EventBusOrder(eventData));
                            break;
                        case ORDER_RESERVE:
                            DialogUtils.showOrderDialog(AppManager.getCurrentActivity(),order);
                            break;
                        default:
                            break;
                    }
                // Resetting to ORDER_DEFAULT makes the action run once. eventData and order keep
                // their values but are read again only after a new status is set.
                setStatusAndIntent(BackstageOrderStatusEnum.ORDER_DEFAULT,null);
                }

            }

            @Override
            public void onBecameBackground() {
                EventBus.getDefault().post(new EventBusFrontBackSwitch(false));
            }

        });
    }

    /**
     * Each setter overwrites status and its own field, and leaves the fields of the other setters
     * untouched.
     */
    public void setStatusAndIntent(BackstageOrderStatusEnum status, Intent intent){
        this.status = status;
        this.intent = intent;
    }

    public void setStatusAndEvent(BackstageOrderStatusEnum status, Message2 event){
        this.status = status;
        this.eventData = event;
    }

    public void setStatusAndOrder(BackstageOrderStatusEnum status, Order Order){
        this.status = status;
        this.order = Order;
    }

}
