package com.bririvik.app.lib.wxshare.model.type;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * The WeChat scenes a share can go to (ShareBean.shareType).
 */
public class ShareScene {

    /** 分享给微信好友 */
    public static int getSessionScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }

    /** 分享到朋友圈 */
    public static int getTimelineScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
