package com.yy.mobile.ui.subscribebroadcast;

/**
 * The interface Subscribe broadcast core.
 */

public interface SubscribeBroadcastService {

    /**
     * 发送订阅广播反馈
     *
     * @param idolUid 主播UID
     */
    void sendSubscribeFeedback(String idolUid);

    /**
     *清理订阅关注的信息
     */
    void clear();
}
