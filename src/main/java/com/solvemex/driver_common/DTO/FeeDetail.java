/*
 * Serializable fee breakdown for an order: named fee lines with a total, order and payment
 * identifiers, a product list, and two int flags. canExtraFeeSet and isShowRentOrderExtraFee are
 * the only read side of those flags, which have setters but no getters.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeeDetail implements Serializable {

    /**
     * Starts as an empty list, but setFeeList can replace it with null.
     */
    private List<FeeDTO> feeList = new ArrayList<>();
    private String totalFee;


    private int bizType;
    private String activityAward;//活动奖励
    private int orderType;
    private List<Integer> payType;
    private Long orderNo;
    private List<OrderProductBean> orderProductList;

    // 0不能加价，1可以加价
    private int extraFeeSet = 1;
    // 是否显示添加附加费,2显示
    private int showExtraFeeFlag;

    /**
     * True only when extraFeeSet is exactly 1. The field defaults to 1, so a bean whose flag was
     * never set allows it, while 0 or any other value returns false.
     */
    public boolean canExtraFeeSet() {
        return extraFeeSet == 1;
    }

    /**
     * True only for 2, so the default 0, or any other value such as 1, gives false.
     */
    public boolean isShowRentOrderExtraFee() {
        return showExtraFeeFlag == 2;
    }

    public String getActivityAward() {
        return activityAward;
    }

    public int getBizType() {
        return bizType;
    }

    public List<FeeDTO> getFeeList() {
        return feeList;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public List<OrderProductBean> getOrderProductList() {
        return orderProductList;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setActivityAward(String activityAward) {
        this.activityAward = activityAward;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setExtraFeeSet(int extraFeeSet) {
        this.extraFeeSet = extraFeeSet;
    }

    public void setFeeList(List<FeeDTO> feeList) {
        this.feeList = feeList;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderProductList(List<OrderProductBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }

    public void setShowExtraFeeFlag(int showExtraFeeFlag) {
        this.showExtraFeeFlag = showExtraFeeFlag;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Non-static inner class, so each FeeDTO holds a reference to an enclosing FeeDetail. It must
     * be created as feeDetail.new FeeDTO(), and serializing it also serializes that FeeDetail.
     */
    public class FeeDTO  implements Serializable{

        private String fee;
        private String feeName;

        public String getFee() {
            return fee;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }
    }
}
