/*
 * Stores nothing; the class itself is the only information an instance holds.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusShowDialog {

    /**
     * 展示dialog
     */
    public EventBusShowDialog() {
    }
}
