/*
 * A serializable receiver stop of a delivery order, holding a relation number, address text and
 * detail, latitude in endLt and longitude in endLg, the receiver's name and phone, and two status
 * integers, all through plain accessors.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class AideReceiver implements Serializable {

    /**
     * Primitive long, so it reads 0 when the data never set it.
     */
    private long destinationNo;  //关系id
    /**
     * destinationStatus and status are independent fields; setting one leaves the other unchanged.
     */
    private int destinationStatus;//订单地址状态
    private String endLocation;  //收货人地址
    private String endLocationDetail;  //收货人详细地址
    /**
     * Both coordinates are primitive doubles and read 0.0 when never set.
     */
    private double endLt;       //纬度
    private double endLg;       //经度
    private String whoTel;      //收货人电话
    private String whoName;     //收货人姓名
    private int status;//小状态

    public long getDestinationNo() {
        return destinationNo;
    }

    public void setDestinationNo(long destinationNo) {
        this.destinationNo = destinationNo;
    }

    public int getDestinationStatus() {
        return destinationStatus;
    }

    public void setDestinationStatus(int destinationStatus) {
        this.destinationStatus = destinationStatus;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getEndLocationDetail() {
        return endLocationDetail;
    }

    public void setEndLocationDetail(String endLocationDetail) {
        this.endLocationDetail = endLocationDetail;
    }

    public double getEndLt() {
        return endLt;
    }

    public void setEndLt(double endLt) {
        this.endLt = endLt;
    }

    public double getEndLg() {
        return endLg;
    }

    public void setEndLg(double endLg) {
        this.endLg = endLg;
    }

    public String getWhoTel() {
        return whoTel;
    }

    public void setWhoTel(String whoTel) {
        this.whoTel = whoTel;
    }

    public String getWhoName() {
        return whoName;
    }

    public void setWhoName(String whoName) {
        this.whoName = whoName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
