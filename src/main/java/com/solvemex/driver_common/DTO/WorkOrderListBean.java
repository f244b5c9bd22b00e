/*
 * Holds a work-order list payload with one order in orderInfoDTO and a list of orders in
 * orderInfoDTOS, each an OrderInfoDTOBean whose plain fields are written by setters and read by
 * getters. Most flags are stored as ints, and a few getters turn them into booleans by comparing
 * with one fixed code, so callers set the raw int and read back the derived boolean. Nothing
 * validates or fills in defaults: unset objects and lists read as null and unset numbers as zero.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class WorkOrderListBean {

    /**
     * Kept apart from orderInfoDTOS; nothing here links it to any entry of that list.
     */
    private OrderInfoDTOBean orderInfoDTO;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * edits made through either side are shared.
     */
    private List<OrderInfoDTOBean> orderInfoDTOS;

    public OrderInfoDTOBean getOrderInfoDTO() {
        return orderInfoDTO;
    }

    public List<OrderInfoDTOBean> getOrderInfoDTOS() {
        return orderInfoDTOS;
    }

    public void setOrderInfoDTO(OrderInfoDTOBean orderInfoDTO) {
        this.orderInfoDTO = orderInfoDTO;
    }

    public void setOrderInfoDTOS(List<OrderInfoDTOBean> orderInfoDTOS) {
        this.orderInfoDTOS = orderInfoDTOS;
    }

    /**
     * Static nested, so instances can be created without an enclosing WorkOrderListBean.
     */
    public static class OrderInfoDTOBean {

        private String activityName;
        /**
         * Written by setBiz but read by getBizType, so the setter and getter names differ for this
         * one field.
         */
        private int biz;
        private int beforeOrAfter;
        /**
         * Stored as an int but read only as a boolean through getSoundAuth.
         */
        private int soundAuth;
        private int distanceStatus;
        private String timeDesc;
        private int displayOrigin;
        /**
         * Kept as a long with no conversion here, so its unit is whatever the setter is given.
         */
        private long useTime;
        /**
         * Read only through isChangeOrder(), which reports whether the value equals 1.
         */
        private int isChangeOrder;
        private int orderStatus;
        private String beforeDateStr;
        private String extraRemark;
        private int isRelayOrder;
        private int showHead;
        private int isSameWayOrder;
        private String orderTip;
        private String productRemark;
        private String colourValue;
        private int nextTimeMin;
        private long orderNo;

        private int flightChangeFlag;
        private String passengerInfo;
        /**
         * No getter returns this int; isDisableDispatcher only tests whether it equals 2.
         */
        private int dispatcherFlag;
        private String remarkContent;
        /**
         * No getter returns this int; isRentOrder only tests for 7, so other order types can't be
         * told apart through this class.
         */
        private int orderType;
        private String channelName;
        /**
         * Read only through isUpdateRemark, which is true just for 1.
         */
        private int remarkFlag;
        private int useTimeChangeFlag;
        private String orderStatusName;
        private String endLocation;
        private String startLocation;
        private int startPointChangeFlag;
        private int endPointChangeFlag;
        /**
         * A real boolean, unlike the int flags, so its getter and setter pass it through
         * unchanged.
         */
        private boolean showNextTime;
        /**
         * Read only through isConfirmType, which is true just for 1.
         */
        private int confirmType;

        public String getActivityName() {
            return activityName;
        }

        public String getBeforeDateStr() {
            return beforeDateStr;
        }

        public int getBeforeOrAfter() {
            return beforeOrAfter;
        }

        /**
         * Returns the biz field, which setBiz writes.
         */
        public int getBizType() {
            return biz;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getColourValue() {
            return colourValue;
        }

        public int getDisplayOrigin() {
            return displayOrigin;
        }

        public int getDistanceStatus() {
            return distanceStatus;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public int getEndPointChangeFlag() {
            return endPointChangeFlag;
        }

        public String getExtraRemark() {
            return extraRemark;
        }

        public int getFlightChangeFlag() {
            return flightChangeFlag;
        }

        public int getIsRelayOrder() {
            return isRelayOrder;
        }

        public int getIsSameWayOrder() {
            return isSameWayOrder;
        }

        public int getNextTimeMin() {
            return nextTimeMin;
        }

        public long getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderTip() {
            return orderTip;
        }

        public String getPassengerInfo() {
            return passengerInfo;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public String getRemarkContent() {
            return remarkContent;
        }

        public int getShowHead() {
            return showHead;
        }

        /**
         * True only when soundAuth is 1; the default 0, or a value such as 2, gives false.
         */
        public boolean getSoundAuth() {
            return soundAuth == 1;
        }


        public String getStartLocation() {
            return startLocation;
        }

        public int getStartPointChangeFlag() {
            return startPointChangeFlag;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public long getUseTime() {
            return useTime;
        }

        public int getUseTimeChangeFlag() {
            return useTimeChangeFlag;
        }

        /**
         * Example: after setIsChangeOrder(1) this returns true, while 0 or 2 return false.
         */
        public boolean isChangeOrder() {
            return isChangeOrder == 1;
        }

        /**
         * Compares confirmType with 1; every other value, the default 0 included, gives false.
         */
        public boolean isConfirmType() {
            return confirmType == 1;
        }

        /**
         * Only a dispatcherFlag of 2 returns true; 1 or the unset default 0 return false.
         */
        public boolean isDisableDispatcher() {
            return dispatcherFlag == 2;
        }

        /**
         * After setOrderType(7) this returns true; any other order type, or an unset field,
         * returns false.
         */
        public boolean isRentOrder() {
            return orderType == 7;
        }

        public boolean isShowNextTime() {
            return showNextTime;
        }

        /**
         * True only for a remarkFlag of 1.
         */
        public boolean isUpdateRemark() {
            return remarkFlag == 1;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setBeforeDateStr(String beforeDateStr) {
            this.beforeDateStr = beforeDateStr;
        }

        public void setBeforeOrAfter(int beforeOrAfter) {
            this.beforeOrAfter = beforeOrAfter;
        }

        /**
         * Writes the field that getBizType reads.
         */
        public void setBiz(int biz) {
            this.biz = biz;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setColourValue(String colourValue) {
            this.colourValue = colourValue;
        }

        /**
         * Takes the raw int that isConfirmType compares with 1.
         */
        public void setConfirmType(int confirmType) {
            this.confirmType = confirmType;
        }

        /**
         * Takes the raw int that isDisableDispatcher compares with 2.
         */
        public void setDispatcherFlag(int dispatcherFlag) {
            this.dispatcherFlag = dispatcherFlag;
        }

        public void setDisplayOrigin(int displayOrigin) {
            this.displayOrigin = displayOrigin;
        }

        public void setDistanceStatus(int distanceStatus) {
            this.distanceStatus = distanceStatus;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public void setEndPointChangeFlag(int endPointChangeFlag) {
            this.endPointChangeFlag = endPointChangeFlag;
        }

        public void setExtraRemark(String extraRemark) {
            this.extraRemark = extraRemark;
        }

        public void setFlightChangeFlag(int flightChangeFlag) {
            this.flightChangeFlag = flightChangeFlag;
        }

        /**
         * Takes the raw int that isChangeOrder compares with 1.
         */
        public void setIsChangeOrder(int isChangeOrder) {
            this.isChangeOrder = isChangeOrder;
        }

        public void setIsRelayOrder(int isRelayOrder) {
            this.isRelayOrder = isRelayOrder;
        }

        public void setIsSameWayOrder(int isSameWayOrder) {
            this.isSameWayOrder = isSameWayOrder;
        }

        public void setNextTimeMin(int nextTimeMin) {
            this.nextTimeMin = nextTimeMin;
        }

        public void setOrderNo(long orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTip(String orderTip) {
            this.orderTip = orderTip;
        }

        /**
         * Takes the raw int that isRentOrder compares with 7.
         */
        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPassengerInfo(String passengerInfo) {
            this.passengerInfo = passengerInfo;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public void setRemarkContent(String remarkContent) {
            this.remarkContent = remarkContent;
        }

        /**
         * Takes the raw int that isUpdateRemark compares with 1.
         */
        public void setRemarkFlag(int remarkFlag) {
            this.remarkFlag = remarkFlag;
        }

        public void setShowHead(int showHead) {
            this.showHead = showHead;
        }

        public void setShowNextTime(boolean showNextTime) {
            this.showNextTime = showNextTime;
        }

        /**
         * Takes the raw int; getSoundAuth reports only whether it equals 1.
         */
        public void setSoundAuth(int soundAuth) {
            this.soundAuth = soundAuth;
        }

        public void setStartLocation(String startLocation) {
            this.startLocation = startLocation;
        }

        public void setStartPointChangeFlag(int startPointChangeFlag) {
            this.startPointChangeFlag = startPointChangeFlag;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public void setUseTimeChangeFlag(int useTimeChangeFlag) {
            this.useTimeChangeFlag = useTimeChangeFlag;
        }
    }
}
