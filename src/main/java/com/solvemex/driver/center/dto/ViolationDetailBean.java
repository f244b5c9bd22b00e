/*
 * Holds the data gathered for one violation detail as a single serializable object graph. A root
 * bean carries an order number, an untyped status and four nested records: order fees, order info
 * with fees, the bill breakdown and a handling response. Every type here only stores and returns
 * values through plain getters and setters, and no method computes, validates or converts
 * anything. All fields are boxed or reference types that start as null, so any part of the graph
 * may be absent until a caller sets it. The bill record nests three fee groups, and every entry in
 * them uses the FeeDTO shape.
 */
package com.solvemex.driver.center.dto;

import java.io.Serializable;
import java.util.List;

import kotlin.Metadata;

/**
 * Root of the graph. The class and all its accessors are final, so no subclass can change how a
 * value is stored or read. Each setter keeps the reference it is given, and each getter hands back
 * that same reference, with no copy, default or null check in between.
 */
@Metadata
public final class ViolationDetailBean implements Serializable {

    /**
     * The five nested parts are independent references that the root never creates, so a fresh
     * instance has all of them null. A chain such as
     * getBackBillDetailDTO().getAdditionalBillMap().getParkFee() throws NullPointerException if
     * any link is unset.
     */
    private OrderFeeDTODTO orderFeeDTO;
    private BackBillDetailDTODTO backBillDetailDTO;
    private OrderInfoAndFeeDTODTO orderInfoAndFeeDTO;
    /**
     * orderNo also appears inside OrderFeeDTODTO, OrderInfoAndFeeDTODTO, BackBillDetailDTODTO and
     * ResponseDTO. Nothing here keeps these copies equal, and setting one leaves the others
     * unchanged, so code needing a single order number must choose which one it reads.
     */
    private Long orderNo;
    private ResponseDTO response;
    /**
     * status is typed Object, so it holds whatever was stored. Callers must test its runtime type
     * with instanceof before casting, because a wrong cast throws ClassCastException. For Java
     * serialization of the bean to succeed, the stored value must itself be serializable.
     */
    private Object status;

    /**
     * Returns the stored nested object itself, so changes made through the returned reference
     * change what this bean holds.
     */
    public final OrderFeeDTODTO getOrderFeeDTO() {
        return orderFeeDTO;
    }

    /**
     * Accepts null, which detaches the part; the matching getter then returns null.
     */
    public final void setOrderFeeDTO(OrderFeeDTODTO orderFeeDTO) {
        this.orderFeeDTO = orderFeeDTO;
    }

    public final BackBillDetailDTODTO getBackBillDetailDTO() {
        return backBillDetailDTO;
    }

    public final void setBackBillDetailDTO(BackBillDetailDTODTO backBillDetailDTO) {
        this.backBillDetailDTO = backBillDetailDTO;
    }

    public final OrderInfoAndFeeDTODTO getOrderInfoAndFeeDTO() {
        return orderInfoAndFeeDTO;
    }

    public final void setOrderInfoAndFeeDTO(OrderInfoAndFeeDTODTO orderInfoAndFeeDTO) {
        this.orderInfoAndFeeDTO = orderInfoAndFeeDTO;
    }

    /**
     * Returns a Long, not a long, so assigning it to a primitive unboxes it and throws
     * NullPointerException when it was never set.
     */
    public final Long getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * No lazy creation happens here: null comes back until setResponse has stored an object.
     */
    public final ResponseDTO getResponse() {
        return response;
    }

    public final void setResponse(ResponseDTO response) {
        this.response = response;
    }

    public final Object getStatus() {
        return status;
    }

    public final void setStatus(Object status) {
        this.status = status;
    }

    /**
     * Flat fee record for one order, with amounts of mixed widths. bridgeFee, highFee, parkingFee,
     * otherFee, commissionAmount and deductAmount are Integer, availableAmount and totalAmount are
     * Long, and otherAmount is a String. Adding an Integer to a Long promotes the sum to long.
     * Adding only the Integer fields stays in int and wraps past 2147483647: 2000000000 plus
     * 200000000 gives -2094967296.
     */
    @Metadata
    public static final class OrderFeeDTODTO implements Serializable {
        /**
         * 可用金额
         */
        private Long availableAmount;
        /**
         * 过路费
         */
        private Integer bridgeFee;
        /**
         * 抽佣金额
         */
        private Integer commissionAmount;
        /**
         * 抽佣比例
         */
        private Double commissionPercent;
        /**
         * 扣款金额
         */
        private Integer deductAmount;
        /**
         * 预算费用编号
         */
        private String freezeNo;
        /**
         * 预算费用原因
         */
        private String freezeReason;
        /**
         * 预算费用状态
         */
        private Integer freezeStatus;
        /**
         * 预算费用时间
         */
        private Long freezeTime;
        /**
         * 预算费用类型
         */
        private String freezeType;
        /**
         * 高速费
         */
        private Integer highFee;
        /**
         * 订单编号
         */
        private Long orderNo;
        /**
         * 其他费
         */
        private String otherAmount;
        /**
         * 其他费
         */
        private Integer otherFee;
        /**
         * 停车费
         */
        private Integer parkingFee;
        /**
         * 风控标识
         */
        private Integer riskFlag;
        /**
         * 总费用
         */
        private Long totalAmount;
        /**
         * 解冻原因
         */
        private Object unfreezeReason;
        /**
         * 解冻时间
         */
        private Object unfreezeTime;
        /**
         * 解冻类型
         */
        private Integer unfreezeType;

        public final Long getAvailableAmount() {
            return availableAmount;
        }

        public final void setAvailableAmount(Long availableAmount) {
            this.availableAmount = availableAmount;
        }

        public final Integer getBridgeFee() {
            return bridgeFee;
        }

        public final void setBridgeFee(Integer bridgeFee) {
            this.bridgeFee = bridgeFee;
        }

        public final Integer getCommissionAmount() {
            return commissionAmount;
        }

        public final void setCommissionAmount(Integer commissionAmount) {
            this.commissionAmount = commissionAmount;
        }

        /**
         * commissionPercent is a Double and commissionAmount is an Integer, and the class never
         * derives one from the other. Code that combines them gets a double, and a cast back to an
         * integer truncates toward zero: 1999 times 0.15 is 299.85, which becomes 299. The scale
         * of the percentage is not fixed anywhere in this class.
         */
        public final Double getCommissionPercent() {
            return commissionPercent;
        }

        public final void setCommissionPercent(Double commissionPercent) {
            this.commissionPercent = commissionPercent;
        }

        /**
         * Here deductAmount is an Integer, while the field of the same name in
         * OrderInfoAndFeeDTODTO is a Long. Copying from that record into this one needs an
         * explicit narrowing that keeps only the low 32 bits, so 3000000000 becomes -1294967296.
         */
        public final Integer getDeductAmount() {
            return deductAmount;
        }

        public final void setDeductAmount(Integer deductAmount) {
            this.deductAmount = deductAmount;
        }

        public final String getFreezeNo() {
            return freezeNo;
        }

        public final void setFreezeNo(String freezeNo) {
            this.freezeNo = freezeNo;
        }

        public final String getFreezeReason() {
            return freezeReason;
        }

        public final void setFreezeReason(String freezeReason) {
            this.freezeReason = freezeReason;
        }

        /**
         * freezeStatus is a raw Integer code with no mapping in this file. Comparing two such
         * codes with == compares Integer references, which matches only for values in the cached
         * range -128 to 127, so compare with equals or intValue instead.
         */
        public final Integer getFreezeStatus() {
            return freezeStatus;
        }

        public final void setFreezeStatus(Integer freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public final Long getFreezeTime() {
            return freezeTime;
        }

        public final void setFreezeTime(Long freezeTime) {
            this.freezeTime = freezeTime;
        }

        public final String getFreezeType() {
            return freezeType;
        }

        public final void setFreezeType(String freezeType) {
            this.freezeType = freezeType;
        }

        public final Integer getHighFee() {
            return highFee;
        }

        public final void setHighFee(Integer highFee) {
            this.highFee = highFee;
        }

        public final Long getOrderNo() {
            return orderNo;
        }

        public final void setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * otherAmount is a String, unlike the numeric otherFee next to it, and both are kept
         * exactly as given. Turning the string into a number with Long.parseLong throws
         * NumberFormatException for null or for text such as "12.5".
         */
        public final String getOtherAmount() {
            return otherAmount;
        }

        public final void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public final Integer getOtherFee() {
            return otherFee;
        }

        public final void setOtherFee(Integer otherFee) {
            this.otherFee = otherFee;
        }

        public final Integer getParkingFee() {
            return parkingFee;
        }

        public final void setParkingFee(Integer parkingFee) {
            this.parkingFee = parkingFee;
        }

        /**
         * riskFlag is an Integer code whose values are not defined here, and null is a different
         * state from 0. A test like riskFlag != null && riskFlag != 0 is needed to tell the two
         * apart without an unboxing NullPointerException.
         */
        public final Integer getRiskFlag() {
            return riskFlag;
        }

        public final void setRiskFlag(Integer riskFlag) {
            this.riskFlag = riskFlag;
        }

        /**
         * totalAmount is stored as given and never recomputed from the individual fees, so it can
         * differ from their sum. Setting bridgeFee to 300 and parkingFee to 200 leaves a
         * totalAmount of 1000 as it was.
         */
        public final Long getTotalAmount() {
            return totalAmount;
        }

        public final void setTotalAmount(Long totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * unfreezeReason and unfreezeTime are Object, while their freeze counterparts are String
         * and Long. A reader cannot assume they share those types and must inspect the runtime
         * class before converting.
         */
        public final Object getUnfreezeReason() {
            return unfreezeReason;
        }

        public final void setUnfreezeReason(Object unfreezeReason) {
            this.unfreezeReason = unfreezeReason;
        }

        public final Object getUnfreezeTime() {
            return unfreezeTime;
        }

        public final void setUnfreezeTime(Object unfreezeTime) {
            this.unfreezeTime = unfreezeTime;
        }

        public final Integer getUnfreezeType() {
            return unfreezeType;
        }

        public final void setUnfreezeType(Integer unfreezeType) {
            this.unfreezeType = unfreezeType;
        }
    }

    /**
     * Carries the fee fields of OrderFeeDTODTO plus order, customer, driver and other identifiers.
     * The two classes share many field names but are separate types with no conversion between
     * them. Some shared names differ in type: deductAmount is Long here and Integer there, and
     * this class has no commissionAmount. Copying between them has to be written field by field.
     */
    @Metadata
    public static final class OrderInfoAndFeeDTODTO implements Serializable {
        /**
         * 可用金额
         */
        private Long availableAmount;
        /**
         * 过路费
         */
        private Integer bridgeFee;
        /**
         * 渠道名称
         */
        private String channelName;
        /**
         * 抽佣比例
         */
        private Double commissionPercent;
        /**
         * 客商编码
         */
        private Integer companyNo;
        /**
         * 城市编码
         */
        private String costCityCode;
        /**
         * 客户编号
         */
        private Long customerNo;
        /**
         * 代扣金额
         */
        private Long deductAmount;
        /**
         * 司机号
         */
        private Long driverNo;
        /**
         * endSimpleName and startSimpleName are plain strings stored as given. Nothing here trims
         * them, validates them or links them to costCityCode.
         */
        private String endSimpleName;
        /**
         * 外部平台订单号
         */
        private String extOrderId;
        /**
         * 预算费用编号
         */
        private String freezeNo;
        /**
         * 预算费用原因
         */
        private String freezeReason;
        /**
         * 预算费用状态
         */
        private Integer freezeStatus;
        /**
         * 预算费用时间
         */
        private Long freezeTime;
        /**
         * 预算费用类型
         */
        private String freezeType;
        /**
         * 高速费
         */
        private Integer highFee;
        /**
         * 车辆编号
         */
        private Object leaseNo;
        /**
         * 订单编号
         */
        private Long orderNo;
        /**
         * 订单状态
         */
        private Integer orderStatus;
        /**
         * 订单类型
         */
        private Integer orderType;
        /**
         * 来源端
         */
        private Integer origin;
        /**
         * 来源端细分
         */
        private Integer originDetail;
        /**
         * 其他费
         */
        private String otherAmount;
        /**
         * 其他费用
         */
        private Integer otherFee;
        /**
         * 车辆所属主体
         */
        private Integer owner;
        /**
         * 停车费
         */
        private Integer parkingFee;
        /**
         * 风控标识
         */
        private Integer riskFlag;
        /**
         * serviceType is an Integer code with no constants or mapping in this file; null means it
         * was never set, which differs from every numeric code, 0 included.
         */
        private Integer serviceType;
        private String startSimpleName;
        /**
         * 总费用
         */
        private Long totalAmount;
        /**
         * 解冻原因
         */
        private Object unfreezeReason;
        /**
         * 解冻时间
         */
        private Object unfreezeTime;
        /**
         * 解冻类型
         */
        private Integer unfreezeType;
        /**
         * 使用时间
         */
        private Long useTime;
        /**
         * isRelayOrder and isSameWayOrder are Integer values rather than booleans.
         * Integer.valueOf(1).equals(flag) yields false for null without throwing, whereas flag ==
         * 1 unboxes and throws NullPointerException when the flag is unset.
         */
        private Integer isRelayOrder;
        private Integer isSameWayOrder;

        public final Long getAvailableAmount() {
            return availableAmount;
        }

        public final void setAvailableAmount(Long availableAmount) {
            this.availableAmount = availableAmount;
        }

        public final Integer getBridgeFee() {
            return bridgeFee;
        }

        public final void setBridgeFee(Integer bridgeFee) {
            this.bridgeFee = bridgeFee;
        }

        public final String getChannelName() {
            return channelName;
        }

        public final void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public final Double getCommissionPercent() {
            return commissionPercent;
        }

        public final void setCommissionPercent(Double commissionPercent) {
            this.commissionPercent = commissionPercent;
        }

        /**
         * companyNo is an Integer while customerNo and driverNo are Long, so identifiers above
         * 2147483647 fit only in the Long fields.
         */
        public final Integer getCompanyNo() {
            return companyNo;
        }

        public final void setCompanyNo(Integer companyNo) {
            this.companyNo = companyNo;
        }

        public final String getCostCityCode() {
            return costCityCode;
        }

        public final void setCostCityCode(String costCityCode) {
            this.costCityCode = costCityCode;
        }

        public final Long getCustomerNo() {
            return customerNo;
        }

        public final void setCustomerNo(Long customerNo) {
            this.customerNo = customerNo;
        }

        public final Long getDeductAmount() {
            return deductAmount;
        }

        public final void setDeductAmount(Long deductAmount) {
            this.deductAmount = deductAmount;
        }

        public final Long getDriverNo() {
            return driverNo;
        }

        public final void setDriverNo(Long driverNo) {
            this.driverNo = driverNo;
        }

        public final String getEndSimpleName() {
            return endSimpleName;
        }

        public final void setEndSimpleName(String endSimpleName) {
            this.endSimpleName = endSimpleName;
        }

        public final String getExtOrderId() {
            return extOrderId;
        }

        public final void setExtOrderId(String extOrderId) {
            this.extOrderId = extOrderId;
        }

        public final String getFreezeNo() {
            return freezeNo;
        }

        public final void setFreezeNo(String freezeNo) {
            this.freezeNo = freezeNo;
        }

        public final String getFreezeReason() {
            return freezeReason;
        }

        public final void setFreezeReason(String freezeReason) {
            this.freezeReason = freezeReason;
        }

        public final Integer getFreezeStatus() {
            return freezeStatus;
        }

        public final void setFreezeStatus(Integer freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public final Long getFreezeTime() {
            return freezeTime;
        }

        public final void setFreezeTime(Long freezeTime) {
            this.freezeTime = freezeTime;
        }

        public final String getFreezeType() {
            return freezeType;
        }

        public final void setFreezeType(String freezeType) {
            this.freezeType = freezeType;
        }

        public final Integer getHighFee() {
            return highFee;
        }

        public final void setHighFee(Integer highFee) {
            this.highFee = highFee;
        }

        /**
         * leaseNo is Object, unlike the other identifiers in this record, so its runtime type must
         * be checked before it is cast to a number or a string.
         */
        public final Object getLeaseNo() {
            return leaseNo;
        }

        public final void setLeaseNo(Object leaseNo) {
            this.leaseNo = leaseNo;
        }

        public final Long getOrderNo() {
            return orderNo;
        }

        public final void setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
        }

        public final Integer getOrderStatus() {
            return orderStatus;
        }

        public final void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public final Integer getOrderType() {
            return orderType;
        }

        public final void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public final Integer getOrigin() {
            return origin;
        }

        public final void setOrigin(Integer origin) {
            this.origin = origin;
        }

        public final Integer getOriginDetail() {
            return originDetail;
        }

        public final void setOriginDetail(Integer originDetail) {
            this.originDetail = originDetail;
        }

        public final String getOtherAmount() {
            return otherAmount;
        }

        public final void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public final Integer getOtherFee() {
            return otherFee;
        }

        public final void setOtherFee(Integer otherFee) {
            this.otherFee = otherFee;
        }

        public final Integer getOwner() {
            return owner;
        }

        public final void setOwner(Integer owner) {
            this.owner = owner;
        }

        public final Integer getParkingFee() {
            return parkingFee;
        }

        public final void setParkingFee(Integer parkingFee) {
            this.parkingFee = parkingFee;
        }

        public final Integer getRiskFlag() {
            return riskFlag;
        }

        public final void setRiskFlag(Integer riskFlag) {
            this.riskFlag = riskFlag;
        }

        public final Integer getServiceType() {
            return serviceType;
        }

        public final void setServiceType(Integer serviceType) {
            this.serviceType = serviceType;
        }

        public final String getStartSimpleName() {
            return startSimpleName;
        }

        public final void setStartSimpleName(String startSimpleName) {
            this.startSimpleName = startSimpleName;
        }

        public final Long getTotalAmount() {
            return totalAmount;
        }

        public final void setTotalAmount(Long totalAmount) {
            this.totalAmount = totalAmount;
        }

        public final Object getUnfreezeReason() {
            return unfreezeReason;
        }

        public final void setUnfreezeReason(Object unfreezeReason) {
            this.unfreezeReason = unfreezeReason;
        }

        public final Object getUnfreezeTime() {
            return unfreezeTime;
        }

        public final void setUnfreezeTime(Object unfreezeTime) {
            this.unfreezeTime = unfreezeTime;
        }

        public final Integer getUnfreezeType() {
            return unfreezeType;
        }

        public final void setUnfreezeType(Integer unfreezeType) {
            this.unfreezeType = unfreezeType;
        }

        public final Long getUseTime() {
            return useTime;
        }

        public final void setUseTime(Long useTime) {
            this.useTime = useTime;
        }

        /**
         * The read method uses the is prefix while returning Integer. JavaBeans introspection
         * recognises that prefix only for primitive boolean, so introspection-based tools pair the
         * relayOrder property with setRelayOrder but not with this method.
         */
        public final Integer isRelayOrder() {
            return isRelayOrder;
        }

        public final void setRelayOrder(Integer isRelayOrder) {
            this.isRelayOrder = isRelayOrder;
        }

        public final Integer isSameWayOrder() {
            return isSameWayOrder;
        }

        public final void setSameWayOrder(Integer isSameWayOrder) {
            this.isSameWayOrder = isSameWayOrder;
        }
    }

    /**
     * Bill breakdown for an order, in which fee amounts appear twice. They exist as totals such as
     * travelFee, customizedFee and totalFee, and as itemised FeeDTO entries inside travelBillMap,
     * additionalBillMap and customizedBillMap. The class stores both independently and never sums
     * the entries or checks them against the totals, so any consistency check must be computed by
     * the reader.
     */
    @Metadata
    public static final class BackBillDetailDTODTO implements Serializable {
        /**
         * Each bill map is a fixed set of named FeeDTO slots, not a java.util.Map. An absent fee
         * shows up as a null slot, and the whole group may also be null.
         */
        private AdditionalBillMapDTO additionalBillMap;

        private String billDesc;

        private Long billNo;

        private Integer billType;

        private Integer billingModelType;

        private Integer channelDiscountFee;

        /**
         * The rates in this class mix Double fields (channelDiscountRate, earlyDiscountRate,
         * rebateRate, staticDiscountRate) with Object fields (channelRate, supplyDemandRate). Only
         * the Double ones can be unboxed directly, and double arithmetic carries binary rounding,
         * so 0.1 + 0.2 evaluates to 0.30000000000000004.
         */
        private Double channelDiscountRate;

        private Object channelRate;

        /**
         * costKm and totalKm are Double while emptyDrivingKm is Object, so the three distances
         * cannot be added without first checking and converting the Object value.
         */
        private Double costKm;

        private Integer couponFee;

        private Integer crossCityScene;

        /**
         * crossCitySceneName is stored separately from the crossCityScene code. Setting the code
         * does not refresh the name, so both must be written together to stay in step.
         */
        private String crossCitySceneName;

        private CustomizedBillMapDTO customizedBillMap;

        private Integer customizedFee;

        private Double earlyDiscountRate;

        private String emptyDrivingDetail;

        private Object emptyDrivingKm;

        private Object extra;

        private Object linePriceDTO;

        private String modelBillEnum;

        /**
         * newBill and photoKm are Boolean and may be null. Boolean.TRUE.equals(getNewBill()) reads
         * null as false without throwing, while if (getNewBill()) unboxes and throws
         * NullPointerException.
         */
        private Boolean newBill;

        private Integer oddFee;

        private Object operateLog;

        private Long orderNo;

        private Integer payFee;

        private Boolean photoKm;

        private Object preferentialFee;

        private Integer premiumFee;

        /**
         * The class neither compares rebateFee with rebateMaxFee nor derives it from rebateRate,
         * so any relation between the three is kept only by whoever sets them.
         */
        private Long rebateFee;

        private Integer rebateMaxFee;

        private Double rebateRate;

        private Object roundTripMileageDiscount;

        private Integer serviceProductTotalFee;

        private Double staticDiscountRate;

        private Object supplyDemandRate;

        /**
         * Among the fee amounts in this class, only totalFee and rebateFee are Long; travelFee,
         * tripFee, payFee, couponFee, oddFee and premiumFee are Integer. Arithmetic combining them
         * should therefore be done in long to avoid int overflow.
         */
        private Long totalFee;

        private Double totalKm;

        private Integer totalMinute;

        private TravelBillMapDTO travelBillMap;

        private Integer travelFee;

        private Integer tripFee;

        private Integer waitMin;

        public final AdditionalBillMapDTO getAdditionalBillMap() {
            return additionalBillMap;
        }

        public final void setAdditionalBillMap(AdditionalBillMapDTO additionalBillMap) {
            this.additionalBillMap = additionalBillMap;
        }

        public final String getBillDesc() {
            return billDesc;
        }

        public final void setBillDesc(String billDesc) {
            this.billDesc = billDesc;
        }

        public final Long getBillNo() {
            return billNo;
        }

        public final void setBillNo(Long billNo) {
            this.billNo = billNo;
        }

        public final Integer getBillType() {
            return billType;
        }

        public final void setBillType(Integer billType) {
            this.billType = billType;
        }

        public final Integer getBillingModelType() {
            return billingModelType;
        }

        public final void setBillingModelType(Integer billingModelType) {
            this.billingModelType = billingModelType;
        }

        public final Integer getChannelDiscountFee() {
            return channelDiscountFee;
        }

        public final void setChannelDiscountFee(Integer channelDiscountFee) {
            this.channelDiscountFee = channelDiscountFee;
        }

        public final Double getChannelDiscountRate() {
            return channelDiscountRate;
        }

        public final void setChannelDiscountRate(Double channelDiscountRate) {
            this.channelDiscountRate = channelDiscountRate;
        }

        public final Object getChannelRate() {
            return channelRate;
        }

        public final void setChannelRate(Object channelRate) {
            this.channelRate = channelRate;
        }

        public final Double getCostKm() {
            return costKm;
        }

        public final void setCostKm(Double costKm) {
            this.costKm = costKm;
        }

        public final Integer getCouponFee() {
            return couponFee;
        }

        public final void setCouponFee(Integer couponFee) {
            this.couponFee = couponFee;
        }

        public final Integer getCrossCityScene() {
            return crossCityScene;
        }

        public final void setCrossCityScene(Integer crossCityScene) {
            this.crossCityScene = crossCityScene;
        }

        public final String getCrossCitySceneName() {
            return crossCitySceneName;
        }

        public final void setCrossCitySceneName(String crossCitySceneName) {
            this.crossCitySceneName = crossCitySceneName;
        }

        public final CustomizedBillMapDTO getCustomizedBillMap() {
            return customizedBillMap;
        }

        public final void setCustomizedBillMap(CustomizedBillMapDTO customizedBillMap) {
            this.customizedBillMap = customizedBillMap;
        }

        public final Integer getCustomizedFee() {
            return customizedFee;
        }

        public final void setCustomizedFee(Integer customizedFee) {
            this.customizedFee = customizedFee;
        }

        public final Double getEarlyDiscountRate() {
            return earlyDiscountRate;
        }

        public final void setEarlyDiscountRate(Double earlyDiscountRate) {
            this.earlyDiscountRate = earlyDiscountRate;
        }

        public final String getEmptyDrivingDetail() {
            return emptyDrivingDetail;
        }

        public final void setEmptyDrivingDetail(String emptyDrivingDetail) {
            this.emptyDrivingDetail = emptyDrivingDetail;
        }

        public final Object getEmptyDrivingKm() {
            return emptyDrivingKm;
        }

        public final void setEmptyDrivingKm(Object emptyDrivingKm) {
            this.emptyDrivingKm = emptyDrivingKm;
        }

        public final Object getExtra() {
            return extra;
        }

        public final void setExtra(Object extra) {
            this.extra = extra;
        }

        public final Object getLinePriceDTO() {
            return linePriceDTO;
        }

        public final void setLinePriceDTO(Object linePriceDTO) {
            this.linePriceDTO = linePriceDTO;
        }

        public final String getModelBillEnum() {
            return modelBillEnum;
        }

        public final void setModelBillEnum(String modelBillEnum) {
            this.modelBillEnum = modelBillEnum;
        }

        public final Boolean getNewBill() {
            return newBill;
        }

        public final void setNewBill(Boolean newBill) {
            this.newBill = newBill;
        }

        public final Integer getOddFee() {
            return oddFee;
        }

        public final void setOddFee(Integer oddFee) {
            this.oddFee = oddFee;
        }

        public final Object getOperateLog() {
            return operateLog;
        }

        public final void setOperateLog(Object operateLog) {
            this.operateLog = operateLog;
        }

        public final Long getOrderNo() {
            return orderNo;
        }

        public final void setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
        }

        public final Integer getPayFee() {
            return payFee;
        }

        public final void setPayFee(Integer payFee) {
            this.payFee = payFee;
        }

        public final Boolean getPhotoKm() {
            return photoKm;
        }

        public final void setPhotoKm(Boolean photoKm) {
            this.photoKm = photoKm;
        }

        /**
         * preferentialFee and roundTripMileageDiscount are Object, so unlike couponFee they cannot
         * be added to the Integer fees without a runtime type check and conversion.
         */
        public final Object getPreferentialFee() {
            return preferentialFee;
        }

        public final void setPreferentialFee(Object preferentialFee) {
            this.preferentialFee = preferentialFee;
        }

        public final Integer getPremiumFee() {
            return premiumFee;
        }

        public final void setPremiumFee(Integer premiumFee) {
            this.premiumFee = premiumFee;
        }

        public final Long getRebateFee() {
            return rebateFee;
        }

        public final void setRebateFee(Long rebateFee) {
            this.rebateFee = rebateFee;
        }

        public final Integer getRebateMaxFee() {
            return rebateMaxFee;
        }

        public final void setRebateMaxFee(Integer rebateMaxFee) {
            this.rebateMaxFee = rebateMaxFee;
        }

        public final Double getRebateRate() {
            return rebateRate;
        }

        public final void setRebateRate(Double rebateRate) {
            this.rebateRate = rebateRate;
        }

        public final Object getRoundTripMileageDiscount() {
            return roundTripMileageDiscount;
        }

        public final void setRoundTripMileageDiscount(Object roundTripMileageDiscount) {
            this.roundTripMileageDiscount = roundTripMileageDiscount;
        }

        public final Integer getServiceProductTotalFee() {
            return serviceProductTotalFee;
        }

        public final void setServiceProductTotalFee(Integer serviceProductTotalFee) {
            this.serviceProductTotalFee = serviceProductTotalFee;
        }

        public final Double getStaticDiscountRate() {
            return staticDiscountRate;
        }

        public final void setStaticDiscountRate(Double staticDiscountRate) {
            this.staticDiscountRate = staticDiscountRate;
        }

        public final Object getSupplyDemandRate() {
            return supplyDemandRate;
        }

        public final void setSupplyDemandRate(Object supplyDemandRate) {
            this.supplyDemandRate = supplyDemandRate;
        }

        public final Long getTotalFee() {
            return totalFee;
        }

        public final void setTotalFee(Long totalFee) {
            this.totalFee = totalFee;
        }

        public final Double getTotalKm() {
            return totalKm;
        }

        public final void setTotalKm(Double totalKm) {
            this.totalKm = totalKm;
        }

        public final Integer getTotalMinute() {
            return totalMinute;
        }

        public final void setTotalMinute(Integer totalMinute) {
            this.totalMinute = totalMinute;
        }

        public final TravelBillMapDTO getTravelBillMap() {
            return travelBillMap;
        }

        public final void setTravelBillMap(TravelBillMapDTO travelBillMap) {
            this.travelBillMap = travelBillMap;
        }

        public final Integer getTravelFee() {
            return travelFee;
        }

        public final void setTravelFee(Integer travelFee) {
            this.travelFee = travelFee;
        }

        public final Integer getTripFee() {
            return tripFee;
        }

        public final void setTripFee(Integer tripFee) {
            this.tripFee = tripFee;
        }

        public final Integer getWaitMin() {
            return waitMin;
        }

        public final void setWaitMin(Integer waitMin) {
            this.waitMin = waitMin;
        }

        /**
         * Four fixed FeeDTO slots. Each slot's fee is a Long, while the similarly named flat
         * fields in the order records (bridgeFee, highFee, parkingFee, otherFee) are Integer.
         * Moving a slot value into one of those fields narrows it and needs a range check above
         * 2147483647.
         */
        @Metadata
        public static final class AdditionalBillMapDTO implements Serializable {
            private FeeDTO bridgeFee;
            private FeeDTO highSpeedFee;
            private FeeDTO otherFee;
            private FeeDTO parkFee;

            public final FeeDTO getBridgeFee() {
                return bridgeFee;
            }

            public final void setBridgeFee(FeeDTO bridgeFee) {
                this.bridgeFee = bridgeFee;
            }

            public final FeeDTO getHighSpeedFee() {
                return highSpeedFee;
            }

            public final void setHighSpeedFee(FeeDTO highSpeedFee) {
                this.highSpeedFee = highSpeedFee;
            }

            public final FeeDTO getOtherFee() {
                return otherFee;
            }

            public final void setOtherFee(FeeDTO otherFee) {
                this.otherFee = otherFee;
            }

            public final FeeDTO getParkFee() {
                return parkFee;
            }

            public final void setParkFee(FeeDTO parkFee) {
                this.parkFee = parkFee;
            }
        }

        /**
         * Five fixed FeeDTO slots. Summing them requires skipping null slots and null fee values:
         * slots holding 800, a null fee and 250, with the other two slots null, add up to 1050
         * once the nulls are treated as absent.
         */
        @Metadata
        public static final class TravelBillMapDTO implements Serializable {
            private FeeDTO kmFee;
            private FeeDTO lowSpeedFee;
            private FeeDTO minuteFee;
            private FeeDTO startKmFee;
            private FeeDTO startMinuteFee;

            public final FeeDTO getKmFee() {
                return kmFee;
            }

            public final void setKmFee(FeeDTO kmFee) {
                this.kmFee = kmFee;
            }

            public final FeeDTO getLowSpeedFee() {
                return lowSpeedFee;
            }

            public final void setLowSpeedFee(FeeDTO lowSpeedFee) {
                this.lowSpeedFee = lowSpeedFee;
            }

            public final FeeDTO getMinuteFee() {
                return minuteFee;
            }

            public final void setMinuteFee(FeeDTO minuteFee) {
                this.minuteFee = minuteFee;
            }

            public final FeeDTO getStartKmFee() {
                return startKmFee;
            }

            public final void setStartKmFee(FeeDTO startKmFee) {
                this.startKmFee = startKmFee;
            }

            public final FeeDTO getStartMinuteFee() {
                return startMinuteFee;
            }

            public final void setStartMinuteFee(FeeDTO startMinuteFee) {
                this.startMinuteFee = startMinuteFee;
            }
        }

        /**
         * Wraps a single FeeDTO slot. Reading getCustomizedBillMap().getCustomizeFee().getFee()
         * needs both the map and the slot to be non-null.
         */
        @Metadata
        public static final class CustomizedBillMapDTO implements Serializable {
            private FeeDTO customizeFee;

            public final FeeDTO getCustomizeFee() {
                return customizeFee;
            }

            public final void setCustomizeFee(FeeDTO customizeFee) {
                this.customizeFee = customizeFee;
            }
        }
    }

    /**
     * Handling record in which codes are paired with strings: handleResultType with
     * handleResultTypeStr, and workOrderStatus with workOrderStatusStr. Each member of a pair is
     * set on its own, so a reader cannot assume the string describes the current code unless the
     * writer set both.
     */
    @Metadata
    public static final class ResponseDTO implements Serializable {
        private String cityCode;
        private String cityName;
        /**
         * createTime, updateTime and useTime are Long values with no unit or time zone attached in
         * this class, and nothing checks their order against one another.
         */
        private Long createTime;
        private String handleDesc;
        private Integer handleResultType;
        private String handleResultTypeStr;
        /**
         * id is a Long identifier separate from orderNo; the two are not linked here.
         */
        private Long id;
        /**
         * The list reference is stored and returned as is, so changes made through the caller's
         * list or the returned list are seen by this bean. Null and an empty list are distinct
         * states. Java serialization of the bean works only if the list implementation is
         * serializable; its String elements are.
         */
        private List<String> imageList;
        private Long orderNo;
        private String questionDesc;
        private String questionFeedback;
        private Long updateTime;
        private Long useTime;
        private Integer workOrderStatus;
        private String workOrderStatusStr;

        public final String getCityCode() {
            return cityCode;
        }

        public final void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public final String getCityName() {
            return cityName;
        }

        public final void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public final Long getCreateTime() {
            return createTime;
        }

        public final void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public final String getHandleDesc() {
            return handleDesc;
        }

        public final void setHandleDesc(String handleDesc) {
            this.handleDesc = handleDesc;
        }

        public final Integer getHandleResultType() {
            return handleResultType;
        }

        public final void setHandleResultType(Integer handleResultType) {
            this.handleResultType = handleResultType;
        }

        public final String getHandleResultTypeStr() {
            return handleResultTypeStr;
        }

        public final void setHandleResultTypeStr(String handleResultTypeStr) {
            this.handleResultTypeStr = handleResultTypeStr;
        }

        public final Long getId() {
            return id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        public final List<String> getImageList() {
            return imageList;
        }

        public final void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public final Long getOrderNo() {
            return orderNo;
        }

        public final void setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
        }

        public final String getQuestionDesc() {
            return questionDesc;
        }

        public final void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }

        public final String getQuestionFeedback() {
            return questionFeedback;
        }

        public final void setQuestionFeedback(String questionFeedback) {
            this.questionFeedback = questionFeedback;
        }

        public final Long getUpdateTime() {
            return updateTime;
        }

        public final void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public final Long getUseTime() {
            return useTime;
        }

        public final void setUseTime(Long useTime) {
            this.useTime = useTime;
        }

        public final Integer getWorkOrderStatus() {
            return workOrderStatus;
        }

        public final void setWorkOrderStatus(Integer workOrderStatus) {
            this.workOrderStatus = workOrderStatus;
        }

        public final String getWorkOrderStatusStr() {
            return workOrderStatusStr;
        }

        public final void setWorkOrderStatusStr(String workOrderStatusStr) {
            this.workOrderStatusStr = workOrderStatusStr;
        }
    }


    /**
     * Shared shape of every itemised fee slot in the three bill maps. fee is a Long, category an
     * Integer code and name a free string. extra is Object and must be serializable for the
     * surrounding bean to be written with Java serialization; otherwise writing fails with
     * NotSerializableException.
     */
    @Metadata
    public static final class FeeDTO implements Serializable {
        private Integer category;
        private Object extra;
        private Long fee;
        private String name;

        /**
         * category is an Integer code with no values defined here. Nothing checks that an entry's
         * category matches the slot it sits in, or that different slots carry different
         * categories.
         */
        public final Integer getCategory() {
            return category;
        }

        public final void setCategory(Integer category) {
            this.category = category;
        }

        public final Object getExtra() {
            return extra;
        }

        public final void setExtra(Object extra) {
            this.extra = extra;
        }

        /**
         * Returns null when the entry carries no amount, so callers summing fees should handle
         * null explicitly rather than unbox. Math.addExact turns a Long overflow into an
         * ArithmeticException instead of a silent wrap.
         */
        public final Long getFee() {
            return fee;
        }

        public final void setFee(Long fee) {
            this.fee = fee;
        }

        public final String getName() {
            return name;
        }

        /**
         * name is stored as given, including null or empty text, and is independent of the slot
         * the entry sits in.
         */
        public final void setName(String name) {
            this.name = name;
        }
    }
}
