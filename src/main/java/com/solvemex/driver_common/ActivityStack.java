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

    public int size() {
        return AppManager.size();
    }
}
