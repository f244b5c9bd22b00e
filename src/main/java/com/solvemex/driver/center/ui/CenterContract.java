/*
 * Pairs an abstract presenter with the view it drives. Each presenter query returns an rx
 * Subscription the caller can unsubscribe to stop it. For each query the view offers a success
 * callback that takes an int type, and it also gives access to its host Activity.
 */
package com.solvemex.driver.center.ui;

import android.app.Activity;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import kotlin.Metadata;

import rx.Subscription;

@Metadata
public interface CenterContract {

    @Metadata
    public static abstract class Presenter extends LifecyclePresenter {
        public abstract Subscription queryCheckType(int type, long id, String value);

        public abstract Subscription queryEpidemicAuditDetail(int type, long id);
    }

    @Metadata
    public interface View extends TaggedView<Presenter> {
        Activity getActivity();

        void queryCheckTypeSuccess(int type);

        void queryEpidemicAuditDetailSuccess(int type);
    }
}
