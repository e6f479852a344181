package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.spdt.annotation.SpdtActual
import io.reactivex.Single

@SpdtActual
class DefaultChatTips : SpdtChatTips {
    override fun getDefaultTips() = "说点什么吧～"
    override fun getTipsChangeInterval() = 10L
    /**
     * There is no remote config here: the Single always errors, so callers must handle onError.
     */
    override fun getChatTipsConfig(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> {
        return Single.error(Throwable("default getChatTipsConfig is null"))
    }
}
