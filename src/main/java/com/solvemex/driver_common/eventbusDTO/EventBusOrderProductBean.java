/*
 * Holds an order number, an int type and a content string with no constructor declared, so the
 * default one leaves them at zero and null until the setters run.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:运营提示语
 */

public class EventBusOrderProductBean {

    private long orderNo;
    private int operatorType;// 提示类别
    private String content;//提示语内容

    public String getContent() {
        return content;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }
}
