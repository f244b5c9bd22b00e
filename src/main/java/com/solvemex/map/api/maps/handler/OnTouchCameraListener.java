/*
 * Callback pair for touch-driven camera changes and their end, each returning a boolean.
 */
package com.solvemex.map.api.maps.handler;

import com.amap.api.maps.model.CameraPosition;

public interface OnTouchCameraListener {
    boolean onTouchCameraChange(CameraPosition cameraPosition);

    boolean onTouchCameraChangeFinish(CameraPosition cameraPosition);
}
