/*
 * Serializable snapshot of a charge in progress: a percentage, the amount charged so far, an
 * integer cost, a type code, and an id plus an order id. Only accessors exist; no field is
 * computed from another, so chargePercent and haveCharged are whatever the caller sets.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class ChargingInfo implements Serializable {
    private double chargePercent;
    private int chargeType;
    /**
     * Integer, unlike the double fields beside it, so fractional values cannot be stored here.
     */
    private int costMoney;
    private double haveCharged;
    private String id;
    private String orderId;

    public double getChargePercent() {
        return this.chargePercent;
    }

    public int getChargeType() {
        return this.chargeType;
    }

    public int getCostMoney() {
        return this.costMoney;
    }

    public double getHaveCharged() {
        return this.haveCharged;
    }

    public String getId() {
        return this.id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setChargePercent(double chargePercent) {
        this.chargePercent = chargePercent;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCostMoney(int costMoney) {
        this.costMoney = costMoney;
    }

    public void setHaveCharged(double haveCharged) {
        this.haveCharged = haveCharged;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
