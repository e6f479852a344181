/*
 * Gson maps this config record's seven fields from JSON keys of the same names, and the ConfigItem
 * marker lets it be used wherever ConfigItem is expected.
 */
package com.teldafen.mobile.heytap.config.data

import com.google.gson.annotations.SerializedName

data class OppoEncourageGiftConfig(
  //ID	title	count	giftId	image	timeout	seqNum
  @SerializedName("id") val id: Int,
  @SerializedName("title") val title: String,
  @SerializedName("count") val count: Int,
  @SerializedName("giftId") val giftId: Int,
  @SerializedName("image") val image: String,
  @SerializedName("timeout") val timeout: Int,
  @SerializedName("seqNum") val seqNum: Int
) : ConfigItem
