package com.yy.mobile.miapi

/**
 * Share payload: title and text are required; the rest are optional or default to zero.
 */
data class YYShareInfo(
    val title: String,
    val text: String,
    val url: String? = null,
    val imgPath: String? = null,
    val sid: Long = 0,
    val ssid: Long = 0,
    val anchorUid: Long = 0
)
