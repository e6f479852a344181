/*
 * Runs on every subscription to the Xiaomi tip Single, requesting UriConfig.xiaomiNavLive20Url and
 * having the callback parse the reply directly as tip messages.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.garvato.core.UriConfig
import com.garvato.core.utils.HttpRequestUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal object XiaomiTipsSubscriber : SingleOnSubscribe<List<ChatTipsConfigRepository.HttpTipMessage>> {

    override fun subscribe(emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>) {
        HttpRequestUtils.sendRequest(UriConfig.xiaomiNavLive20Url,
                XiaomiTipsCallback(emitter, ChatTipsConfigRepository.HttpTipMessage::class.java))
    }
}
