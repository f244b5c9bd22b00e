/*
 * Holds one page of results as returned by CenterAPI.queryDriverRemoteList inside BaseEntity: the
 * items plus the paging numbers pageNum, pageSize and total. Each item in list pairs an
 * OrderInfoAndFeeDTODTO with a ResponseDTO. Every field is a nullable boxed value or reference
 * with a plain getter and setter and no validation, so a value that is never set stays null.
 * Callers must check for null before unboxing, since auto-unboxing null throws
 * NullPointerException. The item classes implement Serializable, but this page class does not.
 */
package com.solvemex.driver.center.dto;

import java.io.Serializable;
import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata
public final class AppealListBean {
    /**
     * These are the items of this page, kept as given. Null and an empty list are different
     * states, and callers need to handle both.
     */
    @Nullable
    private List<ListDTO> list;

    /**
     * The paging numbers are stored as received. Nothing here checks them against each other or
     * against the size of list.
     */
    @Nullable
    private Integer pageNum;

    @Nullable
    private Integer pageSize;

    /**
     * total is held apart from the size of list, and nothing here compares them. A page of 10
     * items can report any total.
     */
    @Nullable
    private Integer total;

    /**
     * getList returns this same list object, not a copy, so changes made through it show up in the
     * bean.
     */
    @Nullable
    public final List<ListDTO> getList() {
        return this.list;
    }

    @Nullable
    public final Integer getPageNum() {
        return this.pageNum;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final Integer getTotal() {
        return this.total;
    }

    /**
     * setList keeps the caller's list reference without copying, so later changes to that list
     * also change this page.
     */
    public final void setList(@Nullable List<ListDTO> list) {
        this.list = list;
    }

    public final void setPageNum(@Nullable Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(@Nullable Integer total) {
        this.total = total;
    }

    /**
     * One item of the page. Serializable lets an item travel through Java serialization, for
     * example as an Intent extra, but only if both nested objects and their contents serialize
     * too. No serialVersionUID is declared, so a default one is computed from the class shape and
     * changes whenever fields change.
     */
    @Metadata
    public static final class ListDTO implements Serializable{

        /**
         * The two parts are optional independently of each other. An item may carry one without
         * the other, so each needs its own null check.
         */
        @Nullable
        private OrderInfoAndFeeDTODTO orderInfoAndFeeDTO;

        @Nullable
        private ResponseDTO response;

        @Nullable
        public final OrderInfoAndFeeDTODTO getOrderInfoAndFeeDTO() {
            return this.orderInfoAndFeeDTO;
        }

        @Nullable
        public final ResponseDTO getResponse() {
            return this.response;
        }

        public final void setOrderInfoAndFeeDTO(@Nullable OrderInfoAndFeeDTODTO orderInfoAndFeeDTO) {
            this.orderInfoAndFeeDTO = orderInfoAndFeeDTO;
        }

        public final void setResponse(@Nullable ResponseDTO response) {
            this.response = response;
        }

        /**
         * Flat holder of order and fee values, with widths that differ by field. availableAmount,
         * companyNo, customerNo, driverNo, orderNo and useTime are Long; the fee, amount, status
         * and type fields are Integer; commissionPercent is Double. Storing a Long field in an int
         * needs an explicit narrowing cast, which drops high bits.
         */
        @Metadata
        public static final class OrderInfoAndFeeDTODTO implements Serializable{

            @Nullable
            private Long availableAmount;

            @Nullable
            private Integer bridgeFee;

            @Nullable
            private Integer commissionAmount;

            /**
             * This is the only floating-point field, so it can hold fractions that the Integer
             * amounts cannot. Nothing here derives it from commissionAmount or the reverse.
             */
            @Nullable
            private Double commissionPercent;

            @Nullable
            private Long companyNo;

            @Nullable
            private String costCityCode;

            @Nullable
            private Long customerNo;

            @Nullable
            private Integer deductAmount;

            @Nullable
            private Long driverNo;

            @Nullable
            private String endSimpleName;

            /**
             * extOrderId is a String while orderNo here is a Long. They are separate fields, and
             * neither is derived from the other in this class.
             */
            @Nullable
            private String extOrderId;

            @Nullable
            private Integer freezeStatus;

            @Nullable
            private Integer highFee;

            /**
             * This orderNo is a Long, whereas ResponseDTO keeps its orderNo as a String.
             * Long.equals against a String is always false, so matching the two needs a conversion
             * first.
             */
            @Nullable
            private Long orderNo;

            @Nullable
            private Integer orderStatus;

            @Nullable
            private Integer orderType;

            @Nullable
            private Integer origin;

            @Nullable
            private Integer originDetail;

            /**
             * otherAmount is a String, unlike otherFee and the other amounts, which are Integer.
             * Arithmetic with it needs parsing first, and parsing fails with NumberFormatException
             * on text that is not a number.
             */
            @Nullable
            private String otherAmount;

            @Nullable
            private Integer otherFee;

            @Nullable
            private Integer owner;

            @Nullable
            private Integer parkingFee;

            @Nullable
            private Integer riskFlag;

            @Nullable
            private Integer serviceType;

            @Nullable
            private String startSimpleName;

            @Nullable
            private Integer totalAmount;

            @Nullable
            private Integer unfreezeType;

            /**
             * useTime also appears in ResponseDTO with the same Long type. The two are filled
             * separately, and nothing here keeps them equal.
             */
            @Nullable
            private Long useTime;
            /**
             * Getters return the stored boxed value or null unchanged. For example, int fee =
             * getBridgeFee() throws NullPointerException when the value was never set.
             */
            @Nullable
            public final Long getAvailableAmount() {
                return this.availableAmount;
            }

            @Nullable
            public final Integer getBridgeFee() {
                return this.bridgeFee;
            }

            @Nullable
            public final Integer getCommissionAmount() {
                return this.commissionAmount;
            }

            @Nullable
            public final Double getCommissionPercent() {
                return this.commissionPercent;
            }

            @Nullable
            public final Long getCompanyNo() {
                return this.companyNo;
            }

            @Nullable
            public final String getCostCityCode() {
                return this.costCityCode;
            }

            @Nullable
            public final Long getCustomerNo() {
                return this.customerNo;
            }

            @Nullable
            public final Integer getDeductAmount() {
                return this.deductAmount;
            }

            @Nullable
            public final Long getDriverNo() {
                return this.driverNo;
            }

            @Nullable
            public final String getEndSimpleName() {
                return this.endSimpleName;
            }

            @Nullable
            public final String getExtOrderId() {
                return this.extOrderId;
            }

            @Nullable
            public final Integer getFreezeStatus() {
                return this.freezeStatus;
            }

            @Nullable
            public final Integer getHighFee() {
                return this.highFee;
            }

            @Nullable
            public final Long getOrderNo() {
                return this.orderNo;
            }

            @Nullable
            public final Integer getOrderStatus() {
                return this.orderStatus;
            }

            @Nullable
            public final Integer getOrderType() {
                return this.orderType;
            }

            @Nullable
            public final Integer getOrigin() {
                return this.origin;
            }

            @Nullable
            public final Integer getOriginDetail() {
                return this.originDetail;
            }

            @Nullable
            public final String getOtherAmount() {
                return this.otherAmount;
            }

            @Nullable
            public final Integer getOtherFee() {
                return this.otherFee;
            }

            @Nullable
            public final Integer getOwner() {
                return this.owner;
            }

            @Nullable
            public final Integer getParkingFee() {
                return this.parkingFee;
            }

            @Nullable
            public final Integer getRiskFlag() {
                return this.riskFlag;
            }

            @Nullable
            public final Integer getServiceType() {
                return this.serviceType;
            }

            @Nullable
            public final String getStartSimpleName() {
                return this.startSimpleName;
            }

            @Nullable
            public final Integer getTotalAmount() {
                return this.totalAmount;
            }

            @Nullable
            public final Integer getUnfreezeType() {
                return this.unfreezeType;
            }

            @Nullable
            public final Long getUseTime() {
                return this.useTime;
            }

            /**
             * Setters store the argument as given, null included, with no range or sign check. A
             * negative amount is kept as it is.
             */
            public final void setAvailableAmount(@Nullable Long availableAmount) {
                this.availableAmount = availableAmount;
            }

            public final void setBridgeFee(@Nullable Integer bridgeFee) {
                this.bridgeFee = bridgeFee;
            }

            public final void setCommissionAmount(@Nullable Integer commissionAmount) {
                this.commissionAmount = commissionAmount;
            }

            public final void setCommissionPercent(@Nullable Double commissionPercent) {
                this.commissionPercent = commissionPercent;
            }

            public final void setCompanyNo(@Nullable Long companyNo) {
                this.companyNo = companyNo;
            }

            public final void setCostCityCode(@Nullable String costCityCode) {
                this.costCityCode = costCityCode;
            }

            public final void setCustomerNo(@Nullable Long customerNo) {
                this.customerNo = customerNo;
            }

            public final void setDeductAmount(@Nullable Integer deductAmount) {
                this.deductAmount = deductAmount;
            }

            public final void setDriverNo(@Nullable Long driverNo) {
                this.driverNo = driverNo;
            }

            public final void setEndSimpleName(@Nullable String endSimpleName) {
                this.endSimpleName = endSimpleName;
            }

            public final void setExtOrderId(@Nullable String extOrderId) {
                this.extOrderId = extOrderId;
            }

            public final void setFreezeStatus(@Nullable Integer freezeStatus) {
                this.freezeStatus = freezeStatus;
            }

            public final void setHighFee(@Nullable Integer highFee) {
                this.highFee = highFee;
            }

            public final void setOrderNo(@Nullable Long orderNo) {
                this.orderNo = orderNo;
            }

            public final void setOrderStatus(@Nullable Integer orderStatus) {
                this.orderStatus = orderStatus;
            }

            public final void setOrderType(@Nullable Integer orderType) {
                this.orderType = orderType;
            }

            public final void setOrigin(@Nullable Integer origin) {
                this.origin = origin;
            }

            public final void setOriginDetail(@Nullable Integer originDetail) {
                this.originDetail = originDetail;
            }

            public final void setOtherAmount(@Nullable String otherAmount) {
                this.otherAmount = otherAmount;
            }

            public final void setOtherFee(@Nullable Integer otherFee) {
                this.otherFee = otherFee;
            }

            public final void setOwner(@Nullable Integer owner) {
                this.owner = owner;
            }

            public final void setParkingFee(@Nullable Integer parkingFee) {
                this.parkingFee = parkingFee;
            }

            public final void setRiskFlag(@Nullable Integer riskFlag) {
                this.riskFlag = riskFlag;
            }

            public final void setServiceType(@Nullable Integer serviceType) {
                this.serviceType = serviceType;
            }

            public final void setStartSimpleName(@Nullable String startSimpleName) {
                this.startSimpleName = startSimpleName;
            }

            public final void setTotalAmount(@Nullable Integer totalAmount) {
                this.totalAmount = totalAmount;
            }

            public final void setUnfreezeType(@Nullable Integer unfreezeType) {
                this.unfreezeType = unfreezeType;
            }

            public final void setUseTime(@Nullable Long useTime) {
                this.useTime = useTime;
            }
        }
        /**
         * The handling record attached to an item. Two values come as a code plus a text:
         * handleResultType with handleResultTypeStr, and workOrderStatus with workOrderStatusStr.
         * Each half has its own setter, so setting one never updates the other.
         */
        @Metadata
        public static final class ResponseDTO implements Serializable{
            @Nullable
            private String cityCode;

            @Nullable
            private String cityName;

            /**
             * createTime and updateTime are Long values kept as received. Nothing here orders them
             * or checks updateTime against createTime.
             */
            @Nullable
            private Long createTime;

            @Nullable
            private String handleDesc;

            @Nullable
            private Integer handleResultType;

            @Nullable
            private String handleResultTypeStr;

            @Nullable
            private Long id;

            /**
             * For a ResponseDTO to serialize, the list object stored here must itself be
             * serializable, as ArrayList is. Otherwise serialization throws
             * NotSerializableException.
             */
            @Nullable
            private List<String> imageList;

            /**
             * This orderNo is a String, not a Long as in OrderInfoAndFeeDTODTO. A value such as
             * "123" must go through Long.parseLong before it can match that order number.
             */
            @Nullable
            private String orderNo;

            @Nullable
            private String questionDesc;

            @Nullable
            private String questionFeedback;

            @Nullable
            private Long updateTime;

            @Nullable
            private Long useTime;

            /**
             * Check this Integer for null before switching on it, because a switch on a null
             * Integer throws NullPointerException.
             */
            @Nullable
            private Integer workOrderStatus;

            @Nullable
            private String workOrderStatusStr;
            @Nullable
            public final String getCityCode() {
                return this.cityCode;
            }

            @Nullable
            public final String getCityName() {
                return this.cityName;
            }

            @Nullable
            public final Long getCreateTime() {
                return this.createTime;
            }

            @Nullable
            public final String getHandleDesc() {
                return this.handleDesc;
            }

            @Nullable
            public final Integer getHandleResultType() {
                return this.handleResultType;
            }

            @Nullable
            public final String getHandleResultTypeStr() {
                return this.handleResultTypeStr;
            }

            @Nullable
            public final Long getId() {
                return this.id;
            }

            /**
             * getImageList returns the stored list itself, not a copy, so adding to it changes
             * this record.
             */
            @Nullable
            public final List<String> getImageList() {
                return this.imageList;
            }

            @Nullable
            public final String getOrderNo() {
                return this.orderNo;
            }

            @Nullable
            public final String getQuestionDesc() {
                return this.questionDesc;
            }

            @Nullable
            public final String getQuestionFeedback() {
                return this.questionFeedback;
            }

            @Nullable
            public final Long getUpdateTime() {
                return this.updateTime;
            }

            @Nullable
            public final Long getUseTime() {
                return this.useTime;
            }

            @Nullable
            public final Integer getWorkOrderStatus() {
                return this.workOrderStatus;
            }

            @Nullable
            public final String getWorkOrderStatusStr() {
                return this.workOrderStatusStr;
            }

            /**
             * Setters accept null and store it, so passing null clears a value rather than leaving
             * the old one in place.
             */
            public final void setCityCode(@Nullable String cityCode) {
                this.cityCode = cityCode;
            }

            public final void setCityName(@Nullable String cityName) {
                this.cityName = cityName;
            }

            public final void setCreateTime(@Nullable Long createTime) {
                this.createTime = createTime;
            }

            public final void setHandleDesc(@Nullable String handleDesc) {
                this.handleDesc = handleDesc;
            }

            public final void setHandleResultType(@Nullable Integer handleResultType) {
                this.handleResultType = handleResultType;
            }

            public final void setHandleResultTypeStr(@Nullable String handleResultTypeStr) {
                this.handleResultTypeStr = handleResultTypeStr;
            }

            public final void setId(@Nullable Long id) {
                this.id = id;
            }

            /**
             * setImageList keeps the caller's list reference, so later changes to that list show
             * up here.
             */
            public final void setImageList(@Nullable List<String> imageList) {
                this.imageList = imageList;
            }

            public final void setOrderNo(@Nullable String orderNo) {
                this.orderNo = orderNo;
            }

            public final void setQuestionDesc(@Nullable String questionDesc) {
                this.questionDesc = questionDesc;
            }

            public final void setQuestionFeedback(@Nullable String questionFeedback) {
                this.questionFeedback = questionFeedback;
            }

            public final void setUpdateTime(@Nullable Long updateTime) {
                this.updateTime = updateTime;
            }

            public final void setUseTime(@Nullable Long useTime) {
                this.useTime = useTime;
            }

            public final void setWorkOrderStatus(@Nullable Integer workOrderStatus) {
                this.workOrderStatus = workOrderStatus;
            }

            public final void setWorkOrderStatusStr(@Nullable String workOrderStatusStr) {
                this.workOrderStatusStr = workOrderStatusStr;
            }
        }
    }
}
