/*
 * Serializable configuration bundle: integer flags, endpoint and bucket-name strings, access key
 * fields, a questionnaire link, and lists of per-business settings carried by the nested ShowSync
 * and SpeechListBean types and by MaxDistanceDTO. Every member is a getter and setter pair; the
 * only behaviour is the field initial values, which stand in whenever a value is never set. Four
 * int fields start at 1 or -1, showSync starts as an empty list, and the other lists start as
 * null.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Configs implements Serializable {

    /**
     * Primitive ints without an initializer read 0 when never set, unlike the fields further down
     * that are given explicit starting values.
     */
    private int usePOI;
    private String endpoint;
    private String backetName;
    private String accessKeyId;
    private String accessKeySecret;
    private String noBucketEndpoint;
    private int phoneSwitch;
    private int imOpen;
    /**
     * Public, unlike the other fields, so it can be read or changed directly, bypassing
     * getImDialogShowTime and setImDialogShowTime.
     */
    public long imDialogShowTime;
    private String questionnaireUrl;
    private List<String> epidemicSet;
    private int bookOrderReceived;
    /**
     * Starts as an empty ArrayList, so getShowSync returns a non-null list unless setShowSync is
     * given null; speechList and maxDistanceList have no initializer and stay null until set.
     */
    private List<ShowSync> showSync = new ArrayList<>();
    private List<SpeechListBean> speechList;
    private List<MaxDistanceDTO> maxDistanceList;
    /**
     * These initial values apply when an instance is built through the constructor and the field
     * is never set; no setter checks the value passed in.
     */
    private int showFirstAide = 1;
    /**
     * -1 differs from every non-negative minute count, so an unset value can be told apart from an
     * explicit 0.
     */
    private int virtualPointMinute = -1;
    private int showCollectUserInfo = 1;
    private int showOrderReceived = 1;
    public List<String> getEpidemicSet() {
        return epidemicSet;
    }

    public void setEpidemicSet(List<String> epidemicSet) {
        this.epidemicSet = epidemicSet;
    }

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }

    public int getImOpen() {
        return imOpen;
    }

    public void setImOpen(int imOpen) {
        this.imOpen = imOpen;
    }

    public int getPhoneSwitch() {
        return phoneSwitch;
    }

    public void setPhoneSwitch(int phoneSwitch) {
        this.phoneSwitch = phoneSwitch;
    }

    public int getUsePOI() {
        return usePOI;
    }

    public void setUsePOI(int usePOI) {
        this.usePOI = usePOI;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBacketName() {
        return backetName;
    }

    public void setBacketName(String backetName) {
        this.backetName = backetName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getNoBucketEndpoint() {
        return noBucketEndpoint;
    }

    public void setNoBucketEndpoint(String noBucketEndpoint) {
        this.noBucketEndpoint = noBucketEndpoint;
    }

    public int getBookOrderReceived() {
        return bookOrderReceived;
    }

    public void setBookOrderReceived(int bookOrderReceived) {
        this.bookOrderReceived = bookOrderReceived;
    }

    public List<ShowSync> getShowSync() {
        return showSync;
    }

    /**
     * Replaces the list reference; passing null discards the empty default and makes getShowSync
     * return null.
     */
    public void setShowSync(List<ShowSync> showSync) {
        this.showSync = showSync;
    }

    public List<SpeechListBean> getSpeechList() {
        return speechList;
    }

    public void setSpeechList(List<SpeechListBean> speechList) {
        this.speechList = speechList;
    }

    public List<MaxDistanceDTO> getMaxDistanceList() {
        return maxDistanceList;
    }

    public void setMaxDistanceList(List<MaxDistanceDTO> maxDistanceList) {
        this.maxDistanceList = maxDistanceList;
    }

    public int getShowFirstAide() {
        return showFirstAide;
    }

    public void setShowFirstAide(int showFirstAide) {
        this.showFirstAide = showFirstAide;
    }

    public int getVirtualPointMinute() {
        return virtualPointMinute;
    }

    public void setVirtualPointMinute(int virtualPointMinute) {
        this.virtualPointMinute = virtualPointMinute;
    }

    public int getShowCollectUserInfo() {
        return showCollectUserInfo;
    }

    public void setShowCollectUserInfo(int showCollectUserInfo) {
        this.showCollectUserInfo = showCollectUserInfo;
    }

    public int getShowOrderReceived() {
        return showOrderReceived;
    }

    public void setShowOrderReceived(int showOrderReceived) {
        this.showOrderReceived = showOrderReceived;
    }

    public long getImDialogShowTime() {
        return imDialogShowTime;
    }

    public void setImDialogShowTime(long imDialogShowTime) {
        this.imDialogShowTime = imDialogShowTime;
    }

    /**
     * Static nested class, so instances need no enclosing Configs; it pairs an integer business
     * type with an integer showSync value, both package-private fields.
     */
    public static class ShowSync implements Serializable {
        int bizType;
        int showSync;

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getShowSync() {
            return showSync;
        }

        public void setShowSync(int showSync) {
            this.showSync = showSync;
        }
    }

    /**
     * Static nested bean linking a business type and a process code to a process name and a speech
     * string; speechList holds these with no lookup helper, so callers search the list themselves.
     */
    public static class SpeechListBean implements Serializable {

        private int bizType;
        private int processCode;
        private String processName;
        private String speech;

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getProcessCode() {
            return processCode;
        }

        public void setProcessCode(int processCode) {
            this.processCode = processCode;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getSpeech() {
            return speech;
        }

        public void setSpeech(String speech) {
            this.speech = speech;
        }
    }
}
