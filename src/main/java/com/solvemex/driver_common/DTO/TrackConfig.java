/*
 * Holds three long identifiers used when starting track reporting. Each starts at 0 until set, so
 * a trid of 0 means setTrid has not yet stored a value.
 */
package com.solvemex.driver_common.DTO;

/**
 * 开启轨迹服务时用的配置对象
 */

public class TrackConfig {
    private long sid;//服务Id
    private long tid;//终端Id
    private long trid;//首次调用上报后才会有Long型的轨迹Id，也就是轨迹的标识符。

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    public long getTrid() {
        return trid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTrid(long trid) {
        this.trid = trid;
    }
}
