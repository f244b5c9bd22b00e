/*
 * Holds nothing; only the class identity of an instance carries meaning.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:导航偏离
 */

public class EventBusNaviYaw {

    public EventBusNaviYaw() {

    }
}
