/*
 * Adapts AMap location callbacks to the library's LocationListener by passing along the AMap error
 * code and the result converted by AddressInfoCopyUtils.transform.
 */
package com.solvemex.map.api.location.gaode;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.solvemex.map.api.amaputils.AddressInfoCopyUtils;
import com.solvemex.map.api.location.LocationListener;

public class GaodeLocationListener implements AMapLocationListener {
    private LocationListener listener;

    public GaodeLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        int errorCode = aMapLocation.getErrorCode();
        // The conversion runs whatever the error code is, so the receiver must check errorCode.
        listener.onLocationListener(errorCode, AddressInfoCopyUtils.transform(aMapLocation));
    }
}
