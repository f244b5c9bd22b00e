/*
 * A serializable delivery order that adds customer and goods details, sender contact and pick-up
 * coordinates, receiver stops and a sub-status to Order, through plain accessors. Java
 * serialization writes inherited Order fields only if Order is itself serializable. The
 * order-level status and each receiver's own status are separate values with no link kept between
 * them.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class AideOrder extends Order implements Serializable {
    private int customerType;//客户类型
    private double estimateFee;//预估费用
    private int goodsType;//物品类型
    private String senderName;//发货人姓名
    private String senderPhone;//发货人电话
    private String senderPhoto;//发货人图像
    private String senderAddress;//发货地址
    private String senderDetailAddress;//发货地址备注
    /**
     * Defaults to 0 so an order without pick-up coordinates reads as (0, 0) rather than failing.
     */
    private double startLat = 0;//发货地纬度
    private double startLng = 0;//发货地经度
    /**
     * Null until set; getDestinations returns this same list, so changes through it alter the
     * order.
     */
    private List<AideReceiver> destinations;//目的地
    private int status;//订单小状态
    /**
     * Starts as an empty string so a never-set name reads as "" rather than null, while
     * goodsDetail has no default and can be null.
     */
    private String goodsName = "";  //  取货物品名称
    private String goodsDetail; //取货物品备注
    /**
     * Starts at 1 and changes only through setAddressStep, which accepts any value without bounds
     * checks.
     */
    private int addressStep = 1; //地址步骤

    public int getAddressStep() {
        return addressStep;
    }

    public void setAddressStep(int addressStep) {
        this.addressStep = addressStep;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public List<AideReceiver> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<AideReceiver> destinations) {
        this.destinations = destinations;
    }

    public double getEstimateFee() {
        return estimateFee;
    }

    public void setEstimateFee(double estimateFee) {
        this.estimateFee = estimateFee;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public String getSenderDetailAddress() {
        return senderDetailAddress;
    }

    public void setSenderDetailAddress(String senderDetailAddress) {
        this.senderDetailAddress = senderDetailAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
