/*
 * Carries the fee breakdown of one bill through plain getters and setters: identifiers, several
 * fee values held as long, and two lists of name-and-fee lines. Nothing here computes or checks
 * totals, so whatever fills the object decides whether totalFee matches the parts. The two nested
 * line types have the same shape but are separate types, so a list of one cannot be passed to the
 * other's setter.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class PayDetailBean {

    private long billNo;
    private long modifyChangeFee;
    private long oddFee;
    private long orderNo;
    private long rebateFee;
    private long totalFee;
    /**
     * Both lists stay null until their setters are called, and the getters return the stored list
     * itself, so callers must check for null, and any change to a returned list changes this
     * object.
     */
    private List<AdditionalFeeDetailBean> additionalFeeDetail;
    private List<DetailsBean> details;

    public List<AdditionalFeeDetailBean> getAdditionalFeeDetail() {
        return additionalFeeDetail;
    }

    public long getBillNo() {
        return billNo;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public long getModifyChangeFee() {
        return modifyChangeFee;
    }

    public long getOddFee() {
        return oddFee;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getRebateFee() {
        return rebateFee;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setAdditionalFeeDetail(List<AdditionalFeeDetailBean> additionalFeeDetail) {
        this.additionalFeeDetail = additionalFeeDetail;
    }

    public void setBillNo(long billNo) {
        this.billNo = billNo;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setModifyChangeFee(long modifyChangeFee) {
        this.modifyChangeFee = modifyChangeFee;
    }

    public void setOddFee(long oddFee) {
        this.oddFee = oddFee;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setRebateFee(long rebateFee) {
        this.rebateFee = rebateFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    public static class AdditionalFeeDetailBean {

        private long fee;
        private String name;

        public long getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public void setFee(long fee) {
            this.fee = fee;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same two fields as AdditionalFeeDetailBean, but this type is used only for the details list.
     */
    public static class DetailsBean {

        private long fee;
        private String name;

        public long getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public void setFee(long fee) {
            this.fee = fee;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
