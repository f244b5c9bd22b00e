/*
 * Serializable model for the next order, carrying the same kind of display data as a list row.
 * Accessors mostly pass fields through unchanged. The derived readers isRentOrder, isChangeOrder,
 * isDisableDispatcher and isUpdateRemark each compare one stored value with a fixed code, and
 * getEndLocation substitutes placeholder text for an empty destination. Code that copies between
 * this class and OrderListItemBean must convert isRelayOrder between boolean and int.
 */
package com.solvemex.driver_common.DTO;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable model of an upcoming order. It mirrors OrderListItemBean but stores isRelayOrder as
 * a boolean and has no isSameWayOrder.
 */
public class OrderNextItemBean implements Serializable {
    /**
     * 订单编号
     */
    private long orderNo;
    /**
     * 预计用车时间
     */
    private long useTime;
    /**
     * 格式化之后的日期，请使用该日期进行显示
     */
    private String formatDate;
    /**
     * 订单类型+乘车人+航班号+航站楼
     */
    private String desc;
    /**
     * 订单描述, 提示信息+机场+价格
     */
    private String orderTip;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 航班号是否变更，0不变更，1变更
     */
    private int flightChangeFlag;

    /**
     * distanceStatus has no codes defined here and is stored and returned unchanged.
     */
    private int distanceStatus;

    /**
     * Both fees stay as text, so parsing and rounding are left to whoever displays or sums them.
     */
    private String totalFee;
    private String driverTotalFee;
    /**
     * 起始城市
     */
    private String startLocation;

    /**
     * 目的城市
     */
    private String endLocation;
    /**
     * 产品类型
     */
    private int orderType;
    /**
     * 订单来源 {@link OrderOrigin}
     */
    private int origin; // 原始来源
    /**
     * Stored next to origin without any mapping between the two.
     */
    private int displayOrigin; // 预创单的来源
    /**
     * 是否为接驳,特殊订单只能转单和免责转单，其余按钮禁用
     */
    private boolean isRelayOrder;
    /**
     * ** 修改订单标记：不作为接单按钮展示的判断条件；作为区分订单类型的标记； 修改订单不仅可以驳回，还可以取消订单
     * 0：非修改订单
     * 1：修改订单
     */
    private int isChangeOrder;

    /**
     * Boxed, so a missing channel stays null instead of becoming 0.
     */
    private Long channelId;

    private String colourValue;

    public Long getChannelId() {
        return channelId;
    }

    public String getColourValue() {
        return colourValue;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setColourValue(String colourValue) {
        this.colourValue = colourValue;
    }

    public int getDisplayOrigin() {
        return displayOrigin;
    }

    public void setDisplayOrigin(int displayOrigin) {
        this.displayOrigin = displayOrigin;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderTip() {
        return orderTip;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getFlightChangeFlag() {
        return flightChangeFlag;
    }

    public int getDistanceStatus() {
        return distanceStatus;
    }

    public String getTotalFee() {
        return totalFee;
    }
    public String getDriverTotalFee() {
        return driverTotalFee;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        // Null and "" both count as empty. The placeholder is then stored into the field, so this
        // getter mutates the bean and later reads or serialization carry the placeholder until
        // setEndLocation overwrites it.
        if (TextUtils.isEmpty(endLocation)) {
            this.endLocation = "暂无目的地 ";
            return endLocation;
        } else {
            return endLocation;
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrigin() {
        return origin;
    }


    /**
     * Returns the boolean directly; it is false when never set.
     */
    public boolean getIsRelayOrder() {
        return isRelayOrder;
    }

    public boolean isRentOrder() {
        // Only orderType 7 (OrderType.RENT) gives true; other codes, including the deprecated rent
        // codes 5 and 6, give false.
        return OrderType.RENT == orderType;
    }

    public boolean isChangeOrder() {
        // Tests for exactly 1, so any other stored code reads as not changed.
        return isChangeOrder == 1;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrderTip(String orderTip) {
        this.orderTip = orderTip;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDistanceStatus(int distanceStatus) {
        this.distanceStatus = distanceStatus;
    }

    public void setFlightChangeFlag(int flightChangeFlag) {
        this.flightChangeFlag = flightChangeFlag;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
    public void setDriverTotalFee(String driverTotalFee) {
        this.driverTotalFee = driverTotalFee;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setIsRelayOrder(boolean isRelayOrder) {
        this.isRelayOrder = isRelayOrder;
    }

    public void setIsChangeOrder(int isChangeOrder) {
        this.isChangeOrder = isChangeOrder;
    }

    public int getOrderLabel() {
        return orderLabel;
    }

    /**
     * 订单标签：
     * 0、无标签
     * 1、淘客
     * 2、自营运力
     */
    private int orderLabel;

    public void setOrderLabel(int orderLabel) {
        this.orderLabel = orderLabel;
    }

    /**
     * This flag can only be set; its value is observable only through isDisableDispatcher.
     */
    private int dispatcherFlag;
    // 0:初始状态(可显示勾)  1：勾选   2:不可勾选
    public boolean isDisableDispatcher() {
        // Only code 2 disables; 0 (initial) and 1 (checked) both give false.
        return dispatcherFlag == 2;
    }

    public void setDispatcherFlag(int dispatcherFlag) {
        this.dispatcherFlag = dispatcherFlag;
    }
    /**
     * These flags are passed through as raw ints with no codes defined in this class.
     */
    private int useTimeChangeFlag;
    private int startPointChangeFlag;
    private int endPointChangeFlag;
    /**
     * 改派单据单独展示
     * 跨月改期tips
     * <p>
     * 0：非跨月
     * 1：跨月
     */
    private int beforeOrAfter;

    public int getBeforeOrAfter() {
        return beforeOrAfter;
    }

    public void setBeforeOrAfter(int beforeOrAfter) {
        this.beforeOrAfter = beforeOrAfter;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getBeforeDateStr() {
        return beforeDateStr;
    }

    public int getUseTimeChangeFlag() {
        return useTimeChangeFlag;
    }

    public int getStartPointChangeFlag() {
        return startPointChangeFlag;
    }

    public int getEndPointChangeFlag() {
        return endPointChangeFlag;
    }

    public void setUseTimeChangeFlag(int useTimeChangeFlag) {
        this.useTimeChangeFlag = useTimeChangeFlag;
    }

    public void setStartPointChangeFlag(int startPointChangeFlag) {
        this.startPointChangeFlag = startPointChangeFlag;
    }

    public void setEndPointChangeFlag(int endPointChangeFlag) {
        this.endPointChangeFlag = endPointChangeFlag;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBeforeDateStr(String beforeDateStr) {
        this.beforeDateStr = beforeDateStr;
    }

    private String channelName;
    private String activityName;
    private String beforeDateStr;



    /**
     * 司机备注类型
     * 0：无更新
     * 1：有更新
     */
    private int remarkFlag = 0;

    public void setRemarkFlag(int remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public boolean isUpdateRemark() {
        // Only 1 counts as an updated remark; a bean whose flag was never set keeps the initial 0
        // and reports none.
        return remarkFlag == 1;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    private String remarkContent;

    private String productRemark;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    private int bizType;
}
