/*
 * Holds one page of feedback records: the page number, the page size, a flag saying whether
 * another page follows, and the records for this page as ListBean entries. The class only stores
 * values. It does not check that the list length matches pageSize or that pageNum is positive, so
 * a caller paging through results should use isHasNextPage to decide whether to ask for more.
 * Every field starts at its Java default (0, false or null), so list stays null until setList is
 * called.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class FeedbackRecordDTO {

    private int pageNum;
    private int pageSize;
    /**
     * Starts as false, so a page built without a call to setIsHasNextPage reports that no further
     * page exists.
     */
    private boolean isHasNextPage;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNextPage() {
        return isHasNextPage;
    }

    public void setIsHasNextPage(boolean hasNextPage) {
        isHasNextPage = hasNextPage;
    }
    /**
     * One feedback entry, with every value kept as received. feedbackTime and feedbackStatus are
     * plain text and are never parsed here, so the caller does any date ordering or status
     * comparison. pictures and feedbackTag stay null, not empty, unless they are set.
     */
    public static class ListBean {

        private String contentFeedback;// 反馈内容
        private String feedbackStatus;//处理进度
        private List<String> pictures;// 图片反馈
        private String driverNo;
        private List<String > feedbackTag; //标签字段
        private String phone;//反馈时司机手机号
        private String feedbackTime;//反馈时间
        private String phoneType;//手机型号
        private String phoneOs;//手机系统版本
        private String id;//任务Id
        private String feedbackTarget;//反馈对象

        public String getContentFeedback() {
            return contentFeedback;
        }

        public void setContentFeedback(String contentFeedback) {
            this.contentFeedback = contentFeedback;
        }


        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getDriverNo() {
            return driverNo;
        }

        public void setDriverNo(String driverNo) {
            this.driverNo = driverNo;
        }

        public List<String> getFeedbackTag() {
            return feedbackTag;
        }

        public void setFeedbackTag(List<String> feedbackTag) {
            this.feedbackTag = feedbackTag;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getPhoneOs() {
            return phoneOs;
        }

        public void setPhoneOs(String phoneOs) {
            this.phoneOs = phoneOs;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFeedbackTarget() {
            return feedbackTarget;
        }

        public void setFeedbackTarget(String feedbackTarget) {
            this.feedbackTarget = feedbackTarget;
        }

        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }
    }
}
