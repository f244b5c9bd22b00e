package com.solvemex.driver_common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first: every activity of the app is added on create and removed
 * on destroy (BaseActivity also adds and removes its own).
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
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
