/*
 * Serializable point record with an order number, lt and lg values, speed, accuracy and a
 * createtime long, with a getter and setter per field.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances fail to read.
 */
public class MidPoint implements Serializable {

    private long orderNo;

    private double lt;

    private double lg;

    private float speed;

    private float accuracy;

    private long createtime;


    public MidPoint() {
        super();
    }

    public long getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public double getLt() {
        return this.lt;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }


    public double getLg() {
        return this.lg;
    }

    public void setLg(double lg) {
        this.lg = lg;
    }


    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }


    public float getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }


    public long getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

}
