/*
 * Holds gift message text; UnionScenePacketCoreImpl posts one on the EventBus for each gift-type
 * lottery broadcast.
 */
package com.yy.mobile.ui.scenepacket

data class GiftToPackage(
    val lotteyGiftString: String = "礼物已放到包裹"
) {
    override fun toString(): String {
        return "UnionScenePacketGiftToPackage(lotteyGiftString=$lotteyGiftString)"
    }

}
