/*
 * Fallback SpdtChatTips with a fixed default tip and an interval of 10, whose config Single always
 * errors, so no remote tips are supplied.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.spdt.annotation.SpdtActual
import io.reactivex.Single

@SpdtActual
class DefaultChatTips : SpdtChatTips {
    override val defaultTips get() = "说点什么吧～"
    override val tipsChangeInterval get() = 10L
    override val chatTipsConfig: Single<List<ChatTipsConfigRepository.HttpTipMessage>>
        get() = Single.error(Throwable("default getChatTipsConfig is null"))
}
