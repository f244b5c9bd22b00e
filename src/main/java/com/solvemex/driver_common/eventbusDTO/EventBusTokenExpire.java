package com.solvemex.driver_common.eventbusDTO;

/**
 * Posted when the server says the driver's token has expired; the home screen logs the driver out.
 */
public class EventBusTokenExpire {
}
