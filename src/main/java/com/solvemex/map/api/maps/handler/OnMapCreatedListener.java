/*
 * No-argument callback signalling that the map has been created.
 */
package com.solvemex.map.api.maps.handler;

public interface OnMapCreatedListener {
    void onMapCreated();
}
