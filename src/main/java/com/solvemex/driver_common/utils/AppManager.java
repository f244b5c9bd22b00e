package com.solvemex.driver_common.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; BaseActivity adds each one on create and removes it on
 * destroy.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top, or null when none is open. */
    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getCurrentActivity() {
        return currentActivity();
    }

    public static Activity getTopActivity() {
        return currentActivity();
    }

    public static int size() {
        return activities.size();
    }

    public static void finishCurrent() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void finishCurrentActivity() {
        finishCurrent();
    }

    /**
     * Closes the screen on top and the one it was opened from, such as a destination search and
     * the destination list that opened it, so the page under them shows again.
     */
    public static void finishAll() {
        int size = activities.size();
        for (Activity activity : new ArrayList<>(activities.subList(Math.max(0, size - 2), size))) {
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public static void exitApp() {
        finishAllActivity();
    }
}
