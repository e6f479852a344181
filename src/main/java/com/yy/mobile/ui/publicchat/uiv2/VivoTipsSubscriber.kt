/*
 * Runs on every subscription to the vivo tip Single, requesting UriConfig.navConfigUrl and having
 * the callback parse the reply as tip message wrappers.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.garvato.core.UriConfig
import com.garvato.core.utils.HttpRequestUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal object VivoTipsSubscriber : SingleOnSubscribe<List<ChatTipsConfigRepository.HttpTipMessage>> {

    override fun subscribe(emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>) {
        HttpRequestUtils.sendRequest(UriConfig.navConfigUrl,
                VivoTipsCallback(emitter, ChatTipsConfigRepository.HttpTipMessageWrapper::class.java))
    }

}
