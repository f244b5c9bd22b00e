/*
 * Data holder that extends ShareBean with share fields: a description, the content and its type
 * code, an image, a URL and a share way. Each field has a getter and a setter that do no checks.
 * Unset strings stay null and unset codes stay 0.
 */
package com.solvemex.driver_common.h5;

import com.bririvik.app.lib.wxshare.ShareBean;

public class DriverShareModel extends ShareBean {
    String desc;
    String shareContent;
    /**
     * Integer codes are stored as given; this class gives them no meaning or range.
     */
    int shareContentType;
    String shareImg;
    String shareUrl;
    int shareWay;

    public String getDesc() {
        return desc;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareWay() {
        return shareWay;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareWay(int shareWay) {
        this.shareWay = shareWay;
    }


}
