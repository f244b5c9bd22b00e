/*
 * Serializable payment summary tied to an order: driver number, order id, status code, and the
 * count and total of unpaid items. Plain getters and setters only; primitive fields read 0 until
 * set.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class ChargePayVO implements Serializable {
    private long driverNo;
    private String orderId;
    private int status;
    /**
     * A double beside the int unPayNumber; the two are set independently and nothing here keeps
     * them consistent.
     */
    private double unPayAmount;
    private int unPayNumber;

    public long getDriverNo() {
        return this.driverNo;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getStatus() {
        return this.status;
    }

    public double getUnPayAmount() {
        return this.unPayAmount;
    }

    public int getUnPayNumber() {
        return this.unPayNumber;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnPayAmount(double unPayAmount) {
        this.unPayAmount = unPayAmount;
    }

    public void setUnPayNumber(int unPayNumber) {
        this.unPayNumber = unPayNumber;
    }
}
