package com.heytap.live.business.commoninterface.constant

/**
 * 服务器定义的style
 * 包含片头/片尾
 *
 */
enum class IStyleServerType(val styleType: Int) {
    /**
     * 视频
     */
    VIDEO(48),
    /**
     * 轮播图
     */
    SOWING_BANNER(100001),
    /**
     * 没有更多参与视频
     */
    NO_MORE(100002),
    /**
     * 订阅推荐
     */
    SUBSCRIBE_RECOMMEND(100003);
}
