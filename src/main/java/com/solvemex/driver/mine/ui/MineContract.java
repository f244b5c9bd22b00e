/*
 * Pairs one driver-side Presenter with two views that share it. View receives driver info and a
 * switch-config success signal, and CancellationView receives an uploaded image path and the
 * logoff result. Every presenter request returns an RxJava Subscription, the views declare only
 * success callbacks, and both views expose their Activity.
 */
package com.solvemex.driver.mine.ui;

import android.app.Activity;

import com.solvemex.driver_common.DTO.DriverInfoBean;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import java.io.File;

import rx.Subscription;

public interface MineContract {
    // 司机端
    abstract class Presenter extends LifecyclePresenter {
        public abstract Subscription upLoadImage(File file);

        public abstract Subscription queryDriverInfo();

        public abstract Subscription driverLogoff(String driverName, String identityNo);

        public abstract Subscription querySwitchConfig();
    }

    interface View extends TaggedView<Presenter> {

        Activity getActivity();

        void queryDriverInfoSuccess(DriverInfoBean result);

        void querySwitchConfigSuccenss();
    }

    interface CancellationView extends TaggedView<Presenter> {

        Activity getActivity();

        void upLoadImageSuccess(String path);

        void driverLogoffSuccess();
    }
}
