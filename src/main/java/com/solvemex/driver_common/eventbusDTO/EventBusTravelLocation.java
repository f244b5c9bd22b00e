/*
 * Wraps one AMapLocation reference; the constructor and setaMapLocation store it as given and
 * getaMapLocation returns that same reference, null included.
 */
package com.solvemex.driver_common.eventbusDTO;

import com.amap.api.location.AMapLocation;

public class EventBusTravelLocation {
    AMapLocation mAMapLocation;

    public EventBusTravelLocation(AMapLocation AMapLocation) {
        this.mAMapLocation = AMapLocation;
    }

    public AMapLocation getaMapLocation() {
        return mAMapLocation;
    }

    public void setaMapLocation(AMapLocation AMapLocation) {
        this.mAMapLocation = AMapLocation;
    }
}
