/*
 * Serializable result of an update check: a download link, a version string, whether to update,
 * whether the update is forced, a recommended interval and lines of description. Fields are set
 * only through setters, and nothing here compares versions or makes any decision.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class Version implements Serializable {
    private String appDownloadUrl;
    private String version;
    /**
     * needUpdateFlag and needForceUpdateFlag are independent booleans. This class does not make a
     * forced update imply a normal one, so readers check both.
     */
    private boolean needUpdateFlag;// 是否需要升级
    private boolean needForceUpdateFlag;// 是否强制升级
    private int recommendTimes;// 建议升级时间（天）
    /**
     * updateDesc stays null until set, and its getter returns that same list object.
     */
    private List<String> updateDesc;// 更新说明

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public int getRecommendTimes() {
        return recommendTimes;
    }

    public List<String> getUpdateDesc() {
        return updateDesc;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNeedForceUpdateFlag() {
        return needForceUpdateFlag;
    }

    public boolean isNeedUpdateFlag() {
        return needUpdateFlag;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setNeedForceUpdateFlag(boolean needForceUpdateFlag) {
        this.needForceUpdateFlag = needForceUpdateFlag;
    }

    public void setNeedUpdateFlag(boolean needUpdateFlag) {
        this.needUpdateFlag = needUpdateFlag;
    }

    public void setRecommendTimes(int recommendTimes) {
        this.recommendTimes = recommendTimes;
    }

    public void setUpdateDesc(List<String> updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
