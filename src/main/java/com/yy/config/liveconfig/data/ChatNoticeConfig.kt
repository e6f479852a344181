/*
 * Gson-mapped chat notice config entry carrying id, title and showTarget, usable as a LiveConfig.
 */
package com.yy.config.liveconfig.data

import com.google.gson.annotations.SerializedName

data class ChatNoticeConfig(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String, //名称
    @SerializedName("showTarget") val showTarget: Int
) : LiveConfig
