package com.solvemex.driver_common;

import android.app.Activity;

import com.solvemex.driver_common.utils.AppManager;

/**
 * The open activities as an instance, over AppManager.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity currentActivity() {
        return AppManager.currentActivity();
    }

    public Activity getCurrentActivity() {
        return AppManager.currentActivity();
    }

    public Activity getTopActivity() {
        return AppManager.currentActivity();
    }

    public Activity getActivity() {
        return AppManager.currentActivity();
    }

    /** The open activities while the top one is started; 0 while the app is in the background. */
    public int size() {
        Activity top = AppManager.currentActivity();
        return top instanceof androidx.lifecycle.LifecycleOwner && ((androidx.lifecycle.LifecycleOwner) top).getLifecycle()
                .getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) ? AppManager.size() : 0;
    }
}
