package com.teldafen.mobile.heytap.config.data

import com.google.gson.annotations.SerializedName

// 公屏通知配置
data class OppoChatNoticeConfig (
  // ID	title	showTarget
  @SerializedName("id")
  val id: Int,
  @SerializedName("title")
  val title: String,
  @SerializedName("showTarget")
  val showTarget: Int
) : ConfigItem
