/*
 * Callback that receives a new orientation value as a float.
 */
package com.solvemex.map.api.maps.handler;

public interface OrientationChangeListener {
    void onOrientationChange(float orientation);
}
