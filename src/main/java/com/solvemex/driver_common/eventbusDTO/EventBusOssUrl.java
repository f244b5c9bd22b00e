/*
 * Pairs an order number with a url string, both set by the constructor and replaceable by setters;
 * the string is stored as given, null included.
 */
package com.solvemex.driver_common.eventbusDTO;

/***
 * 描述:订单对应的OSS地址
 */

public class EventBusOssUrl {
    private long orderNo;
    private String url;

    public EventBusOssUrl(long orderNo, String url) {
        this.orderNo = orderNo;
        this.url = url;
    }


    public long getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
