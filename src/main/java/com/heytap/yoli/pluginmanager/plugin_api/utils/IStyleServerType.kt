/*
 * Maps each card style the server sends to a fixed integer code held in styleType. The codes are
 * neither ordered nor contiguous, so callers compare against styleType and not against the enum's
 * ordinal.
 */
package com.heytap.yoli.pluginmanager.plugin_api.utils

/**
 * styleType is the raw server value that StyleHelper compares incoming integers against.
 */
enum class IStyleServerType(val styleType: Int) {

    VIDEO(48),
    SMALL_VIDEO(49),
    VIDEO_IMAGE_RIGHT(1),

    AD_BIG_IMAGE(91), //普通视频广告（大图）
    AD_SMALL_IMAGE(92), //小图广告
    AD_TOPIC_IMAGE(93), //图集广告
    AD_VIDEO_BIG_IMAGE(94), //视频广告（封面图）
    AD_APP_IMAGE(95), //普通视频广告（大图），带有应用信息
    AD_LARGE_IMAGE(96),
    AD_VERTICAL_VIDEO(105),
    AD_VERTICAL_IMAGE(106),

    AD_TOPIC(97), //插入广告
    AD_PATCH_AD(98),  //贴片时广告
    AD_BANNER(99),

    LIVE_VIDEO_GROUP(5),
    LIVE_ROOM(200), //直播
    LIVE_ROOM_BIG(201),

    SOWING_BANNER(100001), //轮播图
    ANNOUNCEMENT_INFO(100002), //公告栏
    ICON_GROUP(100003), //图标组
    SKY_FALL_AD(10004),
    POSTER_GROUP(100005),
    LONG_VIDEOS(100006),//长视频
    SLIDE_TOPICS(100007),
    OPERATION_HORIZONTAL_SWIPE(100008),
    SMALL_VIDEO_GROUP(100009),
    SMALL_VIDEO_BIG_GROUP(100010);
}
