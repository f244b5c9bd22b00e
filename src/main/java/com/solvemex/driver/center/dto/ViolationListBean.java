/*
 * Holds one page of a list response: a list of ListDTO rows plus the paging values cursor,
 * hasNext, pageNum, pageSize and total. Every member is a plain field whose getter and setter
 * store and return the value unchanged, with no validation, defaults or derived values. All fields
 * are reference types, so anything never set reads back as null. The nested ListDTO row type is
 * Serializable while the outer page class is not, so only rows can go through Java serialization
 * on their own.
 */
package com.solvemex.driver.center.dto;

import java.io.Serializable;
import java.util.List;

import kotlin.Metadata;

@Metadata
public final class ViolationListBean {
    /**
     * Typed as Object, so the stored value comes back uncast, and callers must check its runtime
     * type before treating it as a number or a string.
     */
    private Object cursor;
    /**
     * This is an Object rather than a Boolean, so a test such as Boolean.TRUE.equals(getHasNext())
     * is needed; casting straight to Boolean throws ClassCastException if another type was stored.
     */
    private Object hasNext;
    /**
     * Stored by reference: getList returns the same list object that was passed to setList, so
     * changes made through either reference are seen by both.
     */
    private List<ListDTO> list;
    /**
     * Boxed Integer, as are pageSize and total: unboxing any of them into an int while it is still
     * null throws NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * Nothing ties total to the size of list or to pageNum times pageSize; each of the three is
     * kept exactly as set.
     */
    private Integer total;

    public final Object getCursor() {
        return this.cursor;
    }

    public final Object getHasNext() {
        return this.hasNext;
    }

    /**
     * Returns null, not an empty list, when no list has been set, so iterate only after a null
     * check.
     */
    public final List<ListDTO> getList() {
        return this.list;
    }

    public final Integer getPageNum() {
        return this.pageNum;
    }

    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCursor(Object cursor) {
        this.cursor = cursor;
    }

    public final void setHasNext(Object hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * No copy is made and null is accepted, replacing any earlier list.
     */
    public final void setList(List<ListDTO> list) {
        this.list = list;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    @Metadata
    public static final class ListDTO implements Serializable {
        /**
         * The amount-like fields do not share a type: this one is Long, most others are Integer,
         * commissionPercent is Double and otherAmount is a String, so arithmetic across them needs
         * explicit conversion first.
         */
        private Long availableAmount;
        private Integer bridgeFee;
        private Integer commissionAmount;
        private Double commissionPercent;
        private Long companyNo;
        private String costCityCode;
        private Long customerNo;
        private Integer deductAmount;
        private Long driverNo;
        private String endSimpleName;
        private String extOrderId;
        private String freezeNo;
        private String freezeReason;
        private Integer freezeStatus;
        /**
         * freezeTime, unfreezeTime and useTime are Long values kept as given; nothing here
         * converts them or checks their order.
         */
        private Long freezeTime;
        private String freezeType;
        private Integer highFee;
        /**
         * Declared as Object, so serializing a row succeeds only if this holds null or a
         * Serializable value; anything else makes writeObject throw NotSerializableException.
         */
        private Object leaseNo;
        private Long orderNo;
        private Integer orderStatus;
        private Integer orderType;
        private Integer origin;
        private Integer originDetail;
        /**
         * Kept as text, unlike the numeric fee fields, so any parsing into a number is left to the
         * caller and can fail on non-numeric content.
         */
        private String otherAmount;
        private Integer otherFee;
        private Integer owner;
        private Integer parkingFee;
        private Integer riskFlag;
        private Integer serviceType;
        private String startSimpleName;
        private Integer totalAmount;
        private String unfreezeReason;
        private Long unfreezeTime;
        private Integer unfreezeType;
        private Long useTime;

        public final Long getAvailableAmount() {
            return this.availableAmount;
        }

        public final Integer getBridgeFee() {
            return this.bridgeFee;
        }

        public final Integer getCommissionAmount() {
            return this.commissionAmount;
        }

        public final Double getCommissionPercent() {
            return this.commissionPercent;
        }

        public final Long getCompanyNo() {
            return this.companyNo;
        }

        public final String getCostCityCode() {
            return this.costCityCode;
        }

        public final Long getCustomerNo() {
            return this.customerNo;
        }

        public final Integer getDeductAmount() {
            return this.deductAmount;
        }

        public final Long getDriverNo() {
            return this.driverNo;
        }

        public final String getEndSimpleName() {
            return this.endSimpleName;
        }

        public final String getExtOrderId() {
            return this.extOrderId;
        }

        public final String getFreezeNo() {
            return this.freezeNo;
        }

        public final String getFreezeReason() {
            return this.freezeReason;
        }

        public final Integer getFreezeStatus() {
            return this.freezeStatus;
        }

        public final Long getFreezeTime() {
            return this.freezeTime;
        }

        public final String getFreezeType() {
            return this.freezeType;
        }

        public final Integer getHighFee() {
            return this.highFee;
        }

        public final Object getLeaseNo() {
            return this.leaseNo;
        }

        /**
         * Like every getter here it returns a boxed value, so comparing two order numbers with ==
         * compares Long references rather than values; use equals.
         */
        public final Long getOrderNo() {
            return this.orderNo;
        }

        public final Integer getOrderStatus() {
            return this.orderStatus;
        }

        public final Integer getOrderType() {
            return this.orderType;
        }

        public final Integer getOrigin() {
            return this.origin;
        }

        public final Integer getOriginDetail() {
            return this.originDetail;
        }

        public final String getOtherAmount() {
            return this.otherAmount;
        }

        public final Integer getOtherFee() {
            return this.otherFee;
        }

        public final Integer getOwner() {
            return this.owner;
        }

        public final Integer getParkingFee() {
            return this.parkingFee;
        }

        public final Integer getRiskFlag() {
            return this.riskFlag;
        }

        public final Integer getServiceType() {
            return this.serviceType;
        }

        public final String getStartSimpleName() {
            return this.startSimpleName;
        }

        public final Integer getTotalAmount() {
            return this.totalAmount;
        }

        public final String getUnfreezeReason() {
            return this.unfreezeReason;
        }

        public final Long getUnfreezeTime() {
            return this.unfreezeTime;
        }

        public final Integer getUnfreezeType() {
            return this.unfreezeType;
        }

        public final Long getUseTime() {
            return this.useTime;
        }

        public final void setAvailableAmount(Long availableAmount) {
            this.availableAmount = availableAmount;
        }

        public final void setBridgeFee(Integer bridgeFee) {
            this.bridgeFee = bridgeFee;
        }

        public final void setCommissionAmount(Integer commissionAmount) {
            this.commissionAmount = commissionAmount;
        }

        public final void setCommissionPercent(Double commissionPercent) {
            this.commissionPercent = commissionPercent;
        }

        public final void setCompanyNo(Long companyNo) {
            this.companyNo = companyNo;
        }

        public final void setCostCityCode(String costCityCode) {
            this.costCityCode = costCityCode;
        }

        public final void setCustomerNo(Long customerNo) {
            this.customerNo = customerNo;
        }

        public final void setDeductAmount(Integer deductAmount) {
            this.deductAmount = deductAmount;
        }

        public final void setDriverNo(Long driverNo) {
            this.driverNo = driverNo;
        }

        public final void setEndSimpleName(String endSimpleName) {
            this.endSimpleName = endSimpleName;
        }

        public final void setExtOrderId(String extOrderId) {
            this.extOrderId = extOrderId;
        }

        public final void setFreezeNo(String freezeNo) {
            this.freezeNo = freezeNo;
        }

        public final void setFreezeReason(String freezeReason) {
            this.freezeReason = freezeReason;
        }

        public final void setFreezeStatus(Integer freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public final void setFreezeTime(Long freezeTime) {
            this.freezeTime = freezeTime;
        }

        public final void setFreezeType(String freezeType) {
            this.freezeType = freezeType;
        }

        public final void setHighFee(Integer highFee) {
            this.highFee = highFee;
        }

        /**
         * Accepts any object, so whether a row can be serialized depends on what is stored here.
         */
        public final void setLeaseNo(Object leaseNo) {
            this.leaseNo = leaseNo;
        }

        public final void setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
        }

        public final void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public final void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public final void setOrigin(Integer origin) {
            this.origin = origin;
        }

        public final void setOriginDetail(Integer originDetail) {
            this.originDetail = originDetail;
        }

        public final void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public final void setOtherFee(Integer otherFee) {
            this.otherFee = otherFee;
        }

        public final void setOwner(Integer owner) {
            this.owner = owner;
        }

        public final void setParkingFee(Integer parkingFee) {
            this.parkingFee = parkingFee;
        }

        public final void setRiskFlag(Integer riskFlag) {
            this.riskFlag = riskFlag;
        }

        public final void setServiceType(Integer serviceType) {
            this.serviceType = serviceType;
        }

        public final void setStartSimpleName(String startSimpleName) {
            this.startSimpleName = startSimpleName;
        }

        public final void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }

        public final void setUnfreezeReason(String unfreezeReason) {
            this.unfreezeReason = unfreezeReason;
        }

        public final void setUnfreezeTime(Long unfreezeTime) {
            this.unfreezeTime = unfreezeTime;
        }

        public final void setUnfreezeType(Integer unfreezeType) {
            this.unfreezeType = unfreezeType;
        }

        public final void setUseTime(Long useTime) {
            this.useTime = useTime;
        }
    }
}
