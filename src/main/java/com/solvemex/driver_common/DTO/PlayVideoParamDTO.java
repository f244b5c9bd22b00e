/*
 * Serializable bundle of five strings (token, appKey, accid, playUrl and transferToken), read and
 * written only through getters and setters with no checks. Because it is Serializable, it can
 * travel whole in an Intent or Bundle. Every field stays null until its setter runs, so a reader
 * must check each value it needs.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class PlayVideoParamDTO implements Serializable {
    private String token;
    private String appKey;
    private String accid;
    private String playUrl;
    private String transferToken;

    public String getAccid() {
        return accid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getToken() {
        return token;
    }

    public String getTransferToken() {
        return transferToken;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransferToken(String transferToken) {
        this.transferToken = transferToken;
    }
}
