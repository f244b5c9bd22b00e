/*
 * No-argument callback signalling that the map has finished loading.
 */
package com.solvemex.map.api.maps.handler;

public interface OnMapLoadedListener {
    void onMapLoaded();
}
