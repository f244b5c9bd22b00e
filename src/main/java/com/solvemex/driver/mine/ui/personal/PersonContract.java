/*
 * Presenter and view contract for the personal screen. It has three requests, each returning a
 * Subscription, and view callbacks named after them; the logoff precheck and the insurance lookup
 * each have a success path and a failure path.
 */
package com.solvemex.driver.mine.ui.personal;

import android.app.Activity;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface PersonContract {
    abstract class Presenter extends LifecyclePresenter {

        public abstract Subscription preCheckDriverLogoff();

        public abstract Subscription getCarInsuranceByCarNumber(String carNumber);

        public abstract Subscription driverLoginOut();

    }

    interface View extends TaggedView<Presenter> {
        Activity getActivity();

        void preCheckDriverLogoffSuccess();

        void preCheckDriverLogoffFail(String errorMsg);

        void insuranceInfoFail(int status);

        void setInsuranceInfo();

        void out();
    }
}
