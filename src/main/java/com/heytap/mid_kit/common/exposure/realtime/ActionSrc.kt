package com.heytap.mid_kit.common.exposure.realtime

/**
 * 曝光区域的上报
 */
enum class ActionSrc(val actionSrc: String) {
    /**
     * 首页
     */
    MAIN_LIST("mainList"),

    /**
     * 首屏
     */
    FIRST_SCREEN("firstScreen"),

    /**
     * 频道
     */
    CHANNEL_LIST("channelList"),

    /**
     * 资讯详情流
     */
    DETAIL_PAGE("relatedDoc"),

    /**
     * 短视频详情流
     */
    SMALL_DETAIL("smallDetail"),

    /**
     * 专题页
     */
    TOPIC("topic"),

    /**
     * 短视频专辑列表页面
     */
    ALBUM("album"),

    /**
     * 短视频H5页面
     */
    H5("H5"),

    /**
     * 短视频低频率流
     */
    SMALL_FRAGMENT("smallFragment"),

    /**
     * 搜索
     */
    SEARCH("search"),

    /**
     * 作者页
     */
    AUTHOR_PAGE("authorPage"),

    /**
     * 资讯浏览记录
     */
    VIDEO_HISTORY("videoHistory"),

    /**
     * 通知消息
     */
    VIDEO_NOTICE("videoNotice"),

    /**
     * 收藏
     */
    VIDEO_COLLECT("videoCollect"),

    /**
     * 通知消息
     */
    PUSH("push"),
}
