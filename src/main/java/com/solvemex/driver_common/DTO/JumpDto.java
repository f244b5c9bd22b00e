package com.solvemex.driver_common.DTO;

/**
 * A page's request to open a URL: url is an app route ("quarorenDriverAPP://...") or a web
 * address, info the JSON text of its parameters.
 */
public class JumpDto {
    private String url;
    private String info;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
