/*
 * Holds one banner sowing entry as a Room row: image, type-dependent value, list position, status
 * and validity timestamps.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows live in banner_sowing_item keyed by sowingId, so items sharing an id map to one row;
 * nullable sowingName and source default to empty.
 */
@Entity(tableName = "banner_sowing_item")
data class SowingItem(
    /**
     * 活动id
     */
    @PrimaryKey
    @NonNull
    var sowingId: String,
    /**
     * 活动图片
     */
    var picUrl: String,
    /**
     * 播种类型
     */
    var picType: String,
    /**
     * 播种的值，根据播种类型来赋值
     */
    var picValue: String,
    /**
     * 活动在列表中的展示位置
     */
    var picOrder: Int,
    /**
     * 活动状态
     */
    var status: String,
    /**
     * 播种有效开始时间（时间戳）
     */
    var startTime: Long,
    /**
     * 播种有效结束时间（时间戳）
     */
    var endTime: Long,

    var sowingName: String? = "",

    var source: String? = "",
    /**
     * 是否要沉浸式，默认否
     */
    var isImmersion: Boolean = false
)
