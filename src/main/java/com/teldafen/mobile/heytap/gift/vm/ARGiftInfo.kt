package com.teldafen.mobile.heytap.gift.vm

/**
 * ar礼物信息
 * @param type 类型
 * @param level 等级
 * @param curLevelGiftSetNum 当前等级礼物的套数
 */
data class ARGiftInfo(
    val type: Int,
    val level: Int,
    val curLevelGiftSetNum: Int
)
