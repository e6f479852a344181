/*
 * Supplies chat tips for the Flavor236 build: tips loaded from OppoConfigRepo guide configs, a
 * fixed rotation interval and a fixed placeholder tip.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.config.OppoConfigRepo
import com.teldafen.mobile.heytap.config.data.OppoChatGuideConfig
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

@SpdtActual(Flavor236::class)
class SpdtChatTipsImpl : SpdtChatTips {

    override fun loadTipMessages(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> {
        // observeOn comes before map, so ChatTipMapper and everything downstream run on the
        // Android main thread.
        return OppoConfigRepo.requestConfigs(OppoChatGuideConfig::class.java).observeOn(AndroidSchedulers.mainThread()).map(ChatTipMapper)
    }

    override fun getLoopIntervalSeconds(): Long {
        return 10
    }

    override fun getDefaultTip(): String {
        return "说点什么吧~"
    }

}
