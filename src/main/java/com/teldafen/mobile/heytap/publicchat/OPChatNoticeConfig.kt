package com.teldafen.mobile.heytap.publicchat

import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * The notices of ChatNoticeBase, kept for showTarget 2 or 3 instead of 3 or 4.
 */
@SpdtActual(Flavor245Op::class)
class OPChatNoticeConfig : ChatNoticeBase() {
    override fun isShownTarget(showTarget: Int): Boolean =
        showTarget == TARGET_TWO || showTarget == TARGET_THREE
}
