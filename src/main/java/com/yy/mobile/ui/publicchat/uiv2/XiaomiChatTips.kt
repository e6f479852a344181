/*
 * SpdtChatTips variant marked SpdtActual with no flavor argument: a fixed default tip, a
 * ten-second loop interval, and tip messages loaded through XiaomiTipsSubscriber on subscription.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.spdt.annotation.SpdtActual
import io.reactivex.Single

@SpdtActual
class XiaomiChatTips : SpdtChatTips {

    override val defaultTip: String
        get() = "说点什么吧～"

    override fun loadTipMessages(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> = Single.create(XiaomiTipsSubscriber)

    override val loopIntervalSeconds: Long
        get() = 10
}
