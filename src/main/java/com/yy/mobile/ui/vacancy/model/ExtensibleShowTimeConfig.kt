package com.yy.mobile.ui.vacancy.model

/**
 * @Info: 前三个状态时长
 */
data class ExtensibleShowTimeConfig(
    val leftTopShowTime: Int = 10,
    val rightTopShowTime: Int = 10,
    val rightBottomShowTime: Int = 10
)
