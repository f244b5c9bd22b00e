/*
 * Plain data holder for the server's version offer, read by Updater.check. Updater needs apkUrl
 * non-empty to go on, takes needUpdateFlag as the update decision, and uses required to make the
 * dialog impossible to dismiss; versionName and releaseNoteList may be null and then show as empty
 * text.
 */
package com.mitenia.updater.model;

import java.util.List;

/**
 * The version the server offers: where the APK is, its name and notes, and whether updating is
 * needed or required.
 */
public class UpdateModel {
    /**
     * Null or empty makes Updater report a failure instead of a result.
     */
    private String apkUrl;
    private List<String> releaseNoteList;
    private String versionName;
    private boolean required;
    private boolean needUpdateFlag;
    private int recommendTimes;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public List<String> getReleaseNoteList() {
        return releaseNoteList;
    }

    public void setReleaseNoteList(List<String> releaseNoteList) {
        this.releaseNoteList = releaseNoteList;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isNeedUpdateFlag() {
        return needUpdateFlag;
    }

    public void setNeedUpdateFlag(boolean needUpdateFlag) {
        this.needUpdateFlag = needUpdateFlag;
    }

    public int getRecommendTimes() {
        return recommendTimes;
    }

    public void setRecommendTimes(int recommendTimes) {
        this.recommendTimes = recommendTimes;
    }
}
