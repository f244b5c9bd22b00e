/*
 * Callback that receives a raw MotionEvent and returns a boolean.
 */
package com.solvemex.map.api.maps.handler;

import android.view.MotionEvent;

public interface OnTouchHandler {
    boolean onTouch(MotionEvent motionEvent);
}
