/*
 * Callback receiving an address, a coordinate and an integer result code, returning a boolean.
 */
package com.solvemex.map.api.maps.handler;

import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;

public interface OnRegeoListener {
    boolean onRegeocodeSearched(DaimlerAddressInfo daimlerAddressInfo, DaimlerLatLng daimlerLatLng, int resultCode);
}
