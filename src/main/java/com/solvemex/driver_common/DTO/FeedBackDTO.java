/*
 * Serializable feedback form data: a title and a list of targets, each target carrying its own
 * list of tag strings. FeedBackTag pairs one tag name with a selection flag.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class FeedBackDTO implements Serializable{

    private String feedbackTittle;
    private List<FeedbackTargetTagBean> feedbackTargetTag;

    public List<FeedbackTargetTagBean> getFeedbackTargetTag() {
        return feedbackTargetTag;
    }

    public String getFeedbackTittle() {
        return feedbackTittle;
    }

    public void setFeedbackTargetTag(List<FeedbackTargetTagBean> feedbackTargetTag) {
        this.feedbackTargetTag = feedbackTargetTag;
    }

    public void setFeedbackTittle(String feedbackTittle) {
        this.feedbackTittle = feedbackTittle;
    }

    public static class FeedbackTargetTagBean implements Serializable {

        private String feedbackTarget;
        /**
         * Null until set. getFeedbackTag returns the stored list itself, not a copy.
         */
        private List<String> feedbackTag;

        public List<String> getFeedbackTag() {
            return feedbackTag;
        }

        public String getFeedbackTarget() {
            return feedbackTarget;
        }

        public void setFeedbackTag(List<String> feedbackTag) {
            this.feedbackTag = feedbackTag;
        }

        public void setFeedbackTarget(String feedbackTarget) {
            this.feedbackTarget = feedbackTarget;
        }
    }

    /**
     * Mutable pair with public fields and no accessors. isChoose starts false and tagName stays
     * null until assigned.
     */
    public static class FeedBackTag implements Serializable {
        public boolean isChoose;
        public String tagName;
    }
}
