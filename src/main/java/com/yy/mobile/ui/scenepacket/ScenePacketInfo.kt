/*
 * Immutable snapshot of a successful activity-status response: UnionScenePacketCoreImpl copies
 * every field from ActStatusResp into it, caches it and posts it on the EventBus. Its toString
 * labels the class as UnionScenePacketInfo.
 */
package com.yy.mobile.ui.scenepacket

data class ScenePacketInfo(
    val actType: Int,
    val iconUrl: String,
    val tipsContent: String,
    val adUrl: String,
    val popUpUrl: String,
    val rechargeLotteryNum: Int,
    val payLotteryFirstNum: Int,
    val payLotterySecondNum: Int,
    val lotteryExpiredTime: Long,
    val unlockIndex: Int
) {
    override fun toString(): String {
        return "UnionScenePacketInfo(actType=$actType, iconUrl=$iconUrl, tipsContent=$tipsContent, adUrl=$adUrl, popUpUrl=$popUpUrl, rechargeLotteryNum=$rechargeLotteryNum, payLotteryFirstNum=$payLotteryFirstNum, payLotterySecondNum=$payLotterySecondNum, lotteryExpiredTime=$lotteryExpiredTime, unlockIndex=$unlockIndex)"
    }


}
