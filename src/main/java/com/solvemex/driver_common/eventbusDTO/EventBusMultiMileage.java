/*
 * Empty class with one no-argument constructor and no fields to read.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusMultiMileage {

    public EventBusMultiMileage() {

    }
}
