package com.heytap.yoli.pluginmanager.plugin_api.bean

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Description: 底tab运营活动入口实体类
 */
@Entity(tableName = "dynamic_entrys")
data class DynamicEntryInfo(
    /**
     *  tab标记
     */
    @PrimaryKey
    @NonNull
    val id: String,
    /**
     *  页面跳转地址
     */
    val url: String,
    /**
     *  展示文案
     */
    val title: String,
    /**
     *  描述语
     */
    val description: String,
    /**
     * 底部标签icon地址
     */
    val iconUrl: String,
    /**
     *  展示顺序
     */
    val order: Int = 0,
    /**
     * 活动开始时间戳
     */
    val startTime: Long = 0L,
    /**
     * 活动结束时间戳
     */
    val endTime: Long = 0L,
    /**
     *  更新时间戳
     */
    val updateTime: Long = 0,
    /**
     * 是否点击过
     */
    var clicked: Int = 0,
    /**
     * 运营活动跳转active的type
     */
    val directType: String? = ""
) : Serializable {
    /**
     * 新消息数
     */
    @Ignore
    var unreadCount: Int = 0

    /**
     * 新推荐信息数
     */
    @Ignore
    var unreadAssistantCount: Int = 0
}
