package com.teldafen.mobile.heytap.config.data

import com.google.gson.annotations.SerializedName
import com.yy.config.liveconfig.data.LiveConfig

// 公屏引导配置
data class OppoChatGuideConfig(
  // ID	sex	title
  @SerializedName("id") val id: Int,
  @SerializedName("sex") val sex: Int,
  @SerializedName("title") val title: String
) : ConfigItem, LiveConfig
