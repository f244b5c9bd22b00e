/*
 * Serializable record for one on-demand video: type and video ids, type and video names, the video
 * and snapshot addresses, and a size. It has no logic; the ids start at 0 and the strings at null
 * until their setters run. There is no equals or hashCode, so two instances with the same videoId
 * compare unequal.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * @desc: 点播Entity
 */
public class VideoOnDemandDetailDTO implements Serializable {
    private long typeId;// id
    private long videoId;// 视频ID
    private String typeName;// 类型名称
    private String videoName;// 视频名字
    private String videoUrl;// 视频地址
    /**
     * videoSize is kept as a String, so its unit and format come from whoever set it, and
     * comparing sizes needs parsing first.
     */
    private String videoSize;// 视频大小
    private String snapshotUrl;// 快照地址

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
