/*
 * Turns guide config entries into chat tip messages one to one and in order, copying only id, sex
 * and title, for use as an RxJava map function.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.config.data.OppoChatGuideConfig
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository
import io.reactivex.functions.Function

internal object ChatTipMapper : Function<List<OppoChatGuideConfig>, List<ChatTipsConfigRepository.HttpTipMessage>> {

    override fun apply(supportLandConfig: List<OppoChatGuideConfig>): List<ChatTipsConfigRepository.HttpTipMessage> {
        return supportLandConfig.map {
            ChatTipsConfigRepository.HttpTipMessage(it.id, it.sex, it.title)
        }
    }

}
