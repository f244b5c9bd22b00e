/*
 * Wraps one Message2 reference given at construction; getMsg returns it and nothing replaces it.
 */
package com.solvemex.driver_common.eventbusDTO;

import app.socket.message.Message2;

public class EventBusOrder {
    Message2 msg;

    public EventBusOrder(Message2 msg) {
        this.msg = msg;
    }

    public Message2 getMsg() {
        return msg;
    }
}
