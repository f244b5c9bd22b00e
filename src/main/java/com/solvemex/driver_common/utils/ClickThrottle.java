/*
 * App-wide 500 ms throttle: returns true within 500 ms of the last accepted call, else records the
 * time and returns false.
 */
package com.solvemex.driver_common.utils;

public class ClickThrottle {

    private static long lastActionTime = 0;

    public static synchronized boolean isThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastActionTime < 500) {
            return true;
        }
        lastActionTime = currentTime;
        return false;
    }
}
