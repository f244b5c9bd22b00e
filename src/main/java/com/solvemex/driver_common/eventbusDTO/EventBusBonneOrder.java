/*
 * Carries one public boolean flag, set by the constructor and open to direct field access.
 */
package com.solvemex.driver_common.eventbusDTO;

import java.io.Serializable;

public class EventBusBonneOrder implements Serializable{

    public boolean needRefresh;

    public EventBusBonneOrder(boolean needRefresh){
        this.needRefresh = needRefresh;
    }
}
