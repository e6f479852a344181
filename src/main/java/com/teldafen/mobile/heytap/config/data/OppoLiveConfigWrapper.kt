package com.teldafen.mobile.heytap.config.data

import com.google.gson.annotations.SerializedName

// 配置接口返回的一组配置: type 对应配置类, data 为该类配置列表; 三个展示时长为扩展位配置共用
data class OppoLiveConfigWrapper<T>(
  @SerializedName("type") val type: Int,
  @SerializedName("data") val data: T?,
  @SerializedName("leftTopShowTime") val leftTopShowTime: Int,
  @SerializedName("rightTopShowTime") val rightTopShowTime: Int,
  @SerializedName("rightBottomShowTime") val rightBottomShowTime: Int
)
