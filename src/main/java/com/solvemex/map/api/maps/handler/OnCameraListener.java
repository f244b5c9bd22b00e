/*
 * Callback for camera position changes and their end, each returning a boolean.
 */
package com.solvemex.map.api.maps.handler;

import com.amap.api.maps.model.CameraPosition;

public interface OnCameraListener {
    boolean onCameraChange(CameraPosition cameraPosition);

    boolean onCameraChangeFinish(CameraPosition cameraPosition);
}
