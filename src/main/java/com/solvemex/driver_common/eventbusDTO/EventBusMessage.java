/*
 * Immutable event that pairs a pushed message's text with an int type code, both fixed at
 * construction.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:socket 推送的消息内容及其类型
 */
public class EventBusMessage {
    private String content;
    private int type;

    public EventBusMessage(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
