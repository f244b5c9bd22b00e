/*
 * Declares no fields; an instance is identified solely by its class.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:提现成功
 */

public class EventBusWithDrawSuccess {

    public EventBusWithDrawSuccess() {

    }
}
