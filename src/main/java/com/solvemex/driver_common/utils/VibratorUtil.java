/*
 * Lazily created single instance holding the system Vibrator service, looked up through the
 * application context. Only cancelVibrate is offered.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibratorUtil {

    private static Vibrator vibrator;
    private static VibratorUtil instance;

    private VibratorUtil(Context context){
        // The Vibrator is kept in a static field; the context passed in is used only for this
        // lookup.
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The context matters only on the first call, and later calls return the same instance.
     */
    public static VibratorUtil getInstance(Context context){
        if(instance == null){
            instance = new VibratorUtil(context);
        }
        return instance;
    }

    /**
     * 停止震动
     */
    public void cancelVibrate(){
        vibrator.cancel();
    }


}
