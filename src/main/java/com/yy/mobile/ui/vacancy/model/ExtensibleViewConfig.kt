package com.yy.mobile.ui.vacancy.model

import android.view.View

/**
 * @Info: 封装Config
 */
class ExtensibleViewConfig(
    val view: View,
    action: String = "",
    priority: Int = 0,
    showType: Int = 0,
    startTime: Long = 0,
    position: Int = 0,
    image: String = "",
    style: Int = 0,
    step: Int,
    count: Int = 3,
    order: Int = 0,
    mode: Int,
    endTime: Long = 0,
    title: String = "",
    rank: Int = 0,
    garvaTo: String = "",
    timeConfig: ExtensibleShowTimeConfig = ExtensibleShowTimeConfig()
) :
    ExtensibleConfig(
        action,
        priority,
        showType,
        startTime,
        position,
        image,
        style,
        step,
        count,
        order,
        mode,
        endTime,
        title,
        rank,
        garvaTo,
        timeConfig
    )
