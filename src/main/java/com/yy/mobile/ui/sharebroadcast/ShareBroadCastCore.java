package com.yy.mobile.ui.sharebroadcast;

import com.garvato.core.CoreService;

/**
 * Core service for reporting a successful share to the server.
 */
public interface ShareBroadCastCore extends CoreService {

    /**
     * 反馈分享成功
     *
     * @param shareTo 1微博 2微信 3朋友圈 4qq 5QQ空间
     */
    public void sendShareFeedback(String shareTo, String shareUrl);
}
