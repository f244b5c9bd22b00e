/*
 * Holds one boolean read by isGetOnline; its initializer of true never survives, since the only
 * constructor overwrites it with the argument.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:司机上线
 */

public class EventBusGetOnline {

    boolean mGetOnline = true;

    public EventBusGetOnline(boolean isGetOnline){
        this.mGetOnline = isGetOnline;
    }

    public boolean isGetOnline() {
        return mGetOnline;
    }


    public void setGetOnline(boolean getOnline) {
        this.mGetOnline = getOnline;
    }

}
