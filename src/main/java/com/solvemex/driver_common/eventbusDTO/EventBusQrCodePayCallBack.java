/*
 * Pairs an order number with a payment amount held as a double, so a decimal amount such as 0.1 is
 * kept as the nearest binary value rather than exactly.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:扫码支付的EventBus
 */

public class EventBusQrCodePayCallBack {
    private long orderNo;
    private double payMoney;


    public EventBusQrCodePayCallBack(long orderNo, double payMoney) {
        this.orderNo = orderNo;
        this.payMoney = payMoney;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
