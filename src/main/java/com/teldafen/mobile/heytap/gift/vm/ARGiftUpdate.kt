package com.teldafen.mobile.heytap.gift.vm

/**
 * 更新ar 礼物信息
 */
data class ARGiftUpdate(
    val isUpdate: Boolean,
    val type: Int,
    val sendId: Int,
    val num: Int
)
