/*
 * Wraps one Message2 reference passed in at construction and returns it from getMsg; no setter
 * exists.
 */
package com.solvemex.driver_common.eventbusDTO;

import app.socket.message.Message2;

/**
 * 描述:tcp消息
 */

public class EventBusTcpMsg {

    Message2 msg;

    public EventBusTcpMsg(Message2 msg) {
        this.msg = msg;
    }

    public Message2 getMsg() {
        return msg;
    }
}
