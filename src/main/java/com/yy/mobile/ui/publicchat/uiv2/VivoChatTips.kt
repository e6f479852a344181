/*
 * Supplies the Flavor193Alt variant of SpdtChatTips: a fixed default tip, a five-second loop
 * interval, and tip messages fetched through VivoTipsSubscriber when the returned Single is
 * subscribed.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import io.reactivex.Single

/**
 * vivo环境聊天提示文案
 */

@SpdtActual(Flavor193Alt::class)
class VivoChatTips : SpdtChatTips {

    override val defaultTip: String
        get() = "和我聊聊吧"

    override fun loadTipMessages(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> = Single.create(VivoTipsSubscriber)

    override val loopIntervalSeconds: Long
        get() = 5

    companion object {
        const val VIVO_TIP_TYPE = 10003
    }
}
