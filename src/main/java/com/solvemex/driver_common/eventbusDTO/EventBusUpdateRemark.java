/*
 * Holds an order number, a driver number and a remark string set only through setters, since no
 * constructor is declared; until set, the numbers read as zero and the remark as null.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 *描述:更新备注
 */

public class EventBusUpdateRemark {

    private long orderNo;// 订单号
    private long driverNo;//	司机编号
    private String operatorRemark;//	运营备注

    public long getDriverNo() {
        return driverNo;
    }

    public String getOperatorRemark() {
        return operatorRemark;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setOperatorRemark(String operatorRemark) {
        this.operatorRemark = operatorRemark;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }
}
