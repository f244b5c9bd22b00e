// Stand-in for the map SDK (com.amap.api), which cannot run here: the services' error type and result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Reported when a request lacks what it needs (no point, unknown id). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
