/*
 * Gson-mapped encourage-gift config entry implementing LiveConfig, where each JSON key fills the
 * same-named field, including gift id, count, image, timeout and seqNum.
 */
package com.yy.config.liveconfig.data

import com.google.gson.annotations.SerializedName

data class EncourageGiftConfig(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String, //名称
    @SerializedName("count") val count: Int,
    @SerializedName("giftId") val giftId: Int,
    @SerializedName("image") val image: String,
    @SerializedName("timeout") val timeout: Int,
    @SerializedName("seqNum") val seqNum: Int
) : LiveConfig
