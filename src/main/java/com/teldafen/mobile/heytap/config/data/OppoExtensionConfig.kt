package com.teldafen.mobile.heytap.config.data

import com.google.gson.annotations.SerializedName
import com.yy.config.liveconfig.data.LiveConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig

// 扩展位配置; timeConfig 由外层的全局展示时长写入
data class OppoExtensionConfig(
  @SerializedName("action") val action: String,
  @SerializedName("actionType") val actionType: Int,
  @SerializedName("createTime") val createTime: Int,
  @SerializedName("endTime") val endTime: Long,
  @SerializedName("id") val id: Int,
  @SerializedName("image") val image: String,
  @SerializedName("imageType") val imageType: Int,
  @SerializedName("showPosition") val showPosition: Int,
  @SerializedName("showTarget") val showTarget: Int,
  @SerializedName("showType") val showType: Int,
  @SerializedName("sort") val sort: Int,
  @SerializedName("startTime") val startTime: Long,
  @SerializedName("title") val title: String,
  @SerializedName("typeId") val typeId: Int,
  @SerializedName("garvaTo") val garvaTo: String,
  var timeConfig: ExtensibleShowTimeConfig? = null
) : ConfigItem, LiveConfig
