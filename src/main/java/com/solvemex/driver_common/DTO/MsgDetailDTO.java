/*
 * Holds one page of driver messages: a list of DriverMessageTypeListDTO entries and an isNextPage
 * flag that the caller checks before asking for more. Each entry carries message text, order and
 * customer references, status ints, a send time string and a session id. Both classes are plain
 * getter and setter beans with no validation or derived values.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class MsgDetailDTO {

    /**
     * May be null until set; the getter returns the stored list itself, not a copy.
     */
    private List<DriverMessageTypeListDTO> driverMessageTypeListDTOs;
    /**
     * Only the value 1 has a meaning stated here; the caller interprets any other value.
     */
    private int isNextPage; //1  表示无下一页

    public List<DriverMessageTypeListDTO> getDriverMessageTypeListDTOs() {
        return driverMessageTypeListDTOs;
    }

    public int getIsNextPage() {
        return isNextPage;
    }

    public void setDriverMessageTypeListDTOs(List<DriverMessageTypeListDTO> driverMessageTypeListDTOs) {
        this.driverMessageTypeListDTOs = driverMessageTypeListDTOs;
    }

    public void setIsNextPage(int isNextPage) {
        this.isNextPage = isNextPage;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing MsgDetailDTO,
     * and code outside the outer class must create it with outer.new DriverMessageTypeListDTO().
     */
    public class DriverMessageTypeListDTO {
        private String content;
        private String customerNo;
        private String customerUrl;
        private String id;
        private String orderNo;
        private int bizType;
        private int orderStatus;
        private int readState;
        /**
         * Kept as a string, so this class does no time parsing or ordering.
         */
        private String sendTime;
        /**
         * sessionId is a long while id and orderNo are strings; keep these types aligned with
         * whatever fills them.
         */
        private long sessionId;
        private String title;
        private String url;

        /**
         * The field and its accessors, getMsgTye and setMsgTye, share this spelling, so renaming
         * any one of them changes the bean property name.
         */
        private int msgTye;//消息类型
        private String driverNo;//账号
        /**
         * The accessors are isCallForOther and setCallForOther; the setter drops the is prefix,
         * following boolean bean naming.
         */
        private boolean isCallForOther;//是否代他人叫车
        private String dataType;//数据类型
        private long count;// 数量

        public int getBizType() {
            return bizType;
        }

        public String getContent() {
            return content;
        }

        public long getCount() {
            return count;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public String getCustomerUrl() {
            return customerUrl;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDriverNo() {
            return driverNo;
        }

        public String getId() {
            return id;
        }

        public int getMsgTye() {
            return msgTye;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getReadState() {
            return readState;
        }

        public String getSendTime() {
            return sendTime;
        }

        public long getSessionId() {
            return sessionId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCallForOther() {
            return isCallForOther;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCallForOther(boolean callForOther) {
            isCallForOther = callForOther;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDriverNo(String driverNo) {
            this.driverNo = driverNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgTye(int msgTye) {
            this.msgTye = msgTye;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
