package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.heytap.remoteconfig.OPLiveConfigModel
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

@SpdtActual(Flavor236Op::class)
class ChatTipsProvider : SpdtChatTips {
    override fun getDefaultTips(): String = "说点什么吧~"
    override fun getTipsChangeInterval(): Long = 10

    override fun getChatTipsConfig(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> {
        // The switch to the main thread comes before map, so ChatGuideMapper runs there and
        // subscribers receive on it.
        return OPLiveConfigModel.requestConfig(ChatGuideConfig::class.java)
                .observeOn(AndroidSchedulers.mainThread()).map(ChatGuideMapper)
    }

    private object ChatGuideMapper: Function<List<ChatGuideConfig>, List<ChatTipsConfigRepository.HttpTipMessage>> {
        override fun apply(it: List<ChatGuideConfig>): List<ChatTipsConfigRepository.HttpTipMessage> {
            // One tip per config entry in the same order; an empty config list yields an empty tip
            // list.
            return it.map { ChatTipsConfigRepository.HttpTipMessage(it.id, it.sex, it.title) }
        }
    }
}
