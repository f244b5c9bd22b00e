/*
 * Tracks whether any of the app's activities is visible by watching resume and pause events, and
 * tells registered listeners when the app enters the foreground or background. A resume switches
 * to foreground at once. A pause only schedules a check 600 ms later and reports background if no
 * activity resumed in between. The flags and the pending runnable are shared by the lifecycle
 * callbacks and the Handler, which uses the Looper of the thread that constructed the instance.
 */
package com.solvemex.driver_home.module.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks{

    private static ForegroundCallbacks instance;

    /**
     * inForeground is the last reported state; paused records whether the most recent event was a
     * pause.
     */
    private boolean inForeground = false, paused = true;

    private Handler handler = new Handler();

    /**
     * CopyOnWriteArrayList allows a listener to be added while a notification loop is iterating.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private Runnable pauseRunnable;

    public static ForegroundCallbacks install(Application appContext){
        if(instance == null){
            // The instance is assigned and registered in one step, so later calls return it
            // without registering again and ignore the Application they pass.
            appContext.registerActivityLifecycleCallbacks(instance = new ForegroundCallbacks());
        }
        return instance;
    }

    public void addListener(Listener listener){
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Each pause cancels the previous pending check, so only the newest one can fire.
        if(pauseRunnable != null){
            handler.removeCallbacks(pauseRunnable);
        }

        // 延迟判断，避免页面切换时误判为进入后台
        handler.postDelayed(pauseRunnable = new Runnable(){
            @Override
            public void run() {
                if(inForeground && paused){
                    inForeground = false;
                    for(Listener listener:listeners){
                        // A listener that throws is logged and skipped, so the remaining listeners
                        // are still notified.
                        try{
                            listener.onBecameBackground();
                        }catch (Exception e){
                            Log.i("ForegroundCallbacks",String.valueOf(e.getMessage()),e);
                        }
                    }
                }
            }
        },600);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Foreground listeners fire only on a background-to-foreground transition. Since
        // inForeground starts false, the first resume after install counts as one.
        boolean wasBackground = !inForeground;
        inForeground = true;

        if(pauseRunnable != null){
            handler.removeCallbacks(pauseRunnable);
        }

        if(wasBackground){
            for(Listener listener:listeners){
                try{
                    listener.onBecameForeground();
                }catch (Exception e){
                    Log.i("ForegroundCallbacks",String.valueOf(e.getMessage()),e);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    public interface Listener {
        public void onBecameForeground();
        public void onBecameBackground();
    }
}
