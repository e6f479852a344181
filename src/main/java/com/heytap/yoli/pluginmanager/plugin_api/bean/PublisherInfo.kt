package com.heytap.yoli.pluginmanager.plugin_api.bean

/**
 * 发布者信息类
 *
 * @property avatarUrl 用户头像
 * @property hasSubscribed 是否已经关注发布者
 * @property id 用户id
 * @property name 用户名字
 *
 */
data class PublisherInfo(
    var subscribeCount: Int = 0,
    val publishCount: Int = 0,
    val cover: String? = "",
    val interestId: String = "",
    val publishUrl: String = "",
    val hasSubscribed: Boolean = false,
    var avatarUrl: String = "",
    var name: String = "",
    val desc: String = "",
    val id: String = "",
    val off: Boolean = false,
    val verify: String = "",
    val playCount: Long = 0L,
    val shareCount: Long = 0L,
    var mediaSource: String = ""
)
