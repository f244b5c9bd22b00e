/*
 * Immutable wrapper around one raw fee message string; parsing is left to the subscriber.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:行程中的服务费用消息（socket 推送的 JSON 原文）
 */
public class EventBusTravelServiceFee {
    private String content;

    public EventBusTravelServiceFee(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
