/*
 * Serializable payload for a pushed message: type, title, content, time, voice settings, two
 * message ids and a nested ParamsBean with a date range, level, type, top type and URL. Every
 * member is stored and returned unchanged.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes when the fields change, and data
 * serialized before such a change no longer reads.
 */
public class MsgPushDTO implements Serializable{

    private String messageType;
    private String title;
    private String content;
    private String time;
    private ParamsBean params;
    private int needVoice; //1语音播报
    private String voiceContent; //语音提示
    /**
     * driverMessageId is an int while msgId is a string; they are separate fields, and neither is
     * derived from the other.
     */
    private int driverMessageId;
    private String msgId;

    public String getContent() {
        return content;
    }

    public int getDriverMessageId() {
        return driverMessageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getNeedVoice() {
        return needVoice;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDriverMessageId(int driverMessageId) {
        this.driverMessageId = driverMessageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNeedVoice(int needVoice) {
        this.needVoice = needVoice;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    /**
     * A non-static inner class, so serializing a ParamsBean also writes its enclosing MsgPushDTO
     * through the implicit outer reference; this works only because the outer class is
     * Serializable too.
     */
    public class ParamsBean implements Serializable{
        /**
         * beginDate and endDate are plain longs; this class applies no unit or ordering check.
         */
        private long beginDate;
        private long endDate;
        private int msgLevel;
        private int msgType;
        private String url;
        /**
         * topType sits alongside msgLevel and msgType as raw ints, with no mapping defined in this
         * class.
         */
        private int topType;

        public long getBeginDate() {
            return beginDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getMsgLevel() {
            return msgLevel;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getTopType() {
            return topType;
        }

        public String getUrl() {
            return url;
        }

        public void setBeginDate(long beginDate) {
            this.beginDate = beginDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setMsgLevel(int msgLevel) {
            this.msgLevel = msgLevel;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
