/*
 * Holds the data for the home-page message area: a policy red-dot value, an all-read value and a
 * list of driver messages. Each DriverMessageDTO carries its content, title, link, end of validity
 * and several integer codes. getTopType is the only accessor that changes the stored value on the
 * way out.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

/**
 * @Description: 首页消息
 */
public class HomeMsgDTO {

    /**
     * Both flags are strings, not booleans, so callers compare text. Both are null until set.
     */
    private String policyRed;
    private String isAllRead;
    private List<DriverMessageDTO> driverMessageDTOs;

    public String getPolicyRed() {
        return policyRed;
    }

    public void setPolicyRed(String policyRed) {
        this.policyRed = policyRed;
    }

    public String getIsAllRead() {
        return isAllRead;
    }

    public void setIsAllRead(String isAllRead) {
        this.isAllRead = isAllRead;
    }

    public List<DriverMessageDTO> getDriverMessageDTOs() {
        return driverMessageDTOs;
    }

    public void setDriverMessageDTOs(List<DriverMessageDTO> driverMessageDTOs) {
        this.driverMessageDTOs = driverMessageDTOs;
    }

    /**
     * One message. effectiveTimeEnd is plain text in the year-month-day hour:minute:second form
     * shown in the sample, and no expiry check is made here.
     */
    public static class DriverMessageDTO {
        /**
         * effectiveTimeEnd : 2018-09-01 13:49:38
         * id : BASE-869984395033841664
         * msgLevel : 0
         * msgType : 0
         * readState : 0
         * textId : TLCGPS_16
         * title : 📍🚗👯🌹😪💆
         * topType : 0
         */

        private String content;
        private String effectiveTimeEnd;
        private String id;
        private int msgLevel;
        private int msgType;
        private int readState;
        private String textId;
        private String title;
        private int topType;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEffectiveTimeEnd() {
            return effectiveTimeEnd;
        }

        public void setEffectiveTimeEnd(String effectiveTimeEnd) {
            this.effectiveTimeEnd = effectiveTimeEnd;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMsgLevel() {
            return msgLevel;
        }

        public void setMsgLevel(int msgLevel) {
            this.msgLevel = msgLevel;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public String getTextId() {
            return textId;
        }

        public void setTextId(String textId) {
            this.textId = textId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A stored topType of 0, which is also the default when the field was never set, is
         * reported as 3. Any other value, including a negative one, passes through unchanged. For
         * example, setTopType(0) makes getTopType() return 3, and setTopType(2) makes it return 2.
         * So this getter never returns 0, and code that reads the value and writes it back turns a
         * 0 into 3.
         */
        public int getTopType() {
            return topType == 0 ? 3: topType;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
