/*
 * Supplies chat input hints for the Flavor236Op build: a fixed default text, a change interval of
 * 10, and a tip list loaded from live config. The loaded list is mapped into HttpTipMessage items
 * on the main thread.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.heytap.remoteconfig.LiveConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

@SpdtActual(Flavor236Op::class)
class ChatTipsProvider : SpdtChatTips {
    override val defaultTips: String = "说点什么吧~"
    override val tipsChangeInterval: Long = 10

    /**
     * This is a getter, so each read calls requestConfig again and returns a new chain.
     */
    override val chatTipsConfig: Single<List<ChatTipsConfigRepository.HttpTipMessage>> get() {
        return LiveConfigProvider.requestConfig(ChatGuideConfig::class.java)
                .observeOn(AndroidSchedulers.mainThread()).map(ChatGuideMapper)
    }

    private object ChatGuideMapper: Function<List<ChatGuideConfig?>, List<ChatTipsConfigRepository.HttpTipMessage>> {
        override fun apply(it: List<ChatGuideConfig?>): List<ChatTipsConfigRepository.HttpTipMessage> {
            // Keeps the order of the list. A null entry throws a NullPointerException at !!, and
            // the Single fails with it.
            return it.map { ChatTipsConfigRepository.HttpTipMessage(it!!.id, it.sex, it.title) }
        }
    }
}
