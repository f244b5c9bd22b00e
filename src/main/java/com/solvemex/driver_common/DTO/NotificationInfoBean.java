/*
 * Stores a type and a picUrl that holds a link and text joined by #.
 */
package com.solvemex.driver_common.DTO;

import android.text.TextUtils;

public class NotificationInfoBean {

    /**
     * For "a#b" this returns "b", and "a#b#c" still returns "b". For "a#" the split drops the
     * trailing empty part and leaves one part, so it returns an empty string.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(picUrl) && picUrl.contains("#")) {
            String[] split = picUrl.split("#");
            if (split.length > 1) {
                return split[1];
            }
        }
        return "";
    }

    /**
     * picUrl 链接和内容，以 # 分隔
     */
    private String picUrl;
    /**
     * type 消息类型
     */
    private String type;

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the part before the first #, so "a#b" gives "a" and "#b" gives an empty string.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(picUrl) && picUrl.contains("#")) {
            String[] split = picUrl.split("#");
            if (split.length > 1) {
                return split[0];
            }
        }
        return "";
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
