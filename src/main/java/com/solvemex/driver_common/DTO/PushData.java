package com.solvemex.driver_common.DTO;

/**
 * The extras of a tapped push notification: where it leads (url) and how to open it (pushView
 * 2 reopens the app, any other value follows the url).
 */
public class PushData {
    private int pushView;
    private String url;

    public int getPushView() {
        return pushView;
    }

    public void setPushView(int pushView) {
        this.pushView = pushView;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
