/*
 * Pairs a presenter that reads and updates driver switch settings and loads order details with a
 * view that receives each outcome through a success or failure callback.
 */
package com.solvemex.driver_business.module.relay;

import android.app.Activity;

import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.Order;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface RelayContract {

    /**
     * Each query returns an Subscription built by the concrete presenter; the view receives results only
     * through the callbacks below.
     */
    abstract class Presenter extends LifecyclePresenter {
        abstract public Subscription querySwitchConfig();
        abstract public Subscription setSwitchConfig(int type, int enabled);
        /**
         * Results reach the view through getDriverOrderDetailSuccess or getDriverOrderDetailFail,
         * not through the returned Subscription.
         */
        abstract public Subscription getDriverOrderDetail(long orderId, int flag);
    }

    interface View extends TaggedView<Presenter> {

        void getDriverOrderDetailSuccess(Order order);

        /**
         * The failure callback carries an order number string and the flag, not the long id that
         * was passed to getDriverOrderDetail.
         */
        void getDriverOrderDetailFail(String orderNo, int flag);

        void querySwitchConfigSuccess(DriverSwitchConfigBean driverSwitchConfigBean);

        void querySwitchConfigFailure();

        void setSwitchConfigSuccess(int driverEnabled, int carpoolEnabled, int cityId);

        void setSwitchConfigFailure(int driverEnabled, int carpoolEnabled, String message);

        /**
         * Lets the presenter reach the hosting Activity.
         */
        Activity getActivity();
    }

}
